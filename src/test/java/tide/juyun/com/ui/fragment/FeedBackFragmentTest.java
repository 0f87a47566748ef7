/*
 * Checks the feedback page that PublicUseFirstActivity shows for page_login 90, opened with an
 * empty session extra. Submitting with the opinion empty, and then with the contact empty, each
 * shows its own toast and keeps the page open. With both fields filled, the submit is sent and the
 * page finishes with a success toast.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Feedback (我的 → 意见反馈, page 90): both fields are needed, the server takes the text and the page closes.
 */
public class FeedBackFragmentTest extends AppTest {

    @Test
    public void feedbackNeedsBothFieldsThenIsSentAndClosesThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicUseFirstActivity.class)
                .putExtra("page_login", 90).putExtra("session", "");
        final PublicUseFirstActivity page = Robolectric.buildActivity(PublicUseFirstActivity.class, intent).setup().get();
        click(page, R.id.submit);
        assertEquals("请填写您的意见问题！", ShadowToast.getTextOfLatestToast());
        type(page, R.id.yijian, "夜间模式看不清评论区的字");
        click(page, R.id.submit);
        assertEquals("请填写您的联系方式！", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        type(page, R.id.lxfs, "13200132040");
        click(page, R.id.submit);
        // The wait on isFinishing covers the time the request takes, and the success toast is read
        // only after the page has closed.
        waitFor(page::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
