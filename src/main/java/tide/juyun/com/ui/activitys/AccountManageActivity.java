/*
 * Shows the signed-in user's avatar, nickname and phone from SharePreUtil preferences, and lets
 * the user rename, bind a phone or log out. showUser reads the stored "avatar", "username" and
 * "userphone" keys when the screen starts. It runs again when a BindPhoneEvent or a "bind_success"
 * LoginEventBean arrives over EventBus, so the screen follows changes made elsewhere. Renaming and
 * logout both call the server through the Utils OkHttp builders, update the same preference keys
 * and post events so other screens can refresh. The EventBus registration in init is paired with
 * the unregister in onDestroy.
 */
package tide.juyun.com.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.event.BindPhoneEvent;
import tide.juyun.com.bean.event.HidePointEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.PhotoNitifyEventBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 帐号管理：头像、昵称（可修改）、手机号（没有时去绑定）、退出登录
 */
public class AccountManageActivity extends BaseActivity {

    /**
     * Filled in initView; showUser and the nickname callback write into these views, so initView
     * must run before either of them.
     */
    private RoundedImageView riv_usericon;
    private TextView tv_username;
    private TextView tv_phone;

    @Override
    public int setLayoutId() {
        return R.layout.activity_accountmanage;
    }

    @Override
    public void init() {
        // The two @Subscribe methods below receive events only between this call and the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        riv_usericon = (RoundedImageView) findViewById(R.id.riv_usericon);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
    }

    @Override
    public void initData() {
        showUser();
    }

    private void showUser() {
        // A value starting with "http" is used as it is, and any other value gets
        // NetApi.getHomeURL() in front. For example, "/upload/a.jpg" becomes the home URL followed
        // by "/upload/a.jpg". An empty value shows the bundled logo instead.
        String avatar = SharePreUtil.getString(mContext, "avatar", "");
        if (TextUtils.isEmpty(avatar)) {
            riv_usericon.setImageResource(R.mipmap.logo_jushi);
        } else {
            Utils.loadingImage(riv_usericon, avatar.startsWith("http") ? avatar : NetApi.getHomeURL() + avatar);
        }
        tv_username.setText(SharePreUtil.getString(mContext, "username", ""));
        String phone = SharePreUtil.getString(mContext, "userphone", "");
        // When no phone is stored, the "not bound" label is shown instead of a blank field.
        tv_phone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNicknameDialog();
            }
        });
        findViewById(R.id.rl_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有没绑定手机号时才去绑定
                if (TextUtils.isEmpty(SharePreUtil.getString(mContext, "userphone", ""))) {
                    // The extras tell PublicUseFirstActivity that the phone is unbound and which
                    // row opened it. When a phone is already stored, tapping the row does nothing.
                    Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
                    intent.putExtra("hasbindphone", false);
                    intent.putExtra("page_login", R.id.rl_phone);
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs only after the user confirms; cancelling just closes the dialog.
                new AlertDialog.Builder(mContext).setMessage("确定退出登录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        });
    }

    private void showNicknameDialog() {
        final EditText editText = new EditText(mContext);
        editText.setText(SharePreUtil.getString(mContext, "username", ""));
        // The cursor is placed after the current nickname so the user can edit it straight away.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(mContext).setTitle("修改昵称").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so input made only of spaces counts as empty and is
                        // rejected without sending a request.
                        String nickname = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(nickname)) {
                            showToast("昵称不能为空");
                        } else {
                            modifyNickname(nickname);
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * 修改昵称 userinfo_modify.php {session, nickname}
     */
    private void modifyNickname(final String nickname) {
        Utils.OkhttpPost().url(NetApi.NOTIFY_USERINFO)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("nickname", nickname)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，修改失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                // The server message is shown whatever the result. Only errcode 1 stores the new
                // name, updates the label and posts PhotoNitifyEventBean.
                showToast(Utils.getErrMsg(s));
                if (Utils.getErrcode(s) == 1) {
                    SharePreUtil.saveString(mContext, "username", nickname);
                    tv_username.setText(nickname);
                    EventBus.getDefault().post(new PhotoNitifyEventBean());
                }
            }
        });
    }

    /**
     * 退出登录：先用当前 session 通知服务器，再清掉本地登录信息
     */
    private void logout() {
        // The session is read before the local keys are wiped, because the logout request below
        // still needs it after session_id has been cleared.
        String session = SharePreUtil.getString(mContext, "session_id", "");
        // Local state is cleared before the request goes out, so the app counts as logged out even
        // if the request fails. This covers the login flag, the user fields, the like and watch
        // caches, the global login status, a HidePointEvent and the "login_change_action"
        // broadcast.
        SharePreUtil.saveBoolean(mContext, "login_state", false);
        SharePreUtil.saveString(mContext, "userid", "");
        SharePreUtil.saveString(mContext, "username", "");
        SharePreUtil.saveString(mContext, "avatar", "");
        SharePreUtil.saveString(mContext, "userphone", "");
        SharePreUtil.saveString(mContext, "session_id", "");
        SharePreUtil.removeAllDataZan(mContext);
        SharePreUtil.removeAllDataWatch(mContext);
        Utils.setLoginStatus(false);
        EventBus.getDefault().post(new HidePointEvent(true));
        sendBroadcast(new Intent("login_change_action"));
        // Both outcomes post "logout_success" and close the screen; a network error only skips the
        // toast. On a response with an empty message, a default text is shown.
        Utils.OkhttpGet().url(NetApi.LOGOUT).addParams("session", session).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                EventBus.getDefault().post(new LoginEventBean("logout_success"));
                finish();
            }

            @Override
            public void onResponse(Call call, String s) {
                showToast(TextUtils.isEmpty(Utils.getErrMsg(s)) ? "已退出登录" : Utils.getErrMsg(s));
                EventBus.getDefault().post(new LoginEventBean("logout_success"));
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(LoginEventBean loginEventBean) {
        // Only "bind_success" triggers a refresh. Other messages are ignored here, including the
        // "logout_success" this screen posts itself.
        if ("bind_success".equals(loginEventBean.getMsg())) {
            showUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BindPhoneEvent bindPhoneEvent) {
        showUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from init, so EventBus stops delivering to the closed activity.
        EventBus.getDefault().unregister(this);
    }
}
