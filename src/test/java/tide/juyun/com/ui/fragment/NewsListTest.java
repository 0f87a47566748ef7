package tide.juyun.com.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.utils.Utils;
import tide.juyun.com.ui.activitys.MainActivitySecond;
import tide.juyun.com.ui.activitys.PhotoDetailActivity;
import tide.juyun.com.ui.activitys.RecyclerViewMoreHeadAct;
import tide.juyun.com.ui.activitys.ScrollviewRecyclerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: channel tabs from the first bottom channel's channel list, the first channel's news list (paged,
 * refreshed), and the screens a news row opens by its doc_type.
 */
public class NewsListTest extends AppTest {

    private static final String FIRST_ROW = "城区新建三座口袋公园";

    /** Starts the app and waits until the first channel's news are shown. */
    private static MainActivitySecond startHome() throws Exception {
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        waitFor(() -> shown(main, FIRST_ROW) != null && "0".equals(prefs().getString("whole_allowcomment", "")));
        return main;
    }

    /** The shown TextView with this text, or null. */
    private static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static RecyclerView listOf(View row) {
        View view = row;
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Scrolls the list to its last row (the load-more row). */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the home list to the row whose title is this text, the way a finger would; returns the row. */
    private static View scrollTo(MainActivitySecond main, String title) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(Utils.ToDBC(((NewsBean) adapter.getData().get(i)).getTitle()))) {
                list.scrollToPosition(i + adapter.getHeaderLayoutCount());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        TextView shown = shown(main, title);
        assertNotNull("not shown: " + title, shown);
        return list.findContainingItemView(shown);
    }

    /** A finger taps the list row that shows this text. */
    private static void tapRow(MainActivitySecond main, String title) {
        View row = scrollTo(main, title);
        tapItem(listOf(row), row);
    }

    /**
     * A finger pulls the list down from its top and lets go: the spinner starts, and when its animation ends the
     * layout tells its listener. Robolectric draws no frames, so the test does that last step.
     */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        float x = layout.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 80, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue(layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Opens the screen the app asked to start, the way the system would. */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    @Test
    public void theHomeTabShowsTheChannelsAndPagesTheFirstChannelsNews() throws Exception {
        MainActivitySecond main = startHome();
        assertNotNull(shown(main, "推荐"));
        assertNotNull(shown(main, "本地"));
        final RecyclerView list = listOf(shown(main, FIRST_ROW));
        assertEquals(11, rows(list));

        // 滑到底: 第二页 (最后一页) 接在后面, 再滑到底也不会再多
        scrollToEnd(list);
        waitFor(() -> rows(list) == 12);
        scrollToEnd(list);
        assertNotNull(shown(main, "周末公园音乐会开票"));
        waitFor(() -> false, 1500);
        assertEquals(12, rows(list));

        // 下拉刷新: 回到第一页
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown((SwipeRefreshLayout) list.getParent());
        waitFor(() -> rows(list) == 11 && !((SwipeRefreshLayout) list.getParent()).isRefreshing());
        assertNotNull(shown(main, FIRST_ROW));
    }

    @Test
    public void theFirstLoadShowsTheBannerTheAdvertAndTheMediaRows() throws Exception {
        MainActivitySecond main = startHome();
        assertNotNull(shown(main, "滨江步道花开正好"));
        RecyclerView list = listOf(shown(main, FIRST_ROW));
        NewsBean advert = (NewsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1);
        assertEquals("周末公园音乐会 门票开售", advert.getTitle());
        assertEquals("广告", text(scrollTo(main, advert.getTitle()), R.id.down_zhuanti_tv));

        // 视频、音频、电视频道、直播间各一行
        List<String> titles = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((NewsBean) row).getTitle());
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("海边城市的清晨", "清晨新闻播报", "城市电视台综合频道", "春季马拉松直播")));
    }

    @Test
    public void anArticleRowOpensItsPageWithComments() throws Exception {
        MainActivitySecond main = startHome();
        tapRow(main, FIRST_ROW);
        ScrollviewRecyclerActivity detail = open(ScrollviewRecyclerActivity.class);
        assertNotNull(shown(detail, FIRST_ROW));
        assertTrue(detail.findViewById(R.id.ll_comment).isShown());
        String url = shadowOf((WebView) detail.findViewById(R.id.news_detail_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(NetApi.getHomeURL() + "a/1011/content_1001.html"));
        assertTrue(fetch(url).contains("<h1>" + FIRST_ROW + "</h1>"));
    }

    @Test
    public void aPhotoSetRowShowsItsPictures() throws Exception {
        MainActivitySecond main = startHome();
        tapRow(main, "图说:春天的滨江步道");
        final PhotoDetailActivity photos = open(PhotoDetailActivity.class);
        waitFor(() -> shown(photos, "樱花大道") != null);
        assertNotNull(shown(photos, "滨江步道的花开了，一起来看看。"));
        assertNotNull(shown(photos, "1/3"));
    }

    @Test
    public void aSubColumnRowListsItsOwnNews() throws Exception {
        MainActivitySecond main = startHome();
        tapRow(main, "专题:城市更新进行时");
        final RecyclerViewMoreHeadAct column = open(RecyclerViewMoreHeadAct.class);
        assertNotNull(shown(column, "专题：城市更新进行时"));
        waitFor(() -> shown(column, "旧厂房变身文创园") != null);
        assertNull(shown(column, FIRST_ROW));
    }
}
