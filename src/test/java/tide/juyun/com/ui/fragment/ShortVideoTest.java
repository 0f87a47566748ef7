/*
 * Drives the short-video screens of the running app under Robolectric and checks what a user would
 * see. The static helpers find and press views: each one idles the main looper, so click handlers
 * and results posted to it run before the test reads the screen. openTopic and videoTab open a
 * grid and wait until its items have loaded, and openCard presses a card and builds the vertical
 * player from the intent that press recorded. page then reads the player's current page, so the
 * like, follow and comment tests all work on the page the player opened at. The like test presses
 * a second time, which returns the post to its starting count of 7.
 */
package tide.juyun.com.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.CommunityListBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.MainActivitySecond;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.ui.activitys.ScrollShortVideoActivity2;
import tide.juyun.com.ui.view.VerticalViewPager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Short videos: the grid, the vertical player, likes, following the author and comments.
 */
public class ShortVideoTest extends AppTest {

    /** A finger tap in the middle of the view (lists take their row taps from touch events). */
    public static void tap(View view) {
        // The tap point is the view's centre in screen coordinates. For example, a view at (100,
        // 200) that is 300 by 80 gives x = 250 and y = 240. The events go to the root view so that
        // they pass through the whole hierarchy's touch handling, as a real finger's would.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, so the pair reads as a short tap and not a long
        // press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // Both events have been dispatched by now, so they go back to the MotionEvent pool.
        down.recycle();
        up.recycle();
        // A view runs its click on ACTION_UP by posting it to the main looper, so nothing has been
        // clicked until the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row shown for this adapter position (scrolled into view first). */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout. Idling lets that layout bind the row, and until
        // then findViewHolderForAdapterPosition gives null for a row that was off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Number of items the list's adapter holds (without header, footer and load-more rows). */
    public static int count(RecyclerView list) {
        // BaseQuickAdapter's item count also includes header, footer and load-more rows, so its
        // data list is counted instead. For example, 10 posts plus a load-more row give 10 here,
        // not 11.
        if (list.getAdapter() instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter) list.getAdapter()).getData().size();
        }
        // An adapter that isn't set yet counts as 0, so waitFor predicates can poll the list
        // before it is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A user can only press a shown, enabled view. */
    public static void press(View view) {
        // The assertion fails if a test tries to press a hidden or disabled view, which a user
        // could not press.
        assertTrue("not clickable: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The top-most window (activity, dialog or popup) that holds a view with this id. */
    public static View window(int id) {
        View found = null;
        // The loop keeps the last shown root that holds the id. With roots listed in the order
        // they were added, that is the one added latest, so a dialog or popup wins over the
        // activity under it.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && root.findViewById(id) != null) {
                found = root;
            }
        }
        assertNotNull("no window with " + id, found);
        return found;
    }

    /** A topic's posts (page 30, as the topic lists open it); returns the grid once it has rows. */
    static RecyclerView openTopic(String title, String topiccategory) throws Exception {
        CategoryMore category = new CategoryMore();
        category.setTitle(title);
        category.setTopiccategory(topiccategory);
        // The topic page reads the title, the topic category and the list URL from this
        // CategoryMore, and page_login 30 selects the topic page.
        category.setListUrl(NetApi.TOPIC_CATEGORY_LIST);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicUseFirstActivity.class)
                .putExtra("page_login", 30).putExtra("category_more", category);
        // setup() takes the activity through create, start and resume, so its views exist when
        // they are looked up.
        PublicUseFirstActivity page = Robolectric.buildActivity(PublicUseFirstActivity.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_content);
        waitFor(() -> count(grid) > 0);
        return grid;
    }

    /** The app's start, then the 视频 tab: its first channel is the short-video grid. */
    static RecyclerView videoTab() throws Exception {
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        final TextView second = (TextView) main.findViewById(R.id.btn_second);
        // The second tab's label only reads 视频 after the tab configuration has been applied, so
        // the test waits for it before clicking ll_second.
        waitFor(() -> "视频".equals(second.getText().toString()));
        click(main, R.id.ll_second);
        // rv_content is null until the channel's view exists, hence the null check first. At least
        // 10 rows means the first page has loaded, and the swipe test counts on exactly 10.
        waitFor(() -> main.findViewById(R.id.rv_content) != null && count((RecyclerView) main.findViewById(R.id.rv_content)) >= 10);
        return (RecyclerView) main.findViewById(R.id.rv_content);
    }

    /** Taps a card of the grid and opens the vertical player the card starts. */
    static ScrollShortVideoActivity2 openCard(RecyclerView grid, int position) {
        press(row(grid, position));
        // Robolectric records started intents instead of launching them. The player is built from
        // that recorded intent, so it gets the extras the grid put in.
        Intent intent = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(ScrollShortVideoActivity2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScrollShortVideoActivity2.class, intent).setup().get();
    }

    static VerticalViewPager2 pager(Activity player) {
        return (VerticalViewPager2) player.findViewById(R.id.vertical_viewpager);
    }

    /** The view of the page the player shows. */
    static View page(Activity player) {
        VerticalViewPager2 pager = pager(player);
        PagerAdapter adapter = pager.getAdapter();
        // This relies on the pager handing back Fragments. A fragment pager adapter returns the
        // fragment that already exists for a page it has instantiated, so this reads the shown
        // page and does not create a new one.
        return ((Fragment) adapter.instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * Card 3 of the grid is 第9期, and the player must open at that same index.
     */
    @Test
    public void theVideoTabShowsTheGridAndACardOpensTheVerticalPlayerAtThatVideo() throws Exception {
        RecyclerView grid = videoTab();
        assertEquals("随手拍 第9期", text(row(grid, 3), R.id.tv_title));

        ScrollShortVideoActivity2 player = openCard(grid, 3);
        assertEquals(3, pager(player).getCurrentItem());
        assertEquals("路上看到的风景，第9段。", text(page(player), R.id.tv_summary));
    }

    @Test
    public void swipingToTheSecondLastVideoLoadsTheNextPage() throws Exception {
        RecyclerView grid = videoTab();
        ScrollShortVideoActivity2 player = openCard(grid, 7);
        final VerticalViewPager2 pager = pager(player);
        // The first page holds 10 videos, numbered 0 to 9.
        assertEquals(10, pager.getAdapter().getCount());

        // Index 8 is the second-to-last of the 10. Moving there loads the next page, and the wait
        // for 15 expects 5 more videos.
        pager.setCurrentItem(8);
        waitFor(() -> pager.getAdapter().getCount() == 15);
        // Index 14 is the last video of the page just loaded.
        pager.setCurrentItem(14);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("巷子口那家开了三十年的馄饨摊，汤头还是小时候的味道。", text(page(player), R.id.tv_summary));
    }

    /**
     * Uses the like count of the first post in topic 302.
     */
    @Test
    public void aLikeCountsUpAndTheServerKeepsIt() throws Exception {
        logIn("13600136030", "shequ630");
        ScrollShortVideoActivity2 player = openCard(openTopic("周末去哪儿", "302"), 0);
        final TextView zan = (TextView) page(player).findViewById(R.id.tv_zan_count);
        assertEquals("7", zan.getText().toString());
        press(zan);
        waitFor(() -> "8".equals(zan.getText().toString()));

        // The topic is reopened from the server, so the row shows 8 only if the server stored the
        // like.
        RecyclerView grid = openTopic("周末去哪儿", "302");
        assertEquals("8", text(row(grid, 0), R.id.tv_zan));
        // Pressing again takes the like back, so a later run finds 7 again.
        press(zan);
        waitFor(() -> "7".equals(zan.getText().toString()));
    }

    @Test
    public void theAuthorCanBeFollowedAndUnfollowed() throws Exception {
        logIn("13600136030", "shequ630");
        ScrollShortVideoActivity2 player = openCard(openTopic("萌宠日记", "306"), 0);
        View add = page(player).findViewById(R.id.iv_add);
        letWorkFinish();   // the author comes with topic_user_info
        press(add);
        waitForToast("关注成功");
        // The follow button's selected state shows whether the author is followed.
        assertTrue(add.isSelected());
        press(add);
        waitForToast("已取消关注");
        assertTrue(!add.isSelected());
    }

    @Test
    public void aPostedCommentIsListedInTheCommentDialog() throws Exception {
        logIn("13600136030", "shequ630");
        ScrollShortVideoActivity2 player = openCard(openTopic("街角美食", "301"), 0);
        View page = page(player);
        press(page.findViewById(R.id.tv_comment_count));
        // Pressing the comment count opens a dialog whose list first holds 2 comments.
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView comments = (RecyclerView) dialog.findViewById(R.id.recyclerview);
        waitFor(() -> count(comments) == 2);
        assertEquals("求具体地址！", text(row(comments, 0), R.id.tv_comment));
        dialog.dismiss();

        press(page.findViewById(R.id.tv_comment));
        // The comment input opens in a window of its own, so it is found by its send button's id,
        // whatever kind of window it is.
        View input = window(R.id.send_tv);
        ((TextView) input.findViewById(R.id.et_content)).setText("下次一起去吃");
        press(input.findViewById(R.id.send_tv));
        waitForToast("评论成功");
        // comments still points at the first dialog's list. The wait for 3 can only pass if this
        // press shows that same dialog again and reloads it.
        press(page.findViewById(R.id.tv_comment_count));
        waitFor(() -> count(comments) == 3);
        // The new comment comes first in the list, under the name 社区达人 of the account that logged
        // in.
        assertEquals("下次一起去吃", text(row(comments, 0), R.id.tv_comment));
        assertEquals("社区达人", text(row(comments, 0), R.id.tv_name));
    }

    @Test
    public void likingOrFollowingLoggedOutOpensTheLoginScreenAndChangesNothing() throws Exception {
        // This test does not log in.
        ScrollShortVideoActivity2 player = openCard(openTopic("周末去哪儿", "302"), 0);
        View page = page(player);
        String likes = text(page, R.id.tv_zan_count);
        press(page.findViewById(R.id.tv_zan_count));
        // getNextStartedActivity removes the intent it returns, so the check after the follow
        // press sees only the intent that press started.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        press(page.findViewById(R.id.iv_add));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // Pending work finishes first, so a late server reply would show up in the checks that
        // follow.
        letWorkFinish();
        assertEquals(likes, text(page, R.id.tv_zan_count));
        assertTrue(!page.findViewById(R.id.iv_add).isSelected());
    }

    @Test
    public void aVideoGoneFromTheServerClosesThePlayer() throws Exception {
        // A one-item list for content 5999 is built inline, the way the grid would pass it. The
        // player's lookup through TOPIC_VIDEO gets the reply 该内容已删除, and the player then finishes.
        CommunityListBean list = new Gson().fromJson("{\"status\":1,\"result\":[{\"contentid\":\"5999\",\"title\":\"已删除\","
                + "\"content\":\"\",\"shareurl\":\"share/topic.html?id=5999\",\"videourl\":\"video/short_5999.mp4\"}]}", CommunityListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScrollShortVideoActivity2.class)
                .putExtra("VideoList", list).putExtra("pos", 0).putExtra("page", 1).putExtra("url", NetApi.TOPIC_VIDEO);
        ScrollShortVideoActivity2 player = Robolectric.buildActivity(ScrollShortVideoActivity2.class, intent).setup().get();
        waitForToast("该内容已删除");
        assertTrue(player.isFinishing());
    }

    /** The comment list page of a post (nothing in the app starts it yet: hosted as its caller would). */
    private static FragmentActivity allComments(String itemid) {
        // A plain FragmentActivity stands in for the caller. The fragment goes into
        // android.R.id.content, the activity's content frame.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicCommentListFragment fragment = new TopicCommentListFragment();
        Bundle args = new Bundle();
        // itemid selects the post whose comments are loaded.
        args.putString("itemid", itemid);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists when host is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void allCommentsOfAPostAreListed() throws Exception {
        final FragmentActivity host = allComments("5003");
        // recyclerview only exists once the fragment has created its view, so it is checked for
        // null before counting.
        waitFor(() -> host.findViewById(R.id.recyclerview) != null && count((RecyclerView) host.findViewById(R.id.recyclerview)) > 0);
        assertEquals("全部评论", ((TextView) host.findViewById(R.id.title_name)).getText().toString());
        View first = row((RecyclerView) host.findViewById(R.id.recyclerview), 0);
        assertEquals("阿花爱拍照", text(first, R.id.tv_name));
        assertEquals("太可爱了", text(first, R.id.tv_comment));
    }

    @Test
    public void aPostWithoutCommentsShowsTheServersHint() throws Exception {
        // Post 5105 has no comments, so the empty view shows the text the server sends.
        final FragmentActivity host = allComments("5105");
        waitFor(() -> host.findViewById(R.id.loading_empty_tv) != null && host.findViewById(R.id.loading_empty_tv).isShown());
        assertEquals("暂无评论", ((TextView) host.findViewById(R.id.loading_empty_tv)).getText().toString());
    }
}
