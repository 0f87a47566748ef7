/*
 * Sign-up screen built on the find-password screen's fields. Clicks on anything other than submit
 * go to the parent class. Submit checks that both password entries match, then posts phone, code
 * and password to the register endpoint, and the host activity's callback handles the reply.
 */
package tide.juyun.com.ui.fragment;

import android.view.View;

import tide.app.zstl.R;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.utils.Utils;

/**
 * 注册：手机号、短信验证码、密码提交到 NetApi.USER_REGISTER。界面和获取验证码同找回密码页
 */
public class RegisterFragment extends FindPasswordFragment {

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.submit_btn) {
            super.onClick(view);   //获取验证码
            return;
        }
        String password = password_edit.getText().toString().trim();
        // Both entries are trimmed before they are compared, so "abc " and "abc" count as
        // matching. On a mismatch only a toast is shown and no request is sent.
        if (!password.equals(repassword_edit.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return;
        }
        // The fragment must be hosted by a PublicUseFirstActivity, or the cast in execute throws
        // when submit is pressed.
        Utils.OkhttpPost().url(NetApi.USER_REGISTER)
                .addParams("username", phone_edit.getText().toString().trim())
                .addParams("code", code_edit.getText().toString().trim())
                .addParams("password", password)
                .build()
                .execute(((PublicUseFirstActivity) getActivity()).loginCallback("注册失败"));
    }
}
