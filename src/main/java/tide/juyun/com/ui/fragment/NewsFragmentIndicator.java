/*
 * Builds the home tab: a top bar whose background comes from a stored colour, a channel strip and
 * a pager, both filled from a channel list fetched over HTTP. init reads the arguments, registers
 * with EventBus, sizes the status-bar spacer and starts getChannels. The response is parsed into
 * newsList and mChannalIDList, which keep the same indices, and initAdapterIndicator then builds
 * the pager and the tab strip, both driven by newsList. Each page's fragment is chosen from the
 * channel's type and flags. Bus events switch to a channel by ID or toggle the unread dots, and a
 * scan result opens the scanned link in a web page.
 */
package tide.juyun.com.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zxinglib.zxing.android.CaptureActivity;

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
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.HidePointEvent;
import tide.juyun.com.bean.event.IndicatorPosEvent;
import tide.juyun.com.bean.event.SecondcategoryEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.indicator.CommonNavigator;
import tide.juyun.com.indicator.CommonNavigatorAdapter;
import tide.juyun.com.indicator.IPagerIndicator;
import tide.juyun.com.indicator.IPagerTitleView;
import tide.juyun.com.indicator.LinePagerIndicator;
import tide.juyun.com.indicator.MagicIndicator;
import tide.juyun.com.indicator.ScaleTransitionPagerTitleView;
import tide.juyun.com.indicator.SimplePagerTitleView;
import tide.juyun.com.indicator.ViewPagerHelper;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.NewsDetailX5WebActivity;
import tide.juyun.com.ui.activitys.SearchActivity;
import tide.juyun.com.ui.activitys.UserMainNewActivity;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.ScreenUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;

/**
 * 首页（底部第1个栏目）：顶部栏（标题/搜索、扫一扫、我的），频道标签 + ViewPager。
 * 频道列表来自 listUrl；频道按钮弹出全部频道供选择
 */
public class NewsFragmentIndicator extends BaseFragment {

    private static final String TAG = "NewsFragmentIndicator";
    /**
     * Matched in onActivityResult so that only a scan started from the scan icon is handled there.
     */
    private static final int REQUEST_CODE_SCAN = 1;

    @BindView(R.id.view_status)
    TextView view_status;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_home_top_title)
    TextView tv_home_top_title;
    @BindView(R.id.rl_home_top)
    RelativeLayout rl_home_top;
    @BindView(R.id.iv_home_top_new_mine)
    ImageView iv_home_top_new_mine;
    @BindView(R.id.rl_home_top_new_mine)
    RelativeLayout rl_home_top_new_mine;
    @BindView(R.id.ll_top_new)
    LinearLayout ll_top_new;
    @BindView(R.id.tv_title_tab)
    TextView tv_title_tab;
    @BindView(R.id.ll_ml)
    LinearLayout ll_ml;
    @BindView(R.id.channel_add_im)
    ImageView channel_add_im;
    @BindView(R.id.ll_channel)
    LinearLayout ll_channel;
    @BindView(R.id.rl_channel_add)
    RelativeLayout rl_channel_add;
    @BindView(R.id.ll_channel2)
    LinearLayout ll_channel2;
    @BindView(R.id.channel_total)
    RelativeLayout channel_total;
    @BindView(R.id.msgNumMe)
    TextView msgNumMe;
    @BindView(R.id.msgNumMe2)
    TextView msgNumMe2;

    /**
     * Index i is both pager page i and tab i; it is refilled on each channel response before the
     * adapters are built.
     */
    public List<CategoryMore> newsList = new ArrayList<>();
    /**
     * Channel IDs at the same indices as newsList, so indexOf on an ID gives the page to show.
     */
    ArrayList<String> mChannalIDList = new ArrayList<>();
    private int type;
    /**
     * A relative path, a full URL or empty; getChannels decides which URL to request from it.
     */
    private String listUrl;

    public static Fragment getInstance(int type, String listUrl, boolean company, int size) {
        return setArgs(new NewsFragmentIndicator(), type, listUrl, company);
    }

    /**
     * Type and list URL are read back in init; storing them in the arguments keeps them for a
     * recreated fragment.
     */
    static Fragment setArgs(NewsFragmentIndicator fragment, int type, String listUrl, boolean company) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("listUrl", listUrl);
        bundle.putBoolean("company", company);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.home_layout_indicator;
    }

    @Override
    public void init() {
        type = getArguments().getInt("type");
        listUrl = getArguments().getString("listUrl");
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // init from failing; unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ViewGroup.LayoutParams param = view_status.getLayoutParams();
        // The spacer takes the status-bar height and is shown only on API 21 and above.
        param.height = StatusBarUtil.getStatusBarHeight(mContext);
        view_status.setLayoutParams(param);
        view_status.setVisibility(Build.VERSION.SDK_INT >= 21 ? View.VISIBLE : View.GONE);

        // 首页的标题栏（含“我的”）和搜索栏（扫一扫、搜索）一直显示
        tv_home_top_title.setText(Utils.getAppName(mContext));
        rl_home_top_new_mine.setVisibility(View.VISIBLE);
        ll_top_new.setVisibility(View.VISIBLE);
        setHeaderStyle();
        getChannels();
    }

    /**
     * 顶部栏背景：后台配置的颜色
     */
    protected void setHeaderStyle() {
        // Color.parseColor throws on a malformed string; white is used when no colour is stored.
        int color = Color.parseColor(SharePreUtil.getString(mContext, "background_color", "#FFFFFF"));
        view_status.setBackgroundColor(color);
        ll_top_new.setBackgroundColor(color);
        rl_home_top.setBackgroundColor(color);
    }

    /**
     * 未选中频道标题的颜色
     */
    protected int getTitleNormalColor() {
        return getResources().getColor(R.color.main_title_word_color);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 默认字体时频道栏 40dp，宋体时 50dp
        ViewGroup.LayoutParams layoutParams = channel_total.getLayoutParams();
        // Applied on every resume, so a font choice changed on another screen takes effect on
        // return; the same flag picks the tab typeface.
        layoutParams.height = Utils.dip2px(SharePreUtil.getBoolean(mContext, "is_font_defaut", true) ? 40 : 50);
        channel_total.setLayoutParams(layoutParams);
    }

    /**
     * 频道列表：JSON 数组 [{channelName, channelID, listUrl, exlink, community, baoliao, tv?, companyid?, channelType?}]
     */
    private void getChannels() {
        String url;
        // A listUrl containing "http" is used as is; one like "list.json" becomes
        // NetApi.getHomeURL() + "list.json"; an empty one falls back to the default channel-list
        // URL.
        if (!TextUtils.isEmpty(listUrl)) {
            url = listUrl.contains("http") ? listUrl : NetApi.getHomeURL() + listUrl;
        } else {
            url = NetApi.HomeChannelList.url;
        }
        Utils.OkhttpGet().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Utils.showToast(mContext, "网络错误，获取栏目失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    // Both lists are cleared together before parsing so their indices stay
                    // aligned.
                    mChannalIDList.clear();
                    newsList.clear();
                    JSONArray arr = new JSONArray(s);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject temp = arr.getJSONObject(i);
                        CategoryMore categoryMore = new CategoryMore();
                        // channelName, channelID and listUrl are required, and a missing one
                        // throws JSONException, which leaves the lists partly filled and skips
                        // building the pager; the optBoolean flags default to false.
                        categoryMore.setChannelName(temp.getString("channelName"));
                        categoryMore.setChannelID(temp.getString("channelID"));
                        categoryMore.setListUrl(temp.getString("listUrl"));
                        categoryMore.setExlink(temp.optBoolean("exlink"));
                        categoryMore.setCommunity(temp.optBoolean("community"));
                        categoryMore.setBaoliao(temp.optBoolean("baoliao"));
                        categoryMore.setTv(temp.optBoolean("tv"));
                        // Only set when present; without channelType, getItem decides by the
                        // boolean flags alone.
                        if (temp.has("companyid")) {
                            categoryMore.setCompanyid(temp.getString("companyid"));
                        }
                        if (temp.has("channelType")) {
                            categoryMore.setChannelType(temp.getString("channelType"));
                        }
                        mChannalIDList.add(categoryMore.getChannelID());
                        newsList.add(categoryMore);
                    }
                    initAdapterIndicator();
                } catch (JSONException e) {
                    LogUtil.e(TAG, "栏目解析错误");
                }
            }
        });
    }

    private void initAdapterIndicator() {
        // Nothing is built for an empty list or when the bound pager is not available.
        if (newsList.isEmpty() || viewPager == null) {
            return;
        }
        // 只有一个频道时显示标题，不显示标签
        boolean single = newsList.size() == 1;
        rl_channel_add.setVisibility(single ? View.VISIBLE : View.GONE);
        tv_title_tab.setVisibility(single ? View.VISIBLE : View.GONE);
        ll_ml.setVisibility(single ? View.GONE : View.VISIBLE);
        if (single) {
            tv_title_tab.setText(newsList.get(0).getChannelName());
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new ChannelsAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change is broadcast with its index so that other components can follow
                // the selected channel.
                EventBus.getDefault().post(new IndicatorPosEvent(position));
            }
        });
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return newsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(newsList.get(index).getChannelName());
                // The typeface follows the same font flag as the strip height in onResume: the
                // default typeface, or the bundled font asset otherwise.
                if (SharePreUtil.getBoolean(mContext, "is_font_defaut", true)) {
                    titleView.setTypeface(Typeface.DEFAULT);
                } else {
                    titleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/jiansong.ttf"));
                }
                titleView.setTextSize(17);
                titleView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                titleView.setNormalColor(getTitleNormalColor());
                titleView.setSelectedColor(getResources().getColor(R.color.main_blue));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap moves the pager, and the bind below keeps the strip in step with
                        // swipes, so the two stay in sync both ways.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Fixed-width mode: the line is 20dp wide whatever the title's width, with a 4dp
                // height and rounded ends.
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
        ViewPagerHelper.bind(tablayout, viewPager);
    }

    /**
     * 每个频道的页面，和其它栏目页一样按频道类型选择
     */
    private class ChannelsAdapter extends FragmentStatePagerAdapter {
        ChannelsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Order decides: channelType "video" or "shortvideo" wins over any flag, then exlink,
            // community and baoliao in that order. A channel with both exlink and baoliao set gets
            // the exlink list; a channel with none of these gets the default list.
            CategoryMore entity = newsList.get(position);
            if ("video".equals(entity.getChannelType())) {
                return ScrollVideoListFragment.getInstance(entity);
            } else if ("shortvideo".equals(entity.getChannelType())) {
                return ShortVideoFragment.getInstance();
            } else if (entity.isExlink()) {
                return RecyclerViewMoreHeadFrag.getInstance(entity, true);
            } else if (entity.isCommunity()) {
                return CoordCommunityFragment.getInstance(entity);
            } else if (entity.isBaoliao()) {
                return ReportFragment.getInstance(entity.getListUrl(), false, false);
            }
            return RecyclerViewMoreHeadFrag.getInstance(entity);
        }

        @Override
        public int getCount() {
            // Same count as the tab strip, since both read newsList.
            return newsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return newsList.get(position).getChannelName();
        }
    }

    /**
     * 全部频道，选中后切换
     */
    private void showChannelDialog() {
        if (newsList.isEmpty()) {
            return;
        }
        // Names are copied in newsList order, so the tapped position "which" is the pager index.
        String[] names = new String[newsList.size()];
        for (int i = 0; i < newsList.size(); i++) {
            names[i] = newsList.get(i).getChannelName();
        }
        new AlertDialog.Builder(mContext).setTitle("全部频道")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewPager.setCurrentItem(which, true);
                    }
                }).show();
    }

    /**
     * The search button and search box share one case; the home icon goes back to the first
     * channel only once channels have loaded and the adapter exists.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home_top_search:
            case R.id.rl_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.iv_home_top_new_mine:
                startActivity(new Intent(mContext, UserMainNewActivity.class));
                break;
            case R.id.ll_channel:
            case R.id.ll_channel2:
                showChannelDialog();
                break;
            case R.id.iv_scan_gray:
                startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_SCAN);
                break;
            case R.id.iv_home_top:
                // 点标题栏图标回到第一个频道
                if (viewPager.getAdapter() != null) {
                    viewPager.setCurrentItem(0, true);
                }
                break;
        }
    }

    /**
     * 扫码结果：链接用网页打开
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // Only content starting with "http" (https included) is opened; anything else, or an
            // empty result, shows a toast.
            String content = data.getStringExtra("codedContent");
            if (TextUtils.isEmpty(content) || !content.startsWith("http")) {
                showToast("链接无法访问");
                return;
            }
            // The link is wrapped as an external-link NewsBean with an empty title for the
            // web-detail screen.
            NewsBean newsBean = new NewsBean();
            newsBean.setContentUrl(content);
            newsBean.setTitle("");
            newsBean.setExlink(true);
            Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
            intent.putExtra("newsBean", newsBean);
            intent.putExtra("jump", true);
            startActivity(intent);
        }
    }

    private void jumpToChannel(String channelID) {
        // Returns -1 for an unknown ID or before channels load, and then nothing moves. Example:
        // IDs ["12","34"] with "34" gives index 1.
        int index = mChannalIDList.indexOf(channelID);
        if (index >= 0 && viewPager != null) {
            viewPager.setCurrentItem(index, true);
        }
    }

    /**
     * 内容里的跳转：切到 secondcategory 对应的频道
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(NewsBean newsBean) {
        // Any NewsBean posted on the bus with a non-empty secondcategory switches to that channel.
        if (newsBean != null && !TextUtils.isEmpty(newsBean.getSecondcategory())) {
            jumpToChannel(newsBean.getSecondcategory());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(SecondcategoryEvent secondcategoryEvent) {
        if (!TextUtils.isEmpty(secondcategoryEvent.getSecondcategory())) {
            jumpToChannel(secondcategoryEvent.getSecondcategory());
        }
    }

    /**
     * 未读消息红点；首页可能晚于消息结果建好，所以也收最近一次的（粘性事件）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowMessageEvent(HidePointEvent hidePointEvent) {
        // The dot views can be null while unbound; both dots share one visibility, hidden when
        // ishide is true.
        if (msgNumMe != null) {
            int visibility = hidePointEvent.isIshide() ? View.GONE : View.VISIBLE;
            msgNumMe.setVisibility(visibility);
            msgNumMe2.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy rather than the view's lifetime, which is why the
        // handlers check their views for null.
        EventBus.getDefault().unregister(this);
    }
}
