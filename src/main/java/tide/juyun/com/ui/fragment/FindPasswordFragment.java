/*
 * Runs the password reset screen, which takes a phone number, an SMS code and a new password typed
 * twice. Tapping the code label validates only the phone and requests a code; on success it
 * disables the label and starts a 61-second countdown that re-enables it. Tapping submit validates
 * every field, which also copies them into the m-prefixed fields, then posts them with the stored
 * session id. On success it broadcasts a LoginEventBean over EventBus and closes the activity.
 * validate or validate2 must run before findPassword or getCode, because those read the cached
 * fields rather than the inputs.
 */
package tide.juyun.com.ui.fragment;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;
import tide.juyun.com.utils.getSmsCode;

public class FindPasswordFragment extends BaseFragment {
    private static final String TAG = "FindPasswordFragment";
    @BindView(R.id.phone_edit)
    EditText phone_edit;
    @BindView(R.id.code_edit)
    EditText code_edit;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.repassword_edit)
    EditText repassword_edit;
    /**
     * Cached trimmed input, filled only by validate and validate2 and read by the network calls.
     */
    private String mPhone = "";
    private String mCode = "";
    private String mPassword = "";
    private String mRePassword = "";
    private TimeCount mTimer;

    public static FindPasswordFragment getInstance() {
        return new FindPasswordFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_findpassword;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        // Runs for 61000 ms with 1000 ms ticks, and onTick subtracts one second, so the first tick
        // shows 60 (61000 / 1000 - 1).
        mTimer = new TimeCount(61 * 1000, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.submit_btn, R.id.code_tv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every path, including the early returns on failed validation, reports the click to
        // Sensors once.
        switch (view.getId()) {
            case R.id.code_tv://获取验证码
                if (!validate2()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                getCode();
                break;
            case R.id.submit_btn:
                if (!validate()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                findPassword();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void findPassword() {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.show();
        // Posts the values cached by validate; the session id is read from shared preferences
        // under session_id and defaults to empty.
        Utils.OkhttpPost()
                .url(NetApi.USER_FINDPASSWORD)
                .addParams("phone", mPhone)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("yzm", mCode)
                .addParams("password", mPassword)
                .addParams("re_password", mRePassword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络异常，注册失败");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        int errcode = Utils.getErrcode(response);
                        showToast(Utils.getErrMsg(response));
                        // An errcode of 1 means success: the LoginEventBean tagged find_password
                        // lets subscribers react before this activity closes, while any other code
                        // only leaves the server message on screen.
                        if (errcode == 1) {
                            //找回密码成功，发送通知
                            EventBus.getDefault().post(new LoginEventBean("find_password", ""));
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // If getSmsCode.getCode throws an encoding exception, the stack trace is printed and the
        // request is still sent with an empty token.
        String token = "";
        try {
            token = getSmsCode.getCode(mPhone);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.OkhttpGet()
                .url(NetApi.URL_GET_CODE)
                .addParams("phone", mPhone)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络异常，获取验证码失败");
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        LogUtil.e(TAG, "获取验证码返回的数据:" + response);
                        int errcode = Utils.getErrcode(response);
                        Toast.makeText(getActivity(), Utils.getErrMsg(response), Toast.LENGTH_SHORT).show();
                        if (errcode == 1) {//获取成功
                            // Disabling the label blocks new code requests until
                            // TimeCount.onFinish enables it again.
                            code_tv.setEnabled(false);
                            mTimer.start();
                        }
                    }
                });
    }

    /**
     * Validate
     *
     * @return boolean
     */
    private boolean validate2() {
        // Checks only the phone, which must be non-empty and exactly 11 characters long after
        // trimming, and sets mPhone as a side effect.
        boolean valid = false;
        mPhone = phone_edit.getText().toString().trim();

        if ("".equals(mPhone)) {
            Toast.makeText(mContext, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            phone_edit.requestFocus();
        } else if (mPhone.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            phone_edit.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Validate
     *
     * @return boolean
     */
    private boolean validate() {
        // Reads all four inputs into the cached fields before checking, so they hold the latest
        // text even when a check fails. Checks run in screen order and stop at the first failure,
        // focusing that field except in the mismatch case.
        boolean valid = false;
        mPhone = phone_edit.getText().toString().trim();
        mCode = code_edit.getText().toString().trim();
        mPassword = password_edit.getText().toString().trim();
        mRePassword = repassword_edit.getText().toString().trim();

        if ("".equals(mPhone)) {
            Toast.makeText(mContext, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            phone_edit.requestFocus();
        } else if (mPhone.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            phone_edit.requestFocus();
        } else if ("".equals(mCode)) {
            Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
            code_edit.requestFocus();
        } else if ("".equals(mPassword)) {
            Toast.makeText(mContext, "请设置密码", Toast.LENGTH_SHORT).show();
            password_edit.requestFocus();
        } else if ("".equals(mRePassword)) {
            Toast.makeText(mContext, "请再次输入密码", Toast.LENGTH_SHORT).show();
            repassword_edit.requestFocus();
        } else if (!mPassword.equals(mRePassword)) {
            Toast.makeText(mContext, "再次输入密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }

        return valid;
    }

    //add for baidu statatics
    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page label as onResume so the statistics service can pair the start and
        // the end.
        StatService.onPageEnd(getActivity(), "修改密码");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "修改密码");
    }

    /*定义一个倒计时的内部类*/
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The timer can finish after the bindings are cleared and code_tv is null, so both
            // callbacks check it.
            if (code_tv != null) {
                code_tv.setText("获取验证码");
                code_tv.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (code_tv != null) {
                // Integer division truncates, so at 59500 ms the label reads 58 seconds.
                code_tv.setText(((int) millisUntilFinished) / 1000 - 1 + "秒后重新获取");

            }
        }
    }
}
