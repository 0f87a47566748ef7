/*
 * Drives SearchActivity under Robolectric the way a user would: it opens the screen from the home
 * button, types a keyword, presses the keyboard's search key, taps result rows and confirms
 * dialogs. The small helpers build on AppTest's find, click, tapItem, nextStarted and waitFor.
 * search() fills the box and drains the main looper, and tapRow() turns a shown text into a tap on
 * its row. openSearch() builds a fresh screen each time, so a keyword saved by one instance can be
 * checked on the next instance.
 */
package tide.juyun.com.ui.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.NewsBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the home search bar: hot keywords, search by keyword against the server's news, history kept in
 * SQLite and cleared, and the sensitive-word check when the app config turns it on.
 */
public class SearchActivityTest extends AppTest {

    /**
     * Looks inside the view with that id for a TextView showing the text; the tests treat a null
     * result as "not shown", both in waitFor conditions and in assertNull.
     */
    private static TextView shown(Activity activity, int id, String text) {
        return find(activity.findViewById(id), text);
    }

    /** The user types into the search box and presses the keyboard's search key. */
    private static void search(SearchActivity screen, String keyword) {
        TextView box = (TextView) screen.findViewById(R.id.et_content);
        box.requestFocus();
        // Robolectric's activity reports the focused view only when told
        shadowOf(screen).setCurrentFocus(box);
        box.setText(keyword);
        // Firing IME_ACTION_SEARCH calls the box's editor-action listener as the keyboard key
        // would, and idling the looper runs the posted work before the caller checks the screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger taps the row of the list that shows this text. */
    private static void tapRow(Activity activity, int listId, String text) {
        TextView title = shown(activity, listId, text);
        assertNotNull("not shown: " + text, title);
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // findContainingItemView walks up from the title to the row's item view, so the tap lands
        // on the row the adapter handles rather than on the inner text.
        tapItem(list, list.findContainingItemView(title));
    }

    /** The screen the app asked to start; there must be one. */
    private static Intent started() {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static SearchActivity openSearch() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // start-up requests are already under way when it returns.
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void theHomeSearchFindsTheNewsByKeywordAndKeepsTheKeyword() throws Exception {
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        // The top search button is polled for before the click, because it may appear only after
        // the home page has loaded.
        waitFor(() -> main.findViewById(R.id.btn_home_top_search) != null);
        click(main, R.id.btn_home_top_search);
        Intent intent = started();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen is built from the very intent the home screen started, so any extras
        // that intent carries reach it.
        final SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        // 热门搜索
        waitFor(() -> shown(screen, R.id.hot_recyclerview, "图书馆") != null);
        assertNotNull(shown(screen, R.id.hot_recyclerview, "地铁"));

        search(screen, "公园");
        waitFor(() -> shown(screen, R.id.recyclerview, "城区新建三座口袋公园") != null);
        assertNotNull(shown(screen, R.id.recyclerview, "周末公园音乐会开票"));
        // The metro headline must be absent, which shows that the results are filtered by keyword
        // and are not the whole feed.
        assertNull(shown(screen, R.id.recyclerview, "地铁三号线下月试运行"));

        // 打开一条结果
        tapRow(screen, R.id.recyclerview, "周末公园音乐会开票");
        Intent detail = started();
        assertEquals(ScrollviewRecyclerActivity.class.getName(), detail.getComponent().getClassName());
        // Comparing the contentUrl of the NewsBean extra shows that the tapped row's own bean was
        // handed to the detail screen.
        assertEquals("a/1011/content_1007.html", ((NewsBean) detail.getSerializableExtra("newsBean")).getContentUrl());

        // 下次打开搜索页时在历史里
        SearchActivity again = openSearch();
        // A new instance reads its history from storage, so finding "公园" here shows that the
        // keyword was saved during the earlier search.
        assertNotNull(shown(again, R.id.lv_history_record, "公园"));
    }

    @Test
    public void clearingTheHistoryAsksFirstThenEmptiesIt() throws Exception {
        final SearchActivity first = openSearch();
        search(first, "地铁");
        waitFor(() -> shown(first, R.id.recyclerview, "地铁三号线下月试运行") != null);

        // A second instance is opened because the saved keyword should appear in the history list
        // of a screen opened after the search.
        SearchActivity screen = openSearch();
        assertNotNull(shown(screen, R.id.lv_history_record, "地铁"));
        click(screen, R.id.tv_clear_hirstory);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "确认清空搜索历史？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Idling runs the dismissal and the clearing that the confirm tap posted, before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertFalse(screen.findViewById(R.id.ll_hirtory).isShown());

        // A fresh screen also hides the history, so the stored records are gone and not merely
        // hidden on this instance.
        assertFalse(openSearch().findViewById(R.id.ll_hirtory).isShown());
    }

    @Test
    public void withTheSensitiveWordCheckOnAFlaggedKeywordIsNotSearched() throws Exception {
        // 应用配置打开了敏感词检查 (MainActivitySecond 按 appconfig 的 sensitive_word 存下)
        prefs().edit().putString("sensitive_word", "1").commit();
        // The flag is written before the screen is built, so it is already in place when the
        // search runs.
        final SearchActivity screen = openSearch();
        search(screen, "骗子公园");
        waitForToast("检测到包含‘骗子’的敏感词，请重新编辑");
        assertFalse(screen.findViewById(R.id.swipeLayout).isShown());
        // A flagged keyword is also kept out of the history, which stays hidden on the next
        // screen.
        assertFalse(openSearch().findViewById(R.id.ll_hirtory).isShown());
    }

    @Test
    public void aNewSearchPagesFromItsFirstPage() throws Exception {
        SearchActivity screen = openSearch();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        search(screen, "开");
        // With "开" the first page holds 5 rows; scrolling to the end then asks for the next page,
        // which brings the total to 7.
        waitFor(() -> rows(list) == 5 && "滨江步道花开正好".equals(first(list)));
        scrollToEnd(list);
        waitFor(() -> rows(list) == 7);

        // 停一会儿 (1.5 秒内再搜会被拦下), 第二次搜索: 第一页换掉结果, 滑到底接着要的是它的第二页
        waitFor(() -> false, 1600);
        search(screen, "市");
        waitFor(() -> "城区新建三座口袋公园".equals(first(list)));
        scrollToEnd(list);
        // A total of 6 rows means the second keyword's first page was followed by its own page
        // two, not by page three of the old keyword.
        waitFor(() -> rows(list) == 6);
    }

    private static int rows(RecyclerView list) {
        // A missing adapter counts as 0 rows, so waitFor can poll before the list has been given
        // one.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String first(RecyclerView list) {
        return ((NewsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getTitle();
    }

    private static void scrollToEnd(RecyclerView list) {
        // Binding the last row is what makes the list ask for more, and idling lets that request
        // start.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
