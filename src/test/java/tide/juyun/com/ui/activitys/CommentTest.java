/*
 * Exercises comment replies, likes, collecting and the share sheet on the video, article and
 * web-article screens. Static helpers from VideoInfoTest open pages, find rows, tap inside list
 * items and read image resources. Replies, counts and collected state arrive asynchronously, so
 * each step waits for a toast or for adapter data to change rather than asserting straight after
 * the click. Comments are matched by their content in a BaseQuickAdapter's data, and the article
 * screens are built from newsBean JSON plus the type and channel extras.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.share.ShareUtilsTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tide.juyun.com.ui.activitys.VideoInfoTest.first;
import static tide.juyun.com.ui.activitys.VideoInfoTest.item;
import static tide.juyun.com.ui.activitys.VideoInfoTest.openVideo;
import static tide.juyun.com.ui.activitys.VideoInfoTest.resId;
import static tide.juyun.com.ui.activitys.VideoInfoTest.row;
import static tide.juyun.com.ui.activitys.VideoInfoTest.comment;
import static tide.juyun.com.ui.activitys.VideoInfoTest.settle;
import static tide.juyun.com.ui.activitys.VideoInfoTest.tap;
import static tide.juyun.com.ui.activitys.VideoInfoTest.video9101;

/**
 * Comment threads: replying on CommentSecDetailActivity, the first-level list CommentFirDetailActivity, and the
 * comment / collect / like bar and the share sheet of the article page ScrollviewRecyclerActivity (seed item 9103).
 */
public class CommentTest extends AppTest {

    /**
     * Walks the adapter data in order and returns the first FavorBean2 whose content is equal.
     * Every item is cast to FavorBean2, and when nothing matches the test fails naming the missing
     * text.
     */
    private static FavorBean2 commentOf(RecyclerView list, String content) {
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (content.equals(((FavorBean2) o).getContent())) {
                return (FavorBean2) o;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void replyToACommentAndLikeIt() throws Exception {
        logIn("13500135000", "talk135");
        VideoInfoIJKPlayerActivity page = openVideo(video9101());
        RecyclerView comments = (RecyclerView) page.findViewById(R.id.recyclerview);
        View row = row(comments, "凌晨四点的渔港，拍得真好");
        // Tapping the reply view inside the row opens CommentSecDetailActivity for that comment.
        tap(comments, row.findViewById(R.id.tv_comment));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentSecDetailActivity.class.getName(), next.getComponent().getClassName());

        final CommentSecDetailActivity thread = Robolectric.buildActivity(CommentSecDetailActivity.class, next).setup().get();
        assertEquals("凌晨四点的渔港，拍得真好", ((TextView) thread.findViewById(R.id.tv_comment)).getText().toString());
        // The header counts the two existing replies, before this test adds one.
        assertEquals("全部评论(2)", ((TextView) thread.findViewById(R.id.tv_whole_comment)).getText().toString());

        type(thread, R.id.et_comment, "明天几点开船？");
        click(thread, R.id.rL_message_counnt);
        waitForToast("评论成功");
        // A successful send clears the input field.
        assertEquals("", ((TextView) thread.findViewById(R.id.et_comment)).getText().toString());

        // like the comment, and take the like back
        final TextView zanCount = (TextView) thread.findViewById(R.id.tv_zan_count);
        final ImageView zan = (ImageView) thread.findViewById(R.id.iv_video_zan);
        // The seeded like count is 3 and each click toggles the like: one click gives 4 and
        // ic_zan_done, a second click gives 3 again.
        assertEquals("3", zanCount.getText().toString());
        click(thread, R.id.iv_video_zan);
        waitFor(() -> "4".equals(zanCount.getText().toString()));
        assertEquals(R.mipmap.ic_zan_done, resId(zan));
        click(thread, R.id.iv_video_zan);
        waitFor(() -> "3".equals(zanCount.getText().toString()));

        // back on the video page the reply sits under the comment
        VideoInfoIJKPlayerActivity again = openVideo(video9101());
        // A freshly opened video page reloads its comments, and the new reply is the last one in
        // the comment's reply list.
        FavorBean2 comment = commentOf((RecyclerView) again.findViewById(R.id.recyclerview), "凌晨四点的渔港，拍得真好");
        FavorBean2 reply = comment.getReply().get(comment.getReply().size() - 1);
        assertEquals("明天几点开船？", reply.getContent());
        // The reply carries the display name of the account that logged in.
        assertEquals("评论员小林", reply.getUsername());
    }

    @Test
    public void firstLevelCommentListTakesANewComment() throws Exception {
        logIn("13500135000", "talk135");
        // Opened straight from globalid, title and url extras, without going through the article
        // page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFirDetailActivity.class)
                .putExtra("globalid", "9103").putExtra("title", "海边步道改造完工").putExtra("url", "comments/article/content_9103.html");
        final CommentFirDetailActivity list = Robolectric.buildActivity(CommentFirDetailActivity.class, intent).setup().get();
        final RecyclerView comments = (RecyclerView) list.findViewById(R.id.recyclerview);
        // Waits for the first page of comments to load before looking up a seeded one.
        waitFor(() -> comments.getAdapter().getItemCount() > 0);
        commentOf(comments, "终于修好了");

        type(list, R.id.et_comment, "周末去走一走");
        click(list, R.id.tv_send);
        waitForToast("评论成功");
        // The list reloads with the newest comment first, which is what first() reads.
        waitFor(() -> "周末去走一走".equals(first(comments).getContent()));
        assertEquals("", ((TextView) list.findViewById(R.id.et_comment)).getText().toString());
    }

    /** The article page as a list row opens it for seed item 9103. */
    private static ScrollviewRecyclerActivity openArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScrollviewRecyclerActivity.class)
                .putExtra("newsBean", item("{\"contentID\":\"9103\",\"title\":\"海边步道改造完工\",\"contentUrl\":\"comments/article/content_9103.html\","
                        + "\"doc_type\":\"0\",\"allowcomment\":\"0\"}"))
                .putExtra("type", "news").putExtra("channelid", "1");
        return Robolectric.buildActivity(ScrollviewRecyclerActivity.class, intent).setup().get();
    }

    @Test
    public void articlePageCommentCollectAndLikeBar() throws Exception {
        logIn("13500135000", "talk135");
        final ScrollviewRecyclerActivity page = openArticle();
        final RecyclerView comments = (RecyclerView) page.findViewById(R.id.recyclerview);
        waitFor(() -> comments.getAdapter().getItemCount() > 0);

        // write a comment from the bar
        comment(page.findViewById(R.id.rl_search), "早上跑步的人更多了");
        waitForToast("评论成功");
        waitFor(() -> "早上跑步的人更多了".equals(first(comments).getContent()));

        // collect
        click(page, R.id.iv_collect);
        waitForToast("收藏成功");
        assertEquals(R.mipmap.collection_choosed, resId((ImageView) page.findViewById(R.id.iv_collect)));

        // like a comment in the list
        settle();
        View row = row(comments, "终于修好了");
        final ImageView zan = (ImageView) row.findViewById(R.id.iv_video_zan);
        final TextView likes = (TextView) row.findViewById(R.id.tv_zan);
        // The floor label is kept so the test can check that the likes below change only tv_zan
        // and the icon.
        String floor = text(row, R.id.tv_zan_count);
        tap(comments, zan);
        // This comment starts with 2 likes: one tap gives 3 and the done icon, the next tap gives
        // 2 and ic_dianzan.
        waitFor(() -> resId(zan) == R.mipmap.ic_zan_done && "3".equals(likes.getText().toString()));
        tap(comments, zan);
        waitFor(() -> resId(zan) == R.mipmap.ic_dianzan && "2".equals(likes.getText().toString()));
        assertEquals(floor, text(row, R.id.tv_zan_count));
        assertTrue(floor.endsWith("楼"));
        assertTrue(page.findViewById(R.id.ll_comment).isShown());
    }

    private static NewsDetailX5WebActivity openWebArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailX5WebActivity.class)
                .putExtra("newsBean", item("{\"contentID\":\"1004\",\"title\":\"地铁三号线下月试运行\",\"contentUrl\":\"a/1011/content_1004.html\"}"));
        return Robolectric.buildActivity(NewsDetailX5WebActivity.class, intent).setup().get();
    }

    @Test
    public void aWebArticlesShareSheetCollectsIt() throws Exception {
        logIn("13500135000", "talk135");
        ShareUtilsTest.share(openWebArticle(), R.id.collection_tv);
        waitForToast("收藏成功");
        // opened again, the server says collected: the same entry takes it back
        NewsDetailX5WebActivity again = openWebArticle();
        letWorkFinish();
        ShareUtilsTest.share(again, R.id.collection_tv);
        waitForToast("已取消收藏");
    }

    @Test
    public void articlePageShareSheetStepsTheTextSizeAndOpensTheBrowser() throws Exception {
        ScrollviewRecyclerActivity article = openArticle();
        WebView page = (WebView) article.findViewById(R.id.news_detail_webview);

        ShareUtilsTest.share(article, R.id.textsize_tv);
        // font_size reads 3 when it is unset; one step of the text-size entry stores 4, which the
        // page applies as a text zoom of 115.
        assertEquals(4, prefs().getInt("font_size", 3));
        assertEquals(115, page.getSettings().getTextZoom());
        // the next article pages open at that size
        assertEquals(115, ((WebView) openArticle().findViewById(R.id.news_detail_webview)).getSettings().getTextZoom());
        assertEquals(115, ((WebView) openWebArticle().findViewById(R.id.webview)).getSettings().getTextZoom());

        ShareUtilsTest.share(article, R.id.ll_jump_browser);
        Intent browser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser entry starts ACTION_VIEW with the home URL followed by the article's
        // contentUrl.
        assertEquals(NetApi.getHomeURL() + "comments/article/content_9103.html", browser.getDataString());
    }
}
