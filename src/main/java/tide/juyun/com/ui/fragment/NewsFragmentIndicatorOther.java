/*
 * Loads a channel list as a JSON array from a URL picked from the fragment arguments and turns
 * each entry into a CategoryMore. Each CategoryMore becomes one ViewPager page plus one title in
 * the MagicIndicator tab strip. init() reads the arguments, registers with EventBus, starts the
 * asynchronous getChannels() request and styles the top bar from shared preferences. When the
 * response arrives, initAdapterIndicator() builds ChannelsAdapter and then initMagicIndicator().
 * newsList and mChannalIDList are filled in step, so a channel ID's index in mChannalIDList is
 * also its page index. That index lets EventBus events and setViewpagerCurrentItem() switch pages
 * by channel ID.
 */
package tide.juyun.com.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.adapter.FragmentStatePagerAdapterCompat;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.IndicatorPosEvent;
import tide.juyun.com.bean.event.SecondcategoryEvent;
import tide.juyun.com.bean.event.ZbShowEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.indicator.ClipPagerTitleView;
import tide.juyun.com.indicator.ColorTransitionPagerTitleView;
import tide.juyun.com.indicator.CommonNavigator;
import tide.juyun.com.indicator.CommonNavigatorAdapter;
import tide.juyun.com.indicator.FragmentContainerHelper;
import tide.juyun.com.indicator.IPagerIndicator;
import tide.juyun.com.indicator.IPagerTitleView;
import tide.juyun.com.indicator.LinePagerIndicator;
import tide.juyun.com.indicator.MagicIndicator;
import tide.juyun.com.indicator.ScaleTransitionPagerTitleView;
import tide.juyun.com.indicator.SimplePagerTitleView;
import tide.juyun.com.indicator.ViewPagerHelper;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.InterstingTopicActivity;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.PuplishTopicActivity;
import tide.juyun.com.ui.activitys.SearchActivity;
import tide.juyun.com.ui.activitys.UserMainNewActivity;
import tide.juyun.com.ui.view.ResizableImageView;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.ListUtil;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.ScreenUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;

/**
 * Lifecycle methods from BaseFragment (init, initView, initData, initListener) are overridden
 * here. Only init() does work; the others are left empty.
 */
public class NewsFragmentIndicatorOther extends BaseFragment {
    private static final String TAG = "NewsFragmentIndicatorOther";
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * One entry per channel, in response order. Index i is page i in ChannelsAdapter and title i
     * in every navigator adapter below.
     */
    public List<CategoryMore> newsList = new ArrayList<>();
    /**
     * 该页面在什么地方被配置
     */
    private int type = 0;
    /**
     * Channel IDs in the same order as newsList, so indexOf(id) gives the page to select. With
     * duplicate IDs the first one wins; an unknown ID gives -1 and is ignored by every caller.
     */
    ArrayList<String> mChannalIDList = new ArrayList<>();
    /**
     * Replaced by the "listUrl" argument in init(). getChannels() rewrites it in place with the
     * home URL prefix when it contains no "http".
     */
    private String listUrl = " ";
    /**
     * Running concatenation of every channel name. Its length is the total character count used by
     * the width estimates and by getTitleWeight.
     */
    private String mClumnTitleSubs = "";
    private int mClumnTitleLength;
    /**
     * Channel ID to select once the pages exist. It comes from the arguments and is updated by
     * setViewpagerCurrentItem().
     */
    private String mSecondcategory;
    @BindView(R.id.iv_search_gray)
    ImageView iv_search_gray;
    @BindView(R.id.tv_search_hint)
    TextView tv_search_hint;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.rl_home_top)
    RelativeLayout rl_home_top;
    @BindView(R.id.rl_home_top_new_mine)
    RelativeLayout rl_home_top_new_mine;
    @BindView(R.id.tv_home_top_title)
    TextView tv_home_top_title;
    @BindView(R.id.rl_channel_add)
    RelativeLayout rl_channel_add;
    @BindView(R.id.tv_title_tab)
    TextView tv_title_tab;
    @BindView(R.id.ll_top_new)
    LinearLayout ll_top_new;
    @BindView(R.id.view_status)
    TextView view_status;
    @BindView(R.id.tv_publish_submit)
    TextView tv_publish_submit;
    @BindView(R.id.tv_publish_submit_ll)
    TextView tv_publish_submit_ll;
    @BindView(R.id.tv_hot_topic)
    TextView tv_hot_topic;
    @BindView(R.id.tv_hot_topic_ll)
    TextView tv_hot_topic_ll;
    @BindView(R.id.channel_total)
    RelativeLayout channel_total;
    @BindView(R.id.iv_home_top)
    ImageView iv_home_top;
    @BindView(R.id.iv_home_bg)
    ResizableImageView iv_home_bg;
    @BindView(R.id.ll_ml)
    LinearLayout ll_ml;
    private boolean is_topstyle_white = true;
    /**
     * Stays -1 when the three-argument factory is used, and -1 forces the top bar hidden in
     * init(). The value 3 selects white text and icons over a background image.
     */
    private int frag_type = -1;
    private boolean isCompany;
    /**
     * Assigned only by initIndicatorLeft(); the other navigator builders keep their navigator in a
     * local.
     */
    private CommonNavigator mCommonNavigator;
    /**
     * Longest channel name, in characters. It is a field, so it keeps the largest value seen
     * across repeated initMagicIndicator() calls.
     */
    private int maxlength=0;

    /**
     * Puts no "frag_type" or "secondcategory" into the bundle. init() therefore reads frag_type as
     * -1 and mSecondcategory as null, so the top bar is hidden and no channel is preselected.
     */
    public static Fragment getInstance(int type, String listurl, boolean company) {
        NewsFragmentIndicatorOther sf = new NewsFragmentIndicatorOther();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("listUrl", listurl);
        bundle.putBoolean("company", company);
        sf.setArguments(bundle);
        return sf;
    }


    /**
     * Full factory: frag_type drives top-bar styling, and secondcategory is a channel ID to open
     * after the channel list loads.
     */
    public static Fragment getInstance(int frag_type, int type, String listurl, boolean company, String secondcategory) {
        NewsFragmentIndicatorOther sf = new NewsFragmentIndicatorOther();
        Bundle bundle = new Bundle();
        bundle.putInt("frag_type", frag_type);
        bundle.putInt("type", type);
        bundle.putString("listUrl", listurl);
        bundle.putBoolean("company", company);
        bundle.putString("secondcategory", secondcategory);
        sf.setArguments(bundle);
        return sf;
    }


    @Override
    public int setLayoutId() {
        return R.layout.home_layout_indicator_other;
    }

    @Override
    public void init() {
        frag_type = getArguments().getInt("frag_type", -1);
        is_topstyle_white = SharePreUtil.getBoolean(mContext, "is_top_style_white", true);
        // Sizes the spacer view to the status bar height. The view is shown only on API 21 and
        // above and removed from layout below that.
        ViewGroup.LayoutParams param = view_status.getLayoutParams();
        param.height = StatusBarUtil.getStatusBarHeight(mContext);
        view_status.setLayoutParams(param);
        if (Build.VERSION.SDK_INT >= 21) {
            view_status.setVisibility(View.VISIBLE);
        } else {
            view_status.setVisibility(View.GONE);
        }
        type = getArguments().getInt("type");
        listUrl = getArguments().getString("listUrl");
        isCompany = getArguments().getBoolean("company");
        mSecondcategory = getArguments().getString("secondcategory");
        // Any type other than 0 hides both top rows. The TopTitleSwitch check further down can
        // still make ll_top_new visible again, but not rl_home_top.
        if (type != 0) {
            ll_top_new.setVisibility(View.GONE);
            rl_home_top.setVisibility(View.GONE);
        }
        // EventBus throws if the same subscriber registers twice. The guard matters because init()
        // may run again on the same instance while unregister only happens in onDestroy().
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // The request is asynchronous, so the styling below runs before the tabs exist. The tabs
        // are built later, from the network callback.
        getChannels();
        // 设置标题背景图
        if (frag_type == 3) {
            ImageUtils.GildeWithCacheImg(mContext, SharePreUtil.getString(mContext, "background_photo", ""), iv_home_bg);
            tv_search_hint.setTextColor(getResources().getColor(R.color.white));
            iv_search_gray.setImageResource(R.mipmap.ic_search_home_white);
            tv_title_tab.setTextColor(getResources().getColor(R.color.white));
            tv_publish_submit.setTextColor(getResources().getColor(R.color.white));
            tv_publish_submit_ll.setTextColor(getResources().getColor(R.color.white));
            tv_hot_topic_ll.setTextColor(getResources().getColor(R.color.white));
            tv_hot_topic.setTextColor(getResources().getColor(R.color.white));
            tv_publish_submit.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_topic_submit_white), null, null);
            tv_publish_submit_ll.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_topic_submit_white), null, null);
            tv_hot_topic_ll.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_hot_submit_white), null, null);
            tv_hot_topic.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_hot_submit_white), null, null);
        } else {

            // Color.parseColor throws IllegalArgumentException on a malformed stored color. Only
            // the "#FFFFFF" default is known to parse.
            view_status.setBackgroundColor(Color.parseColor(SharePreUtil.getString(mContext, "background_color", "#FFFFFF")));
            ll_top_new.setBackgroundColor(Color.parseColor(SharePreUtil.getString(mContext, "background_color", "#FFFFFF")));
            rl_home_top.setBackgroundColor(Color.parseColor(SharePreUtil.getString(mContext, "background_color", "#FFFFFF")));
            iv_search_gray.setImageResource(R.mipmap.ic_search_home_gray);
            tv_search_hint.setTextColor(getResources().getColor(R.color.small_word_color));
            rl_search.setBackgroundResource(R.drawable.search_tv_shape);
            tv_title_tab.setTextColor(getResources().getColor(R.color.black));
            tv_publish_submit.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_topic_submit), null, null);
            tv_publish_submit_ll.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_topic_submit), null, null);
            tv_publish_submit.setTextColor(getResources().getColor(R.color.black));
            tv_publish_submit_ll.setTextColor(getResources().getColor(R.color.black));
            tv_hot_topic_ll.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_hot_submit), null, null);
            tv_hot_topic_ll.setTextColor(getResources().getColor(R.color.black));
            tv_hot_topic.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_hot_submit), null, null);
            tv_hot_topic.setTextColor(getResources().getColor(R.color.black));
        }
        // The top bar is hidden unless the preference is exactly "1" and a frag_type was passed.
        // For example, frag_type 3 with switch "0" hides the bar and turns tv_title_tab,
        // tv_publish_submit and tv_hot_topic back to black. The two *_ll views keep the white
        // styling set above.
        if (!SharePreUtil.getString(mContext, "TopTitleSwitch", "0").equals("1") || frag_type == -1) {
            // 隐藏顶部栏
            ll_top_new.setVisibility(View.GONE);
            rl_home_top.setVisibility(View.GONE);
            iv_home_bg.setVisibility(View.GONE);
            tv_title_tab.setTextColor(getResources().getColor(R.color.black));
            tv_publish_submit.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_topic_submit), null, null);
            tv_publish_submit.setTextColor(getResources().getColor(R.color.black));
            tv_hot_topic.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_hot_submit), null, null);
            tv_hot_topic.setTextColor(getResources().getColor(R.color.black));

        } else {
            // 显示顶部栏
            ll_top_new.setVisibility(View.VISIBLE);
            // Only the container and the "mine" entry are made visible here. rl_home_top keeps
            // whatever visibility the type check gave it.
            rl_home_top_new_mine.setVisibility(View.VISIBLE);


        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Picks the channel-list URL and, on success, rebuilds both lists and the pager.
     */
    private void getChannels() {

        String url = "";
        // An explicit listUrl wins over type. For example, "/channel/list" becomes
        // NetApi.getHomeURL() + "/channel/list", while a value containing "http" is used as is.
        if (!TextUtils.isEmpty(listUrl)) {
            if (!listUrl.contains("http")) {
                listUrl = NetApi.getHomeURL() + listUrl;
            }
            url = listUrl;
        } else {
            // With an empty listUrl only types 0 to 3 map to a URL. Any other type leaves url
            // empty and the method returns without a request.
            if (type == 0)
                url = NetApi.HomeChannelList.url;
            if (type == 1)
                url = NetApi.AuditionChannellList.url;
            if (type == 2)
                url = NetApi.CommunityChannelList.url;
            if (type == 3)
                url = NetApi.LifeChannelList.url;


        }
        if (url == null || url.isEmpty())
            return;
        Utils.OkhttpGet().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On network failure the lists stay as they were, and no adapter is built if none
                // existed yet.
                Utils.showToast(mContext, "网络错误，获取栏目失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                Log.d("RecyclerView2", "---:" + s);
                try {
                    // Both lists are cleared together so they stay index-aligned with each other.
                    mChannalIDList.clear();
                    newsList.clear();
                    // The body must be a top-level JSON array. A missing channelName, channelID,
                    // listUrl, exlink, community or baoliao key throws JSONException, which is
                    // caught below. Entries parsed before the bad one stay in the lists, and
                    // initAdapterIndicator() is not reached.
                    JSONArray arr = new JSONArray(s);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject temp = (JSONObject) arr.get(i);
                        CategoryMore categoryMore = new CategoryMore();
                        categoryMore.setChannelName(temp.getString("channelName"));
                        categoryMore.setChannelID(temp.getString("channelID"));
                        mChannalIDList.add(temp.getString("channelID"));
                        categoryMore.setListUrl(temp.getString("listUrl"));
                        categoryMore.setExlink(temp.getBoolean("exlink"));
                        categoryMore.setCommunity(temp.getBoolean("community"));
                        categoryMore.setBaoliao(temp.getBoolean("baoliao"));
                        // "tv" and "companyid" are optional and share one try. If "tv" is missing,
                        // companyid is not read for that entry either.
                        try {
                            categoryMore.setTv(temp.getBoolean("tv"));
                            categoryMore.setCompanyid(temp.getString("companyid"));

                        } catch (JSONException e) {

                        }
                        // This appends to the existing string and does not reset it first, so a
                        // second response adds its names after the earlier ones.
                        mClumnTitleSubs += temp.getString("channelName");
                        try {
                            // "channelType" is optional. Without it the entry keeps whatever
                            // channelType CategoryMore starts with, and then getItem falls through
                            // to the boolean flags.
                            categoryMore.setChannelType(temp.getString("channelType"));
                        } catch (Exception e) {

                        }

                        newsList.add(categoryMore);
                    }

                    // Runs once per successful response, after every entry has been added.
                    initAdapterIndicator();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing for an empty list, so no adapter or tab strip is created when the response
     * array is empty.
     */
    private void initAdapterIndicator() {
        if (newsList != null && newsList.size() > 0) {
            // A single channel hides the tab strip (ll_ml) and shows its name as a plain title.
            // The publish and hot-topic buttons appear only if that one channel is a community
            // channel.
            if (newsList != null && newsList.size() <= 1 && newsList.size() > 0) {
                //只有1个直接显示title
                LogUtil.e(TAG, "走这里了");
                if (rl_channel_add != null) {
                    rl_channel_add.setVisibility(View.VISIBLE);
                }
                if (tv_title_tab != null) {
                    tv_title_tab.setVisibility(View.VISIBLE);
                }
                if (newsList.size() == 1) {
                    tv_title_tab.setText(newsList.get(0).getChannelName());
                }
                if (ll_ml != null) {
                    ll_ml.setVisibility(View.GONE);
                }
                if (newsList.get(0).isCommunity()) {

                    tv_hot_topic.setVisibility(View.VISIBLE);
                    tv_publish_submit.setVisibility(View.VISIBLE);
                } else {
                    tv_hot_topic.setVisibility(View.GONE);
                    tv_publish_submit.setVisibility(View.GONE);
                }
            } else {
                // With several channels the tab strip is shown. The *_ll buttons are made visible
                // as soon as any channel is a community channel. They are never hidden here when
                // none is.
                LogUtil.e(TAG, "走这里了222");
                if (rl_channel_add != null) {
                    rl_channel_add.setVisibility(View.GONE);
                }
                if (tv_title_tab != null) {
                    tv_title_tab.setVisibility(View.GONE);
                }
                if (ll_ml != null) {
                    ll_ml.setVisibility(View.VISIBLE);
                }
                if (!ListUtil.isEmpty(newsList) && newsList.size() > 1) {
                    for (int i = 0; i < newsList.size(); i++) {
                        if (newsList.get(i).isCommunity()) {
                            tv_hot_topic_ll.setVisibility(View.VISIBLE);
                            tv_publish_submit_ll.setVisibility(View.VISIBLE);
                            break;
                        }

                    }

                }
            }


            try {
                // A new adapter on the child FragmentManager replaces any earlier one. Each call
                // also adds one more page-change listener.
                mAdapter = new ChannelsAdapter(getChildFragmentManager());
                viewPager.setAdapter(mAdapter);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Broadcasts the selected page index to other subscribers on every page
                        // change.
                        EventBus.getDefault().post(new IndicatorPosEvent(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                LogUtil.e(TAG, "initadpater了");
                initMagicIndicator();
                // The jump to the requested channel ID happens after the adapter and navigator are
                // in place, and without animation, so the chosen page shows directly.
                if (!TextUtils.isEmpty(mSecondcategory)) {
                    int index = mChannalIDList.indexOf(mSecondcategory);
                    if (index >= 0) {
                        viewPager.setCurrentItem(index, false);
                    }
                }
            } catch (Exception e1) {
                // Any runtime failure while wiring the pager or navigator is logged, and the pager
                // is left as far as it got.
                LogUtil.e(TAG, "initAdapterIndicator出错: " + e1);
            }


        }
    }

    /**
     * The tab area height follows the font preference: 40dp with the default font and 50dp
     * otherwise. This matches the typeface choice in the title views.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharePreUtil.getBoolean(mContext, "is_font_defaut", true)) {
            ViewGroup.LayoutParams layoutParams = channel_total.getLayoutParams();
            layoutParams.height = Utils.dip2px(40);
            channel_total.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = channel_total.getLayoutParams();
            layoutParams.height = Utils.dip2px(50);
            channel_total.setLayoutParams(layoutParams);
        }

    }


    private ChannelsAdapter mAdapter;


    /**
     * Builds the scrolling tab strip that is actually installed. Side padding for each title is
     * derived from how much screen width the names leave free.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);

        int screenlength = Utils.getScreenWidth(mContext);
        for (int i = 0; i < newsList.size(); i++) {

            if (maxlength < newsList.get(i).getChannelName().length()) {
                maxlength = newsList.get(i).getChannelName().length();
            }
        }
        // Estimate based on the longest name. For example, maxlength 4, 5 channels and sp2px(20) =
        // dip2px(20) = 60px gives 4*5*60 + 5*60 = 1500px.
        mClumnTitleLength = maxlength * newsList.size() *
                Utils.sp2px(mContext, 20) + newsList.size() * Utils.dip2px(20);
        int zmLength = 0;
        for (int i = 0; i < newsList.size(); i++) {
            // Rough text width at 15dp per character. Four 2-character names at 3x density give 8
            // * 45 = 360px.
            zmLength += newsList.get(i).getChannelName().length() * Utils.dp2px(mContext, 15);
        }
        Log.d("mClumnTitleLength", "--1:" + zmLength + "--:" + Utils.dp2px(mContext, 50));
        // 剩余宽度平分到每个标题两侧作为内边距
        int finalWidth = (screenlength - zmLength) / (newsList.size() * 2);
        Log.d("mClumnTitleLength", "--2:" + finalWidth);
        if (mClumnTitleLength > screenlength && mClumnTitleSubs.length() <= 10) {
        }

        // Many or long names make the spare width negative. The padding is then clamped to 8dp,
        // and the strip simply becomes wider than the screen.
        if (finalWidth < Utils.dp2px(mContext, 8)) {
            finalWidth = Utils.dp2px(mContext, 8);
        }
        final int finalWidth1 = finalWidth;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return newsList == null ? 0 : newsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {


                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(newsList.get(index).getChannelName());

                if (!SharePreUtil.getBoolean(mContext, "is_font_defaut", true))
                {

                    // Every title loads the "font/jiansong.ttf" asset separately.
                    // Typeface.createFromAsset throws if the asset is absent.
                    simplePagerTitleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/jiansong.ttf"));

                } else {

                    simplePagerTitleView.setTypeface(Typeface.DEFAULT);

                }

                simplePagerTitleView.setTextSize(17);
                // Unselected titles are white only when the top bar is enabled and frag_type is 3.
                // That is the case where init() put a background image behind them.
                if (SharePreUtil.getString(mContext, "TopTitleSwitch", "0").equals("1")) {
                    if (frag_type == 3) {
                        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                    } else {
                        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_title_word_color));
                    }
                } else {
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_title_word_color));
                }
                simplePagerTitleView.setPadding(finalWidth1, 0, finalWidth1, 0);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_blue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Tapping a title moves the pager. The analytics call afterwards records
                        // the click.
                        viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed 20dp by 4dp bar with 5dp corner radius. Accelerate and decelerate
                // interpolators give different motion to the bar's two ends.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtil.dip2px(context, 4));
                indicator.setLineWidth(ScreenUtil.dip2px(context, 20));
                indicator.setRoundRadius(ScreenUtil.dip2px(context, 5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_blue));
                return indicator;

            }
        });
        tablayout.setNavigator(commonNavigator);

        // Index of the last channel whose type is "listenbook", or -1 when none is. It is handed
        // to the project's ViewPagerHelper.bind along with the strip and pager.
        int pos = -1;
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getChannelType() != null && newsList.get(i).getChannelType().equals("listenbook")) {
                pos = i;
            }
        }
        ViewPagerHelper.bind(pos, mContext, tablayout, viewPager);

    }


    /**
     * 逻辑1 频道栏目数小于navicator屏幕宽度的时候间距尽量平均
     */
    private void initIndicatorInCenter() {
        // Titles with a divider drawable between neighbours and a plain underline indicator.
        tablayout.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return newsList == null ? 0 : newsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(newsList.get(index).getChannelName());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_title_word_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_blue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_blue));
                return indicator;
            }
        });
        tablayout.setNavigator(commonNavigator);
        // The title container is read after setNavigator, as the note in initIndicatorAverage
        // requires.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(Utils.dip2px(15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        ViewPagerHelper.bind(tablayout, viewPager);

    }


    /**
     * 逻辑2 标题总长不超过屏幕宽度时自适应铺满，否则可滑动，按字数分配比重
     */
    private void initIndicatorZomm() {

        // The strip either fills the screen or scrolls, depending on the width estimate.
        tablayout.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        int screenlength = Utils.getScreenWidth(mContext);

        // Example: 8 characters in total over 4 channels, at 60px for both sp2px(20) and
        // dip2px(20), gives 8*60 + 4*60 = 720px. On a 1080px screen that fits, so adjust mode
        // spreads the titles across the full width.
        mClumnTitleLength = mClumnTitleSubs.length() * Utils.sp2px(mContext, 20) + newsList.size() * Utils.dip2px(20);//栏目标题长度 = 所有栏目字长*sp（20）+ 栏目数*dp（20）
        LogUtil.e(TAG, "screenlength==" + screenlength + "mClumnTitleLength==" + (mClumnTitleSubs.length() * Utils.sp2px(mContext, 20) + "---" + (newsList.size() * Utils.dip2px(20))));
        if (mClumnTitleLength <= screenlength) {
            commonNavigator.setAdjustMode(true);//按照元素个数,自适应宽度  false表示可滑动
        }
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setIndicatorOnTop(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return newsList == null ? 0 : newsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(newsList.get(index).getChannelName());

                if (!SharePreUtil.getBoolean(mContext, "is_font_defaut", true))
                {

                    simplePagerTitleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/jiansong.ttf"));

                } else {

                    simplePagerTitleView.setTypeface(Typeface.DEFAULT);

                }
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_title_word_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_blue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        // Selecting the channel whose name equals this literal also posts a
                        // ZbShowEvent, in addition to switching the page.
                        if ("主播秀".equals(newsList.get(index).getChannelName())) {
                            EventBus.getDefault().post(new ZbShowEvent());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth((float) Utils.dip2px(20));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                //控制文字比重
                //按照各项的字数占总字数的比例来确定比重
                if (index >= newsList.size() || TextUtils.isEmpty(newsList.get(index).getChannelName()) || TextUtils.isEmpty(mClumnTitleSubs)) {
                    return 1;
                }
                float weight = 1;
                LogUtil.e(Tag, "weight==" + (newsList.get(index).getChannelName().length() / (float) mClumnTitleSubs.length()));
                // Weight is the name's share of all characters. For example, 2 of 8 gives 0.25, or
                // 2/24 when Utils.test accepts the name. Weights only matter in adjust mode.
                if (Utils.test(newsList.get(index).getChannelName())) {
                    weight = (float) (newsList.get(index).getChannelName().length() / ((float) mClumnTitleSubs.length() * 3));
                } else {
                    weight = (float) (newsList.get(index).getChannelName().length() / (float) (mClumnTitleSubs.length()));
                }
                return weight;
            }
        });
        tablayout.setNavigator(commonNavigator);

        LogUtil.e(TAG, "mSecondcategory==" + mSecondcategory);
        // The page is set before bind() wires the strip to the pager. tablayout.onPageSelected is
        // therefore called directly so the strip shows the same selection.
        if (!TextUtils.isEmpty(mSecondcategory)) {
            int index = mChannalIDList.indexOf(mSecondcategory);
            if (index >= 0) {
                viewPager.setCurrentItem(index, true);
                tablayout.onPageSelected(index);
            }
        }

        ViewPagerHelper.bind(tablayout, viewPager);
    }

    /**
     * 逻辑3 频道栏目数小于navicator屏幕宽度的时候间距尽量平均
     */
    private void initIndicatorAverage() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Unlike the other adapters, this getCount has no null check on newsList.
                return newsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_title_word_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_blue));
                simplePagerTitleView.setText(newsList.get(index).getChannelName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth((float) Utils.dip2px(50));
                linePagerIndicator.setColors(getResources().getColor(R.color.main_blue));
                return linePagerIndicator;
            }
        });
        tablayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider has no drawing of its own. Its only role is to report a 15dp intrinsic
        // width, which LinearLayout uses as the gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dip2px(15);
            }
        });
        // Strip selection is driven through FragmentContainerHelper with a 300ms overshoot
        // animation instead of ViewPagerHelper. Each page change forwards its position there.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(tablayout);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    /**
     * 逻辑4 普通的Indicator，不需要铺满全屏
     */
    private void initIndicatorLeft() {
        mCommonNavigator = new CommonNavigator(mContext);
        // The indicator returns null, so selection is shown only through each title's clip color.
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return newsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(newsList.get(index).getChannelName());
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.main_title_word_color));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.main_blue));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        tablayout.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(tablayout, viewPager);

    }

    /**
     * Chooses which fragment class backs each channel page, using the CategoryMore parsed from the
     * response.
     */
    private class ChannelsAdapter extends FragmentStatePagerAdapterCompat {
        public ChannelsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CategoryMore entity = null;
            // The flag is fixed at true, so the else branch below always supplies the page.
            boolean listMoreFlag = true; //控制一下是否 使用loadmore
            if (!listMoreFlag) {
                entity = newsList == null ? null : newsList.get(position);
                if (entity == null) {
                    System.out.println("这里返回为空");
                    return null;
                } else {
                    System.out.println("----");
                    return RecyclerViewMoreFragment.getInstance(entity);
                }
            } else {
                System.out.println("----=============");
                entity = newsList == null ? null : newsList.get(position);
                if (entity == null) {
                    System.out.println("这里返回为空");
                    return null;
                } else {
                    boolean exlink = entity.isExlink();
                    boolean community = entity.isCommunity();
                    boolean baoliao = entity.isBaoliao();
                    // The checks run in priority order: channelType "video", then "shortvideo",
                    // then the exlink, community and baoliao flags. For example, an entry with
                    // both exlink and community true gets RecyclerViewMoreHeadFrag with true. An
                    // entry with no matching type or flag gets the plain RecyclerViewMoreHeadFrag.
                    if (entity.getChannelType() != null && entity.getChannelType().equals("video")) {
                        return ScrollVideoListFragment.getInstance(entity);
                    } else if (entity.getChannelType() != null && entity.getChannelType().equals("shortvideo")) {
                        // The short-video page takes no channel data.
                        return ShortVideoFragment.getInstance();
                    } else if (exlink) {
                        return RecyclerViewMoreHeadFrag.getInstance(entity, true);
                    } else if (community) {
                        return CoordCommunityFragment.getInstance(entity);
                    } else if (baoliao) {
                        return ReportFragment.getInstance(entity.getListUrl(), false, false);
                    }
                    return RecyclerViewMoreHeadFrag.getInstance(entity);
                }
            }
        }

        @Override
        public int getCount() {
            if (newsList == null || newsList.size() == 0)
                return 0;
            return newsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String prefix = "";
            // The prefix is empty, so the page title is just the channel name.
            return newsList == null ? "" : prefix + newsList.get(position).getChannelName();
        }
    }

    /**
     * Stores the ID before looking it up. If the channels have not loaded yet, the lookup gives
     * -1, but initAdapterIndicator() later jumps to the stored ID. A null bean or any other
     * failure is only logged.
     */
    public void setViewpagerCurrentItem(NewsBean listBeanbuttonList) {
        try {
            mSecondcategory = listBeanbuttonList.getSecondcategory();
            int index = mChannalIDList.indexOf(listBeanbuttonList.getSecondcategory());
            if (index >= 0) {
                viewPager.setCurrentItem(index, true);
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "setCurrentItem出错");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(NewsBean listBeanbuttonList) {
        if (listBeanbuttonList != null) {

            LogUtil.e(TAG, "收到buttonList跳转广播了---------+mChannalIDList==" + mChannalIDList.toString() + "--Secondcategory=" + listBeanbuttonList.getSecondcategory());

            // Switches only when the bean has a frame or has no second category. With an empty
            // second category the lookup normally finds nothing. So in practice a switch happens
            // when a frame is present and its ID is among the loaded channels.
            if (!TextUtils.isEmpty(listBeanbuttonList.getFrame()) || TextUtils.isEmpty(listBeanbuttonList.getSecondcategory())) {
                int index = mChannalIDList.indexOf(listBeanbuttonList.getSecondcategory());
                if (index >= 0) {
                    viewPager.setCurrentItem(index, true);
                }
            }

        }
    }


    /**
     * 广播跳转切换栏目
     *
     * @param secondcategoryEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(SecondcategoryEvent secondcategoryEvent) {
        // Unlike setViewpagerCurrentItem, the ID is not stored. An event that arrives before the
        // channel list has loaded finds no index and is dropped.
        if (!TextUtils.isEmpty(secondcategoryEvent.getSecondcategory())) {
            LogUtil.e(TAG, "getSecondcategory==" + secondcategoryEvent.getSecondcategory());
            int index = mChannalIDList.indexOf(secondcategoryEvent.getSecondcategory());
            if (index >= 0) {
                viewPager.setCurrentItem(index, true);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init(), so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_home_top_search, R.id.iv_home_top_new_mine, R.id.rl_search,
            R.id.tv_publish_submit_ll, R.id.tv_publish_submit, R.id.tv_hot_topic_ll, R.id.tv_hot_topic})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_submit:
            case R.id.tv_publish_submit_ll:
                // Publishing and hot topics both require the "login_state" preference to be true.
                // Otherwise the login screen opens instead.
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    startActivity(new Intent(mContext, PuplishTopicActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }


                break;

            case R.id.tv_hot_topic_ll:
            case R.id.tv_hot_topic:
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    startActivity(new Intent(mContext, InterstingTopicActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }

                break;
            case R.id.btn_home_top_search:
            case R.id.rl_search:
                // Both the top-bar search button and the search box open the same search screen,
                // without a login check.
                mContext.startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.iv_home_top_new_mine:
                Intent settingIntent = new Intent(mContext, UserMainNewActivity.class);
                getContext().startActivity(settingIntent);

                break;
            default:
                break;
        }
        // Recorded for every bound view, whichever case ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 修复Nested FragmentManager
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child-manager field through reflection after
            // the normal detach. If the field does not exist in the library in use, the checked
            // exception is rethrown unchecked and the detach crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
