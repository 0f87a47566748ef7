/*
 * Drives the account screens end to end under Robolectric. Each test builds LoginNewActivity,
 * types and clicks through the AppTest helpers, then checks toasts, keys saved in
 * SharedPreferences and posted LoginEventBean messages. SMS codes are read back from Backend after
 * the code-sent toast shows, so the read cannot run ahead of the request. Screens a click starts
 * are built from the intent the activity shadow recorded. Several tests first make an attempt
 * fail, check that nothing was saved, and then retry on the same screen until it succeeds.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.fragment.BindPhoneNewFragment;
import tide.juyun.com.ui.fragment.BindPhoneThirdFragment;
import tide.juyun.com.ui.fragment.FindPasswordFragment;
import tide.juyun.com.ui.fragment.RegisterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts: SMS code, login by code or password, register, find password, third-party login, bind phone and the
 * privacy agreement, each driven from the login screen against the backend stand-in.
 */
public class AccountsTest extends AppTest {

    /**
     * setup() runs create, start and resume, so the views exist and are attached before the tests
     * type into them.
     */
    private static LoginNewActivity openLogin() {
        return Robolectric.buildActivity(LoginNewActivity.class).setup().get();
    }

    /** Asks for an SMS code on the code-login form and returns the code the phone receives. */
    private static String requestCode(LoginNewActivity login, String phone) throws Exception {
        type(login, R.id.phonecode_phone_edit, phone);
        click(login, R.id.phonecode_code_tv);
        // Waiting for the sent toast first means Backend has handled the request before its code
        // is looked up.
        waitForToast("验证码已发送");
        return Backend.lastSmsCode(phone);
    }

    /** The screen a click started, built and shown. */
    private static PublicUseFirstActivity openStarted(android.app.Activity from) {
        // getNextStartedActivity takes the recorded intent off the shadow's queue, so a second
        // call after one click does not see the same intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PublicUseFirstActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PublicUseFirstActivity.class, next).setup().get();
    }

    @Test
    public void smsCodeIsSentOnlyForAnElevenDigitPhone() throws Exception {
        LoginNewActivity login = openLogin();
        // Ten digits: the click shows the wrong-number toast at once, and Backend records no code
        // for that number.
        type(login, R.id.phonecode_phone_edit, "1380013800");
        click(login, R.id.phonecode_code_tv);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastSmsCode("1380013800"));

        assertNotNull(requestCode(login, "13800138000"));
        // Right after a successful send, the send view is disabled.
        assertFalse(login.findViewById(R.id.phonecode_code_tv).isEnabled());
    }

    @Test
    public void loginWithSmsCodeSavesTheSessionAndCloses() throws Exception {
        final LoginNewActivity login = openLogin();
        String code = requestCode(login, "13800138000");
        type(login, R.id.phonecode_code_edit, code);
        click(login, R.id.phonecode_login_btn);
        // With the agreement box unticked, a correct code is still refused, and the toast is there
        // as soon as the click returns.
        assertEquals("请阅读并同意隐私协议", ShadowToast.getTextOfLatestToast());

        click(login, R.id.have_read_chk);
        click(login, R.id.phonecode_login_btn);
        // The activity finishing is the success signal, so the saved values are read only after
        // it.
        waitFor(login::isFinishing);

        SharedPreferences prefs = prefs();
        assertTrue(prefs.getBoolean("login_state", false));
        // Backend returns user id 10001 for this phone, and the phone number itself is saved as
        // username.
        assertEquals("10001", prefs.getString("userid", ""));
        assertEquals("13800138000", prefs.getString("username", ""));
        assertFalse(prefs.getString("session_id", "").isEmpty());
        assertFalse(prefs.getString("token", "").isEmpty());
        // The first event posted in this test carries the login_success message.
        assertEquals("login_success", ((LoginEventBean) events.posted.get(0)).getMsg());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndSavesNothing() throws Exception {
        final LoginNewActivity login = openLogin();
        // The wrong password brings back the server's error toast, and the screen stays open.
        passwordLogin(login, "13900139000", "wrong1");
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // An empty session_id shows that the failed login wrote nothing.
        assertEquals("", prefs().getString("session_id", ""));

        // Only the password is typed again; the phone from the failed try stays in the form.
        type(login, R.id.passwordlogin_password_edit, "pass888");
        click(login, R.id.passwordlogin_btn);
        waitFor(login::isFinishing);
        assertEquals("10002", prefs().getString("userid", ""));
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() throws Exception {
        LoginNewActivity login = openLogin();
        click(login, R.id.tv_register);
        final PublicUseFirstActivity page = openStarted(login);
        // The register page is a RegisterFragment hosted in fl_content of PublicUseFirstActivity.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof RegisterFragment);

        type(page, R.id.phone_edit, "13699990000");
        click(page, R.id.code_tv);
        waitForToast("验证码已发送");
        type(page, R.id.code_edit, Backend.lastSmsCode("13699990000"));
        type(page, R.id.password_edit, "new123");
        type(page, R.id.repassword_edit, "new124");
        click(page, R.id.submit_btn);
        // The mismatch is reported at once on click, before the form waits on any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(page, R.id.repassword_edit, "new123");
        click(page, R.id.submit_btn);
        waitFor(page::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // Clearing the preferences drops whatever registering saved, so the next login starts
        // logged out.
        prefs().edit().clear().commit();
        final LoginNewActivity again = openLogin();
        passwordLogin(again, "13699990000", "new123");
        waitFor(again::isFinishing);
        assertEquals("13699990000", prefs().getString("username", ""));
    }

    @Test
    public void resetPasswordBySmsCodeThenLogInWithIt() throws Exception {
        LoginNewActivity login = openLogin();
        click(login, R.id.tv_password_login);
        // The find-password link sits on the password form, so tv_password_login switches to that
        // form first.
        click(login, R.id.passwordlogin__findpassword);
        final PublicUseFirstActivity page = openStarted(login);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FindPasswordFragment);

        type(page, R.id.phone_edit, "13700137000");
        click(page, R.id.code_tv);
        waitForToast("验证码已发送");
        type(page, R.id.code_edit, Backend.lastSmsCode("13700137000"));
        type(page, R.id.password_edit, "reset9");
        type(page, R.id.repassword_edit, "reset9");
        click(page, R.id.submit_btn);
        waitFor(page::isFinishing);
        // The reset posts a find_password event as the first event of this test.
        assertEquals("find_password", ((LoginEventBean) events.posted.get(0)).getMsg());

        final LoginNewActivity old = openLogin();
        // The account's old password is rejected after the reset.
        passwordLogin(old, "13700137000", "old777");
        waitForToast("用户名或密码错误");
        type(old, R.id.passwordlogin_password_edit, "reset9");
        click(old, R.id.passwordlogin_btn);
        waitFor(old::isFinishing);
        assertEquals("10003", prefs().getString("userid", ""));
    }

    @Test
    public void thirdPartyLoginBindsAnUnknownIdentityAndLogsInABoundOne() throws Exception {
        // With both of these flags stored as "0", the login screen is expected to hide the weibo
        // entry.
        prefs().edit().putString("is_wechat_relative_show", "0").putString("is_qq_relative_show", "0").commit();
        final LoginNewActivity login = openLogin();
        assertFalse(login.findViewById(R.id.weibo_tv).isShown());

        click(login, R.id.qq_tv);
        // A QQ identity Backend does not know closes the login screen with the bind prompt and
        // opens BindPhoneThirdFragment.
        waitFor(login::isFinishing);
        assertEquals("请绑定", ShadowToast.getTextOfLatestToast());
        final PublicUseFirstActivity page = openStarted(login);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof BindPhoneThirdFragment);
        type(page, R.id.phone, "13500135000");
        click(page, R.id.code_tv);
        waitForToast("验证码已发送");
        type(page, R.id.code_edit, Backend.lastSmsCode("13500135000"));
        click(page, R.id.regButton);
        waitFor(page::isFinishing);
        assertFalse(prefs().getString("session_id", "").isEmpty());

        // The session is dropped but the wechat flag is kept; the wechat identity is already
        // bound, so login goes straight through as user 10001 with no bind step.
        prefs().edit().clear().putString("is_wechat_relative_show", "0").commit();
        final LoginNewActivity wechat = openLogin();
        click(wechat, R.id.weixin_tv);
        waitFor(wechat::isFinishing);
        assertEquals("10001", prefs().getString("userid", ""));
    }

    @Test
    public void bindPhoneFromItsPage() throws Exception {
        final LoginNewActivity login = openLogin();
        passwordLogin(login, "13900139000", "pass888");
        waitFor(login::isFinishing);

        // page_login carries a view id; R.id.rl_phone makes the page host BindPhoneNewFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicUseFirstActivity.class)
                .putExtra("page_login", R.id.rl_phone);
        PublicUseFirstActivity page = Robolectric.buildActivity(PublicUseFirstActivity.class, intent).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof BindPhoneNewFragment);
        type(page, R.id.phone, "13300133000");
        click(page, R.id.code_tv);
        waitForToast("验证码已发送");
        // A code other than the one sent is rejected before the real code is entered.
        type(page, R.id.code_edit, "000000");
        click(page, R.id.regButton);
        waitForToast("验证码错误");

        type(page, R.id.code_edit, Backend.lastSmsCode("13300133000"));
        click(page, R.id.regButton);
        waitForToast("绑定成功");
        assertEquals("13300133000", prefs().getString("userphone", ""));
        // The last event is read because the login earlier in this test posted events first.
        assertEquals("bind_success", ((LoginEventBean) events.posted.get(events.posted.size() - 1)).getMsg());
    }

    @Test
    public void privacyAgreementOpensFromTheLoginScreen() {
        LoginNewActivity login = openLogin();
        click(login, R.id.role_tv);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The agreement link passes the register-protocol URL as the url extra, and
        // CommonWebActivity loads exactly that URL into its WebView.
        assertEquals(NetApi.USER_REGISTER_PROTOCAL, next.getStringExtra("url"));

        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, next).setup().get();
        assertEquals(NetApi.USER_REGISTER_PROTOCAL,
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
