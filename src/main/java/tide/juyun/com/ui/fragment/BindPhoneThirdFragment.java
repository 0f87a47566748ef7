/*
 * Handles the register button by posting a third-party account, plus the entered phone number and
 * code, to the phone-binding endpoint. Other clicks go to the parent fragment. The account fields
 * come from the host activity's intent, and the host must be a PublicUseFirstActivity, because
 * that activity's loginCallback handles the response and uses "绑定失败" as its failure text.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import tide.app.zstl.R;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.utils.Utils;

/**
 * 第三方登录后绑定手机号 (page_login 10)：把登录页传来的第三方账号绑到手机号上，成功即登录
 */
public class BindPhoneThirdFragment extends BindPhoneNewFragment {

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.regButton) {
            super.onClick(view);   //获取验证码
            return;
        }
        // Nothing is sent when the parent's valid(true) check fails.
        if (!valid(true)) {
            return;
        }
        // The third-party values are read from the intent that started the host activity, not from
        // this fragment's arguments.
        Intent intent = getActivity().getIntent();
        String photo = intent.getStringExtra("thirdavatar");
        HashMap<String, Object> param = new HashMap<>();
        param.put("openid", intent.getStringExtra("openid"));
        param.put("nick_name", intent.getStringExtra("thirdusername"));
        // A missing or empty avatar is sent as the literal text "photo".
        param.put("photo", TextUtils.isEmpty(photo) ? "photo" : photo);
        param.put("platform", intent.getStringExtra("fromplat"));
        param.put("phone", PhoneNumber.getText().toString().trim());
        param.put("code", mCode.getText().toString().trim());
        // The site value is fixed at "173" for every request.
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.URL_BINDING_PHONE_THIRD).params(param).build()
                .execute(((PublicUseFirstActivity) getActivity()).loginCallback("绑定失败"));
    }
}
