/*
 * Runs a login screen with two modes, SMS code and password, and adds QQ, WeChat and Weibo sign-in
 * through the UMeng share SDK. Text watchers call validateChangeState to turn the login buttons on
 * and off. A click runs validate, which copies the fields into sPhone, sCode and sPassword, and
 * then loginService posts them. successLogin saves the returned session and user data with
 * SharePreUtil, posts a LoginEventBean and closes the page. Third-party sign-in goes through
 * doAuth, umAuthListenerUserInfo and thirdLogin, and ends in successLogin or in a hand-off to
 * PublicUseFirstActivity to bind an account.
 */
package tide.juyun.com.ui.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.live.tidemedia.juxian.impl.CallBackUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.LoginResponse;
import tide.juyun.com.bean.PersonalinfoBean;
import tide.juyun.com.bean.event.FloatBallEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.RegisterEvent;
import tide.juyun.com.constants.Constants;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.view.MessageProtectionDialog;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;
import tide.juyun.com.utils.getSmsCode;

/**
 * Registers with EventBus and the application's activity list in init and removes itself from both
 * in onDestroy, so those two places must stay paired when either changes.
 */
public class LoginNewActivity extends BaseActivity {
    private static final String TAG = "LoginNewActivity";
    @BindView(R.id.phonecode_phone_edit)
    EditText phonecode_phone_edit;
    @BindView(R.id.phonecode_code_edit)
    EditText phonecode_code_edit;
    @BindView(R.id.phonecode_code_tv)
    TextView phonecode_code_tv;
    @BindView(R.id.phonecode_login_btn)
    Button phonecode_login_btn;
    @BindView(R.id.passwordlogin_phone_edit)
    EditText passwordlogin_phone_edit;
    @BindView(R.id.passwordlogin_password_edit)
    EditText passwordlogin_password_edit;
    @BindView(R.id.passwordlogin_btn)
    Button passwordlogin_btn;
    @BindView(R.id.ll_passwordlogin)
    LinearLayout ll_passwordlogin;
    @BindView(R.id.ll_phonecode)
    LinearLayout ll_phonecode;
    @BindView(R.id.have_read_chk)
    CheckedTextView have_read_chk;
    @BindView(R.id.tv_phonecode)
    TextView tv_phonecode;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ll_register_psswordlogin)
    LinearLayout ll_register_psswordlogin;
    @BindView(R.id.rl_third_login)
    RelativeLayout rl_third_login;
    @BindView(R.id.weixin_tv)
    TextView weixin_tv;
    @BindView(R.id.qq_tv)
    TextView qq_tv;
    @BindView(R.id.weibo_tv)
    TextView weibo_tv;
    /**
     * Countdown that disables the get-code label after a code request; it is created once in init
     * and cancelled in onDestroy.
     */
    private TimeCount mTimer;
    /**
     * Refreshed from the edit fields by validate and validateChangeState; getCode and loginService
     * read these copies and do not read the fields again.
     */
    private String sPhone = "";
    private String sPassword = "";
    private String sCode = "";
    /**
     * Spinner for the account login request; loginService builds a new one on each call and its
     * callbacks dismiss it.
     */
    private ProgressDialog progressdialog;
    /**
     * Mode flag: true shows the SMS-code panel and false shows the password panel. It decides
     * which phone field is read and whether loginService sends "code" or "password".
     */
    private boolean is_ll_phonecode_show = true;
    /**
     * Spinner shown during UMeng authorization; it is built once in init and cannot be cancelled
     * by the user.
     */
    private ProgressDialog dialog;
    /**
     * Kept by thirdLogin so its response callback can put the third-party identity into the
     * binding intent.
     */
    private String thirdusername;
    private String thirdavatar;
    private String openid;
    private String fromplat;
    private UMShareAPI umShareAPI;

    @Override
    public int setLayoutId() {
        return R.layout.activity_loginnew;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        MyApplication.getInstance().registerActivity(this);
        // The third-party row appears if any one of the three stored flags is "0", and each icon
        // appears only when its own flag is "0". A missing key defaults to "1", which means
        // hidden. Example: qq "0", wechat "1", sina "1" shows the row with only the QQ icon.
        if (SharePreUtil.getString(mContext, "is_qq_relative_show", "1").equals("0") ||
                SharePreUtil.getString(mContext, "is_wechat_relative_show", "1").equals("0") ||
                SharePreUtil.getString(mContext, "is_sina_relative_show", "1").equals("0")) {
            rl_third_login.setVisibility(View.VISIBLE);

            if (SharePreUtil.getString(mContext, "is_qq_relative_show", "1").equals("0")) {
                qq_tv.setVisibility(View.VISIBLE);
            } else {
                qq_tv.setVisibility(View.GONE);
            }

            if (SharePreUtil.getString(mContext, "is_wechat_relative_show", "1").equals("0")) {
                weixin_tv.setVisibility(View.VISIBLE);
            } else {
                weixin_tv.setVisibility(View.GONE);
            }

            if (SharePreUtil.getString(mContext, "is_sina_relative_show", "1").equals("0")) {
                weibo_tv.setVisibility(View.VISIBLE);
            } else {
                weibo_tv.setVisibility(View.GONE);
            }
        } else {
            rl_third_login.setVisibility(View.GONE);
        }
        // Must be created here because doAuth uses it and the auth callbacks show and close the
        // dialog built just below.
        umShareAPI = UMShareAPI.get(this);
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在加载，请稍候");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 61,000 ms with a 1,000 ms tick; onTick subtracts one second from the displayed value, so
        // the label counts down from about 60.
        mTimer = new TimeCount(61000, 1000);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Both buttons start disabled; the text watchers in initListener turn them on once
        // validateChangeState accepts the fields.
        phonecode_login_btn.setEnabled(false);
        passwordlogin_btn.setEnabled(false);
    }

    @Override
    public void initListener() {
        // Both code-mode fields drive the code login button, and both password-mode fields drive
        // the password button. setSelected mirrors setEnabled so the button's look follows its
        // state.
        phonecode_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validateChangeState(false)) {
                    phonecode_login_btn.setEnabled(true);
                    phonecode_login_btn.setSelected(true);
                } else {
                    phonecode_login_btn.setEnabled(false);
                    phonecode_login_btn.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phonecode_code_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validateChangeState(false)) {
                    phonecode_login_btn.setEnabled(true);
                    phonecode_login_btn.setSelected(true);
                } else {
                    phonecode_login_btn.setEnabled(false);
                    phonecode_login_btn.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordlogin_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validateChangeState(true)) {
                    passwordlogin_btn.setEnabled(true);
                    passwordlogin_btn.setSelected(true);
                } else {
                    passwordlogin_btn.setEnabled(false);
                    passwordlogin_btn.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordlogin_password_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validateChangeState(true)) {
                    passwordlogin_btn.setEnabled(true);
                    passwordlogin_btn.setSelected(true);
                } else {
                    passwordlogin_btn.setEnabled(false);
                    passwordlogin_btn.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the privacy notice text and shows it in a MessageProtectionDialog. On agree it
     * stores the current version code and resumes the action picked by clickType. Network errors
     * and parse failures are dropped silently, so nothing is shown and the action does not run.
     */
    private void getPersonalinfo(final int clickType) {
        Utils.OkhttpGet().url(NetApi.PERSONAL_INFO)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        try {
                            PersonalinfoBean personalinfoBean = Utils.fromJson(response, PersonalinfoBean.class);
                            MessageProtectionDialog messageProtectionDialog = new MessageProtectionDialog(mContext, personalinfoBean.getTitle(), personalinfoBean.getContent(), personalinfoBean.getSubmit());
                            messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
                                @Override
                                public void onCancel() {
                                    messageProtectionDialog.dismiss();
                                    EventBus.getDefault().post(new FloatBallEvent());
                                }

                                @Override
                                public void onAgree() {
                                    messageProtectionDialog.dismiss();
                                    SharePreUtil.saveInt(mContext, "old_version_code", Utils.getVersionCode());
                                    // clickType 0 runs the account login, 1 QQ auth, 2 Weibo auth
                                    // and 3 WeChat auth; any other value only dismisses the dialog
                                    // and saves the version code.
                                    switch (clickType) {
                                        case 0:
                                            LoginNewActivity.this.loginService();
                                            break;
                                        case 1:
                                            doAuth(SHARE_MEDIA.QQ);
                                            break;
                                        case 2:
                                            doAuth(SHARE_MEDIA.SINA);
                                            break;
                                        case 3:
                                            doAuth(SHARE_MEDIA.WEIXIN);
                                            break;
                                    }
                                }
                            });
                            messageProtectionDialog.show();
                        } catch (Exception e) {

                        }
                    }
                });
    }


    @OnClick({R.id.iv_close, R.id.tv_password_login, R.id.passwordlogin_btn, R.id.tv_register, R.id.phonecode_login_btn, R.id.passwordlogin__findpassword, R.id.tv_phonecode, R.id.rl_back, R.id.weixin_tv, R.id.qq_tv, R.id.weibo_tv, R.id.phonecode_code_tv, R.id.role_tv, R.id.have_read_chk})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // One intent is shared by the forgot-password and register cases; each passes the clicked
        // view id under "page_login" so the target screen knows which page to show.
        Intent page_login_intent = new Intent(this, PublicUseFirstActivity.class);
        switch (view.getId()) {
            // Same panel switch as tv_phonecode and the back key in password mode: it shows the
            // SMS-code panel and hides the password panel and its back arrow.
            case R.id.rl_back:   //返回手机快捷登录
                is_ll_phonecode_show = true;
                rl_back.setVisibility(View.GONE);
                ll_phonecode.setVisibility(View.VISIBLE);
                ll_passwordlogin.setVisibility(View.GONE);
                tv_phonecode.setVisibility(View.GONE);
                ll_register_psswordlogin.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:   //关闭登录页
                finish();
                break;
            case R.id.have_read_chk:   //勾选隐私协议
                // The checkbox does not toggle itself here; validate reads this state and blocks
                // login until it is checked.
                have_read_chk.toggle();
                break;
            case R.id.phonecode_code_tv:   //获取手机验证码
                // checkPhone returns null for an empty or wrong-length number, and
                // TextUtils.isEmpty treats null as empty, so no request is sent.
                sPhone = checkPhone();
                if (TextUtils.isEmpty(sPhone)) {
                    // The early returns skip the tracking call at the bottom, so each one records
                    // the click itself.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    getCode();
                }
                break;
            case R.id.phonecode_login_btn:  //手机验证码登录
                // validate has already shown the reason with a toast. On success the fields are
                // copied into sPhone and the other two fields, which loginService sends.
                if (!validate(false)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                loginService();

                break;
            case R.id.passwordlogin__findpassword:    //忘记密码
                page_login_intent.putExtra("page_login", view.getId());
                startActivity(page_login_intent);
                break;
            case R.id.passwordlogin_btn:    //密码登录
                if (!validate(true)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                loginService();

                break;
            case R.id.role_tv:   //用户注册协议
                Intent gradeIntent = new Intent(mContext, CommonWebActivity.class);
                gradeIntent.putExtra("url", NetApi.USER_REGISTER_PROTOCAL);
                startActivity(gradeIntent);
                break;
            case R.id.tv_register:   //注册
                page_login_intent.putExtra("page_login", view.getId());
                startActivity(page_login_intent);
                break;

            // Switches to password mode. Later validation reads the phone from
            // passwordlogin_phone_edit because of the flag set here.
            case R.id.tv_password_login:   //密码登录
                is_ll_phonecode_show = false;
                ll_phonecode.setVisibility(View.GONE);
                rl_back.setVisibility(View.VISIBLE);
                ll_passwordlogin.setVisibility(View.VISIBLE);
                tv_phonecode.setVisibility(View.VISIBLE);
                ll_register_psswordlogin.setVisibility(View.GONE);
                break;
            case R.id.tv_phonecode:   //快捷登录
                is_ll_phonecode_show = true;
                rl_back.setVisibility(View.GONE);
                ll_phonecode.setVisibility(View.VISIBLE);
                ll_passwordlogin.setVisibility(View.GONE);
                tv_phonecode.setVisibility(View.GONE);
                ll_register_psswordlogin.setVisibility(View.VISIBLE);
                break;

            // Each third-party button calls doAuth directly; the result comes back through
            // umAuthListenerUserInfo.
            case R.id.weixin_tv:  //第三方微信登录
                doAuth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq_tv:  //第三方qq登录
                doAuth(SHARE_MEDIA.QQ);
                break;
            case R.id.weibo_tv:  //第三方微博登录
                doAuth(SHARE_MEDIA.SINA);

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Reads only the code-mode phone field and checks only that it is non-empty and exactly 11
     * characters after trimming; digits are not checked. Example: "1380013800" (10 characters)
     * gives a toast and null.
     */
    private String checkPhone() {
        String phone = phonecode_phone_edit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            phone = null;
        } else if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            phone = null;
        }
        return phone;
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // If getSmsCode.getCode throws an encoding exception, the request still goes out with an
        // empty token.
        String token = "";
        try {
            token = getSmsCode.getCode(sPhone);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.OkhttpGet().url(NetApi.URL_GET_CODE)
                .addParams("phone", sPhone)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，获取验证码失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                LogUtil.e(TAG, "获取验证码返回的数据:" + s);
                int errcode = Utils.getErrcode(s);
                Toast.makeText(mContext, Utils.getErrMsg(s), Toast.LENGTH_SHORT).show();
                // The server message is always shown. The label is disabled and the countdown
                // started only when the response errcode is not 0; TimeCount.onFinish turns the
                // label back on.
                if (errcode != 0) {
                    phonecode_code_tv.setEnabled(false);
                    mTimer.start();
                }
            }
        });
    }

    //验证码登录或密码登录
    public void loginService() {
        // A new dialog is made on each call, and only the callbacks of this request dismiss it.
        progressdialog = new ProgressDialog(this);
        progressdialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        // Which parameters are sent depends on the mode flag, not on which button was clicked. The
        // values come from the last validate or text-watcher pass.
        if (is_ll_phonecode_show) {  //手机验证码登录
            params.put("username", sPhone);
            params.put("code", sCode);
        } else {  //密码登录
            params.put("username", sPhone);
            params.put("password", sPassword);
        }
        // Posted to NetApi.USER_LOGIN with mContext; the response goes to successLoginOperate, and
        // a network error only shows a toast.
        Utils.OkhttpPost(params, mContext).url(NetApi.USER_LOGIN).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，登陆失败");
                if (progressdialog.isShowing()) progressdialog.dismiss();
            }

            @Override
            public void onResponse(Call call, String s) {
                LogUtil.e(TAG, "登陆返回的数据:" + Utils.getErrcode(s));
                // The spinner is closed before the result is handled, so it also closes when the
                // login is rejected.
                if (progressdialog.isShowing()) progressdialog.dismiss();
                successLoginOperate(s);
            }
        });
    }

    /**
     * Checks in a fixed order: the phone is present, then it has 11 characters, then the password
     * or code is present as isPhonePassword asks, then the privacy box is ticked. It stops at the
     * first failure, shows one toast and returns false.
     */
    private boolean validate(boolean isPhonePassword) {
        boolean isValidate = false;
        // The phone source follows is_ll_phonecode_show, not the isPhonePassword argument, and
        // both code and password are copied on every call.
        if (is_ll_phonecode_show) {  //手机验证码登录
            sPhone = phonecode_phone_edit.getText().toString().trim();
        } else {  //密码登录
            sPhone = passwordlogin_phone_edit.getText().toString().trim();
        }
        sCode = phonecode_code_edit.getText().toString().trim();
        sPassword = passwordlogin_password_edit.getText().toString().trim();

        if ("".equals(sPhone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if ((sPhone.length() != 11)) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            // Focus moves to the code-mode phone field whichever mode is active.
            phonecode_phone_edit.requestFocus();
        } else {
            if (isPhonePassword) {
                if ("".equals(sPassword)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return isValidate;
                }
            } else {
                if ("".equals(sCode)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return isValidate;
                }
            }
            // Only the click-time check needs the privacy box; validateChangeState ignores it, so
            // a button can be enabled while login is still blocked here.
            if (!have_read_chk.isChecked()) {
                Toast.makeText(mContext, "请阅读并同意隐私协议", Toast.LENGTH_SHORT).show();
                return isValidate;
            }
            isValidate = true;
        }
        return isValidate;
    }

    /**
     * Silent form of validate for the text watchers. It sets the same three fields but shows no
     * toast and does not look at the privacy box. Example: 11 characters plus a non-empty code
     * returns true for isPhonePassword false.
     */
    private boolean validateChangeState(boolean isPhonePassword) {
        boolean isValidate = false;
        if (is_ll_phonecode_show) {  //手机验证码登录
            sPhone = phonecode_phone_edit.getText().toString().trim();
        } else {  //密码登录
            sPhone = passwordlogin_phone_edit.getText().toString().trim();
        }
        sCode = phonecode_code_edit.getText().toString().trim();
        sPassword = passwordlogin_password_edit.getText().toString().trim();

        // An empty phone already fails the length test, so only a trimmed length of exactly 11
        // passes on to the code or password check.
        if (!("".equals(sPhone)) && (sPhone.length() == 11)) {
            if (isPhonePassword) {
                if ("".equals(sPassword)) {
                    return isValidate;
                }

            } else {
                if ("".equals(sCode)) {
                    return isValidate;
                }
            }

            isValidate = true;
        }
        return isValidate;
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Counts down on the main thread; it only changes the get-code label, which getCode
         * disabled before calling start.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Null checks keep a late tick from touching a view that is gone; onDestroy also
            // cancels the timer.
            if (phonecode_code_tv != null) {
                phonecode_code_tv.setText("获取验证码");
                phonecode_code_tv.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (phonecode_code_tv != null) {
                if (millisUntilFinished >= 1000) {
                    // The cast applies before the division, and one second is subtracted. Example:
                    // 60,500 ms left gives 60 − 1 = 59, shown as "59秒后重新获取". Below 1,000 ms the
                    // reset text is shown.
                    phonecode_code_tv.setText((int) millisUntilFinished / 1000 - 1 + "秒后重新获取");
                } else {
                    phonecode_code_tv.setText("获取验证码");
                }
            }
        }
    }

    /**
     * Only errcode 1 counts as success here; any other code shows the shared Utils.errmsg value,
     * and the page stays open.
     */
    private void successLoginOperate(String s) {
        if (Utils.getErrcode(s) == 1) {
            successLogin(s);
        } else {
            showToast(Utils.errmsg);
        }
    }

    /**
     * The server message is shown first. Then the session id, login flag, user id, name, avatar
     * and token are saved, Sensors Data and the push alias are bound to the user id, and the other
     * screens are told. Any exception before finish shows a login-failure toast and leaves the
     * page open.
     */
    private void successLogin(String jsonString) {
        showToast(Utils.getErrMsg(jsonString));
        try {
            LoginResponse loginEntry = Utils.fromJson(jsonString, LoginResponse.class);
            SharePreUtil.saveString(mContext, "session_id", loginEntry.getResult().getSessionid());   //保存session值
            //设置 Distinct Id
            SensorsDataAPI.sharedInstance().login(loginEntry.getResult().getUserid());
            SharePreUtil.saveBoolean(mContext, "login_state", true);   //保存登录状态
            Utils.setLoginStatus(true);
            SharePreUtil.saveString(mContext, "userid", loginEntry.getResult().getUserid());
            SharePreUtil.saveString(mContext, "username", loginEntry.getResult().getUsername());
            SharePreUtil.saveString(mContext, "avatar", loginEntry.getResult().getAvatar());
            SharePreUtil.saveString(mContext, "token", loginEntry.getResult().getToken());
            // PublishDate has its own try so that a failure on this one value does not abort the
            // rest of the login.
            try {
                SharePreUtil.saveString(mContext, "PublishDate", loginEntry.getResult().getPublishDate());
            } catch (Exception e) {
            }
            // The phone-number preference and push alias are set only when the user id is
            // non-empty, and both take the user id as their value.
            if (!TextUtils.isEmpty(loginEntry.getResult().getUserid())) {
                LogUtil.e(TAG, "手机号不为空了......");
                SharePreUtil.saveString(mContext, Constants.PHONE_NUMBER, loginEntry.getResult().getUserid());
                Utils.savePushAlias(mContext, loginEntry.getResult().getUserid());
            }
            //回调
            CallBackUtils.doCallBackMethod(loginEntry.getResult().getUsername(), loginEntry.getResult().getAvatar(), loginEntry.getResult().getUserid());
            // Other subscribers get "login_success" with the session id and can refresh their
            // state from it.
            EventBus.getDefault().post(new LoginEventBean("login_success", loginEntry.getResult().getSessionid()));

            finish();
        } catch (Exception e) {
            LogUtil.e(TAG, "设置别名成功 ");
            e.printStackTrace();
            showToast("登陆失败");
        }
    }

    //友盟登陆授权
    private void doAuth(SHARE_MEDIA platform) {
        // Needs umShareAPI from init. The result comes through umAuthListenerUserInfo, and
        // onActivityResult must forward results for the callback to fire.
        umShareAPI.getPlatformInfo(this, platform, umAuthListenerUserInfo);
    }

    /**
     * Each callback closes the auth spinner first. Only a completed auth with non-null data goes
     * on to the account login.
     */
    private UMAuthListener umAuthListenerUserInfo = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            if (data != null) {

                for (Map.Entry<String, String> entry : data.entrySet()) {
                    LogUtil.e(TAG, "授权获取获取用户信息成功key:" + entry.getKey());
                }
                String openid = null;
                String typePlat = null;
                String oauth_username = null;
                String oauth_picurl = null;
                // The key for the openid depends on the platform: QQ and Weibo use "uid" and
                // WeChat uses "openid". Any other platform leaves all four values null before
                // thirdLogin is called.
                if (platform == SHARE_MEDIA.QQ) {
                    openid = data.get("uid");
                    typePlat = "QQ";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    openid = data.get("openid");
                    typePlat = "wechat";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                } else if (platform == SHARE_MEDIA.SINA) {
                    openid = data.get("uid");
                    typePlat = "weibo";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                }
                thirdLogin(openid, oauth_username, oauth_picurl, typePlat);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 三方登录
     */
    private void thirdLogin(String thirdId, String userName, String photo, String platType) {
        // The site value is fixed. The identity is also copied into fields so that the binding
        // intent in the callback can carry it.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("openid", thirdId);
        param.put("nick_name", userName);
        // A null or empty avatar URL is replaced by the literal "photo", so the parameter is
        // always present. The thirdavatar field still keeps the original value.
        if (photo != null && !photo.isEmpty()) {
            param.put("photo", photo);
        } else {
            param.put("photo", "photo");
        }
        param.put("platform", platType);
        param.put("site", "173");

        this.openid = thirdId;
        this.thirdusername = userName;
        this.thirdavatar = photo;
        this.fromplat = platType;

        LogUtil.e(TAG, "三方请求接口参数--+-" + Constants.Third.URL + "--" + param.toString());
        Utils.OkhttpPost().url(Constants.Third.URL)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("绑定失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        LogUtil.e(TAG, String.valueOf(Utils.getErrcode(s)));
                        int status = Utils.getErrcode(s);
                        String message = Utils.getErrMsg(s);
                        // The message "请绑定" opens the binding page (page_login 10) with the stored
                        // identity, whatever the status. Status 0 with any other message does
                        // nothing. A non-zero status with any other message is handed to
                        // successLogin.
                        if (status == 0) {
                            if (message.equals("请绑定")) {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                Intent data = new Intent(mContext, PublicUseFirstActivity.class);
                                data.putExtra("page_login", 10);
                                data.putExtra("openid", openid);
                                data.putExtra("thirdusername", thirdusername);
                                data.putExtra("thirdavatar", thirdavatar);
                                data.putExtra("fromplat", fromplat);
                                startActivity(data);
                                finish();
                            }
                        } else {
                            if (message.equals("请绑定")) {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                Intent data = new Intent(mContext, PublicUseFirstActivity.class);
                                data.putExtra("page_login", 10);
                                data.putExtra("openid", openid);
                                data.putExtra("thirdusername", thirdusername);
                                data.putExtra("thirdavatar", thirdavatar);
                                data.putExtra("fromplat", fromplat);
                                startActivity(data);
                                finish();
                            } else {
                                successLogin(s);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocializeUtils.safeCloseDialog(dialog);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in init and stops the countdown so it no longer updates
        // the label.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (phonecode_phone_edit != null) {
            phonecode_phone_edit.clearFocus();
        }
        if (phonecode_code_edit != null) {
            phonecode_code_edit.clearFocus();
        }
        MyApplication.getInstance().unregisterActivity(this);
    }

    /**
     * 百度统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so Baidu statistics measure the time this page is
        // visible under the same "登录" name.
        StatService.onPageEnd(this, "登录");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "登录");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(RegisterEvent loginEventBean) {
        if (!isFinishing())
            this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:   //按下back键
                if (!is_ll_phonecode_show) {  //  密码登录
                    is_ll_phonecode_show = true;
                    rl_back.setVisibility(View.GONE);
                    ll_phonecode.setVisibility(View.VISIBLE);
                    ll_passwordlogin.setVisibility(View.GONE);
                    tv_phonecode.setVisibility(View.GONE);
                    ll_register_psswordlogin.setVisibility(View.VISIBLE);
                }else{
                    is_ll_phonecode_show = false;  //快捷登录
                    finish();
                }
                break;
            default:  //按下其他键
                result = super.onKeyDown(keyCode, event);  //会默认执行自己带的按键方式
                break;
        }
        return result;
    }
}
