/*
 * Exercises the personal centre screen under Robolectric, both logged out and logged in. Each menu
 * entry or counter is followed to the screen it starts, and that screen's extras are checked.
 * Shared helpers write the config preferences, log in and wait for the profile, and find list rows
 * by the text they show; several are public or package-visible. The tap helpers lay a list out at
 * a fixed width before searching its children, so bound rows exist to match, and then dispatch
 * touch events. Server-side changes (deleted history, follows, a nickname) are read back through
 * later polls or a direct HTTP request.
 */
package tide.juyun.com.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.bean.NewsBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre ("我的"): logged out and logged in, its counters and menu, and the pages they open
 * (read history, follows and fans, account), against the backend stand-in. Seed user 13200132040 (10040).
 */
public class UserMainNewActivityTest extends AppTest {

    /** What the launcher saves from the app config (community on, third-party buttons shown). */
    public static void launcherConfig() {
        // commit() writes synchronously, so the values are stored before any activity built
        // afterwards reads them.
        prefs().edit().putString("is_community_relative_show", "0").putString("is_wechat_relative_show", "0")
                .putString("is_qq_relative_show", "0").putString("is_sina_relative_show", "0").commit();
    }

    /** 我的, logged in as the seed user, with its profile and menu loaded. */
    public static UserMainNewActivity openMine() throws Exception {
        // Config and login both happen before the activity is built, so its first load already
        // sees them.
        launcherConfig();
        logIn("13200132040", "mine640");
        final UserMainNewActivity mine = Robolectric.buildActivity(UserMainNewActivity.class).setup().get();
        final RecyclerView menu = (RecyclerView) mine.findViewById(R.id.recyclerview);
        // The conditions cover separate loads: the watch counter, the menu adapter, and a
        // push-history count of 4 for this user.
        waitFor(() -> text(mine, R.id.tv_watch).length() > 0 && menu.getAdapter() != null
                && "4".equals(text(mine, R.id.tv_push_history)));
        return mine;
    }

    /** The row that shows this text, with the list laid out at its full height. */
    private static View fullRow(RecyclerView list, String text) {
        // Width is fixed at 480 and height is UNSPECIFIED, so the list is measured at its content
        // height. This can lay out rows that a fixed height would leave off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // Only laid-out children are searched; a row the list has not bound is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Unlike row(), a missing row here fails the test, because a tap needs a target.
        throw new AssertionError("no row shows " + text);
    }

    /** A finger tap on the row of the list that shows this text. */
    public static void tapRow(RecyclerView list, String text) {
        View row = fullRow(list, text);
        long t = SystemClock.uptimeMillis();
        // The tap lands 20 px from the list's left edge at the row's vertical centre. For example,
        // a row with top 300 and height 100 gives y = 350. getTop is relative to the list, which
        // matches the coordinates dispatchTouchEvent expects.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // UP comes 50 ms after DOWN at the same point, so the list sees a short tap, not a drag.
        // idle() then runs whatever the tap posted to the main looper.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search of the view tree. A TextView matches only when it is shown and its text
     * is exactly equal, so hidden text never counts.
     */
    public static boolean contains(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes one started intent and checks its target, then returns it so callers can read extras
     * or build that screen. If no intent is left, next is null and getComponent throws.
     */
    public static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void loggedOutShowsTheLoginEntryAndAfterLoginTheProfileCountersAndSignIn() throws Exception {
        launcherConfig();
        final UserMainNewActivity mine = Robolectric.buildActivity(UserMainNewActivity.class).setup().get();
        // The logged-out layout is checked only after pending work is done, so it is the settled
        // state.
        letWorkFinish();
        assertTrue(mine.findViewById(R.id.ll_root2).isShown());
        assertFalse(mine.findViewById(R.id.top_menu).isShown());
        click(mine, R.id.iv_phone_login);
        // Only the start is checked; the login screen is not built. The login then happens through
        // logIn while this activity stays alive.
        started(mine, LoginNewActivity.class);

        logIn("13200132040", "mine640");
        // The same activity updates after login without being rebuilt: the name shows the phone
        // number and push history reaches 4.
        waitFor(() -> "13200132040".equals(text(mine, R.id.tv_username)) && "4".equals(text(mine, R.id.tv_push_history)));
        assertFalse(mine.findViewById(R.id.ll_root2).isShown());
        assertEquals("关注：2", text(mine, R.id.tv_watch));
        assertEquals("粉丝：2", text(mine, R.id.tv_fans));
        assertEquals("积分：360", text(mine, R.id.tv_discuss));
        assertEquals("Lv3", text(mine, R.id.tv_sign_tab));
        assertEquals("12", text(mine, R.id.tv_message_center));
        // 签到天数, 今天已签
        assertEquals("6", text(mine, R.id.tv_signin));
        // A selected sign-in view marks today as already signed in.
        assertTrue(mine.findViewById(R.id.tv_signin_num).isSelected());
        assertEquals("13200132040", prefs().getString("userphone", ""));
        assertEquals("1", prefs().getString("nickname_status", ""));
        // 点头像进帐号管理
        click(mine, R.id.riv_usericon);
        started(mine, AccountManageActivity.class);
    }

    @Test
    public void menuFromTheServerOpensItsPages() throws Exception {
        UserMainNewActivity mine = openMine();
        RecyclerView menu = (RecyclerView) mine.findViewById(R.id.recyclerview);
        // device_type 只有 "2" (iOS) 的一项不显示
        assertFalse(contains(menu, "App Store 评分"));

        tapRow(menu, "我的关注");
        // Follows and fans open the same screen; the position extra picks the page, 0 for follows
        // and 1 for fans.
        assertEquals(0, started(mine, AddressBookActivity.class).getIntExtra("position", -1));
        tapRow(menu, "我的粉丝");
        assertEquals(1, started(mine, AddressBookActivity.class).getIntExtra("position", -1));
        tapRow(menu, "我的主页");
        started(mine, MyPostListActivity.class);
        tapRow(menu, "帐号管理");
        started(mine, AccountManageActivity.class);
        tapRow(menu, "我要爆料");
        Intent baoliao = started(mine, PublicUseFirstActivity.class);
        // The PublicUseFirstActivity entries differ by the page_login extra: 120 here, 90 for
        // feedback, 100 for settings. For the message centre the extra is the view id itself.
        assertEquals(120, baoliao.getIntExtra("page_login", 0));
        assertTrue(baoliao.getBooleanExtra("isSelfReport", false));
        tapRow(menu, "意见反馈");
        assertEquals(90, started(mine, PublicUseFirstActivity.class).getIntExtra("page_login", 0));
        tapRow(menu, "设置");
        assertEquals(100, started(mine, PublicUseFirstActivity.class).getIntExtra("page_login", 0));
        tapRow(menu, "邀请好友");
        NewsBean share = (NewsBean) started(mine, NewsDetailX5WebActivity.class).getSerializableExtra("newsBean");
        assertEquals(NetApi.SHARE_APP, share.getContentUrl());

        click(mine, R.id.ll_my_collection);
        // Collection and push history share CollectHistoryActivity and differ by showtype: "0" for
        // collection, "2" for push history.
        assertEquals("0", started(mine, CollectHistoryActivity.class).getStringExtra("showtype"));
        click(mine, R.id.ll_push_history);
        assertEquals("2", started(mine, CollectHistoryActivity.class).getStringExtra("showtype"));
        click(mine, R.id.ll_message_center);
        assertEquals(R.id.ll_message_center, started(mine, PublicUseFirstActivity.class).getIntExtra("page_login", 0));
    }

    @Test
    public void readHistoryListsEditsAndDeletes() throws Exception {
        final UserMainNewActivity mine = openMine();
        // The read-history counter shows 2 here and must drop to 1 after one delete.
        assertEquals("2", text(mine, R.id.tv_read_history));
        click(mine, R.id.ll_read_history);
        final CollectHistoryActivity history = Robolectric.buildActivity(CollectHistoryActivity.class,
                started(mine, CollectHistoryActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("阅读历史", text(history, R.id.tv_title));
        assertTrue(contains(list, "市图书馆延长夜间开放时间"));

        // The delete button shows only in edit mode. Deleting with nothing checked gives a toast
        // and removes nothing.
        assertFalse(history.findViewById(R.id.tv_delete).isShown());
        click(history, R.id.tv_edit);
        click(history, R.id.tv_delete);
        assertEquals("请选择要删除的内容", ShadowToast.getTextOfLatestToast());
        // 勾选第一条 (最近读的) 后删除
        tapCheckBox(list, "市图书馆延长夜间开放时间");
        click(history, R.id.tv_delete);
        waitForToast("删除成功");
        // The poll waits for both the removal and the other item still being there, so an emptied
        // list would not pass.
        waitFor(() -> !contains(list, "市图书馆延长夜间开放时间") && contains(list, "地铁三号线下月试运行"));
        // The centre activity, still alive, updates its own counter from 2 to 1.
        waitFor(() -> "1".equals(text(mine, R.id.tv_read_history)));
    }

    static void tapCheckBox(RecyclerView list, String title) {
        // fullRow lays the list out at full height, so any row's checkbox can be reached. isShown
        // confirms that edit mode displays it.
        View box = fullRow(list, title).findViewById(R.id.cb_item);
        assertTrue(box.isShown());
        box.performClick();
    }

    /** The row of the list that shows this text, after the list has laid out its rows. */
    public static View row(RecyclerView list, String text) {
        // The box is fixed at 480×800, and a missing row returns null instead of failing, so polls
        // can wait for a row to disappear.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String focusButton(RecyclerView list, String name) {
        View row = row(list, name);
        // Returns null when the name has no row, so a poll treats a missing row as not matching.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_focus)).getText().toString();
    }

    /** The list of the address book's page of this class. */
    static RecyclerView listOf(AddressBookActivity book, Class<?> page) {
        // Each page is found by fragment class and searched inside its own view, because both
        // pages use the id recyclerview.
        for (android.support.v4.app.Fragment f : book.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    public static void pressOk(android.app.AlertDialog dialog) {
        // Clicks the positive button, then runs the looper so the work its handler posted
        // finishes.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followsAndFansToggleTheFollow() throws Exception {
        UserMainNewActivity mine = openMine();
        tapRow((RecyclerView) mine.findViewById(R.id.recyclerview), "我的关注");
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class,
                started(mine, AddressBookActivity.class)).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) book.findViewById(R.id.viewPager);
        final RecyclerView follows = listOf(book, tide.juyun.com.ui.fragment.FocusCountLeftFragment.class);
        // Before the change, 邻居老王 follows back (相互关注) and 小陈 is followed only (已关注).
        waitFor(() -> "相互关注".equals(focusButton(follows, "邻居老王")) && "已关注".equals(focusButton(follows, "小陈")));

        row(follows, "小陈").findViewById(R.id.tv_focus).performClick();
        waitForToast("已取消关注");
        // After the unfollow, 小陈 leaves the follows list and 邻居老王 stays.
        waitFor(() -> row(follows, "小陈") == null && row(follows, "邻居老王") != null);

        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) book.findViewById(R.id.tablayout);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        final RecyclerView fans = listOf(book, tide.juyun.com.ui.fragment.FocusCountRigFragment.class);
        waitFor(() -> "相互关注".equals(focusButton(fans, "邻居老王")) && "关注".equals(focusButton(fans, "海边的风")));
        row(fans, "海边的风").findViewById(R.id.tv_focus).performClick();
        waitForToast("关注成功");
        // Following a fan turns its label into 相互关注. It also adds the user to the follows list,
        // still alive in the same activity.
        waitFor(() -> "相互关注".equals(focusButton(fans, "海边的风")) && row(follows, "海边的风") != null);
    }

    @Test
    public void accountPageChangesTheNickname() throws Exception {
        launcherConfig();
        // This account is used only in this test, so the rename leaves the user the other tests
        // log in as unchanged.
        logIn("13200132042", "mine642");
        final UserMainNewActivity mine = Robolectric.buildActivity(UserMainNewActivity.class).setup().get();
        final RecyclerView menu = (RecyclerView) mine.findViewById(R.id.recyclerview);
        // Login is confirmed by the phone number being saved in the preferences, not by any view.
        waitFor(() -> menu.getAdapter() != null && "13200132042".equals(prefs().getString("userphone", "")));
        tapRow(menu, "帐号管理");
        final AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class,
                started(mine, AccountManageActivity.class)).setup().get();
        assertEquals("13200132042", text(account, R.id.tv_phone));

        click(account, R.id.ll_nickname);
        // The nickname dialog's view is an EditText. An empty name gives a toast and no change.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(dialog).getView()).setText("");
        pressOk(dialog);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        click(account, R.id.ll_nickname);
        dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(dialog).getView()).setText("街角的大树");
        pressOk(dialog);
        waitForToast("修改成功");
        assertEquals("街角的大树", text(account, R.id.tv_username));
        // 服务器上的昵称也改了
        String profile = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(NetApi.USER_IMFORMATION + "?session=" + prefs().getString("session_id", "")).build()).execute().body().string();
        // The profile JSON, fetched with the session id saved at login, must contain the new nick;
        // this confirms the change reached the server.
        assertTrue(profile, profile.contains("\"nick\":\"街角的大树\""));
        // 个人中心也显示新昵称, 不再是手机号
        waitFor(() -> "街角的大树".equals(text(mine, R.id.tv_username)));
    }

    @Test
    public void weChatLoginFromMineLogsInABoundAccount() throws Exception {
        launcherConfig();
        final UserMainNewActivity mine = Robolectric.buildActivity(UserMainNewActivity.class).setup().get();
        // No logIn call comes first; tapping the WeChat button alone logs in account 10001, with
        // phone 13800138000.
        letWorkFinish();
        click(mine, R.id.iv_weixin_login);
        waitFor(() -> "13800138000".equals(text(mine, R.id.tv_username)));
        assertEquals("10001", prefs().getString("userid", ""));
        assertTrue(prefs().getBoolean("login_state", false));
        assertTrue(mine.findViewById(R.id.top_menu).isShown());
    }

    @Test
    public void myPostsListsTheUsersOwnPosts() throws Exception {
        UserMainNewActivity mine = openMine();
        tapRow((RecyclerView) mine.findViewById(R.id.recyclerview), "我的主页");
        MyPostListActivity posts = Robolectric.buildActivity(MyPostListActivity.class,
                started(mine, MyPostListActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) posts.findViewById(R.id.recyclerview);
        waitFor(() -> row(list, "周末带娃去哪儿玩？求推荐") != null);
        // The adapter holds exactly one post, so the row found is this user's only post.
        assertEquals(1, ((com.chad.librarywl.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
    }
}
