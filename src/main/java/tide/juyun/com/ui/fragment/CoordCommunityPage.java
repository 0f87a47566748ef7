/*
 * Builds the community home screen inside a given SwipeRefreshLayout, for any host that passes an
 * Activity and a FragmentManager. load() fires two independent GET requests. The first fills the
 * banner and the four lists of plates, anchors, hot posts and hot topics. The second reads the
 * sub-channel list of categoryMore into one pager page per channel, with a matching tab strip.
 * initListener() wires pull-to-refresh, which repeats only the first request, and routes item taps
 * to detail, company-home or topic-list screens; the host must also forward clicks to onClick and
 * call destroy when its views go away.
 */
package tide.juyun.com.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.adapter.SearchAdapter;
import tide.juyun.com.adapter.TopicDetailAdapter;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.TopicCategoryBean;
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
import tide.juyun.com.ui.activitys.CompanyHomeActivity;
import tide.juyun.com.ui.activitys.InterstingTopicActivity;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.NewsDetailX5WebActivity;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.ui.activitys.PuplishTopicActivity;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.lib.ChildViewPager;
import tide.juyun.com.ui.view.lib.CirclePageIndicator;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 社区首页的内容（CoordCommunityActivity 和 CoordCommunityFragment 共用）：轮播、板块、主播、热门帖子、
 * 热门话题（topic_home），下面是 categoryMore 的子频道（它的 listUrl）。可以发帖、看更多热帖和话题
 */
public class CoordCommunityPage {

    private static final String TAG = "CoordCommunityPage";

    /**
     * Used both as the Context for new views and to start every screen this page opens.
     */
    private Activity mContext;
    private FragmentManager fm;
    private CategoryMore categoryMore;
    private CirclePageIndicator banner_indicator_news;
    private TextView banner_topTitle;
    private ChildViewPager banner_newsGallery;
    private FrameLayout topLayout;
    private AppBarLayout appBarLayout;
    private ViewPager viewpager;
    private MagicIndicator magic_indicator;
    private FixedRecyclerView rv_plate, rv_anchors, rv_hotpost, rv_hottopic;
    private View divider_hotpost, divider_hottopic;
    private LinearLayout ll_anchors;
    private SwipeRefreshLayout scroll_swipeRefreshLayout;
    /**
     * Filled by getChannels and read by both pager adapters in initChannels, so its order is the
     * tab order.
     */
    private List<CategoryMore> channelList = new ArrayList<>();
    /**
     * Replaced wholesale on each home load; the banner's pages and titles use the same positions
     * as this list.
     */
    private List<NewsBean> slideList = new ArrayList<>();

    /**
     * root：下拉刷新控件，页面的其它控件都在它里面；fm 管理子频道页
     */
    public CoordCommunityPage(Activity context, SwipeRefreshLayout root, FragmentManager fm, CategoryMore categoryMore) {
        this.mContext = context;
        this.fm = fm;
        this.categoryMore = categoryMore;
        scroll_swipeRefreshLayout = root;
        // Every view is looked up under root, so the layout passed in must contain all the ids
        // below; most fields are used later without null checks.
        banner_indicator_news = root.findViewById(R.id.banner_indicator_news);
        banner_topTitle = root.findViewById(R.id.banner_topTitle);
        banner_newsGallery = root.findViewById(R.id.newsGallery);
        topLayout = root.findViewById(R.id.topLayout);
        appBarLayout = root.findViewById(R.id.appBarLayout);
        viewpager = root.findViewById(R.id.viewPager);
        magic_indicator = root.findViewById(R.id.magic_indicator);
        rv_plate = root.findViewById(R.id.rv_plate);
        rv_anchors = root.findViewById(R.id.rv_anchors);
        rv_hotpost = root.findViewById(R.id.rv_hotpost);
        rv_hottopic = root.findViewById(R.id.rv_hottopic);
        divider_hotpost = root.findViewById(R.id.divider_hotpost);
        divider_hottopic = root.findViewById(R.id.divider_hottopic);
        ll_anchors = root.findViewById(R.id.ll_anchors);
        ((TextView) root.findViewById(R.id.big_title_tv1)).setText("热门帖子");
        ((TextView) root.findViewById(R.id.big_title_tv2)).setText("热门话题");
        rv_plate.setLayoutManager(new LinearLayoutManager(mContext));
        // Anchors scroll sideways; the other three lists stack vertically.
        rv_anchors.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_hotpost.setLayoutManager(new LinearLayoutManager(mContext));
        rv_hottopic.setLayoutManager(new LinearLayoutManager(mContext));
        scroll_swipeRefreshLayout.setColorSchemeResources(R.color.main_blue);
    }

    public void load() {
        getHomeData();
        getChannels();
    }

    public void initListener() {
        // Pull-to-refresh reloads only the home data; the sub-channel tabs keep what the first
        // load gave them.
        scroll_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeData();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // scrolls up, e.g. -120. Pull-to-refresh is therefore enabled only at the very top
                // and cannot take the gesture from a collapsed page.
                scroll_swipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
        // 板块、热门话题 -> 话题帖子列表；主播 -> 主页；热帖 -> 详情
        OnItemClickListener topicClick = new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shared by the plate and hot-topic lists, whose adapters both hold Child items; a
                // null item is ignored.
                TopicCategoryBean.TopicCategoryItemBean.Child item = (TopicCategoryBean.TopicCategoryItemBean.Child) adapter.getItem(position);
                if (item != null) {
                    openTopicList(item.getTitle(), item.getTopiccategory(), NetApi.TOPIC_CATEGORY_LIST);
                }
            }
        };
        rv_plate.addOnItemTouchListener(topicClick);
        rv_hottopic.addOnItemTouchListener(topicClick);
        rv_anchors.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicCategoryBean.TopicCategoryItemBean.Child item = (TopicCategoryBean.TopicCategoryItemBean.Child) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, CompanyHomeActivity.class);
                    intent.putExtra("name", item.getTitle());
                    // The anchor's companyid goes under "company" and its title under "name" for
                    // the company home screen.
                    intent.putExtra("company", item.getCompanyid());
                    mContext.startActivity(intent);
                }
            }
        });
        rv_hotpost.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // openNews itself ignores a null item or one without a content URL.
                openNews((NewsBean) adapter.getItem(position));
            }
        });
    }

    /**
     * 社区首页 {status, result:{slide:[新闻], plate:[话题分类], anchor:[企业号], hotpost:[新闻], hottopic:[话题分类]}}
     */
    private void getHomeData() {
        // The session id comes from preferences and is empty when absent; the site parameter is
        // fixed.
        Utils.OkhttpGet().url(NetApi.CommunityChannelList.TOPIC_HOME)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only ends the spinner, so whatever the previous load showed
                // stays on screen.
                if (scroll_swipeRefreshLayout != null) {
                    scroll_swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(Call call, String s) {
                if (scroll_swipeRefreshLayout == null) {
                    return;
                }
                scroll_swipeRefreshLayout.setRefreshing(false);
                try {
                    // A missing result object is treated as empty, so every section below gets an
                    // empty list; for example, the banner hides and the plate list is gone.
                    JSONObject result = new JSONObject(s).optJSONObject("result");
                    if (result == null) {
                        result = new JSONObject();
                    }
                    // The banner is rebuilt before the lists, so a parse failure further down
                    // leaves the new banner beside the old lists.
                    slideList = newsList(result.optJSONArray("slide"));
                    initBanner();
                    List<TopicCategoryBean.TopicCategoryItemBean.Child> plates = childList(result.optJSONArray("plate"));
                    List<TopicCategoryBean.TopicCategoryItemBean.Child> anchors = childList(result.optJSONArray("anchor"));
                    List<NewsBean> hotposts = newsList(result.optJSONArray("hotpost"));
                    List<TopicCategoryBean.TopicCategoryItemBean.Child> hottopics = childList(result.optJSONArray("hottopic"));
                    // Each list gets a fresh adapter on every load. When empty, the plate list
                    // hides itself and the anchor row hides its whole container. Hot posts and hot
                    // topics hide only their dividers and keep an empty list.
                    rv_plate.setAdapter(new TopicDetailAdapter(plates, false, false));
                    rv_plate.setVisibility(plates.isEmpty() ? View.GONE : View.VISIBLE);
                    // Anchors are copied into a new list and use the four-argument adapter form.
                    rv_anchors.setAdapter(new TopicDetailAdapter(new ArrayList<>(anchors), false, false, true));
                    ll_anchors.setVisibility(anchors.isEmpty() ? View.GONE : View.VISIBLE);
                    rv_hotpost.setAdapter(new SearchAdapter(hotposts));
                    divider_hotpost.setVisibility(hotposts.isEmpty() ? View.GONE : View.VISIBLE);
                    rv_hottopic.setAdapter(new TopicDetailAdapter(hottopics, false, true));
                    divider_hottopic.setVisibility(hottopics.isEmpty() ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    // Any exception, including a reply that is not JSON, is only logged.
                    LogUtil.e(TAG, "社区首页解析错误");
                }
            }
        });
    }

    /**
     * Converts a JSON array to NewsBean objects with Gson. A null array, meaning the key was
     * missing from the reply, gives an empty list instead.
     */
    private List<NewsBean> newsList(JSONArray arr) {
        if (arr == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(arr.toString(), new TypeToken<ArrayList<NewsBean>>() {
        }.getType());
    }

    /**
     * Same as newsList but for topic-category children, which the plate, anchor and hot-topic
     * sections use.
     */
    private List<TopicCategoryBean.TopicCategoryItemBean.Child> childList(JSONArray arr) {
        if (arr == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(arr.toString(), new TypeToken<ArrayList<TopicCategoryBean.TopicCategoryItemBean.Child>>() {
        }.getType());
    }

    /**
     * 轮播图：每页一张图，标题跟随当前页，点击打开
     */
    private void initBanner() {
        // With no slides, the whole top block is hidden and the gallery keeps its previous
        // adapter.
        if (slideList.isEmpty()) {
            topLayout.setVisibility(View.GONE);
            return;
        }
        topLayout.setVisibility(View.VISIBLE);
        // One ImageView per slide is built up front, and the adapter below hands out these same
        // instances instead of creating pages.
        final List<ImageView> views = new ArrayList<>();
        for (final NewsBean bean : slideList) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.GildeWithCacheImg(mContext, bean.getPhoto(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each image captures its own bean, so a tap opens that slide even after later
                    // reloads replace slideList.
                    openNews(bean);
                }
            });
            views.add(imageView);
        }
        banner_newsGallery.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is enough
                // here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        banner_indicator_news.setViewPager(banner_newsGallery);
        banner_indicator_news.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions match slideList because views was built from it in order; e.g.
                // page 2 shows the third slide's title.
                banner_topTitle.setText(slideList.get(position).getTitle());
            }
        });
        // ViewPager does not report the initial page through onPageSelected, so the first title is
        // set by hand.
        banner_topTitle.setText(slideList.get(0).getTitle());
        // destory() is called on every rebuild. Auto-show starts again only when there are at
        // least two slides, so a single slide stays still.
        banner_newsGallery.destory();
        if (slideList.size() > 1) {
            banner_newsGallery.startAutoShow();
        }
    }

    /**
     * 子频道列表（JSON 数组，同栏目频道），每个频道一页新闻列表
     */
    private void getChannels() {
        // Without a category or a listUrl there are no sub-channels, and the tabs stay empty.
        if (categoryMore == null || TextUtils.isEmpty(categoryMore.getListUrl())) {
            return;
        }
        String url = categoryMore.getListUrl();
        // A relative path is joined to NetApi.getHomeURL(); e.g. "/c/list.json" becomes the home
        // URL followed by that path. Anything starting with "http", https included, is used as is.
        if (!url.startsWith("http")) {
            url = NetApi.getHomeURL() + url;
        }
        Utils.OkhttpGet().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Utils.showToast(mContext, "网络错误，获取栏目失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    // The reply is a bare JSON array, not the {status, result} wrapper of the home
                    // request.
                    JSONArray arr = new JSONArray(s);
                    // The list is cleared before parsing. channelName and listUrl are required, so
                    // an entry lacking either stops the loop, leaves channelList partly filled and
                    // skips initChannels. channelID and exlink are optional, and exlink defaults
                    // to false.
                    channelList.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject temp = arr.getJSONObject(i);
                        CategoryMore channel = new CategoryMore();
                        channel.setChannelName(temp.getString("channelName"));
                        channel.setChannelID(temp.optString("channelID"));
                        channel.setListUrl(temp.getString("listUrl"));
                        channel.setExlink(temp.optBoolean("exlink"));
                        channelList.add(channel);
                    }
                    initChannels();
                } catch (Exception e) {
                    LogUtil.e(TAG, "社区频道解析错误");
                }
            }
        });
    }

    private void initChannels() {
        // An empty channel list leaves the pager and the tab strip without adapters.
        if (viewpager == null || channelList.isEmpty()) {
            return;
        }
        // FragmentStatePagerAdapter on the host's manager keeps only nearby channel pages as live
        // fragments and saves state for the rest.
        viewpager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                CategoryMore entity = channelList.get(position);
                // Channels with exlink set use the two-argument getInstance with true; the others
                // use the one-argument form.
                return entity.isExlink() ? RecyclerViewMoreHeadFrag.getInstance(entity, true)
                        : RecyclerViewMoreHeadFrag.getInstance(entity);
            }

            @Override
            public int getCount() {
                return channelList.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channelList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Tab titles come from channelList by index, matching pager positions, and tapping
                // one jumps the pager to that index.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(channelList.get(index).getChannelName());
                titleView.setTextSize(16);
                titleView.setNormalColor(mContext.getResources().getColor(R.color.main_title));
                titleView.setSelectedColor(mContext.getResources().getColor(R.color.main_blue));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY with a fixed 20 dp line width gives every tab an underline of the
                // same length, whatever the title's width.
                indicator.setLineWidth(Utils.dip2px(20));
                indicator.setColors(mContext.getResources().getColor(R.color.main_blue));
                return indicator;
            }
        });
        magic_indicator.setNavigator(navigator);
        // Links the tab strip to pager scrolling and selection so the two stay in step.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    private void openNews(NewsBean newsBean) {
        // Slides and hot posts without a content URL do nothing when tapped.
        if (newsBean == null || TextUtils.isEmpty(newsBean.getContentUrl())) {
            return;
        }
        Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
        intent.putExtra("newsBean", newsBean);
        mContext.startActivity(intent);
    }

    /**
     * 话题（或热帖）帖子列表页
     */
    private void openTopicList(String title, String topiccategory, String listUrl) {
        // Builds a CategoryMore on the spot, so the list screen receives the same kind of object
        // as a channel: the topic id and list endpoint are filled in and exlink is off.
        CategoryMore category = new CategoryMore();
        category.setTitle(title);
        category.setTopiccategory(topiccategory);
        category.setListUrl(listUrl);
        category.setExlink(false);
        Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
        intent.putExtra("page_login", 30);
        intent.putExtra("category_more", category);
        mContext.startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_topic_publish:
            case R.id.btn_hot_publish:
                // Both publish buttons need login_state set in preferences; otherwise the login
                // screen opens instead of the publish screen.
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    mContext.startActivity(new Intent(mContext, PuplishTopicActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
            case R.id.ll_hotpost:
                // The hot-post list reuses the topic-list screen with an empty topic id and the
                // hot-list endpoint.
                openTopicList("热门帖子", "", NetApi.TOPIC_HOT_LIST);
                break;
            case R.id.ll_hottopic:
                mContext.startActivity(new Intent(mContext, InterstingTopicActivity.class));
                break;
        }
    }

    public void destroy() {
        // Called by the host when its views go away; it calls destory() on the banner gallery and
        // nothing else.
        banner_newsGallery.destory();
    }
}
