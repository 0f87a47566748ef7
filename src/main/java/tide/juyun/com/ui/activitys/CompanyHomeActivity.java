/*
 * Shows a company account's home page: a collapsing header with avatar, name, summary, fan and
 * popularity counts, a follow button and a report entry, above a one-tab pager with the account's
 * news list. getCompanyInfo fills the header and follow state from COMPANY_WATC_STATUS on start
 * and on pull-to-refresh. focusCompany toggles following and updates watchstatus and watchcount,
 * which showWatch renders. Pull-to-refresh is enabled only while the app bar is fully expanded.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.event.FocusFriendLeftEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.fragment.RecyclerViewMoreHeadFrag;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 企业号（记者/单位）主页：头像、名称、简介、粉丝和人气，关注按钮，举报；下面是它发布的资讯。
 * extra "company" 企业号 id，"name" 名称（可无）
 */
public class CompanyHomeActivity extends BaseActivity {

    private static final String TAG = "CompanyHomeActivity";

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.riv_usericon)
    RoundedImageView riv_usericon;
    @BindView(R.id.toolbarTab)
    TabLayout toolbarTab;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.coordinator_Layout)
    CoordinatorLayout coordinator_Layout;
    @BindView(R.id.scroll_swipeRefreshLayout)
    SwipeRefreshLayout scroll_swipeRefreshLayout;
    @BindView(R.id.tv_username)
    TextView tv_my_username;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_summary)
    TextView tv_summary;
    @BindView(R.id.tv_popularity)
    TextView tv_popularity;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_fans_before)
    TextView tv_fans_before;
    @BindView(R.id.iv_photo_bg)
    ImageView iv_photo_bg;
    @BindView(R.id.report_img)
    ImageView report_img;
    @BindView(R.id.tv_popularity_before)
    TextView tv_popularity_before;

    /**
     * Company id from the "company" extra, set to "" when absent; it is sent as bewatchuserid to
     * the status and follow requests and as companyid in the news listUrl.
     */
    private String company;
    private String name;
    /**
     * Avatar path from the server; it may be absolute or relative, and a relative one gets
     * NetApi.getHomeURL() prepended wherever it is used.
     */
    private String photo;
    /**
     * 1 means followed; any other value is shown as not followed.
     */
    private int watchstatus;
    /**
     * Fan count, adjusted locally by one after each follow toggle rather than fetched again.
     */
    private int watchcount;

    @Override
    public int setLayoutId() {
        return R.layout.activity_companyhome;
    }

    @Override
    public void init() {
        company = getIntent().getStringExtra("company");
        name = getIntent().getStringExtra("name");
        if (company == null) {
            company = "";
        }
    }

    @Override
    public void initView() {
        // name is null when the extra is missing, so the header stays blank until the server title
        // arrives.
        tv_my_username.setText(TextUtils.isEmpty(name) ? "" : name);
        tv_fans_before.setText("粉丝");
        tv_popularity_before.setText("人气");
        scroll_swipeRefreshLayout.setColorSchemeResources(R.color.main_blue);
        // 企业号发布的资讯，按页从 company_home_list 取
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount is 1, so only position 0 exists and it gets the news fragment.
                return RecyclerViewMoreHeadFrag.getInstance(getNewsCategory());
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "资讯";
            }
        });
        toolbarTab.setupWithViewPager(mViewPager);
    }

    /**
     * 资讯列表栏目：watch 栏目直接用 listUrl 翻页（page 参数）
     */
    private CategoryMore getNewsCategory() {
        try {
            // CategoryMore is built by serialising JSON and parsing it back; for company "42" the
            // listUrl is NetApi.COMPANY_HOME_LIST + "?companyid=42&site=173".
            JSONObject json = new JSONObject();
            json.put("channelName", "资讯");
            json.put("companyid", company);
            json.put("listUrl", NetApi.COMPANY_HOME_LIST + "?companyid=" + company + "&site=173");
            json.put("watch", true);
            return Utils.fromJson(json.toString(), CategoryMore.class);
        } catch (Exception e) {
            // Any failure while building the JSON falls back to an empty CategoryMore.
            return new CategoryMore();
        }
    }

    @Override
    public void initData() {
        getCompanyInfo();
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scroll_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCompanyInfo();
            }
        });
        // 头部完全展开时才能下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, so a
                // value such as -120 turns the swipe gesture off.
                scroll_swipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
    }

    /**
     * 企业号信息和关注状态 {status, title, photo, watchcount, watchstatus, summary?, popularity?}
     */
    private void getCompanyInfo() {
        Utils.OkhttpGet().url(NetApi.COMPANY_WATC_STATUS)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("bewatchuserid", company)
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                scroll_swipeRefreshLayout.setRefreshing(false);
                showToast("网络异常，获取企业号信息失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                // The spinner is stopped before parsing, so it stops even when the body fails to
                // parse.
                scroll_swipeRefreshLayout.setRefreshing(false);
                try {
                    JSONObject json = new JSONObject(s);
                    // The name is replaced only by a non-empty title; otherwise the name from the
                    // extras stays.
                    if (!TextUtils.isEmpty(json.optString("title"))) {
                        name = json.optString("title");
                        tv_my_username.setText(name);
                    }
                    photo = json.optString("photo");
                    if (!TextUtils.isEmpty(photo)) {
                        // The same resolved URL is used for the round avatar and the header
                        // background; "/upload/a.jpg" becomes getHomeURL() + "/upload/a.jpg".
                        Utils.loadingImage(riv_usericon, photo.startsWith("http") ? photo : NetApi.getHomeURL() + photo);
                        ImageUtils.GildeWithCacheImg(mContext, photo.startsWith("http") ? photo : NetApi.getHomeURL() + photo, iv_photo_bg);
                    }
                    tv_summary.setText(json.optString("summary"));
                    // A missing popularity shows "0"; a missing summary shows empty text.
                    tv_popularity.setText(json.optString("popularity", "0"));
                    // optInt gives 0 for a missing or non-numeric field, so a missing watchstatus
                    // reads as not followed.
                    watchcount = json.optInt("watchcount");
                    watchstatus = json.optInt("watchstatus");
                    showWatch();
                } catch (Exception e) {
                    // A body that is not JSON only shows this toast and leaves the header
                    // unchanged.
                    showToast("获取企业号信息失败");
                }
            }
        });
    }

    private void showWatch() {
        // The clamp keeps the label from going negative; a watchcount of -1 is shown as "0".
        tv_fans.setText("" + Math.max(watchcount, 0));
        tv_edit.setText(watchstatus == 1 ? "已关注" : "关注");
        // The selected state lets the button's drawable show the followed look.
        tv_edit.setSelected(watchstatus == 1);
    }

    /**
     * 关注/取消关注：返回的 message 含“取消”表示已取消
     */
    private void focusCompany() {
        Utils.OkhttpGet().url(NetApi.COMPANY_WATCH)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("bewatchuserid", company)
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onResponse(Call call, String s) {
                String msg = Utils.getErrMsg(s);
                // The server message is shown whether or not the call succeeded.
                showToast(msg);
                if (Utils.getErrcode(s) == 1) {
                    // The server message, not the previous watchstatus, decides the direction;
                    // with 5 fans, a success without "取消" sets watchstatus to 1 and the count to
                    // 6.
                    if (msg.contains("取消")) {
                        watchstatus = 0;
                        watchcount--;
                    } else {
                        watchstatus = 1;
                        watchcount++;
                    }
                    showWatch();
                    // A FocusFriendLeftEvent is posted on the default EventBus after every
                    // successful toggle.
                    EventBus.getDefault().post(new FocusFriendLeftEvent());
                }
            }
        });
    }

    /**
     * Handles clicks by view id; following and reporting require the saved login_state flag, and
     * without it the login screen opens instead.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    focusCompany();
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
            case R.id.riv_usericon:
                // 看大头像
                if (!TextUtils.isEmpty(photo)) {
                    Intent intent = new Intent(mContext, ImageDisplayActivity.class);
                    intent.putExtra("image_url", photo.startsWith("http") ? photo : NetApi.getHomeURL() + photo);
                    startActivity(intent);
                }
                break;
            case R.id.report_img:
                // 举报这个企业号
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    Intent intent = new Intent(mContext, QuestionReportActivity.class);
                    // The company id is passed as both parentId and userId2, and its current name
                    // as title.
                    intent.putExtra("parentId", company);
                    intent.putExtra("userId2", company);
                    intent.putExtra("title", name);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
            case R.id.tv_popularity:
                // 人气只显示数字
                break;
            case R.id.btnRight:
                finish();
                break;
        }
    }
}
