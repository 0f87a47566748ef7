/*
 * Exercises the live room library under Robolectric, both through the host's entry points and by
 * starting the room directly with the extras the manager would pass after the key check.
 * openLiveChannel loads the host's channel list, which the entry and sharing cases tap and the
 * login case relies on for the host's listeners. roomIntent assembles the room's extras, and the
 * helpers tab, row and contains find views by exact text. row also lays a list out tall enough
 * that every row is a child. nextStarted is called before each entry so that only activities
 * started by the action under test are seen.
 */
package com.live.tidemedia.juxian;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.calberia.juxian.fragment.WebNewFragement;
import com.live.tidemedia.juxian.bean.DynamicBean;
import com.live.tidemedia.juxian.ui.ImageViewPageActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.RecyclerViewMoreHeadAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room: the platform's app-key check refuses every entry (from a list row and from the live list), and
 * behind the check the room itself (started as JxLiveManager would start it): info, feed, photos, menu pages with
 * the host's login, and sharing through the host.
 */
public class LiveTest extends AppTest {

    /**
     * Passed as the token extra both to the room and to the live list.
     */
    private static final String APP_KEY = "YOUR_JX_APP_KEY";

    /** The host's live channel list; the list page also registers the host's share and login listeners. */
    private static RecyclerViewMoreHeadAct openLiveChannel() throws Exception {
        // The list URL is relative and is loaded from the platform's home URL. The channel ID and
        // title describe the live channel to the list page.
        CategoryMore more = new CategoryMore();
        more.setChannelID("2001");
        more.setTitle("直播");
        more.setListUrl("live/list/channel_list_1_0.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecyclerViewMoreHeadAct.class)
                .putExtra("category_more", more);
        RecyclerViewMoreHeadAct act = Robolectric.buildActivity(RecyclerViewMoreHeadAct.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) act.findViewById(R.id.recyclerview);
        // Waits until the adapter is set and at least one row is bound, so tapRow finds a child to
        // tap.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return act;
    }

    /** A finger tap on a row of the host's list. */
    private static void tapRow(RecyclerViewMoreHeadAct act, int index) {
        // The index is a position among the currently shown children, not an adapter position.
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recyclerview);
        tapItem(list, list.getChildAt(index));
    }

    /** The room as JxLiveManager starts it once the platform has passed the key (checkIsopen's extras). */
    private static LibLiveActivity openRoom(int liveId, String nick, String avatar, String userId) {
        // Starting the room directly skips the entry's key check, so the room's own behavior can
        // be tested even though every entry is refused.
        return Robolectric.buildActivity(LibLiveActivity.class, roomIntent(liveId, nick, avatar, userId)).setup().get();
    }

    private static Intent roomIntent(int liveId, String nick, String avatar, String userId) {
        // A null session, the anony flag and the user fields together describe the viewer. The
        // first case passes a user ID of "0", and the logged-out case passes empty strings.
        return new Intent(RuntimeEnvironment.getApplication(), LibLiveActivity.class)
                .putExtra("id", liveId)
                .putExtra("session", (String) null)
                .putExtra("username", nick)
                .putExtra("useravatar", avatar)
                .putExtra("userid", userId)
                .putExtra("token", APP_KEY)
                .putExtra("anony", true)
                .putExtra("company", "2001")
                .putExtra("need_seek_play", true)
                .putExtra("isYouZan", false);
    }

    private static TextView tab(LibLiveActivity room, String name) {
        // Assumes every child of the tab bar is a TextView. Returns null when no tab has the exact
        // name, and the unknown-room case relies on that to show no tabs were built.
        ViewGroup tabs = (ViewGroup) room.findViewById(R.id.liblive_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                return (TextView) tabs.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown list row holding the text (the list laid out tall enough to show every row). */
    private static View row(ListView list, String text) {
        // The 8000-pixel height makes the list create a child for every row, so rows below the
        // first screen can be found as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first row whose view tree holds a TextView with exactly this text. It
            // returns null if no row has it.
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A fling that comes to rest at the end of the list */
    private static void scrollToEnd(ListView list) {
        // Called only to lay the list out; the result is not used.
        row(list, "");
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Runs the work posted on the main looper, such as the request for the next page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean contains(View view, String text) {
        // Exact, whole-text comparison. A TextView that only contains the text as part of a longer
        // string does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Depth-first over the whole subtree, so nested layouts inside a row are searched too.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aLiveRowIsRefusedByThePlatformsAppKeyCheck() throws Exception {
        RecyclerViewMoreHeadAct channel = openLiveChannel();
        // Consumes anything already started, so the null check below only sees what the tap
        // started.
        nextStarted();
        tapRow(channel, 0);
        waitForToast("appkey无效，该应用未开通直播服务");
        assertNull(nextStarted());
    }

    @Test
    public void theRoomShowsItsInfoAndFeedAndOpensAPhoto() throws Exception {
        // Room 5001 is the seed room that the following cases also open. The user ID "0" makes
        // this viewer anonymous.
        final LibLiveActivity room = openRoom(5001, "moren", "moren", "0");
        final TextView title = (TextView) room.findViewById(R.id.liblive_title);
        waitFor(() -> "春季马拉松直播".equals(title.getText().toString()));
        assertNotNull(tab(room, "动态"));
        assertNotNull(tab(room, "投票"));
        assertNotNull(tab(room, "报名"));
        assertFalse(room.findViewById(R.id.liblive_media).isShown());   // no media number set
        // the stream plays: the cover gives way to the picture
        waitFor(() -> room.findViewById(R.id.liblive_cover).getVisibility() == View.GONE);

        final ListView feed = (ListView) room.findViewById(R.id.liblive_dynamic_list);
        // The feed is expected to hold exactly three entries.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() == 3);
        assertNotNull(row(feed, "天气晴，气温18℃，适合跑步"));
        // Opens the photo of one feed entry, which should start the image viewer with that entry's
        // photo list.
        row(feed, "选手已在起点集合").findViewById(R.id.iv_image).performClick();

        Intent viewer = nextStarted();
        assertEquals(ImageViewPageActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> photos = viewer.getParcelableArrayListExtra("image");
        // The platform returns photo paths that the app turns into absolute URLs under the home
        // URL.
        assertEquals(NetApi.getHomeURL() + "live/img/photo_1.png", photos.get(0).getBig());
        ImageViewPageActivity page = Robolectric.buildActivity(ImageViewPageActivity.class, viewer).setup().get();
        // The viewer is built from the same intent the room started, and its pager should show one
        // page per photo passed.
        assertEquals(1, ((android.support.v4.view.ViewPager) page.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aRoomWithAMediaNumberShowsAndFollowsItsAccount() throws Exception {
        logIn("13600136000", "live666");
        // setMediaNumber(801, the host's company info and follow addresses) adds these to checkIsopen's extras
        Intent intent = roomIntent(5001, "moren", "moren", "10020")
                .putExtra("session", prefs().getString("session_id", ""))
                .putExtra("mediaId", 801).putExtra("mediaInfo", NetApi.COMPANY_WATC_STATUS)
                .putExtra("focusMedia", NetApi.COMPANY_WATCH).putExtra("site", 54);
        final LibLiveActivity room = Robolectric.buildActivity(LibLiveActivity.class, intent).setup().get();
        waitFor(() -> "市交通运输局".equals(text(room, R.id.liblive_media_name)));
        assertEquals("关注", text(room, R.id.liblive_media_focus));
        click(room, R.id.liblive_media_focus);
        // After the follow, the account info is loaded again, and the button text reflects the
        // platform's follow state and not a local toggle.
        waitForToast("关注成功");
        // the account is loaded again: the follow is kept
        waitFor(() -> "已关注".equals(text(room, R.id.liblive_media_focus)));
    }

    @Test
    public void aMenuPageAsksTheHostToLogInAndGetsTheUser() throws Exception {
        // Opened only so the host's login and share listeners are registered before the room needs
        // them.
        openLiveChannel();
        // a logged-out viewer (VideoInfoIJKPlayerActivity passes the empty preferences)
        final LibLiveActivity room = openRoom(5001, "", "", "");
        // Tabs appear only after the room's info has loaded, so the wait must come before the
        // click.
        waitFor(() -> tab(room, "投票") != null);
        tab(room, "投票").performClick();
        // Idling the main looper lets the fragment transaction started by the tab click take
        // effect before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        WebNewFragement menu = null;
        // Keeps the last WebNewFragement found among the room's fragments.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebNewFragement) {
                menu = (WebNewFragement) f;
            }
        }
        WebView web = (WebView) menu.getView().findViewById(R.id.web_view);
        // The menu page URL carries the room ID and a type of 1 for the vote tab.
        assertEquals(NetApi.getHomeURL() + "live/menu/vote.html?id=5001&type=1", shadowOf(web).getLastLoadedUrl());

        // the page's script asks juxian.isLogin(): nobody is logged in, so the host's login screen opens
        Object bridge = shadowOf(web).getJavascriptInterface("juxian");
        nextStarted();
        // Apart from answering false, isLogin starts the host's login screen when nobody is logged
        // in. The next started intent is checked for this.
        assertEquals(false, bridge.getClass().getMethod("isLogin").invoke(bridge));
        Intent loginIntent = nextStarted();
        assertEquals(LoginNewActivity.class.getName(), loginIntent.getComponent().getClassName());

        final LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, loginIntent).setup().get();
        logIn(login, "13600136000", "live666");

        // the page gets the user through setUser and juxian.getUser()
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:setUser(") && js.contains("'10020'"));
        assertEquals(true, bridge.getClass().getMethod("isLogin").invoke(bridge));
        String user = (String) bridge.getClass().getMethod("getUser").invoke(bridge);
        // In the user JSON, the user ID appears as a number, not a quoted string.
        assertTrue(user, user.contains("\"liveUserId\":10020"));

        // a name with an apostrophe and quotes reaches the page as that name
        menu.onLoginSuccess("Tom's \"Run\"", "moren", "10020");
        JSONObject named = new JSONObject((String) bridge.getClass().getMethod("getUser").invoke(bridge));
        assertEquals("Tom's \"Run\"", named.getString("liveUserName"));
    }

    @Test
    public void sharingTheRoomGoesThroughTheHostsShare() throws Exception {
        // the app config of the start shows WeChat in the share sheet
        prefs().edit().putString("is_wechat_relative_show", "0").commit();
        RecyclerViewMoreHeadAct channel = openLiveChannel();
        // The row tap is refused just as in the first case, and the room is then started directly.
        tapRow(channel, 0);
        waitForToast("appkey无效，该应用未开通直播服务");

        final LibLiveActivity room = openRoom(5001, "moren", "moren", "0");
        final TextView title = (TextView) room.findViewById(R.id.liblive_title);
        waitFor(() -> "春季马拉松直播".equals(title.getText().toString()));
        // The static last share is cleared so the wait below can only end on a share made by this
        // click.
        ShareAction.sLastShare = null;
        click(room, R.id.liblive_share);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.weixin_tv).performClick();
        waitFor(() -> ShareAction.sLastShare != null);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.sLastShare.getPlatform());
        assertEquals("春季马拉松直播", ShareAction.sLastShare.getWeb().getTitle());
        // Shares the room's content page under the home URL, with the room title as the share
        // title.
        assertEquals(NetApi.getHomeURL() + "live/list/content_880001.html", ShareAction.sLastShare.getWeb().getUrl());
    }

    @Test
    public void theLiveListPagesTheCompanysRoomsAndEntryIsChecked() throws Exception {
        // the extras of JxLiveManager.startJxLiveList
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JxLiveListActivity.class)
                .putExtra("username", "moren").putExtra("useravatar", "moren").putExtra("userid", "0")
                .putExtra("token", APP_KEY).putExtra("anony", true).putExtra("company", 2001);
        JxLiveListActivity list = Robolectric.buildActivity(JxLiveListActivity.class, intent).setup().get();
        final ListView rooms = (ListView) list.findViewById(R.id.list_live);
        // Twelve adapter items are one header, ten rooms and one footer.
        waitFor(() -> rooms.getAdapter().getCount() == 12);   // header, the first page of 10 rooms, footer
        View live = row(rooms, "春季马拉松直播");
        // Each row shows its room's state, and these three rooms each show a different one.
        assertTrue(contains(live, "直播中"));
        assertTrue(contains(row(rooms, "非遗文化周开幕式"), "未开始"));
        assertTrue(contains(row(rooms, "城市夜跑回顾"), "可回看"));

        // scrolling to the end loads the next page, then there is no more
        scrollToEnd(rooms);
        // The second page adds two rooms, for a total of 14 items.
        waitFor(() -> rooms.getAdapter().getCount() == 14);
        assertNotNull(row(rooms, "健步走公益活动"));
        // A further scroll and a wait for the work to finish come before the last scroll. Only
        // that last scroll is expected to show the no-more-pages toast and leave the count at 14.
        scrollToEnd(rooms);
        letWorkFinish();
        scrollToEnd(rooms);
        waitForToast("已经加载完毕");
        assertEquals(14, rooms.getAdapter().getCount());

        nextStarted();
        live = row(rooms, "春季马拉松直播");
        // Clicks the row through the list's item-click path, with its adapter position, as a
        // finger tap would.
        rooms.performItemClick(live, rooms.getPositionForView(live), 0);
        waitForToast("appkey无效，该应用未开通直播服务");
        assertNull(nextStarted());
    }

    @Test
    public void aRoomThePlatformDoesNotKnowFailsToLoadAndCanRetry() throws Exception {
        // Room 4999 is not in the seed data, so the room's info request fails.
        final LibLiveActivity room = openRoom(4999, "moren", "moren", "0");
        waitForToast("直播不存在");
        // On failure the title stays empty and no tabs are built.
        assertEquals("", ((TextView) room.findViewById(R.id.liblive_title)).getText().toString());
        assertNull(tab(room, "动态"));
        // 重新加载 asks the platform again
        ShadowToast.reset();
        click(room, R.id.loading_fail_tip_tv);
        waitForToast("直播不存在");
    }
}
