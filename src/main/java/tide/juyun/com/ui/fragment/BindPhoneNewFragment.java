/*
 * Binds a phone number to the current session by SMS verification. Text watchers enable the submit
 * button only when the number has 11 characters and a code is present. The code button validates
 * the number, requests an SMS with a token derived from it and, depending on the reply, starts a
 * 61-second countdown that locks the button. Submit validates again, which also stores Tel and
 * verifactionCode for toRegthird, then posts session, phone, code and site; a reply message
 * containing "成功" saves the phone to preferences and posts a bind_success login event.
 */
package tide.juyun.com.ui.fragment;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.LoginResponse;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.CommonUtil;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;
import tide.juyun.com.utils.getSmsCode;

public class BindPhoneNewFragment extends BaseFragment {
    private static final String TAG = "BindPhoneNewFragment";
    @BindView(R.id.phone)
    EditText PhoneNumber;
    @BindView(R.id.code_tv)
    TextView CodeTimeButton;
    @BindView(R.id.new_phone)
    EditText new_phone;
    HashMap<String, Object> param1;
    @BindView(R.id.code_edit)
    EditText mCode;
    @BindView(R.id.regButton)
    Button regButton;
    SharedPreferences prefs;
    private TimerCount TimeCount;
    private String Tel;
    private String verifactionCode;
    private String mNewPhone;
    private String openid = "";
    private String username = "";
    private String avatar = "";
    private String fromplat = "";


    public static BindPhoneNewFragment getInstance() {
        BindPhoneNewFragment bindPhoneThirdFragment = new BindPhoneNewFragment();
        return bindPhoneThirdFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.bind_phone_new_layout;
    }

    @Override
    public void init() {
        // 61000 ms with 1000 ms ticks: after the one second subtracted in onTick, the first label
        // shows about 60 seconds.
        TimeCount = new TimerCount(61000, 1000);//实例化
    }




    @Override
    public void initView() {

    }

    @OnClick({R.id.code_tv, R.id.regButton})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both buttons share this handler; the code button needs only a valid number, submit also
        // needs a non-empty code.
        switch (view.getId()) {
            case R.id.code_tv:
                if (valid(false)) {
                    getCode();
                }
                break;
            case R.id.regButton:
                if (valid(true))
                    toRegthird();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //发送验证码
    public void getCode() {
        String token = "";
        try {
            // If the encoding is unsupported the exception is only printed and the request goes
            // out with an empty token.
            token = getSmsCode.getCode(PhoneNumber.getText().toString().trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.OkhttpGet().url(NetApi.URL_GET_CODE).addParams("phone", PhoneNumber.getText().toString().trim()).addParams("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，获取验证码失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                LogUtil.e(TAG, "获取验证码返回的数据:" + s);
                try {
                    // The server message is always toasted; the button is disabled and the
                    // countdown started only when errcode is non-zero. Any exception while parsing
                    // is swallowed, so a malformed reply shows nothing and leaves the button
                    // usable.
                    int errcode = Utils.getErrcode(s);
                    Toast.makeText(getActivity(), Utils.getErrMsg(s), Toast.LENGTH_SHORT).show();
                    if (errcode != 0) {
                        // The view field can be null if the response arrives after the bindings
                        // were cleared.
                        if (CodeTimeButton != null)
                            CodeTimeButton.setEnabled(false);
                        TimeCount.start();//开始计时
                    }
                } catch (Exception e) {
                }

            }
        });

    }


    //绑定手机号
    private void toRegthird() {
        // Reads Tel and verifactionCode as last stored by valid(true), so it must only run after
        // that check passes; the session id comes from preferences, empty if none is saved.
        param1 = new HashMap<>();
        param1.put("session", SharePreUtil.getString(mContext, "session_id", ""));
        param1.put("phone", Tel);
        param1.put("code", verifactionCode);
        param1.put("site", "173");
        Utils.OkhttpPost().url(NetApi.BIND_PHONE).params(param1).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("绑定失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        LoginResponse loginEntity = Utils.fromJson(s, LoginResponse.class);
                        // A reply that can't be parsed gives a null entity and so a null message,
                        // and the success steps are skipped.
                        String message = loginEntity == null ? null : loginEntity.getMessage();
                        showToast(message, false, "绑定失败");
                        // Success is detected by the message text containing "成功", not by an error
                        // code.
                        if (message != null && message.contains("成功")) {
                            SharePreUtil.saveString(mContext, "userphone", Tel);
                            EventBus.getDefault().post(new LoginEventBean("bind_success"));
                        }
                    }


                }
        );
    }

    /**
     * Checks in order and toasts the first problem: empty number, then format via
     * CommonUtil.isMobileNO, then, only when submit is true, an empty code. Also stores the
     * trimmed values in Tel and verifactionCode as a side effect.
     */
    public boolean valid(boolean submit) {
        boolean result = false;
        Tel = PhoneNumber.getText().toString().trim();
        verifactionCode = mCode.getText().toString().trim();
        if (Tel.length() == 0) {
            Toast.makeText(getActivity(), "请输入您的手机号", Toast.LENGTH_SHORT).show();
        } else if (!CommonUtil.isMobileNO(Tel)) {
            Toast.makeText(getActivity(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (submit && verifactionCode.length() == 0) {
            Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }


    @Override
    public void initData() {

    }

    /**
     * With false, true needs an 11-character number and a non-empty code; with true, a non-empty
     * new_phone replaces the code check. E.g. "1381234567" (10 characters) keeps the button
     * disabled. Only length is checked here; the format is left to valid.
     */
    private boolean validateChangeState(boolean isPhonePassword) {
        Tel = PhoneNumber.getText().toString().trim();
        mNewPhone = new_phone.getText().toString().trim();
        verifactionCode = mCode.getText().toString().trim();

        return !TextUtils.isEmpty(Tel) && Tel.length() == 11 &&
                (isPhonePassword ? !TextUtils.isEmpty(mNewPhone) : !TextUtils.isEmpty(verifactionCode));
    }


    @Override
    public void initListener() {
        PhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers rerun the same check, so editing either field updates the submit
                // button's enabled and selected state together.
                if (validateChangeState(false)) {
                    regButton.setEnabled(true);
                    regButton.setSelected(true);
                } else {
                    regButton.setEnabled(false);
                    regButton.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validateChangeState(false)) {
                    regButton.setEnabled(true);
                    regButton.setSelected(true);
                } else {
                    regButton.setEnabled(false);
                    regButton.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 倒计时
     */
    public class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval时间间隔
        }

        @Override
        public void onFinish() {//计时完毕
            // Null checks cover a timer that outlives the view binding, since unbind sets
            // CodeTimeButton to null.
            if (CodeTimeButton != null) {
                CodeTimeButton.setText("获取验证码");
                CodeTimeButton.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            if (CodeTimeButton != null) {
                // The (int) cast applies before the division: 61000 ms shows 60, 5400 ms shows 4,
                // and below 1000 ms the normal label returns.
                if (millisUntilFinished >= 1000) {
                    CodeTimeButton.setText((int) millisUntilFinished / 1000 - 1 + "秒后重新获取");
                } else {
                    CodeTimeButton.setText("获取验证码");
                }


            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and page start use the same name so the statistics service can pair them into
        // one page visit.
        StatService.onPageEnd(getActivity(), "绑定手机号");
    }

    @Override
    public void onResume() {
        super.onResume();

        StatService.onPageStart(getActivity(), "绑定手机号");
    }
}
