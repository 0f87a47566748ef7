/*
 * Shows a two-pane list of company accounts the user can follow: categories on the left and the
 * accounts of the selected category on the right, each with a follow toggle. initData asks
 * NetApi.COMPANY_CANWATCH for the categories. A parsed, non-empty response is stored in
 * topicCategoryBean and mSelectCategoryList, and initLeftRecyclerView then fills the left pane and
 * passes the selected category's children to initRightRecyclerView. Left taps swap the right
 * pane's data, account taps open CompanyHomeActivity, and focus taps go through focusTopic, which
 * posts to NetApi.COMPANY_WATCH and updates the item in place. The category request runs again
 * when the fragment is shown, when the stored login state changes on resume, and on
 * FocusTopicEvent or FocusFriendLeftEvent.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.adapter.TopicCategoryAdapter;
import tide.juyun.com.adapter.TopicDetailAdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.TopicCategoryBean;
import tide.juyun.com.bean.event.FocusFriendLeftEvent;
import tide.juyun.com.bean.event.FocusTopicEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.CompanyHomeActivity;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.ui.activitys.UserMainNewActivity;
import tide.juyun.com.ui.view.ResizableImageView;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;

public class CompanyHomeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_status)
    TextView view_status;
    @BindView(R.id.iv_search_gray)
    ImageView iv_search_gray;
    @BindView(R.id.ll_top_new)
    LinearLayout ll_top_new;
    @BindView(R.id.iv_home_bg)
    ResizableImageView iv_home_bg;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.msgNumMe)
    TextView msgNumMe;
    @BindView(R.id.tv_search_hint)
    TextView tv_search_hint;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.rv_province)//左侧分类
            RecyclerView rv_province;
    @BindView(R.id.rv_school)//右侧话题
            RecyclerView rv_school;

    /**
     * Both adapters are created on the first successful category load and stay null until then,
     * which is why onResume and the init*RecyclerView methods check for null.
     */
    private TopicDetailAdapter topicDetailAdapter;
    private TopicCategoryAdapter topicCategoryAdapter;
    /**
     * Sent as companycategory on every category request; this class never reassigns it, so every
     * request asks for "0".
     */
    private String plateid = "0";
    /**
     * Latest parsed category response. It is reset to null at the start of each response, so a
     * failed parse makes left-pane taps do nothing.
     */
    private TopicCategoryBean topicCategoryBean;
    /**
     * Title of the first category in the latest non-empty response.
     */
    private String mSelectPlate = "";//当前板块
    /**
     * After a load this refers to the same list as topicCategoryBean.getResult(), and it is what
     * the left adapter shows.
     */
    private ArrayList<TopicCategoryBean.TopicCategoryItemBean> mSelectCategoryList = new ArrayList<>();
    /**
     * Kept across reloads so the same category stays selected; initLeftRecyclerView resets it when
     * the new list is shorter.
     */
    private int mCurrentProvincePosi = 0;//默认选中 第一个
    private boolean is_topstyle_white = true;
    private boolean isShowTitle = true;
    /**
     * Cached login state that onResume compares with the stored "login_state" to detect a login or
     * logout while the fragment was away.
     */
    private boolean isLogin = false;//标记是否是登录
    /**
     * Stays -1 when the arguments carry no frag_type. Value 3 selects the image header style, and
     * -1 also keeps the top bar hidden in init.
     */
    private int frag_type = -1;

    /**
     * init reads only frag_type and isShowTitle from this bundle.
     */
    public static Fragment getInstance(int type, int subType, String listUrl, boolean isShowTitle) {
        CompanyHomeFragment newsFragment = new CompanyHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(("frag_type"), type);
        bundle.putInt("type", subType);
        bundle.putString("listUrl", listUrl);
        bundle.putBoolean("isShowTitle", isShowTitle);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    /**
     * No frag_type is stored, so init sees -1 and hides the top bar while showing tv_title.
     */
    public static Fragment getInstance(boolean isShowTitle) {
        CompanyHomeFragment newsFragment = new CompanyHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", isShowTitle);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    /**
     * The empty bundle keeps getArguments() non-null, because init calls it without a null check.
     * Bundle defaults then give isShowTitle false and frag_type -1.
     */
    public static Fragment getInstance() {
        CompanyHomeFragment newsFragment = new CompanyHomeFragment();
        Bundle bundle = new Bundle();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_companyhome;
    }

    @Override
    public void init() {
        // Any app whose name contains 中山 gets the title 中山号, whatever the layout sets.
        if (Utils.getAppName(mContext).contains("中山")) {
            tv_title.setText("中山号");
        }
        frag_type = getArguments().getInt("frag_type", -1);
        isShowTitle = getArguments().getBoolean("isShowTitle");
        is_topstyle_white = SharePreUtil.getBoolean(mContext, "is_top_style_white", true);
        // Makes the spacer view exactly as tall as the system status bar, so the content below
        // starts under it.
        ViewGroup.LayoutParams param = view_status.getLayoutParams();
        param.height = StatusBarUtil.getStatusBarHeight(mContext);
        view_status.setLayoutParams(param);
        isLogin = SharePreUtil.getBoolean(mContext, "login_state", false);
        // The isShowTitle branch right after sets view_status again, so the visibility that
        // remains is the one chosen by isShowTitle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view_status.setVisibility(View.VISIBLE);
        } else {
            view_status.setVisibility(View.GONE);
        }
        if (isShowTitle) {
            view_status.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            view_status.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
        }
        // Checked first because EventBus throws if the same subscriber registers twice. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv_school.setLayoutManager(new LinearLayoutManager(mContext));
        rv_province.setLayoutManager(new LinearLayoutManager(mContext));
        // Type 3 puts the stored background_photo behind the top bar, with a white search icon and
        // hint. Other types paint the bar with the stored background_color, which defaults to
        // white and must be a string Color.parseColor accepts, or init throws.
        if (frag_type == 3) {
            ImageUtils.GildeWithCacheImg(mContext, SharePreUtil.getString(mContext, "background_photo", ""), iv_home_bg);
            tv_search_hint.setTextColor(getResources().getColor(R.color.white));
            iv_search_gray.setImageResource(R.mipmap.ic_search_home_white);
            tv_title.setVisibility(View.GONE);
        } else {
            view_status.setBackgroundColor(Color.parseColor(SharePreUtil.getString(mContext, "background_color", "#FFFFFF")));
            ll_top_new.setBackgroundColor(Color.parseColor(SharePreUtil.getString(mContext, "background_color", "#FFFFFF")));
            iv_search_gray.setImageResource(R.mipmap.ic_search_home_gray);
            tv_search_hint.setTextColor(getResources().getColor(R.color.small_word_color));
            rl_search.setBackgroundResource(R.drawable.search_tv_shape);
            tv_title.setVisibility(View.GONE);
        }
        // The top bar shows only when the stored TopTitleSwitch is "1" and a frag_type was passed.
        // Otherwise the bar and header image are hidden and tv_title is shown again, overriding
        // the GONE set above. Example: getInstance(true) gives frag_type -1, so the bar is hidden
        // and the title is visible.
        if (SharePreUtil.getString(mContext, "TopTitleSwitch", "0").equals("1") && frag_type != -1) {
            ll_top_new.setVisibility(View.VISIBLE);
        } else {
            ll_top_new.setVisibility(View.GONE);
            iv_home_bg.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void initView() {
    }


    @Override
    public void initData() {
        // Fills both panes once the asynchronous response arrives.
        getTopic_category();
    }

    @Override
    public void initListener() {
        // Left taps are checked against the latest response, so a tap before any load or past its
        // end does nothing. A category whose children are null leaves the right pane showing the
        // previous category.
        rv_province.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击左边分类，右边切换成二级分类
                if (topicCategoryBean != null && topicCategoryBean.getResult() != null && position < topicCategoryBean.getResult().size()) {
                    mCurrentProvincePosi = position;//记住当前 选择的分类
                    topicCategoryAdapter.setSelect(position);
                    if (topicCategoryBean.getResult().get(position).getChild() != null) {
                        topicDetailAdapter.setNewData(topicCategoryBean.getResult().get(position).getChild());
                    }
                }
            }
        });
        rv_school.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the account page, passing the account title as "name" and its companyid as
                // "company".
                TopicCategoryBean.TopicCategoryItemBean.Child communityListItemBean = (TopicCategoryBean.TopicCategoryItemBean.Child) adapter.getItem(position);
                LogUtil.e(TAG, "position===" + position);
                if (communityListItemBean != null) {
                    if (communityListItemBean != null) {
                        Intent hotDetailIntent = new Intent(mContext, CompanyHomeActivity.class);
                        hotDetailIntent.putExtra("name", communityListItemBean.getTitle());
                        hotDetailIntent.putExtra("company", communityListItemBean.getCompanyid());
                        startActivity(hotDetailIntent);
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.tv_focus:
                        // The tapped focus view is kept so the response callback can flip its text
                        // and selected state; each request keeps its own view.
                        myFocusView = (TextView) ((View) view.getParent()).findViewById(R.id.tv_focus);
                        focusTopic((TopicCategoryBean.TopicCategoryItemBean.Child) adapter.getItem(position), position);
                        break;
                }
            }
        });
    }

    private TextView myFocusView;

    /**
     * Login is read from storage at call time rather than from the cached field, so a login made
     * elsewhere counts at once. Without login no request is sent and the login screen opens.
     */
    private void focusTopic(final TopicCategoryBean.TopicCategoryItemBean.Child item, final int position) {
        final boolean isLogin = SharePreUtil.getBoolean(mContext, "login_state", false);
        if (isLogin) {
            // Read now because a later tap replaces myFocusView before this response returns.
            final TextView focusView = myFocusView;
            // Sends the session (the literal "session" when none is stored) and the account's
            // companyid as bewatchuserid.
            Utils.OkhttpGet()
                    .url(NetApi.COMPANY_WATCH)
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", "session"))
                    .addParams("bewatchuserid", item.getCompanyid())
                    .addParams("site", "173")
                    .build()
                    .execute(new StringCallback() {
                        // A failed request changes neither the item nor the button.
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, String response) {
                            LogUtil.e("关注话题", response);
                            // Only status 1 flips watchstatus between 0 and 1 and swaps the button
                            // label. The count goes down on an unfollow ("取消" in the message, never
                            // below zero) and up on a follow.
                            int status = Utils.getErrcode(response);
                            String msg = Utils.getErrMsg(response);
                            if (status == 1) {
                                //不同状态
                                item.setWatchstatus(item.getWatchstatus() == 0 ? 1 : 0);
                                focusView.setText(focusView.getText().toString().trim().equals("已关注") ? "关注" : "已关注");
                                focusView.setSelected(!focusView.isSelected());
                                // Example: watchcount 3 with a message containing 取消 becomes 2,
                                // watchcount 0 stays 0, and any other message raises 3 to 4.
                                if (msg.contains("取消")) {
                                    if (item.getWatchcount() >= 1) {
                                        item.setWatchcount(item.getWatchcount() - 1);
                                    }
                                } else {
                                    item.setWatchcount(item.getWatchcount() + 1);
                                }
                                // Redraws only the tapped row from the updated item, so its count
                                // matches the new state.
                                topicDetailAdapter.notifyItemChanged(position);
                            }
                        }
                    });
        } else {
            Intent loginIntent = new Intent(mContext, LoginNewActivity.class);
            startActivity(loginIntent);
        }
    }

    /**
     * 话题分类
     */
    public void getTopic_category() {
        // Fetches the category tree for companycategory plateid with the current session. The
        // response arrives asynchronously and is handled in onResponse below.
        Utils.OkhttpGet()
                .url(NetApi.COMPANY_CANWATCH)
                .addParams("companycategory", plateid)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", "session"))
                .addParams("site", "173")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        // Cleared before parsing so that stale data never survives a bad response.
                        // Any exception from parsing or from filling the panes is caught and
                        // dropped, leaving both panes as they were.
                        topicCategoryBean = null;
                        try {
                            topicCategoryBean = Utils.fromJson(response, TopicCategoryBean.class);
                            LogUtil.e("获取话题分类", response);
                            // An empty or missing result also leaves both panes unchanged.
                            if (topicCategoryBean != null && topicCategoryBean.getResult() != null && topicCategoryBean.getResult().size() > 0) {
                                mSelectPlate = topicCategoryBean.getResult().get(0).getTitle();
                                mSelectCategoryList.clear();
                                // From here the field refers to the response's own list, not the
                                // earlier one.
                                mSelectCategoryList = topicCategoryBean.getResult();
                                //设置话题板块
                                initLeftRecyclerView();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }


    /**
     * After the first load the adapter is reused and the remembered selection reapplied.
     * An mCurrentProvincePosi outside the new list falls back to the first category, because the
     * right pane reads that index.
     */
    private void initLeftRecyclerView() {
        // Example: with position 4 remembered and a new list of 3 categories, the selection falls
        // back to 0.
        if (mCurrentProvincePosi >= mSelectCategoryList.size()) {
            mCurrentProvincePosi = 0;
        }
        // Reusing the adapter keeps the RecyclerView and its listeners, and only the data and
        // highlight change.
        if (topicCategoryAdapter != null) {
            topicCategoryAdapter.setNewData(mSelectCategoryList);
            topicCategoryAdapter.setSelect(mCurrentProvincePosi);
        } else {
            topicCategoryAdapter = new TopicCategoryAdapter(mSelectCategoryList, true);
            rv_province.setAdapter(topicCategoryAdapter);
        }
        //显示的是哪个分类下的话题
        initRightRecyclerView(mSelectCategoryList.get(mCurrentProvincePosi).getChild());
    }

    private void initRightRecyclerView(ArrayList<TopicCategoryBean.TopicCategoryItemBean.Child> topicCategoryItemBean) {
        // The right adapter is also created once and afterwards only has its data replaced, so
        // left taps and reloads share one instance.
        if (topicDetailAdapter != null) {
            topicDetailAdapter.setNewData(topicCategoryItemBean);
        } else {
            topicDetailAdapter = new TopicDetailAdapter(topicCategoryItemBean, true, false, true);
            rv_school.setAdapter(topicDetailAdapter);
        }
    }

    @SensorsDataInstrumented
    @OnClick({R.id.news_detail_back, R.id.intersting_topic_mine, R.id.iv_home_top_new_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_detail_back:
                getActivity().finish();
                break;
            case R.id.intersting_topic_mine: {
                Intent interstTopicIntent = new Intent(mContext, PublicUseFirstActivity.class);
                interstTopicIntent.putExtra("page_login", R.id.intersting_topic_mine);
                startActivity(interstTopicIntent);
            }
            break;
            case R.id.iv_home_top_new_mine: {
                Intent settingIntent = new Intent(mContext, UserMainNewActivity.class);
                getContext().startActivity(settingIntent);
            }
            break;
        }
        // Runs after the switch, so every click is reported, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts under the same page name.
        StatService.onPageEnd(mContext, "企业号");
    }

    /**
     * Compares the cached login flag with the stored one. On a change either way, the right pane
     * is emptied, the categories are reloaded and the cache is updated, so watch states follow the
     * current account. The right pane is only emptied when its adapter already exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A shared empty list used to clear the right pane in either branch below.
        List<TopicCategoryBean.TopicCategoryItemBean.Child> children = new ArrayList<>();
        StatService.onPageStart(mContext, "企业号");
        // Example: cached false and stored true clears the pane, reloads and caches true. The
        // second check then sees true and true and is skipped, so at most one reload happens per
        // resume.
        if (!isLogin && SharePreUtil.getBoolean(mContext, "login_state", false)) {
            if (topicDetailAdapter != null) {
                topicDetailAdapter.setNewData(children);
                topicDetailAdapter.notifyDataSetChanged();
            }
            getTopic_category();
            isLogin = true;
        }
        if (isLogin && !SharePreUtil.getBoolean(mContext, "login_state", false)) {
            if (topicDetailAdapter != null) {
                topicDetailAdapter.setNewData(children);
                topicDetailAdapter.notifyDataSetChanged();
            }
            getTopic_category();
            isLogin = false;
        }
    }

    /**
     * Runs on the main thread, so the reload can touch the adapters after the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(FocusTopicEvent loginEventBean) {
        getTopic_category();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in init so the destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            System.out.println("不可见");
        } else {
            System.out.println("当前可见");
            getTopic_category();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs, then keeps the default visibility handling.
        LogUtil.e(Tag, "isVisibleToUser");
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(FocusFriendLeftEvent loginEventBean) {
        getTopic_category();
    }
}
