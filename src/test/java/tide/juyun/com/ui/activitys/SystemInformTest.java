/*
 * Opens the message centre through PublicUseFirstActivity, whose page_login extra set to
 * R.id.ll_message_center puts a SystemInformFragment in fl_content, then works with that
 * fragment's notice list. openNotices() is shared by both tests and returns the list once the
 * fragment's view exists. row, tapRow and started come from UserMainNewActivityTest. One test taps
 * a notice and builds SystemInformDetailActivity from the started intent to check the notice's
 * fields. The other pages to the end of the list and then refreshes it.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.ui.fragment.SystemInformFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.row;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.started;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.tapRow;

/**
 * Messages (我的 → 消息, page R.id.ll_message_center): the system notices list pages on, a notice opens its detail.
 */
public class SystemInformTest extends AppTest {

    static RecyclerView openNotices() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicUseFirstActivity.class)
                .putExtra("page_login", R.id.ll_message_center).putExtra("session", "");
        final PublicUseFirstActivity page = Robolectric.buildActivity(PublicUseFirstActivity.class, intent).setup().get();
        final SystemInformFragment notices = (SystemInformFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The fragment's view and list are polled for, because they may not exist right after
        // setup returns.
        waitFor(() -> notices.getView() != null && notices.getView().findViewById(R.id.recyclerview) != null);
        return (RecyclerView) notices.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void aNoticeOpensItsDetail() throws Exception {
        RecyclerView list = openNotices();
        assertTrue(row(list, "系统维护通知") != null);
        tapRow(list, "系统维护通知");
        // The list's context is the hosting activity, which is where the detail intent was started
        // from.
        Intent detail = started((android.app.Activity) list.getContext(), SystemInformDetailActivity.class);
        SystemInformDetailActivity screen = Robolectric.buildActivity(SystemInformDetailActivity.class, detail).setup().get();
        assertEquals("系统通知", text(screen, R.id.title_name));
        assertEquals("系统维护通知", text(screen, R.id.tv_title));
        assertEquals("系统维护通知：详情请见客户端公告。", text(screen, R.id.tv_summary));
        assertEquals("2019-07-22 09:00:00", text(screen, R.id.tv_data));
    }

    @Test
    public void theListLoadsTheNextPageAtItsEndAndRefreshesToTheFirst() throws Exception {
        final RecyclerView list = openNotices();
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first page holds 10 notices.
        assertEquals(10, adapter.getData().size());
        // 滑到底: 最后一行和加载更多的行出现
        waitFor(() -> {
            // Scrolling is repeated on every poll because each new page lengthens the list; the
            // wait ends when the next page brings the total to 12.
            list.scrollToPosition(adapter.getItemCount() - 1);
            row(list, "");
            return adapter.getData().size() == 12;
        });
        // Index 11 is the last of the 12 rows, so scrolling there binds that row before its text
        // is checked.
        list.scrollToPosition(11);
        assertTrue(row(list, "意见反馈处理说明") != null);

        // 下拉刷新: 列表换成第一页 (10 条)
        final java.util.List<Integer> replaced = new java.util.ArrayList<>();
        // onChanged fires when the whole data set is replaced, so recording the size each time
        // shows when the list went back to its first page.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replaced.add(adapter.getData().size());
            }
        });
        PublicUseFirstActivity page = (PublicUseFirstActivity) list.getContext();
        ((SwipeRefreshLayout.OnRefreshListener) page.getSupportFragmentManager().findFragmentById(R.id.fl_content)).onRefresh();
        waitFor(() -> replaced.contains(10));
    }
}
