/*
 * Checks the settings page that PublicUseFirstActivity shows for page_login 100, opened through
 * openSettings. The tests write a cache file and check both the size in the confirm dialog and the
 * file's removal. They pick a font and check the saved flag and the posted event, and run the
 * update check against the shown version. They read the intents that the help, about and privacy
 * rows start, through UserMainNewActivityTest.started. The last test logs out and checks the
 * cleared preferences, the posted login event, and that the server no longer accepts the old
 * session.
 */
package tide.juyun.com.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.FontChangeEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.CommonWebActivity;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.ui.activitys.SimpleNewsDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.started;

/**
 * Settings (我的 → 设置, page 100): clear the cache, change the font, check for an update, the help / about /
 * privacy pages, log out.
 */
public class SettingFragmentTest extends AppTest {

    /**
     * Package-private, so other tests can open the same page. page_login is the only extra, so the
     * page reflects whatever login state the test set up before.
     */
    static PublicUseFirstActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicUseFirstActivity.class).putExtra("page_login", 100);
        return Robolectric.buildActivity(PublicUseFirstActivity.class, intent).setup().get();
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCacheFolder() throws Exception {
        // This test writes one 4096-byte file, and the dialog reads 4.00KB, which is 4096 / 1024
        // shown with two decimals. Other files in the cache folder would change that text.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        PublicUseFirstActivity page = openSettings();
        assertEquals("设置", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        click(page, R.id.rl_clearcache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除4.00KB缓存?", ((TextView) dialog.findViewById(R.id.tv_confirm_delete)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The file is gone as soon as the confirm click returns, but the 清理完成 toast is read only
        // after a second of main-looper time has passed.
        assertFalse(cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontChangeSavesTheChoiceAndTellsTheScreens() {
        PublicUseFirstActivity page = openSettings();
        click(page, R.id.rl_font_set);
        // The 宋体 option is found by its text inside the font dialog's decor view. get(0) assumes
        // the font change is the first event this test posts.
        TextView song = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "宋体");
        song.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("is_font_defaut", true));
        assertTrue(events.posted.get(0) instanceof FontChangeEvent);
    }

    @Test
    public void checkForUpdateSaysLatestWhenTheServerHasThisVersion() throws Exception {
        PublicUseFirstActivity page = openSettings();
        // The shown version is 1.0, and the server's answer for it produces the 当前已是最新版本 toast.
        assertEquals("1.0", ((TextView) page.findViewById(R.id.tv_versionname)).getText().toString());
        click(page, R.id.rl_update);
        waitForToast("当前已是最新版本");
    }

    @Test
    public void helpAboutAndPrivacyOpenTheirWebPages() {
        PublicUseFirstActivity page = openSettings();
        click(page, R.id.rl_helpuser);
        // started reads the intent the page launched for the given class. The help and about rows
        // pass a NewsBean whose content URL is checked, and the privacy row passes a plain url
        // extra.
        Intent help = started(page, SimpleNewsDetailActivity.class);
        assertEquals(NetApi.HELP, ((NewsBean) help.getSerializableExtra("newsBean")).getContentUrl());
        click(page, R.id.rl_aboutus);
        NewsBean about = (NewsBean) started(page, SimpleNewsDetailActivity.class).getSerializableExtra("newsBean");
        assertEquals("关于我们", about.getTitle());
        assertEquals(NetApi.ABOUT_US, about.getContentUrl());
        click(page, R.id.rl_protocal);
        assertEquals(NetApi.USER_REGISTER_PROTOCAL, started(page, CommonWebActivity.class).getStringExtra("url"));

        // The recorded help intent is used to build the detail screen, whose WebView must then
        // load NetApi.HELP.
        SimpleNewsDetailActivity web = Robolectric.buildActivity(SimpleNewsDetailActivity.class, help).setup().get();
        assertEquals(NetApi.HELP, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void logoutClearsTheLoginAndEndsTheSessionOnTheServer() throws Exception {
        logIn("13200132040", "mine640");
        // The session is saved before logging out so the server can be asked about it afterward.
        String session = prefs().getString("session_id", "");
        final PublicUseFirstActivity page = openSettings();
        click(page, R.id.logout_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitForToast("退出成功");
        assertFalse(prefs().getBoolean("login_state", true));
        // The defaults of "x" show that the keys still exist but now hold empty strings, rather
        // than being absent.
        assertEquals("", prefs().getString("session_id", "x"));
        assertEquals("", prefs().getString("userid", "x"));
        // The last posted event must be a LoginEventBean with message logout_success, and the
        // logout button is then hidden.
        assertEquals("logout_success", ((LoginEventBean) events.posted.get(events.posted.size() - 1)).getMsg());
        assertFalse(page.findViewById(R.id.logout_btn).isShown());

        // 旧的 session 在服务器上已经作废
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(NetApi.USER_IMFORMATION + "?session=" + session).build()).execute().body().string();
        // The old session is taken as rejected when the user-information answer contains
        // "status":0.
        assertTrue(answer, answer.contains("\"status\":0"));
    }
}
