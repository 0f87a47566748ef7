/*
 * Runs the app's company-account screens under Robolectric and checks the labels and fan counts
 * they show as a finger taps through them. Each test builds a real activity, waits until its list
 * holds two companies, taps, and waits for the label to change before reading the count. The first
 * two tests log in first: following adds one fan and following again takes it back. The third
 * stays logged out, so a follow tap opens the login screen and leaves the row as it was. count,
 * row and tap come from ShortVideoTest, and shows walks a view tree for visible text.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.ui.activitys.CompanyHomeActivity;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.MainActivitySecond;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tide.juyun.com.ui.fragment.ShortVideoTest.count;
import static tide.juyun.com.ui.fragment.ShortVideoTest.row;
import static tide.juyun.com.ui.fragment.ShortVideoTest.tap;

/**
 * Company accounts (企业号): the two-pane list of the company tab, following a company, a company's home.
 */
public class CompanyTest extends AppTest {

    /**
     * The fifth bottom button is clicked only once its label reads 服务, so the click cannot come
     * before the label has been set.
     */
    @Test
    public void theCompanyTabListsCompaniesAndFollowTogglesLabelAndFans() throws Exception {
        logIn("13600136030", "shequ630");
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        final TextView fifth = (TextView) main.findViewById(R.id.btn_fifth);
        waitFor(() -> "服务".equals(fifth.getText().toString()));
        click(main, R.id.ll_fifth);
        final RecyclerView companies = (RecyclerView) main.findViewById(R.id.rv_school);
        // The list must hold exactly two rows. Index 1 starts unfollowed with 86 fans.
        waitFor(() -> count(companies) == 2);
        View second = row(companies, 1);
        assertEquals("市文化旅游局", text(second, R.id.tv_school));
        assertEquals("86粉丝", text(second, R.id.tv_intro));
        assertEquals("关注", text(second, R.id.tv_focus));

        // Following turns the label to 已关注 and the count from 86 to 87. The wait is on the label,
        // so the count is read only after the row has changed.
        tap(second.findViewById(R.id.tv_focus));
        // The row is looked up by position again rather than reusing second, so each check reads
        // whichever view now holds position 1.
        waitFor(() -> "已关注".equals(text(row(companies, 1), R.id.tv_focus)));
        assertEquals("87粉丝", text(row(companies, 1), R.id.tv_intro));

        // A second tap unfollows, which takes the count from 87 back to 86.
        tap(row(companies, 1).findViewById(R.id.tv_focus));
        waitFor(() -> "关注".equals(text(row(companies, 1), R.id.tv_focus)));
        assertEquals("86粉丝", text(row(companies, 1), R.id.tv_intro));
    }

    @Test
    public void page110ListsCompaniesAndACompanyOpensItsHomeWithHeaderAndNews() throws Exception {
        logIn("13600136030", "shequ630");
        // page_login 110 makes PublicUseFirstActivity show the company list, titled 企业号.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicUseFirstActivity.class).putExtra("page_login", 110);
        PublicUseFirstActivity page = Robolectric.buildActivity(PublicUseFirstActivity.class, intent).setup().get();
        assertEquals("企业号", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView companies = (RecyclerView) page.findViewById(R.id.rv_school);
        waitFor(() -> count(companies) == 2);
        // Robolectric only records the start, so the test reads the intent back
        // (CompanyHomeActivity, company extra "801") and builds that activity itself.
        tap(row(companies, 0));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CompanyHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("801", started.getStringExtra("company"));
        final CompanyHomeActivity home = Robolectric.buildActivity(CompanyHomeActivity.class, started).setup().get();
        final TextView fans = (TextView) home.findViewById(R.id.tv_fans);
        // A fan count of 120 marks the header as loaded, and the other header fields are read
        // straight after it.
        waitFor(() -> "120".equals(fans.getText().toString()));
        assertEquals("市交通运输局", ((TextView) home.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("发布本市公交、地铁、道路出行信息。", ((TextView) home.findViewById(R.id.tv_summary)).getText().toString());
        assertEquals("3.2万", ((TextView) home.findViewById(R.id.tv_popularity)).getText().toString());
        TabLayout tabs = (TabLayout) home.findViewById(R.id.toolbarTab);
        assertEquals("资讯", tabs.getTabAt(0).getText().toString());
        // The news title is looked for as a shown TextView anywhere in the window, because it sits
        // in a list under the 资讯 tab rather than behind a known id.
        waitFor(() -> shows(home.getWindow().getDecorView(), "地铁3号线延长线今日试运行"));

        // tv_edit acts as the follow button here: the first click gives 121 and 已关注, the second
        // gives 120 and 关注 again.
        click(home, R.id.tv_edit);
        waitFor(() -> "121".equals(fans.getText().toString()));
        assertEquals("已关注", ((TextView) home.findViewById(R.id.tv_edit)).getText().toString());
        click(home, R.id.tv_edit);
        waitFor(() -> "120".equals(fans.getText().toString()));
        assertEquals("关注", ((TextView) home.findViewById(R.id.tv_edit)).getText().toString());
    }

    @Test
    public void followingACompanyLoggedOutOpensTheLoginScreenAndSendsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicUseFirstActivity.class).putExtra("page_login", 110);
        PublicUseFirstActivity page = Robolectric.buildActivity(PublicUseFirstActivity.class, intent).setup().get();
        final RecyclerView companies = (RecyclerView) page.findViewById(R.id.rv_school);
        waitFor(() -> count(companies) == 2);
        tap(row(companies, 0).findViewById(R.id.tv_focus));
        // letWorkFinish lets pending work run, so any request the tap had sent would already show
        // in the row before the checks.
        letWorkFinish();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), started.getComponent().getClassName());
        // The label is still 关注 and the count still 120, so the tap changed nothing.
        assertEquals("关注", text(row(companies, 0), R.id.tv_focus));
        assertEquals("120粉丝", text(row(companies, 0), R.id.tv_intro));
    }

    /** Whether a shown TextView under the view has this text. */
    private static boolean shows(View view, String text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden container
        // rules out its whole subtree at once.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Children are searched depth-first in order, and the first match ends the search. A view
        // that is neither a matching TextView nor a group gives false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
