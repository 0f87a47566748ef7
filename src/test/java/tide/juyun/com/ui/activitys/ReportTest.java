/*
 * Covers citizen reports from writing to viewing. The write form is reached from the launcher's
 * fourth tab or opened directly, then checked for login, scene, title and content, and it takes
 * gallery photos. The new report is then found in the my-reports lists and opened in
 * ReportInfoActivity, where it takes a comment and a collect; NewthingsDetailActivity is checked
 * separately with a bean it is given. The form helpers and the longer toast wait here are shared
 * static members, while row lookup, row taps and started-intent checks come from
 * UserMainNewActivityTest.
 */
package tide.juyun.com.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.NewthingsBeanx;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.fragment.FocusWriteFragment;
import tide.juyun.com.ui.fragment.NewthingsOfMyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.row;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.started;
import static tide.juyun.com.ui.activitys.UserMainNewActivityTest.tapRow;

/**
 * Citizen reports (爆料): write one with a scene and two photos from the reports tab, my reports, a report's detail with its photos,
 * collection and comments, and the old-style detail screen.
 */
public class ReportTest extends AppTest {

    static Intent reportIntent() {
        // Gives the form its header title and the titles of its write and my-reports tabs.
        RecyclerViewMoreBean more = new Gson().fromJson(
                "{\"buttonname\":\"全民爆料\",\"baoliaotitle\":\"我要爆料\",\"mybaoliaotitle\":\"我的爆料\"}", RecyclerViewMoreBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), FocusWriteNewActivity.class)
                .putExtra("recyclerview_more", more).putExtra("serial", "104").putExtra("showcategory", 1);
    }

    static ReportActivity openReport() {
        // Builds FocusWriteNewActivity and hands it back typed as ReportActivity.
        return Robolectric.buildActivity(FocusWriteNewActivity.class, reportIntent()).setup().get();
    }

    static <T extends Fragment> T page(ReportActivity report, Class<T> type) {
        // Returns the first attached fragment of the given type, and fails the test when that page
        // has not been created.
        for (Fragment f : report.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Opens the scene picker (once the scenes are loaded) and picks the scene at this position. */
    static void pickScene(final View write, int position) throws Exception {
        // Clicks again on each poll until a popup is showing, because the picker opens only once
        // the scenes have loaded; idling the main looper runs the click's posted work before the
        // check.
        waitFor(() -> {
            write.findViewById(R.id.tv_category).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView scenes = (ListView) pop.getContentView().findViewById(R.id.lv_baoliaocategory);
        // performItemClick needs a row view, so the adapter builds one for that position; picking
        // a scene closes the popup.
        scenes.performItemClick(scenes.getAdapter().getView(position, null, scenes), position, position);
        assertFalse(pop.isShowing());
    }

    /** Waits for this toast; on a time-out says which toast was shown instead. */
    static void toast(final String text) throws Exception {
        // Waits up to 10000 and then asserts, so a time-out fails with the toast that was actually
        // shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static File photo(String name) throws Exception {
        // Written into the app's files dir, so Uri.fromFile gives a file URI the picker result can
        // carry.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds a fixed twelve-byte array.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        return file;
    }

    @Test
    public void theReportsTabsWriteButtonWritesAReportWithASceneAndTwoPhotosThenMyReportsListIt() throws Exception {
        logIn("13200132040", "mine640");
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        waitFor(() -> "问政".equals(text(main, R.id.btn_fourth)));
        click(main, R.id.ll_fourth);
        // After ll_fourth is clicked, the reports tab's fragment is found under tag "3".
        final View tab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        final RecyclerView reports = (RecyclerView) tab.findViewById(R.id.recyclerview);
        waitFor(() -> row(reports, "公园门口积水") != null);
        tab.findViewById(R.id.tv_report_write).performClick();
        ReportActivity report = Robolectric.buildActivity(FocusWriteNewActivity.class,
                started(main, FocusWriteNewActivity.class)).setup().get();
        assertEquals("全民爆料", text(report, R.id.news_detail_top_title));
        View form = page(report, FocusWriteFragment.class).getView();
        pickScene(form, 0);
        assertEquals("交通出行", text(report, R.id.tv_category));
        type(report, R.id.et_title, "红绿灯坏了");
        type(report, R.id.et_content, "建设路口的红绿灯一直闪黄灯，早高峰很堵。");

        // 添加图片: 从相册选两张
        GridView photos = (GridView) form.findViewById(R.id.gv_photo);
        for (int i = 0; i < 2; i++) {
            // Position i is always the add cell: after i photos it sits at index i, so two picks
            // leave two photos plus the add cell, a count of 3.
            photos.getAdapter().getView(i, null, photos).findViewById(R.id.publish_add_photo_iv).performClick();
            Intent pick = shadowOf(report).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // receiveResult hands the picked file's URI back as the gallery result.
            shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("photo" + i + ".png"))));
        }
        assertEquals(3, photos.getAdapter().getCount());

        click(report, R.id.tv_submit);
        toast("提交成功");
        // A successful submit clears the title field.
        assertEquals("", text(report, R.id.et_title));

        // 我的爆料 (点标签): 新的一条已在列表里, 详情里有场景和上传的两张图
        assertTrue(report.findViewById(R.id.viewPager).getHeight() > 0);
        find(report.findViewById(R.id.top_tablayout), "我的爆料").performClick();
        final RecyclerView list = (RecyclerView) page(report, NewthingsOfMyFragment.class).getView().findViewById(R.id.recyclerview);
        // The list holds both the new report and this user's earlier one.
        waitFor(() -> row(list, "红绿灯坏了") != null && row(list, "公园门口积水") != null);
        tapRow(list, "红绿灯坏了");
        final ReportInfoActivity detail = Robolectric.buildActivity(ReportInfoActivity.class,
                started(report, ReportInfoActivity.class)).setup().get();
        waitFor(() -> "建设路口的红绿灯一直闪黄灯，早高峰很堵。".equals(text(detail, R.id.tv_title)));
        assertEquals("交通出行", text(detail, R.id.tv_sign));
        assertTrue(detail.findViewById(R.id.ll_photos).isShown());
        // Two photos show the second image view and hide the third.
        assertTrue(detail.findViewById(R.id.downImageView2).isShown());
        assertFalse(detail.findViewById(R.id.downImageView3).isShown());
    }

    @Test
    public void theFormNeedsLoginSceneTitleAndContent() throws Exception {
        ReportActivity loggedOut = openReport();
        click(loggedOut, R.id.tv_submit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Submitting while logged out expects the next started screen to be LoginNewActivity.
        started(loggedOut, LoginNewActivity.class);

        logIn("13200132041", "mine641");
        // turned while open: the system rebuilds the screen and its pages, which keep the scene rule
        ReportActivity report = Robolectric.buildActivity(FocusWriteNewActivity.class, reportIntent()).setup().recreate().get();
        View form = page(report, FocusWriteFragment.class).getView();
        click(report, R.id.tv_submit);
        // The checks fire in the order scene, title, content, and each toast is there as soon as
        // the click returns.
        assertEquals("请选择爆料场景", ShadowToast.getTextOfLatestToast());
        pickScene(form, 2);
        click(report, R.id.tv_submit);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(report, R.id.et_title, "小区垃圾没人收");
        click(report, R.id.tv_submit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(report.findViewById(R.id.news_detail_back).getWidth() > 0);
        click(report, R.id.news_detail_back);
        assertTrue(report.isFinishing());
    }

    @Test
    public void myReportsFromMineListOnlyTheUsersOwn() throws Exception {
        logIn("13200132041", "mine641");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicUseFirstActivity.class)
                .putExtra("url", NetApi.URL_NEWTHINGS).putExtra("page_login", 120).putExtra("isSelfReport", true);
        PublicUseFirstActivity page = Robolectric.buildActivity(PublicUseFirstActivity.class, intent).setup().get();
        assertEquals("我的爆料", text(page, R.id.tv_title));
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        waitFor(() -> row(list, "路灯不亮") != null);
        // Another user's report is absent from this list.
        assertNull(row(list, "公园门口积水"));
        tapRow(list, "路灯不亮");
        // The tapped row passes report id 80002 to the detail screen.
        assertEquals("80002", started(page, ReportInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void theReportsTabOfTheLauncherListsTheChannelsReports() throws Exception {
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        waitFor(() -> "问政".equals(text(main, R.id.btn_fourth)));
        click(main, R.id.ll_fourth);
        final Fragment tab = main.getSupportFragmentManager().findFragmentByTag("3");
        assertTrue(tab instanceof tide.juyun.com.ui.fragment.ReportFragment);
        assertEquals("爆料", ((android.widget.TextView) tab.getView().findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        waitFor(() -> row(list, "路灯不亮") != null && row(list, "公园门口积水") != null);
        tapRow(list, "公园门口积水");
        assertEquals("80001", started(main, ReportInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void aReportsDetailShowsItsPhotosTakesACommentAndCanBeCollected() throws Exception {
        logIn("13200132041", "mine641");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportInfoActivity.class).putExtra("id", "80001");
        final ReportInfoActivity detail = Robolectric.buildActivity(ReportInfoActivity.class, intent).setup().get();
        // The title begins with the location text, so waiting on that prefix marks the detail as
        // loaded.
        waitFor(() -> text(detail, R.id.tv_title).startsWith("人民公园东门"));
        assertEquals("爆料达人", text(detail, R.id.tv_name));
        assertEquals("人民公园东门", text(detail, R.id.tv_location));
        // 两张图: 九宫格第一行
        assertTrue(detail.findViewById(R.id.ll_photos).isShown());
        assertTrue(detail.findViewById(R.id.downImageView2).isShown());
        assertFalse(detail.findViewById(R.id.downImageView3).isShown());

        type(detail, R.id.et_comment, "昨天路过还是积水");
        click(detail, R.id.rL_message_counnt);
        toast("评论成功");
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment);
        waitFor(() -> row(comments, "昨天路过还是积水") != null);
        // The comment count reads 1 after this comment.
        assertEquals("1", text(detail, R.id.tv_message_count));

        click(detail, R.id.iv_collect);
        toast("收藏成功");
        // 我的收藏里有这条, 删掉后文章页也是未收藏
        Intent collections = new Intent(RuntimeEnvironment.getApplication(), CollectHistoryActivity.class).putExtra("showtype", "0");
        CollectHistoryActivity list = Robolectric.buildActivity(CollectHistoryActivity.class, collections).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor(() -> row(rows, "公园门口积水") != null);
        click(list, R.id.tv_edit);
        click(list, R.id.tv_select_all);
        click(list, R.id.tv_delete);
        toast("删除成功");
        // Deleting every collection leaves the empty-state text.
        waitFor(() -> "暂无内容".equals(text(list, R.id.tv_empty)));
        // 重新打开详情: 服务器说未收藏, 所以再点是收藏 (不是取消收藏)
        ReportInfoActivity again = Robolectric.buildActivity(ReportInfoActivity.class, intent).setup().get();
        // letWorkFinish lets the uncollected state load first, so the click collects the report
        // again.
        letWorkFinish();
        click(again, R.id.iv_collect);
        toast("收藏成功");
    }

    @Test
    public void theOldDetailScreenShowsTheReportItIsGiven() {
        // Built straight from JSON: HTML in content, two photo paths and an empty video.
        NewthingsBeanx bean = new Gson().fromJson("{\"title\":\"桥下涵洞积水\",\"time\":\"2019-07-20 08:00\","
                + "\"content\":\"<p>涵洞里<b>积水</b>半米深</p>\",\"video\":\"\",\"photo\":\"mine/baoliao_80001_1.png\","
                + "\"photo2\":\"mine/baoliao_80001_2.png\"}", NewthingsBeanx.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewthingsDetailActivity.class)
                .putExtra("id", "80009").putExtra("newthingsbeanx", bean);
        NewthingsDetailActivity detail = Robolectric.buildActivity(NewthingsDetailActivity.class, intent).setup().get();
        assertEquals("爆料详情", text(detail, R.id.news_detail_top_title));
        assertEquals("桥下涵洞积水", text(detail, R.id.news_detail_title));
        assertEquals("2019-07-20 08:00", text(detail, R.id.news_detail_time));
        // The HTML tags are dropped from the summary; trim removes the whitespace around it.
        assertEquals("涵洞里积水半米深", text(detail, R.id.news_detail_summary).trim());
        assertTrue(detail.findViewById(R.id.news_detail_photo2).isShown());
        assertFalse(detail.findViewById(R.id.news_detail_photo3).isShown());
        // An empty video keeps the video layout hidden, and with no third photo the third image
        // stays hidden.
        assertFalse(detail.findViewById(R.id.video_radio_layout).isShown());
    }
}
