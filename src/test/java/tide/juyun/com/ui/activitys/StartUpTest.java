/*
 * Starts MainActivitySecond under Robolectric against the test server and checks the work done
 * around the first screen: UpdateUtils' forced and optional update dialogs, the privacy consent
 * and the version code it stores, the app config written to shared preferences, the unread-message
 * dot, deep links and the double-back exit. start() is the common entry and returns once the
 * bottom bar shows the server's channels. privacyDialog() first lets the start's background
 * requests settle. started() empties the application's queue of launched intents, and tearDown
 * removes sticky EventBus events so that an unread dot cannot leak into later tests.
 */
package tide.juyun.com.ui.activitys;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.view.MessageProtectionDialog;
import tide.juyun.com.utils.UpdateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the launcher does at start besides the bottom bar: update check, privacy consent, app config, the unread
 * message dot, deep links and the double-back exit.
 */
public class StartUpTest extends AppTest {

    @After
    public void tearDown() {
        // 未读红点是粘性事件, 不留给后面的测试
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher and waits until its bottom bar shows the server's channels. */
    private static MainActivitySecond start() throws Exception {
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        final TextView fifth = (TextView) main.findViewById(R.id.btn_fifth);
        // The fifth button shows "服务" only once the channel response has been applied, so this
        // marks the end of start-up loading.
        waitFor(() -> "服务".equals(fifth.getText().toString()));
        return main;
    }

    /** The privacy dialog once the start's requests have come in, or null. */
    private static MessageProtectionDialog privacyDialog() throws Exception {
        letWorkFinish();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null result means the latest dialog is of another type or has already closed, which
        // lets a test assert that the notice did not come back.
        return dialog instanceof MessageProtectionDialog && dialog.isShowing() ? (MessageProtectionDialog) dialog : null;
    }

    /** Every screen the app asked to start since the last call, the last started first. */
    private static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        // Intents are taken until the queue returns null, so the queue is empty afterwards and a
        // later call sees only newer launches.
        for (Intent intent = shadowOf(app()).getNextStartedActivity(); intent != null; intent = shadowOf(app()).getNextStartedActivity()) {
            intents.add(intent);
        }
        return intents;
    }

    private static void pressBack(MainActivitySecond main) {
        // A full press, key down then key up, as the hardware key sends it; the idle afterwards
        // runs any toast or finish work that was posted.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOlderInstalledVersionCannotGetPastTheServersForcedUpdate() throws Exception {
        // Lowering the installed versionName below the server's 1.0 through the package-manager
        // shadow makes the app see itself as outdated.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本1.0", shadowOf(update).getTitle().toString());
        assertEquals("1. 修复已知问题\n2. 优化使用体验", shadowOf(update).getMessage().toString());
        // A dialog that cannot be cancelled and has no visible negative button leaves the user no
        // way past it.
        assertFalse(shadowOf(update).isCancelable());
        assertFalse(update.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // 立即更新: 下载时留下不能取消的更新中对话框, 下载完交给系统安装
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest alert is now a different dialog, the progress one opened by the positive
        // button.
        AlertDialog updating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(updating != update && updating.isShowing());
        assertFalse(shadowOf(updating).isCancelable());
        // Peeking leaves the intent in the queue, so started() can still return it; the wait ends
        // once a VIEW intent from the finished download is at the head.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app()).peekNextStartedActivity().getAction()));
        Intent install = started().get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://tide.app.zstl.fileProvider/download/app-release.apk", install.getData().toString());
        // Unlike the optional case, the forced update keeps its updating dialog open even after
        // the installer has been started.
        assertTrue(updating.isShowing());
    }

    @Test
    public void anOptionalUpdateClosesItsUpdatingDialogOnceDownloaded() throws Exception {
        MainActivitySecond main = start();
        letWorkFinish();
        // The dialog is shown directly rather than from a server response, with "0" as the
        // argument for the case this test treats as optional.
        UpdateUtils.getInstance(main, "app/download/app-release.apk", "1.0").showUpdateDialog("1. 修复已知问题", "0");
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog updating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(updating != update);
        waitForToast("下载成功");
        // Once the success toast has appeared, the optional path must have dismissed its progress
        // dialog.
        assertFalse(updating.isShowing());
    }

    @Test
    public void theSameVersionAsTheServersIsNotOfferedAnUpdate() throws Exception {
        start();
        letWorkFinish();
        // With the installed version equal to the server's, no alert of any kind appears after all
        // the start-up work has finished.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void agreeingToThePrivacyNoticeKeepsItFromShowingAgain() throws Exception {
        start();
        MessageProtectionDialog dialog = privacyDialog();
        assertNotNull(dialog);
        assertEquals("个人信息保护指引", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.tv_agree)).getText().toString());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores 1 under old_version_code, and -1 is the fallback read when the key was
        // never written.
        assertEquals(1, prefs().getInt("old_version_code", -1));

        // Clearing the recorded dialogs ensures that the second start's check sees only dialogs
        // shown after this point.
        ShadowDialog.reset();
        start();
        assertNull(privacyDialog());
    }

    @Test
    public void refusingThePrivacyNoticeClosesTheApp() throws Exception {
        MainActivitySecond main = start();
        MessageProtectionDialog dialog = privacyDialog();
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        // Refusing leaves old_version_code unwritten, so the notice would come back on the next
        // start.
        assertEquals(-1, prefs().getInt("old_version_code", -1));
    }

    @Test
    public void startSavesTheServersAppConfig() throws Exception {
        start();
        // The colour is polled because the config arrives asynchronously, and the remaining keys
        // are read right after it, so they are expected to be saved in the same pass.
        waitFor(() -> "#D81E06".equals(prefs().getString("background_color", "")));
        assertEquals("0", prefs().getString("whole_allowcomment", ""));
        assertEquals("1", prefs().getString("whole_readcount_show", ""));
        assertEquals("0", prefs().getString("sensitive_word", ""));
        assertEquals("0", prefs().getString("tongji", ""));
        // third_option "1,2,3": 微信、微博、QQ 都显示 ("0" = 显示)
        assertEquals("0", prefs().getString("is_wechat_relative_show", ""));
        assertEquals("0", prefs().getString("is_sina_relative_show", ""));
        assertEquals("0", prefs().getString("is_qq_relative_show", ""));
        // Besides the preferences, the config also sets a static field on MyApplication.
        assertEquals("0", MyApplication.GET_IS_LEFT);
    }

    @Test
    public void aLoggedInUserWithAnUnreadMessageSeesTheDot() throws Exception {
        // 一个已登录的会话 (和登录页一样存下)
        Request login = new Request.Builder().url(NetApi.USER_LOGIN)
                .post(new FormBody.Builder().add("username", "13100131050").add("password", "news650").build()).build();
        JSONObject result;
        // A real login request goes through OkHttp before the app starts, and try-with-resources
        // closes the response body.
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            result = new JSONObject(response.body().string()).getJSONObject("result");
        }
        prefs().edit().putString("session_id", result.getString("sessionid")).putBoolean("login_state", true)
                .putString("userid", result.getString("userid")).commit();

        final MainActivitySecond main = start();
        // The home page's own dot and the dot on the fourth bottom tab are both looked up by the
        // same id, under different parents.
        final View homeDot = main.findViewById(R.id.fl_content).findViewById(R.id.msgNumMe);
        waitFor(() -> homeDot.isShown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_fourth).findViewById(R.id.msgNumMe).getVisibility());
    }

    @Test
    public void aLinkIntoTheAppOpensTheLinkedArticle() throws Exception {
        Uri link = Uri.parse("zstl://open?contentID=1004&contentUrl=a/1011/content_1004.html"
                + "&title=" + Uri.encode("地铁三号线下月试运行") + "&doc_type=0&mediatype=0&allowcoment=1");
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager picks the activity that the manifest binds to this
        // link, and setClassName then makes the intent explicit.
        view.setClassName(app(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(MainActivitySecond.class, view).setup();

        // 先回到首页, 再打开稿件
        List<Intent> started = started();
        Intent detail = started.get(0);
        assertEquals(NewsDetailX5WebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(MainActivitySecond.class.getName(), started.get(1).getComponent().getClassName());
        // The contentID passed in the link ends up in the NewsBean extra of the detail intent.
        assertEquals("1004", ((NewsBean) detail.getSerializableExtra("newsBean")).getContentID());
        NewsDetailX5WebActivity article = Robolectric.buildActivity(NewsDetailX5WebActivity.class, detail).setup().get();
        assertEquals("地铁三号线下月试运行", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        // The WebView loads the home URL plus the link's content path, followed by a query string.
        assertTrue(url, url.startsWith(NetApi.getHomeURL() + "a/1011/content_1004.html?"));
    }

    @Test
    public void backOnceWarnsAndBackAgainLeavesTheApp() throws Exception {
        MainActivitySecond main = start();
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first back press only warns, and a second press right after it finishes the
        // activity.
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }
}
