/*
 * Drives the topic and community screens end to end under Robolectric, asserting the row texts the
 * server returns. Most tests log in first; the two community tests open their pages without
 * logging in. The helpers chain together: videoTab builds the main activity and switches to its
 * second tab, topics taps the topic entry there and builds the topic screen, and next reads a
 * started intent and builds the screen it names. Follow state set in one step is read back from a
 * newly built topic screen, so those steps depend on the server keeping it between calls.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.CategoryMore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tide.juyun.com.ui.fragment.ShortVideoTest.count;
import static tide.juyun.com.ui.fragment.ShortVideoTest.row;
import static tide.juyun.com.ui.fragment.ShortVideoTest.tap;

/**
 * Topics and the community home: topics to follow, a topic's posts, my topics, publishing, the community page.
 */
public class TopicTest extends AppTest {

    /** The app's start, then the 视频 tab (its channels: 短视频, 社区). */
    private static MainActivitySecond videoTab() throws Exception {
        // setup() runs create, start and resume, so the views exist once this returns. The click
        // on the second tab waits until its label reads 视频, so the tab is filled before it is
        // used.
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        final TextView second = (TextView) main.findViewById(R.id.btn_second);
        waitFor(() -> "视频".equals(second.getText().toString()));
        click(main, R.id.ll_second);
        // The null check covers polls made before the tab's content has been inflated. isShown
        // then confirms that tab is the visible one.
        waitFor(() -> main.findViewById(R.id.tv_hot_topic_ll) != null && main.findViewById(R.id.tv_hot_topic_ll).isShown());
        return main;
    }

    /** Starts the screen the given one asked for and checks its class. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Each getNextStartedActivity call removes one intent from the queue. If the queue runs
        // out, intent is null and the test ends with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {   // the start's permission request is no screen of the app
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Comparing class names makes a failure show which screen was started instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is passed on, so the new screen reads the extras the app put on it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call taps the entry again and builds a new topic screen. This is how a follow is
     * checked after the screen is reopened.
     */
    private static InterstingTopicActivity topics(MainActivitySecond main) throws Exception {
        click(main, R.id.tv_hot_topic_ll);
        InterstingTopicActivity topics = next(main, InterstingTopicActivity.class);
        final RecyclerView right = (RecyclerView) topics.findViewById(R.id.rv_school);
        // Four rows is what the first category's data yields. Waiting for exactly that means the
        // list has loaded before any row is read.
        waitFor(() -> count(right) == 4);
        return topics;
    }

    @Test
    public void theTopicButtonListsTopicsAndFollowTogglesLabelAndCount() throws Exception {
        logIn("13600136030", "shequ630");
        MainActivitySecond main = videoTab();
        InterstingTopicActivity topics = topics(main);
        final RecyclerView left = (RecyclerView) topics.findViewById(R.id.rv_province);
        final RecyclerView right = (RecyclerView) topics.findViewById(R.id.rv_school);
        // The left list holds categories and the right list holds the topics of the selected one;
        // the next test shows this by tapping the left list.
        assertEquals(2, count(left));
        assertEquals("街角美食", text(row(right, 0), R.id.tv_school));
        View old = row(right, 2);
        assertEquals("老街记忆", text(old, R.id.tv_school));
        assertEquals("5人参与", text(old, R.id.tv_intro));

        // One tap changes both the label and the count: 5人参与 becomes 6人参与 on follow, and goes back
        // to 5 on unfollow.
        tap(old.findViewById(R.id.tv_focus));
        waitFor(() -> "已关注".equals(text(row(right, 2), R.id.tv_focus)));
        assertEquals("6人参与", text(row(right, 2), R.id.tv_intro));

        // the server keeps it: the list opened again shows the follow; unfollow from there
        InterstingTopicActivity again = topics(main);
        // This is a fresh screen, so its 已关注 label and count of 6 come from the server and not
        // from the earlier screen's state.
        final RecyclerView list = (RecyclerView) again.findViewById(R.id.rv_school);
        assertEquals("已关注", text(row(list, 2), R.id.tv_focus));
        assertEquals("6人参与", text(row(list, 2), R.id.tv_intro));
        tap(row(list, 2).findViewById(R.id.tv_focus));
        waitFor(() -> "关注".equals(text(row(list, 2), R.id.tv_focus)));
        assertEquals("5人参与", text(row(list, 2), R.id.tv_intro));
    }

    @Test
    public void aTopicOpensItsPosts() throws Exception {
        logIn("13600136030", "shequ630");
        InterstingTopicActivity topics = topics(videoTab());
        RecyclerView left = (RecyclerView) topics.findViewById(R.id.rv_province);
        // Selecting the second category replaces the right list's rows. They are read straight
        // after the tap, with no wait.
        tap(row(left, 1));
        final RecyclerView right = (RecyclerView) topics.findViewById(R.id.rv_school);
        assertEquals("随手拍", text(row(right, 0), R.id.tv_school));

        tap(row(right, 0));
        PublicUseFirstActivity page = next(topics, PublicUseFirstActivity.class);
        assertEquals("随手拍", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_content);
        // The check is "at least ten" rather than an exact number, because the grid may page
        // further.
        waitFor(() -> count(grid) >= 10);
        assertEquals("随手拍 第12期", text(row(grid, 0), R.id.tv_title));
    }

    @Test
    public void myTopicsListsTopicsAndPagesMore() throws Exception {
        logIn("13600136030", "shequ630");
        InterstingTopicActivity topics = topics(videoTab());
        click(topics, R.id.intersting_topic_mine);
        PublicUseFirstActivity mine = next(topics, PublicUseFirstActivity.class);
        assertEquals("我的话题", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        // The list is looked up inside the poll; the null check covers polls made before the page
        // has created it.
        waitFor(() -> mine.findViewById(R.id.recyclerview) != null && count((RecyclerView) mine.findViewById(R.id.recyclerview)) >= 6);
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerview);
        assertEquals("街角美食", text(row(list, 0), R.id.tv_school));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);   // the end of the list asks for the next page
        // First six or more rows, then exactly eight after the scroll. The second page fills
        // indexes 6 and 7.
        waitFor(() -> count(list) == 8);
        assertEquals("运动打卡", text(row(list, 6), R.id.tv_school));
        assertEquals("手作时光", text(row(list, 7), R.id.tv_school));
    }

    @Test
    public void aPublishedPostIsListedInMyPosts() throws Exception {
        logIn("13600136030", "shequ630");
        MainActivitySecond main = videoTab();
        click(main, R.id.tv_publish_submit_ll);
        PuplishTopicActivity publish = next(main, PuplishTopicActivity.class);
        click(publish, R.id.tv_submit);
        // An empty submit only gives a toast. The screen finishes only after text is typed and the
        // submit succeeds.
        waitForToast("内容不能为空");
        type(publish, R.id.et_content, "小区门口新开了一家书店，周末可以去坐坐");
        click(publish, R.id.tv_submit);
        waitForToast("发布成功");
        assertTrue(publish.isFinishing());

        // My posts is built directly, not through a tap. Its first row must be the text that was
        // just published.
        final MyPostListActivity posts = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) posts.findViewById(R.id.recyclerview);
        waitFor(() -> count(list) > 0);
        assertEquals("小区门口新开了一家书店，周末可以去坐坐", text(row(list, 0), R.id.downTextViewTitle));
    }

    @Test
    public void theCommunityChannelShowsBannerPlatesAnchorsHotPostsAndHotTopics() throws Exception {
        MainActivitySecond main = videoTab();
        // The fragment tagged "1" holds the pager whose item 1 is the 社区 channel.
        View tab = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(1, false);   // a swipe to the 社区 channel
        // idle() runs the work the page change posted to the main looper, before the poll starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The three hot topics are the only thing awaited. The banner, anchors, hot posts and
        // plates are read with no wait, so they must be filled by then.
        waitFor(() -> main.findViewById(R.id.rv_hottopic) != null && count((RecyclerView) main.findViewById(R.id.rv_hottopic)) == 3);
        assertEquals("晒出你的城市夏天", ((TextView) main.findViewById(R.id.banner_topTitle)).getText().toString());
        assertEquals(3, count((RecyclerView) main.findViewById(R.id.rv_anchors)));
        assertEquals(3, count((RecyclerView) main.findViewById(R.id.rv_hotpost)));
        assertEquals("随手拍", text(row((RecyclerView) main.findViewById(R.id.rv_hottopic), 0), R.id.tv_bigpic_title));
        RecyclerView plates = (RecyclerView) main.findViewById(R.id.rv_plate);
        assertEquals(2, count(plates));
        assertEquals("城市生活", text(row(plates, 0), R.id.tv_school));

        tap(row(plates, 0));   // a plate opens the posts of all its topics
        PublicUseFirstActivity page = next(main, PublicUseFirstActivity.class);
        assertEquals("城市生活", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_content);
        waitFor(() -> count(grid) == 2);
        assertEquals("城郊花海开了", text(row(grid, 0), R.id.tv_title));
    }

    @Test
    public void theCommunityPageOpensWithTheExtrasOfItsCaller() throws Exception {
        // The intent is built by hand with a caller's extras: a category carrying channel 70 and
        // its list path, plus the fromacticity flag.
        CategoryMore category = new CategoryMore();
        category.setChannelID("70");
        category.setListUrl("a/f/channel_list_1_0.json");
        category.setTitle("社区");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoordCommunityActivity.class)
                .putExtra("category_more", category).putExtra("fromacticity", true);
        final CoordCommunityActivity community = Robolectric.buildActivity(CoordCommunityActivity.class, intent).setup().get();
        waitFor(() -> count((RecyclerView) community.findViewById(R.id.rv_hottopic)) == 3);
        assertEquals("晒出你的城市夏天", ((TextView) community.findViewById(R.id.banner_topTitle)).getText().toString());
        assertEquals(3, count((RecyclerView) community.findViewById(R.id.rv_anchors)));
        final ViewPager channels = (ViewPager) community.findViewById(R.id.viewPager);
        // The pager's adapter arrives later, hence the null check. Exactly one channel page is
        // expected.
        waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 1);

        // The back button ends the screen, which isFinishing shows at once.
        click(community, R.id.iv_back);
        assertTrue(community.isFinishing());
    }
}
