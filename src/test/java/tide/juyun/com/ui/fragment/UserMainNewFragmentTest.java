/*
 * Opens the launcher's 我的 tab the way an incoming link does and checks it before and after a
 * login. openMineTab first applies launcherConfig and waits for two things: the tab labels, and
 * the saved-session check that writes session_id. Only then does it deliver the link through the
 * controller, so the activity gets it as a new intent while it is already open. After that it
 * waits until the fragment tagged "5" is a visible UserMainNewFragment with a view. Both tests
 * read that view: one logs in by phone and checks the profile counts, the other checks that WeChat
 * login stores userid 10001 and login_state.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.MainActivitySecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.launcherConfig;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.started;

/**
 * The launcher's "我的" tab (slot 6, UserMainNewFragment; its button is hidden in this build), opened by a link
 * that jumps to that tab (jumptype 1, frame 6): logged out it offers the login, after a login it shows the profile; WeChat login from the tab.
 */
public class UserMainNewFragmentTest extends AppTest {

    static View openMineTab() throws Exception {
        launcherConfig();
        // The controller is kept because newIntent is called on it later.
        ActivityController<MainActivitySecond> controller = Robolectric.buildActivity(MainActivitySecond.class).setup();
        final MainActivitySecond main = controller.get();
        final TextView fifth = (TextView) main.findViewById(R.id.btn_fifth);
        waitFor(() -> "服务".equals(fifth.getText().toString()));
        // 首页启动时检查保存的会话 (没有会话时清掉登录信息), 等它先回来
        waitFor(() -> prefs().contains("session_id"));
        // 打开的 App 收到一个跳到第 6 个栏目的链接
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("tideapp://open?jumptype=1&frame=6&mediatype=0")));
        // The link's frame=6 has to end in the fragment tagged "5" being shown, and being visible
        // with a view means the tab has finished switching.
        waitFor(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("5");
            return tab instanceof UserMainNewFragment && tab.isVisible() && tab.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag("5").getView();
    }

    @Test
    public void theTabOffersTheLoginThenShowsTheProfile() throws Exception {
        final View mine = openMineTab();
        // While logged out, the login block ll_root2 shows and the profile menu top_menu is
        // hidden.
        assertTrue(mine.findViewById(R.id.ll_root2).isShown());
        assertFalse(mine.findViewById(R.id.top_menu).isShown());
        mine.findViewById(R.id.iv_phone_login).performClick();
        started((android.app.Activity) mine.getContext(), LoginNewActivity.class);

        logIn("13200132040", "mine640");
        // The username and the push-history count of 4 arrive with the profile, so the wait covers
        // both before the other counts are read.
        waitFor(() -> "13200132040".equals(text(mine, R.id.tv_username)) && "4".equals(text(mine, R.id.tv_push_history)));
        assertTrue(mine.findViewById(R.id.top_menu).isShown());
        assertEquals("粉丝：2", text(mine, R.id.tv_fans));
        assertEquals("6", text(mine, R.id.tv_signin));
        assertEquals("12", text(mine, R.id.tv_message_center));
    }

    @Test
    public void weChatLoginFromTheTab() throws Exception {
        final View mine = openMineTab();
        mine.findViewById(R.id.iv_weixin_login).performClick();
        waitFor(() -> "13800138000".equals(text(mine, R.id.tv_username)));
        // WeChat login from the tab ends in the account with userid 10001, stored in prefs
        // together with login_state.
        assertEquals("10001", prefs().getString("userid", ""));
        assertTrue(prefs().getBoolean("login_state", false));
    }
}
