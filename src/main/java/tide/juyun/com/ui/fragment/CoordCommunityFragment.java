/*
 * Hosts the community home page inside a fragment. It hands its refresh layout, its child fragment
 * manager and the CategoryMore from its arguments to a CoordCommunityPage, which does all loading,
 * listening and navigation. The lifecycle methods only forward: init builds the page, initData and
 * initListener call into it, onClick passes taps through, and onDestroyView tears it down. init
 * must run before the others, because they dereference page.
 */
package tide.juyun.com.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.indicator.MagicIndicator;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.VpSwipeRefreshLayout;
import tide.juyun.com.ui.view.lib.ChildViewPager;
import tide.juyun.com.ui.view.lib.CirclePageIndicator;

/**
 * 社区频道首页：轮播、板块、主播、热门帖子、热门话题（topic_home），下面是社区的子频道（频道的 listUrl）。
 * 可以发帖、看更多热帖和话题。内容见 CoordCommunityPage
 */
public class CoordCommunityFragment extends BaseFragment {

    @BindView(R.id.banner_indicator_news)
    CirclePageIndicator banner_indicator_news;
    @BindView(R.id.banner_topTitle)
    TextView banner_topTitle;
    @BindView(R.id.big_title_tv1)
    TextView big_title_tv1;
    @BindView(R.id.big_title_tv2)
    TextView big_title_tv2;
    @BindView(R.id.newsGallery)
    ChildViewPager banner_newsGallery;
    @BindView(R.id.topLayout)
    FrameLayout topLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.rv_plate)
    FixedRecyclerView rv_plate;
    @BindView(R.id.rv_anchors)
    FixedRecyclerView rv_anchors;
    @BindView(R.id.rv_hotpost)
    FixedRecyclerView rv_hotpost;
    @BindView(R.id.rv_hottopic)
    FixedRecyclerView rv_hottopic;
    @BindView(R.id.divider_hotpost)
    View divider_hotpost;
    @BindView(R.id.ll_hotpost)
    LinearLayout ll_hotpost;
    @BindView(R.id.divider_hottopic)
    View divider_hottopic;
    @BindView(R.id.ll_anchors)
    LinearLayout ll_anchors;
    @BindView(R.id.btn_topic_publish)
    Button btn_topic_publish;
    @BindView(R.id.btn_hot_publish)
    Button btn_hot_publish;
    @BindView(R.id.scroll_swipeRefreshLayout)
    VpSwipeRefreshLayout scroll_swipeRefreshLayout;

    /**
     * Created in init() from the bound refresh layout; every later call goes through it.
     */
    private CoordCommunityPage page;

    /**
     * The category is stored under "category_more", the key init() reads back. A null category is
     * allowed and only makes the page skip loading sub-channels.
     */
    public static Fragment getInstance(CategoryMore categoryMore) {
        CoordCommunityFragment fragment = new CoordCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category_more", categoryMore);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_coordcommunity;
    }

    @Override
    public void init() {
        // Needs the arguments set by getInstance, since getArguments() is null for a fragment
        // built any other way. The page finds its own views under scroll_swipeRefreshLayout, so
        // that field must already be bound when init runs.
        page = new CoordCommunityPage(mContext, scroll_swipeRefreshLayout, getChildFragmentManager(),
                (CategoryMore) getArguments().getSerializable("category_more"));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Starts the home-data request and the sub-channel request together; neither waits for the
        // other.
        page.load();
    }

    @Override
    public void initListener() {
        page.initListener();
    }

    /**
     * Public so layout clicks can reach the page, which switches on the view id and ignores ids it
     * does not handle.
     */
    public void onClick(View view) {
        page.onClick(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the page stop its banner gallery while the fragment's view is torn down.
        page.destroy();
    }
}
