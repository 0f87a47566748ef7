/*
 * Drives the home tab of MainActivitySecond under Robolectric and checks what the first channel's
 * news list shows and which screen each kind of row opens. startHome waits for a known title and a
 * stored comment flag. The helpers find shown text, scroll the list, tap rows, pull to refresh,
 * and open the activity the app asked to start from its recorded intent. Several tests also fetch
 * the loaded page URLs with OkHttp to check what the server returns. The two shop tests share
 * openShop, which logs in and opens a web sub-column from the 本地 tab.
 */
package tide.juyun.com.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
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
import tide.juyun.com.ui.activitys.UPPayActivity;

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

    /**
     * A title from the first page of the first channel. Its appearance marks the home list as
     * loaded, and it is the article the detail test opens.
     */
    private static final String FIRST_ROW = "城区新建三座口袋公园";

    /** Starts the app and waits until the first channel's news are shown. */
    private static MainActivitySecond startHome() throws Exception {
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        // Both conditions must hold: the title shows the list is bound, and whole_allowcomment
        // reading "0" in the preferences shows that setting has been stored too, so later checks
        // do not race with that write.
        waitFor(() -> shown(main, FIRST_ROW) != null && "0".equals(prefs().getString("whole_allowcomment", "")));
        return main;
    }

    /** The shown TextView with this text, or null. */
    private static TextView shown(Activity activity, String text) {
        // The search starts at the window's decor view, so it covers every fragment and list in
        // the activity, not just one view.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static RecyclerView listOf(View row) {
        // The climb goes from parent to parent until it reaches a RecyclerView. Precondition: the
        // view must lie inside one.
        View view = row;
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    private static int rows(RecyclerView list) {
        // This counts adapter data items, so headers and the load-more row are left out: 11 means
        // eleven news items.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Scrolls the list to its last row (the load-more row). */
    private static void scrollToEnd(RecyclerView list) {
        // getItemCount includes the header and load-more rows, so count minus one is that last
        // row. Idling the main looper lets the scroll, the layout and anything posted by binding
        // run.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the home list to the row whose title is this text, the way a finger would; returns the row. */
    private static View scrollTo(MainActivitySecond main, String title) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Data index i sits at adapter position i plus the header count. Titles are compared after
        // Utils.ToDBC: the sub-column test taps 专题:城市更新进行时 with an ASCII colon, while that
        // column's own page shows a full-width one. The loop does not stop at a match, so the last
        // matching item is scrolled to.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(Utils.ToDBC(((NewsBean) adapter.getData().get(i)).getTitle()))) {
                list.scrollToPosition(i + adapter.getHeaderLayoutCount());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // After scrolling, the title must be shown. findContainingItemView then turns that
        // TextView into the whole row view a finger would tap.
        TextView shown = shown(main, title);
        assertNotNull("not shown: " + title, shown);
        return list.findContainingItemView(shown);
    }

    /** A finger taps the list row that shows this text. */
    private static void tapRow(MainActivitySecond main, String title) {
        View row = scrollTo(main, title);
        // listOf climbs from the row to its list, and tapItem is handed both.
        tapItem(listOf(row), row);
    }

    /**
     * A finger pulls the list down from its top and lets go: the spinner starts, and when its animation ends the
     * layout tells its listener. Robolectric draws no frames, so the test does that last step.
     */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // Down at mid-width, 10 px from the top, then ten moves of 80 px each 20 ms apart, then up
        // at y 810: an 800 px pull over 220 ms.
        float x = layout.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 80, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, 810, 0));
        // The layout must already be refreshing after the release, which shows the pull passed the
        // layout's trigger distance.
        assertTrue(layout.isRefreshing());
        // The listener is read from the private mListener field by reflection and called directly,
        // doing the step the finished spinner animation would do. This depends on the support
        // library keeping that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Opens the screen the app asked to start, the way the system would. */
    private static <T extends Activity> T open(Class<T> screen) {
        // The intent is taken from the application's record, so this works whichever activity or
        // fragment made the start. getNextStartedActivity also removes it, so a later open sees
        // the next start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String fetch(String url) throws Exception {
        // A new OkHttpClient fetches the page synchronously, and any code other than 200 fails the
        // test. try-with-resources closes the response after the body has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    /**
     * The first page has 11 items and the second adds one to make 12. It is the last page, so a
     * second scroll to the end must load nothing more.
     */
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
        // letWorkFinish runs any pending load before the count is checked, so an extra page
        // request would have raised it above 12.
        letWorkFinish();
        assertEquals(12, rows(list));

        // 下拉刷新: 回到第一页
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh starts from the top, and the list's parent must be the SwipeRefreshLayout.
        // Afterwards the list holds only the first page's 11 items and the spinner has stopped.
        pullDown((SwipeRefreshLayout) list.getParent());
        waitFor(() -> rows(list) == 11 && !((SwipeRefreshLayout) list.getParent()).isRefreshing());
        assertNotNull(shown(main, FIRST_ROW));
    }

    @Test
    public void theFirstLoadShowsTheBannerTheAdvertAndTheMediaRows() throws Exception {
        MainActivitySecond main = startHome();
        // 滨江步道花开正好 is looked for anywhere on screen. The advert is data item 1, and its row
        // carries the label 广告 in down_zhuanti_tv.
        assertNotNull(shown(main, "滨江步道花开正好"));
        RecyclerView list = listOf(shown(main, FIRST_ROW));
        NewsBean advert = (NewsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1);
        assertEquals("周末公园音乐会 门票开售", advert.getTitle());
        assertEquals("广告", text(scrollTo(main, advert.getTitle()), R.id.down_zhuanti_tv));

        // 视频、音频、电视频道、直播间各一行
        List<String> titles = new ArrayList<>();
        // Titles are collected from the adapter data rather than from shown views, so rows that
        // are off screen count too.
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
        // The comment bar must be shown. The WebView's URL is checked only by its start, home URL
        // plus the article path, and the fetched page must carry the title as its h1.
        assertTrue(detail.findViewById(R.id.ll_comment).isShown());
        String url = shadowOf((WebView) detail.findViewById(R.id.news_detail_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(NetApi.getHomeURL() + "a/1011/content_1001.html"));
        assertTrue(fetch(url).contains("<h1>" + FIRST_ROW + "</h1>"));
    }

    @Test
    public void aPhotoSetRowShowsItsPicturesAndALongPressSavesOne() throws Exception {
        MainActivitySecond main = startHome();
        tapRow(main, "图说:春天的滨江步道");
        final PhotoDetailActivity photos = open(PhotoDetailActivity.class);
        // The pictures load after the screen opens, so the caption is waited for. 1/3 is the
        // position counter for a set of three.
        waitFor(() -> shown(photos, "樱花大道") != null);
        assertNotNull(shown(photos, "滨江步道的花开了，一起来看看。"));
        assertNotNull(shown(photos, "1/3"));

        // getRootView climbs to the root of the caption's window, and detailImage is then looked
        // up from there. The drawable must be set before a long press can act on it.
        final ImageView picture = shown(photos, "樱花大道").getRootView().findViewById(R.id.detailImage);
        waitFor(() -> picture.getDrawable() != null);
        // 长按: 手指按住不动, 过了长按时间再抬起
        long down = SystemClock.uptimeMillis();
        // idleFor moves the paused main looper on by 800 ms while the finger is down, which gives
        // the view's long-press check time to run before the up.
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        picture.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        Dialog ask = null;
        // Of all dialogs shown so far, the last one that contains tv_confirm_delete is kept. If
        // none does, ask stays null.
        for (Dialog shownDialog : ShadowDialog.getShownDialogs()) {
            ask = shownDialog.findViewById(R.id.tv_confirm_delete) != null ? shownDialog : ask;
        }
        assertEquals("确认保存到手机？", text(ask.getWindow().getDecorView(), R.id.tv_confirm_delete));
        ask.findViewById(R.id.tv_confirm).performClick();
        waitForToast("保存成功");
    }

    @Test
    public void aSubColumnRowListsItsOwnNews() throws Exception {
        MainActivitySecond main = startHome();
        tapRow(main, "专题:城市更新进行时");
        final RecyclerViewMoreHeadAct column = open(RecyclerViewMoreHeadAct.class);
        // The column page's title uses a full-width colon. Its list must show its own article and
        // must not show the home list's FIRST_ROW.
        assertNotNull(shown(column, "专题：城市更新进行时"));
        waitFor(() -> shown(column, "旧厂房变身文创园") != null);
        assertNull(shown(column, FIRST_ROW));
    }

    /** Logged in, the 本地 tab's web sub-column row "E购商城" opens its page; returns the page's web view. */
    private static WebView openShop() throws Exception {
        // Logging in comes first, before startHome. The shop URL checked later carries
        // userid=10002, which ties it to that account.
        logIn("13900139000", "pass888");
        final MainActivitySecond main = startHome();
        shown(main, "本地").performClick();
        waitFor(() -> shown(main, "E购商城") != null);
        TextView title = shown(main, "E购商城");
        RecyclerView list = listOf(title);
        // The 本地 list is found by climbing from the title's view rather than by id, since it is a
        // different list from the first channel's.
        tapItem(list, list.findContainingItemView(title));
        RecyclerViewMoreHeadAct column = open(RecyclerViewMoreHeadAct.class);
        assertEquals("E购商城", text(column, R.id.news_detail_top_title));
        // The web view lives in the fragment that the column activity puts in fl_content.
        return (WebView) column.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView().findViewById(R.id.webview);
    }

    @Test
    public void aWebSubColumnOpensItsPageWhosePayLinkAnswersUnpaid() throws Exception {
        WebView web = openShop();
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the start of the URL is checked: home URL plus pay/shop.html with the logged-in
        // userid as its first parameter.
        assertTrue(url, url.startsWith(NetApi.getHomeURL() + "pay/shop.html?userid=10002&"));

        // 页里的银联支付链接打开支付页, 支付页答未支付
        String link = fetch(url).replaceAll("(?s).*href=\"([^\"]*isuppay=1[^\"]*)\".*", "$1").replace("&amp;", "&");
        // The call is made by hand with the link made absolute under pay/, as a tap inside the
        // page would trigger it. The client must then start UPPayActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, NetApi.getHomeURL() + "pay/" + link);
        UPPayActivity pay = open(UPPayActivity.class);
        String payUrl = shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl();
        // The payment page URL keeps the link's item and amount and adds the userid, and the
        // fetched page reports 未支付.
        assertTrue(payUrl, payUrl.startsWith(NetApi.getHomeURL() + "pay/uppay.html?isuppay=1&item=rice&amount=36.50&userid=10002&"));
        assertTrue(fetch(payUrl).contains("<h1>未支付</h1>"));
    }

    @Test
    public void aQuickCommentFromTheShopsBottomBarIsListed() throws Exception {
        WebView web = openShop();
        // 页面加载到 90%, 页里的脚本把稿件号交给 App (Robolectric 不跑网页脚本, 这里替它调用)
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 90);
        // shareData is given the JSON the page script would send, with gid and globalid 1023.
        // After that the comment box must be shown.
        RecyclerViewMoreHeadFrag page = (RecyclerViewMoreHeadFrag) ((RecyclerViewMoreHeadAct) web.getContext())
                .getSupportFragmentManager().findFragmentById(R.id.fl_content);
        page.shareData("{\"gid\":\"1023\",\"globalid\":\"1023\"}");

        EditText box = (EditText) page.getView().findViewById(R.id.comment);
        assertTrue(box.isShown());
        box.setText("大米什么时候到货");
        // The keyboard's send action submits, not a button. The comment must then appear in the
        // server's comment list for globalid 1023.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("评论成功");
        assertTrue(fetch(NetApi.COMMENT_LIST + "?globalid=1023").contains("大米什么时候到货"));
    }
}
