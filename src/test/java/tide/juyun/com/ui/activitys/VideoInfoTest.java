package tide.juyun.com.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.dou361.ijkplayer.widget.PlayerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.fragment.CommentFirDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video article (VideoInfoIJKPlayerActivity, opened as a list row opens it): the page fills from the server; the
 * user likes, collects, follows the publisher, comments, likes a comment and opens all comments.
 * The seed items 9101 (video, publisher 5101) and 9104 (no comments, nothing related) belong to these tests.
 */
public class VideoInfoTest extends AppTest {

    static NewsBean item(String json) {
        return new Gson().fromJson(json, NewsBean.class);
    }

    /** The row of the "海边" list as the list JSON gives it. */
    public static NewsBean video9101() {
        return item("{\"contentID\":\"9101\",\"title\":\"海边城市的清晨\",\"contentUrl\":\"comments/video/content_9101.json\","
                + "\"doc_type\":\"1\",\"mediatype\":0,\"juxian_companyid\":\"5101\",\"photo\":\"comments/media/morning_9101.jpg\"}");
    }

    /** Opens the page as RecyclerViewMoreHeadFrag / NewsAdapterHead do for a video row, and waits until it is filled. */
    public static VideoInfoIJKPlayerActivity openVideo(NewsBean bean) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoIJKPlayerActivity.class)
                .putExtra("newsBean", bean).putExtra("type", "news").putExtra("channelid", "1");
        final VideoInfoIJKPlayerActivity page = Robolectric.buildActivity(VideoInfoIJKPlayerActivity.class, intent).setup().get();
        final RecyclerView comments = (RecyclerView) page.findViewById(R.id.recyclerview);
        waitFor(() -> comments.getAdapter() != null && ((RecyclerView) page.findViewById(R.id.rv_relative)).getAdapter() != null);
        // the whole comment list sits in the page, so the next pages load as soon as it is laid out
        settleUntil(() -> !loading(comments));
        return page;
    }

    /** Whether the list still shows its "loading more" row. */
    static boolean loading(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int count = adapter.getItemCount();
        return count > 0 && adapter.getItemViewType(count - 1) == BaseQuickAdapter.LOADING_VIEW;
    }

    /** Like waitFor, but frames (layout, binding) run too. */
    static void settleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
            Thread.sleep(20);
        }
        settle();
    }

    /** Runs the looper a little, so that posted layouts and frames happen. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger tap on a view inside a list row: the lists take row clicks from a touch listener. */
    static void tap(RecyclerView list, View target) {
        assertTrue("not shown: " + target, target.isShown());
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            event.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of a list whose item has this content. */
    static View row(RecyclerView list, String content) {
        settle();
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (content.equals(((FavorBean2) data.get(i)).getContent())) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(
                        i + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
                assertNotNull("row not laid out: " + content, holder);
                return holder.itemView;
            }
        }
        throw new AssertionError("no comment " + content + " in " + data.size() + " rows");
    }

    static FavorBean2 first(RecyclerView list) {
        return (FavorBean2) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
    }

    /**
     * Taps the view that opens the comment popup, types the text and taps send. The looper does not run while the
     * popup is open: its layout listener resizes a view on every layout pass, which never settles here.
     */
    static void comment(View opener, String text) {
        assertTrue("not shown: " + opener, opener.isShown());
        opener.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText(text);
        View send = popup.getContentView().findViewById(R.id.send_tv);
        assertTrue(send.isShown());
        send.performClick();
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "写评论" in the bottom bar (the rows of the comment list have views with the same id). */
    static View writeComment(Activity page) {
        return page.findViewById(R.id.ll_comment).findViewById(R.id.tv_comment);
    }

    static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void watchingAVideoFillsThePage() throws Exception {
        final VideoInfoIJKPlayerActivity page = openVideo(video9101());
        waitFor(() -> page.findViewById(R.id.tv_company_focus).isShown());

        assertEquals("海边城市的清晨", text(page, R.id.tv_video_title));
        assertEquals("发布：2019-07-02 06:30:00", text(page, R.id.tv_video_playcount));
        assertTrue(text(page, R.id.tv_video_summary).startsWith("太阳升起之前"));
        PlayerView player = (PlayerView) field(page, "player");
        assertEquals(NetApi.getHomeURL() + "comments/media/morning_9101.mp4", player.getCurrentUrl());
        assertEquals("海边城市的清晨", player.getTitle());

        // related: the other items of the same group
        List<?> related = ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rv_relative)).getAdapter()).getData();
        assertEquals(2, related.size());
        assertEquals("清晨新闻播报", ((NewsBean) related.get(0)).getTitle());
        assertEquals("海边步道改造完工", ((NewsBean) related.get(1)).getTitle());

        // comments: newest first, ten a page; the whole list sits in the page, so page 2 follows at once
        final RecyclerView comments = (RecyclerView) page.findViewById(R.id.recyclerview);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() >= 11);
        assertTrue(Integer.parseInt(text(page, R.id.tv_message_count)) >= 13);
        assertTrue(row(comments, "凌晨四点的渔港，拍得真好").isShown());

        // the publisher card, the collect state of a logged-out user
        assertEquals("城市电视台", text(page, R.id.tv_company_focus_title));
        assertEquals("关注", text(page, R.id.tv_company_focus));
        assertTrue(text(page, R.id.tv_company_focus_count).endsWith(" 粉丝"));
        assertEquals(R.mipmap.collection_unchoosed, resId((ImageView) page.findViewById(R.id.iv_collect)));
    }

    @Test
    public void likeCollectAndFollowAfterLoggingIn() throws Exception {
        final VideoInfoIJKPlayerActivity page = openVideo(video9101());
        waitFor(() -> page.findViewById(R.id.tv_company_focus).isShown());

        // logged out: the like opens the login screen; the user logs in there and comes back
        click(page, R.id.iv_video_zan);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        logIn(Robolectric.buildActivity(LoginNewActivity.class, next).setup().get(), "13500135000", "talk135");

        final TextView zanCount = (TextView) page.findViewById(R.id.tv_video_zan);
        final ImageView zan = (ImageView) page.findViewById(R.id.iv_video_zan);
        String before = zanCount.getText().toString();
        int liked = (before.isEmpty() ? 0 : Integer.parseInt(before)) + 1;
        click(page, R.id.iv_video_zan);
        waitFor(() -> resId(zan) == R.mipmap.ic_zan_done);
        assertEquals(String.valueOf(liked), zanCount.getText().toString());
        click(page, R.id.iv_video_zan);
        waitFor(() -> resId(zan) == R.mipmap.ic_dianzan);
        assertEquals(liked == 1 ? "" : String.valueOf(liked - 1), zanCount.getText().toString());

        // collect, then a new page shows it collected; uncollect
        final ImageView collect = (ImageView) page.findViewById(R.id.iv_collect);
        click(page, R.id.iv_collect);
        waitFor(() -> resId(collect) == R.mipmap.collection_choosed);
        final VideoInfoIJKPlayerActivity again = openVideo(video9101());
        final ImageView collect2 = (ImageView) again.findViewById(R.id.iv_collect);
        waitFor(() -> resId(collect2) == R.mipmap.collection_choosed);
        click(again, R.id.iv_collect);
        waitFor(() -> resId(collect2) == R.mipmap.collection_unchoosed);

        // follow the publisher and unfollow
        final TextView follow = (TextView) page.findViewById(R.id.tv_company_focus);
        click(page, R.id.tv_company_focus);
        waitForToast("关注成功");
        assertEquals("已关注", follow.getText().toString());
        assertTrue(follow.isSelected());
        click(page, R.id.tv_company_focus);
        waitForToast("取消关注成功");
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void commentIsCheckedPostedAndListedFirst() throws Exception {
        logIn("13500135000", "talk135");
        // the app config switched the sensitive-word check on
        prefs().edit().putString("sensitive_word", "1").commit();
        final VideoInfoIJKPlayerActivity page = openVideo(video9101());
        final int count = Integer.parseInt(text(page, R.id.tv_message_count));

        comment(writeComment(page), "只有傻瓜才不去看日出");
        waitForToast("评论成功");
        final RecyclerView comments = (RecyclerView) page.findViewById(R.id.recyclerview);
        waitFor(() -> "只有xxx才不去看日出".equals(first(comments).getContent()));
        assertEquals("评论员小林", first(comments).getUsername());
        waitFor(() -> text(page, R.id.tv_message_count).equals(String.valueOf(count + 1)));
    }

    @Test
    public void likeACommentInTheListTogglesItsCount() throws Exception {
        logIn("13500135000", "talk135");
        final VideoInfoIJKPlayerActivity page = openVideo(video9101());
        RecyclerView comments = (RecyclerView) page.findViewById(R.id.recyclerview);
        View row = row(comments, "周末有开渔节");
        final TextView count = (TextView) row.findViewById(R.id.tv_zan_count);
        final ImageView zan = (ImageView) row.findViewById(R.id.iv_video_zan);
        int before = Integer.parseInt(count.getText().toString());

        tap(comments, zan);
        waitFor(() -> resId(zan) == R.mipmap.ic_zan_done);
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        tap(comments, zan);
        waitFor(() -> resId(zan) == R.mipmap.ic_dianzan);
        assertEquals(String.valueOf(before), count.getText().toString());
    }

    @Test
    public void allCommentsPageListsThemLikesOneAndPagesOn() throws Exception {
        logIn("13500135000", "talk135");
        VideoInfoIJKPlayerActivity page = openVideo(video9101());
        click(page, R.id.rL_message_counnt);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PublicUseFirstActivity.class.getName(), next.getComponent().getClassName());
        final PublicUseFirstActivity all = Robolectric.buildActivity(PublicUseFirstActivity.class, next).setup().get();
        assertTrue(all.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof CommentFirDetailFragment);

        final RecyclerView list = (RecyclerView) all.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        // a like writes the new count, taking it back the old one
        FavorBean2 top = first(list);
        final TextView likes = (TextView) row(list, top.getContent()).findViewById(R.id.tv_zan);
        final View zan = row(list, top.getContent()).findViewById(R.id.iv_video_zan);
        tap(list, zan);
        waitFor(() -> String.valueOf(Integer.parseInt(top.getZancount()) + 1).equals(likes.getText().toString()));
        tap(list, zan);
        waitFor(() -> top.getZancount().equals(likes.getText().toString()));
        // scrolling to the end asks for page 2
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 10);
        assertFalse(all.findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void anItemWithoutCommentsOrRelatedNewsHidesThoseParts() throws Exception {
        final VideoInfoIJKPlayerActivity page = openVideo(item("{\"contentID\":\"9104\",\"title\":\"老街的手艺人\","
                + "\"contentUrl\":\"comments/video/content_9104.json\",\"doc_type\":\"1\",\"mediatype\":0}"));
        assertEquals("老街的手艺人", text(page, R.id.tv_video_title));
        assertFalse(page.findViewById(R.id.tv_message_count).isShown());
        assertFalse(page.findViewById(R.id.ll_relative).isShown());
        assertFalse(page.findViewById(R.id.rl_company_focus).isShown());

        // logged out, writing a comment opens the login screen
        writeComment(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFloatBallReopensTheAudioItemAfterThePageCloses() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoIJKPlayerActivity.class)
                .putExtra("newsBean", item("{\"contentID\":\"9102\",\"title\":\"清晨新闻播报\",\"contentUrl\":\"comments/video/content_9102.json\","
                        + "\"doc_type\":\"1\",\"mediatype\":0}"))
                .putExtra("type", "news").putExtra("channelid", "1");
        ActivityController<VideoInfoIJKPlayerActivity> controller = Robolectric.buildActivity(VideoInfoIJKPlayerActivity.class, intent).setup();
        final VideoInfoIJKPlayerActivity page = controller.get();
        waitFor(() -> page.findViewById(R.id.ll_audio_relative).isShown());
        assertEquals("清晨新闻播报", text(page, R.id.tv_audio_title));
        // the audio player took the item (it records what it plays)
        assertEquals("9102", prefs().getString("playing_music_id", ""));

        // leaving the page puts the ball on screen; its tap opens the item again
        controller.pause().stop().destroy();
        View ball = MyApplication.floatBallView;
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertNotNull(ball.getParent());
        ball.findViewById(R.id.ball).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // FloatBallView starts from the application context and adds FLAG_ACTIVITY_NEW_TASK only below API 24,
        // which Android allows for targetSdkVersion 24..27 only
        assertNotNull("the ball's tap started nothing (targetSdkVersion "
                + RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion + ")", next);
        assertEquals(VideoInfoIJKPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9102", ((NewsBean) next.getSerializableExtra("newsBean")).getContentID());
    }
}
