/*
 * Runs the login screen, which has a username/password form and a choice of WeChat, QQ or Weibo
 * authorization. Password login posts the form to NetApi.USER_LOGIN. Third-party login asks
 * UMShareAPI for the platform's user info, maps the platform-specific keys, and posts them to
 * Constants.Third.URL. If that server replies "请绑定", the screen opens PublicUseFirstActivity with
 * the third-party details. Any other reply with a non-zero code goes through successLogin(), the
 * same as a password login. successLogin() stores the session and user data in SharePreUtil, sets
 * the push alias, posts a LoginEventBean on EventBus and finishes the screen.
 */
package tide.juyun.com.ui.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.LoginResponse;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.constants.Constants;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.view.theme.ColorTextView;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Butter Knife fills these fields by direct assignment, which is why they are package-private
     * rather than private.
     */
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.login_layout)
    LinearLayout login_layout;
    @BindView(R.id.unlogin_layout)
    LinearLayout unlogin_layout;
    //标题
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.login_name_tv)
    TextView login_name_tv;

    /**
     * Set by validate(); loginService() reads the edit fields again instead of these values.
     */
    private String sUserName = "";
    private String sPassword = "";
    private boolean isSuccessLogin = false;
    private ProgressDialog progressdialog;
    /**
     * dialog belongs to the third-party auth flow and is closed by every auth callback and by
     * onActivityResult; progressdialog belongs to password login.
     */
    private ProgressDialog dialog;
    private UMShareAPI umShareAPI;

    /**
     * 第三方登录
     */
    private String openid;
    /**
     * These four fields hold the values of the latest thirdLogin() call so its async response can
     * pass them to the binding screen.
     */
    private String fromplat;
    private String thirdusername;
    private String thirdavatar;
    private String avatar;

    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        // Paired with unregisterActivity in onDestroy.
        MyApplication.getInstance().registerActivity(this);
        // The UMShareAPI instance is tied to this activity and is used by doAuth().
        umShareAPI = UMShareAPI.get(this);
        dialog = new ProgressDialog(mContext);
        title_name.setText("登录");
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onRestart() {
        // initView() runs before super.onRestart(); it is empty here, so this has no effect yet.
        initView();
        super.onRestart();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.weixin_tv, R.id.qq_tv, R.id.weibo_tv, R.id.register_tv, R.id.findpass_tv, R.id.login_btn, R.id.rl_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Built on every click but only started for register_tv and findpass_tv.
        Intent page_login_intent = new Intent(this, PublicUseFirstActivity.class);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.login_btn:
                // Returns early after tracking, so a failed check is tracked once and sends no
                // request; validate() has already shown the toast.
                if (!validate()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                loginService();
                break;
            case R.id.register_tv:
            case R.id.findpass_tv:
                // The clicked id goes in the "page_login" extra, the same key the binding flow
                // sets to 10.
                page_login_intent.putExtra("page_login", view.getId());
                startActivity(page_login_intent);
                break;
            case R.id.weixin_tv:
                //调用微信第三方登录平台
                doAuth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq_tv:
                //调用qq第三方登录平台
                doAuth(SHARE_MEDIA.QQ);
                break;
            case R.id.weibo_tv:
                //调用微博第三方登录平台
                doAuth(SHARE_MEDIA.SINA);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 验证数据
     */
    private boolean validate() {
        boolean result = false;
        sUserName = name_edit.getText().toString().trim();
        sPassword = password_edit.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty.
        if ("".equals(sUserName)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return result;
        } else if ("".equals(sPassword)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return result;
        }
        result = true;
        return result;
    }

    public void loginService() {
        // A new dialog is made for each call; the callbacks dismiss it only if it is still
        // showing.
        progressdialog = new ProgressDialog(this);
        progressdialog.show();
        // Username and password are read and trimmed again here, so they match what validate()
        // just checked.
        Utils.OkhttpPost().url(NetApi.USER_LOGIN)
                .addParams("username", name_edit.getText().toString().trim())
                .addParams("password", password_edit.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络异常，登陆失败");
                        if (progressdialog.isShowing())
                            progressdialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        LogUtil.e(TAG, "登陆返回的数据");
                        // Dismissed before successLoginOperate, which may finish the activity.
                        if (progressdialog.isShowing())
                            progressdialog.dismiss();
                        successLoginOperate(s);
                    }
                });
    }

    private void successLoginOperate(String s) {
        // Only code 1 counts as success; any other code shows the message held in Utils.errmsg.
        int code = Utils.getErrcode(s);
        if (code == 1) {
            successLogin(s);
        } else {
            showToast(Utils.errmsg);
        }
    }

    private void successLogin(String s) {
        showToast(Utils.getErrMsg(s));
        try {
            // A parse failure or a null result throws into the catch block, which shows "登陆失败";
            // any keys already saved stay saved.
            LoginResponse loginEntry = Utils.fromJson(s, LoginResponse.class);
            SharePreUtil.saveString(mContext, "session_id", loginEntry.getResult().getSessionid());
            SharePreUtil.saveBoolean(mContext, "login_state", true);
            Utils.setLoginStatus(true);
            SharePreUtil.saveString(mContext, "userid", loginEntry.getResult().getUserid());
            SharePreUtil.saveString(mContext, "username", loginEntry.getResult().getUsername());
            SharePreUtil.saveString(mContext, "avatar", loginEntry.getResult().getAvatar());
            //设置推送别名
            if (!TextUtils.isEmpty(loginEntry.getResult().getUserid())) {
                LogUtil.e(TAG, "手机号不为空了......");
                Utils.savePushAlias(mContext, loginEntry.getResult().getUserid());
            }
            isSuccessLogin = true;
            // Posted before finish() so that subscribers receive the new session id.
            EventBus.getDefault().post(new LoginEventBean("login_success", loginEntry.getResult().getSessionid()));
            finish();
        } catch (Exception e) {
            LogUtil.e(TAG, "设置别名成功 ");
            e.printStackTrace();
            showToast("登陆失败");
        }
    }

    /**
     * name:doAuth
     * function:调用平台的第三方登录接口
     *
     * @param media 平台
     */
    private void doAuth(SHARE_MEDIA media) {
        // The outcome arrives at umAuthListenerUserInfo; when the platform answers through another
        // app, onActivityResult must forward the result to UMShareAPI for this to happen.
        umShareAPI.getPlatformInfo(this, media, umAuthListenerUserInfo);
    }

    /*获取用户信息*/
    private UMAuthListener umAuthListenerUserInfo = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            // With null data only the dialog is closed, and no server request is made.
            if (data != null) {
                Iterator iter = data.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    LogUtil.e(TAG, "授权获取获取用户信息成功key:" + key);
                }
                String openid = null;
                String userName = null;
                String typePlat = null;
                String photo = null;
                // QQ and Weibo return the user id under "uid" and WeChat under "openid"; for any
                // other platform all four values stay null and thirdLogin still runs with them.
                if (platform == SHARE_MEDIA.QQ) {
                    openid = data.get("uid");
                    typePlat = "QQ";//qq登录
                    userName = data.get("name");
                    photo = data.get("iconurl");//qq和微博登录返回个人图像url
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    openid = data.get("openid");
                    typePlat = "wechat";//微信登录
                    userName = data.get("name");
                    photo = data.get("iconurl");
                } else if (platform == SHARE_MEDIA.SINA) {
                    openid = data.get("uid");
                    typePlat = "weibo";//微博登录
                    userName = data.get("name");
                    photo = data.get("iconurl");//qq和微博登录返回个人图像url
                }
                thirdLogin(openid, userName, photo, typePlat);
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
     * 第三方登陆
     */
    private void thirdLogin(String openId_3rd, String userName, String photo, String platType) {
        HashMap<String, Object> log_params = new HashMap<String, Object>();
        log_params.put("openid", openId_3rd);
        log_params.put("nick_name", userName);
        // A null or empty photo is replaced by the literal "photo", so the request always carries
        // that parameter.
        if (photo != null && !photo.isEmpty())
            log_params.put("photo", photo);
        else
            log_params.put("photo", "photo");
        log_params.put("platform", platType);
        log_params.put("site", "173");
        // Copied to fields because the response callback below needs them after this method has
        // returned.
        openid = openId_3rd;
        thirdusername = userName;
        thirdavatar = photo;
        fromplat = platType;
        LogUtil.e(TAG, "三方请求接口参数--+-" + Constants.Third.URL + "--" + log_params.toString());
        Utils.OkhttpPost()
                .url(Constants.Third.URL)
                .params(log_params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("绑定失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        int code = Utils.getErrcode(s);
                        String msg = Utils.getErrMsg(s);
                        LogUtil.e(TAG, "code:" + code);
                        // With code 0, only the message "请绑定" leads anywhere; other messages with
                        // code 0 do nothing.
                        if (code == 0) {
                            if (msg.equals("请绑定")) {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
                                // page_login 10 is sent together with the four third-party values
                                // stored by thirdLogin.
                                intent.putExtra("page_login", 10);
                                intent.putExtra("openid", openid);
                                intent.putExtra("thirdusername", thirdusername);
                                intent.putExtra("thirdavatar", thirdavatar);
                                intent.putExtra("fromplat", fromplat);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            if (msg.equals("请绑定")) {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
                                intent.putExtra("page_login", 10);
                                intent.putExtra("openid", openid);
                                intent.putExtra("thirdusername", thirdusername);
                                intent.putExtra("thirdavatar", thirdavatar);
                                intent.putExtra("fromplat", fromplat);
                                startActivity(intent);
                                finish();
                            } else {
                                // The response is handled as a login reply, with the same parsing
                                // and storage as password login.
                                successLogin(s);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The auth dialog is closed whenever a result comes back; the result is then handed to
        // UMShareAPI, which reports the outcome to umAuthListenerUserInfo.
        SocializeUtils.safeCloseDialog(dialog);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are checked for null because the bindings may not exist when the screen is
        // destroyed.
        if (password_edit != null) {
            password_edit.clearFocus();
        }
        if (name_edit != null) {
            name_edit.clearFocus();
        }
        MyApplication.getInstance().unregisterActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //百度数据统计
        StatService.onPageEnd(this, "登录");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same name "登录", so each visible
        // period of the screen is timed as one page view.
        StatService.onPageStart(this, "登录");
    }


}
