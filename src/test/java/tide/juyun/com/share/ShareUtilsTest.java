/*
 * Opens the 9101 video page from VideoInfoTest and drives its share popup through share(), which
 * taps the share icon, taps one entry of the latest popup and checks that the popup has closed.
 * Sharing is read back from ShareAction's static sLastShare and from the clipboard. Reporting
 * follows the started QuestionReportActivity through a refused submit, a gallery pick answered
 * with a temporary file, the upload toast, a check of the stored photo's bytes at its URL, and a
 * final submit. Logging in first puts a token in the "config" preferences for the report to send.
 */
package tide.juyun.com.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.QuestionReportActivity;
import tide.juyun.com.ui.activitys.VideoInfoIJKPlayerActivity;
import tide.juyun.com.ui.activitys.VideoInfoTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share popup as the video page opens it: share to a platform (the Umeng stand-in keeps it), copy the link,
 * and report the content with a photo.
 */
public class ShareUtilsTest extends AppTest {

    private static final String WAP = "comments/article/wap_9101.html";

    /**
     * commit() writes synchronously, so the values are in place before any page of the test reads
     * them.
     */
    @Before
    public void sharePlatformsOn() {
        // as the app config (third_option "1,2,3") leaves them
        prefs().edit()
                .putString("is_wechat_relative_show", "0").putString("is_qq_relative_show", "0")
                .putString("is_sina_relative_show", "0").commit();
    }

    /** Opens the share popup of the page and taps one of its entries. */
    public static void share(Activity page, int entry) {
        click(page, R.id.iv_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View view = popup.getContentView().findViewById(entry);
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped entry must close the popup by itself.
        assertFalse(popup.isShowing());
    }

    @Test
    public void shareToWeChatAndCopyTheLink() throws Exception {
        VideoInfoIJKPlayerActivity page = VideoInfoTest.openVideo(VideoInfoTest.video9101());
        // Cleared first so that a share left by an earlier test cannot pass the checks below.
        ShareAction.sLastShare = null;
        share(page, R.id.weixin_tv);
        // One more idle for work the share entry posted.
        shadowOf(Looper.getMainLooper()).idle();
        ShareAction shared = ShareAction.sLastShare;
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // The shared link is the home URL plus WAP, the same address the copy entry later puts on
        // the clipboard.
        assertEquals(NetApi.getHomeURL() + WAP, shared.getWeb().getUrl());
        assertEquals("海边城市的清晨", shared.getWeb().getTitle());

        share(page, R.id.copy_tv);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(NetApi.getHomeURL() + WAP, clipboard.getText().toString());
    }

    @Test
    public void reportTheContentWithAPhoto() throws Exception {
        logIn("13500135000", "talk135");
        VideoInfoIJKPlayerActivity page = VideoInfoTest.openVideo(VideoInfoTest.video9101());
        share(page, R.id.ll_jump_report);
        // The report intent names the video, 9101, as parentId and 5101 as userId2.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(QuestionReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9101", next.getStringExtra("parentId"));
        assertEquals("5101", next.getStringExtra("userId2"));
        final QuestionReportActivity report = Robolectric.buildActivity(QuestionReportActivity.class, next).setup().get();

        // "其他" needs a reason: the server refuses the report without one
        click(report, R.id.rb_7);
        // waitForToast runs the looper until the server's refusal comes back as a toast.
        click(report, R.id.tv_commit);
        waitForToast("请填写举报原因");
        assertFalse(report.isFinishing());
        // the login token is sent, never shown
        String token = prefs().getString("token", "");
        assertFalse(token.isEmpty());
        // Every toast shown so far is checked against the stored token.
        assertFalse(ShadowToast.showedToast(token));

        // a photo from the gallery is uploaded and kept by the server
        click(report, R.id.iv_up);
        // The upload icon opens a dialog sheet; its album entry asks for a pick through
        // startActivityForResult, which the shadow records instead of running.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View album = sheet.findViewById(R.id.album_tv);
        assertTrue(album.isShown());
        album.performClick();
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Eight fixed bytes are written to a temporary file whose file URI is handed back as the
        // pick's result.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        File file = File.createTempFile("report", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForToast("上传成功");
        // image_path is read from the report screen's field through VideoInfoTest.field; the URL
        // it holds is fetched and its first eight bytes are compared with the written ones, with
        // Arrays.copyOf padding with zeros if fewer came back.
        String url = (String) VideoInfoTest.field(report, "image_path");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(photo, Arrays.copyOf(in.readAllBytes(), 8));
        }

        // With a reason typed, the same submit succeeds and the screen closes.
        type(report, R.id.et_report_reason, "标题和内容不符");
        click(report, R.id.tv_commit);
        waitForToast("举报成功");
        assertTrue(report.isFinishing());
    }
}
