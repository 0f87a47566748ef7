/*
 * Binds a mixed news list for a RecyclerView. Section rows (TYPE_LEVEL_0) become a clickable
 * button grid. Article rows (TYPE_LEVEL_1) first hide every block, then show one sub-layout chosen
 * from the item's type fields: carousel, category pager, single or left image, three images,
 * video, button grid, special banner or recommendation strip. Dates, comment counts, read counts
 * and company data are looked up in mArticalInfoList by row position, so that list is expected to
 * line up with the data rows. When topList is non-empty, row 0 becomes the carousel and row 1 the
 * category pager. The carousel adapter, onPageSelected and the tap handler share topTitle,
 * top_position and viewList. Every tap ends in startActivity, an EventBus post or a mini-program
 * launch, chosen by doc_type, jumptype and mediatype; channel rows in TV mode also fetch the
 * programme on air asynchronously.
 */
package tide.juyun.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.bean.AdvertBean;
import tide.juyun.com.bean.ArticalInfoResponse;
import tide.juyun.com.bean.CategoryBean;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.Jmd;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.constants.AutoPackageConstant;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.listenjuxian.ScreenUtils;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.startcontroller.StartSDKUtils;
import tide.juyun.com.ui.activitys.CommonWebActivity;
import tide.juyun.com.ui.activitys.CompanyHomeActivity;
import tide.juyun.com.ui.activitys.CoordCommunityActivity;
import tide.juyun.com.ui.activitys.JMDCanSwitchActivity;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.NewLiveJMDActivity;
import tide.juyun.com.ui.activitys.NewsDetailX5WebActivity;
import tide.juyun.com.ui.activitys.NewsIndicatorActivity;
import tide.juyun.com.ui.activitys.PDFViewActivity;
import tide.juyun.com.ui.activitys.PhotoDetailActivity;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.ui.activitys.RecyclerViewMoreHeadAct;
import tide.juyun.com.ui.activitys.ScrollviewRecyclerActivity;
import tide.juyun.com.ui.activitys.VideoInfoIJKPlayerActivity;
import tide.juyun.com.ui.activitys.WebAndRecyclerActivity;
import tide.juyun.com.ui.view.ChildViewPager;
import tide.juyun.com.ui.view.MyGridView;
import tide.juyun.com.ui.view.MyViewPager;
import tide.juyun.com.ui.view.NewsGridView;
import tide.juyun.com.ui.view.lib.CirclePageIndicator;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.ListUtil;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.ScrollSpeedLinearLayoutManger;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StringUtil;
import tide.juyun.com.utils.TextUtil;
import tide.juyun.com.utils.Utils;

/**
 * Multi-type adapter that also acts as the carousel's page-change listener. The indicator forwards
 * page selections here, so onPageSelected can update the shared caption and the index used by the
 * carousel tap handler.
 */
public class NewsAdapterHead extends BaseMultiItemQuickAdapter<NewsBean>
        implements ViewPager.OnPageChangeListener {
    private final static String TAG = "NewsAdapterHead";
    /**
     * View type for section rows, mapped to R.layout.layout_section_item by the constructors that
     * call addItemType.
     */
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * View type for article rows, mapped to R.layout.news_item_layout; nearly all layout logic in
     * convert lives under this type.
     */
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Carousel entries. When non-empty, convert switches to positional layout: row 0 is the
     * carousel, row 1 the category pager or an article, later rows are articles. Assigned by
     * reference in the four-argument constructor.
     */
    private List<NewsBean> topList = new ArrayList<NewsBean>();
    /**
     * The data list handed to the constructor. notifyDataSetChanged(List) appends to it and
     * getList returns it.
     */
    private List<NewsBean> mList = new ArrayList<NewsBean>();
    /**
     * One ImageView per topList entry, rebuilt each time row 0 is bound. pageAdapter indexes it
     * modulo its size, so it must be non-empty whenever the carousel pager asks for a page.
     */
    private List<ImageView> viewList = new ArrayList<ImageView>();
    /**
     * Pages of the category pager. Row 1's bind replaces this with freshly built grids, and
     * CategorypageAdapter reads it for the count and for each page.
     */
    private List<GridView> gridViewList = new ArrayList<GridView>();
    /**
     * Category buttons paged into gridViewList when row 1 binds with a non-empty topList. A
     * non-empty value also shifts the later-row index by one more.
     */
    private List<CategoryBean> CategoryList = new ArrayList<CategoryBean>();

    /**
     * Caption view that onPageSelected writes into. It is reassigned on every TYPE_LEVEL_1 bind,
     * so it always holds the caption view of whichever article row was bound most recently.
     */
    TextView topTitle;
    private LayoutInflater mInflator;
    /**
     * Channel context used for the "channelid" and "totalurl" extras when launching detail
     * screens. Most readers null-check it; launchAds reads it directly.
     */
    private CategoryMore mCategoryMore;
    private AdvertBean mCurrentAdvert;
    private Context mContext;
    /**
     * Caller-supplied origin tag. When it is "travel" or "food", the carousel tap passes it
     * through as the "type" extra instead of "news".
     */
    private String from = "";
    /**
     * Index into topList of the slide currently shown. onPageSelected keeps it in range, and the
     * carousel tap handler reads it to pick the bean to open.
     */
    private int top_position = 0;

    /**
     * Only the size of this list matters here. pageAdapter reports pages only when it holds more
     * than one entry, so the carousel stays empty until setSlideList supplies at least two items.
     */
    private ArrayList<NewsBean> mSlideList = new ArrayList<NewsBean>();
    private int initCount = 0;
    private boolean isRrfresh = false;
    /**
     * Per-row metadata (date, comment count, read count, company photo, title, views, live
     * status), indexed by adapter row position. A missing or short list just leaves those fields
     * blank.
     */
    private ArrayList<ArticalInfoResponse.ArticalInfoBean> mArticalInfoList = new ArrayList<>();
    /**
     * When false, tapping a jumptype "1" button in the button grid also finishes the host Activity
     * after posting the event. This only happens if mContext is an Activity.
     */
    private boolean isComeformFrag = true;
    private String whole_allowcomment = "1";
    /**
     * Global read-count switch read once at construction. Read counts are shown only when this and
     * the item's showread are both "0"; the "1" default keeps them hidden.
     */
    private String whole_readcount_show = "1";
    /**
     * Marks channel lists. Normal article rows then render as a single-image live item whose
     * subtitle is filled asynchronously by getLiveList.
     */
    private boolean isTv = false;

    /**
     * Pager adapter for the category grids. Each page object is the GridView itself, which is why
     * isViewFromObject compares by identity and instantiateItem returns the view it added.
     */
    private PagerAdapter CategorypageAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Page count follows gridViewList, so after row 1 replaces that list the pager
            // reflects the new grids once it is given this adapter again.
            return gridViewList.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(gridViewList.get(position));
            return gridViewList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(gridViewList.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means neither carousel nor category pager keeps page state across
            // recreation; they restart from their adapter's initial position.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    };

    /**
     * Endless carousel adapter over viewList. The reported count is effectively unbounded, and
     * each position maps back onto the real slides modulo viewList.size().
     */
    private PagerAdapter pageAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE pages only when mSlideList has more than one entry,
            // otherwise 0. For example, three slides give a practically endless pager, while one
            // slide gives an empty one.
            return mSlideList.size() > 1 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The pager position wraps around viewList, so the unbounded count maps back onto the
            // slides.
            ImageView view = viewList.get(position % viewList.size());
            // A slide view is reused for every position that wraps onto it (positions 1, 4 and 7
            // with three slides). It may still be attached from an earlier position, and a View
            // can have only one parent, so it is detached before addView.
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            ((ViewPager) container).addView(view);
            // Returns the same instance that was added, so isViewFromObject's identity check
            // matches the page to its key.
            return viewList.get(position % viewList.size());
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewList.get(position % viewList.size()));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    };
    /**
     * Bound to the main looper so any runnable posted here runs on the UI thread and may touch
     * views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last callback scheduled on handler. toNextStop removes it whenever the adapter's data is
     * replaced or extended.
     */
    private Runnable runnable;

    /**
     * Standard constructor: registers both item layouts and reads the global comment and
     * read-count flags from shared preferences, each defaulting to "1".
     */
    public NewsAdapterHead(List<NewsBean> data, Context Context) {
        super(data);
        this.mContext = Context;
        this.mList = data;
        addItemType(TYPE_LEVEL_0, R.layout.layout_section_item);
        addItemType(TYPE_LEVEL_1, R.layout.news_item_layout);
        whole_allowcomment = SharePreUtil.getString(mContext, "whole_allowcomment", "1");
        whole_readcount_show = SharePreUtil.getString(mContext, "whole_readcount_show", "1");
    }

    /**
     * Carousel-capable constructor: stores the data, category and carousel lists by reference.
     * Unlike the other constructors it registers no item layouts and reads no preference flags, so
     * whole_allowcomment and whole_readcount_show keep their "1" field defaults.
     */
    public NewsAdapterHead(List<NewsBean> data, Context Context, List<CategoryBean> CategoryList,
                           ArrayList<NewsBean> topList) {
        super(data);
        mList = data;
        mContext = Context;
        this.CategoryList = CategoryList;
        this.topList = topList;
    }

    /**
     * Same setup as the standard constructor, plus isfragment. Passing false makes a jumptype "1"
     * button tap finish the host Activity after posting the event.
     */
    public NewsAdapterHead(List<NewsBean> data, Context Context, boolean isfragment) {
        super(data);
        this.mContext = Context;
        this.isComeformFrag = isfragment;
        this.mList = data;
        addItemType(TYPE_LEVEL_0, R.layout.layout_section_item);
        addItemType(TYPE_LEVEL_1, R.layout.news_item_layout);
        whole_allowcomment = SharePreUtil.getString(mContext, "whole_allowcomment", "1");
        whole_readcount_show = SharePreUtil.getString(mContext, "whole_readcount_show", "1");
    }

    /**
     * Same as the fragment constructor, plus isTv, which turns normal article rows into
     * live-channel items that fetch their programme title.
     */
    public NewsAdapterHead(List<NewsBean> data, Context Context, boolean isfragment, boolean isTv) {
        super(data);
        this.mContext = Context;
        this.isComeformFrag = isfragment;
        this.mList = data;
        this.isTv = isTv;
        addItemType(TYPE_LEVEL_0, R.layout.layout_section_item);
        addItemType(TYPE_LEVEL_1, R.layout.news_item_layout);
        whole_allowcomment = SharePreUtil.getString(mContext, "whole_allowcomment", "1");
        whole_readcount_show = SharePreUtil.getString(mContext, "whole_readcount_show", "1");
    }

    /**
     * Supplies the channel context read by the launch paths. Call it before launchAds, which reads
     * mCategoryMore without a null check.
     */
    public void setCategoryMore(CategoryMore categoryMore) {
        this.mCategoryMore = categoryMore;
    }

    public List<CategoryBean> getCategoryList() {
        return CategoryList;
    }

    /**
     * Replaces the category source by reference. The pager only picks it up the next time row 1 is
     * bound, because gridViewList is rebuilt only in convert.
     */
    public void setCategoryList(List<CategoryBean> categoryList) {
        CategoryList = categoryList;
    }

    /**
     * Returns the constructor's list, including anything appended through
     * notifyDataSetChanged(List).
     */
    public List<NewsBean> getList() {
        return mList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewsBean item) {
        Log.d("NewsAHEAD", "---:" + item.getTitle() + "---" + item.isNotice() + "---:" + (item.noticelist) + "---:" + item.getDoc_type() + "---:" + item.getItem_type());
        Log.d("NEWS_ADAPTER_HEAD_LOG", "----:" + item.getTitle() + "----pos:" + helper.getAdapterPosition());
        // Uses getLayoutPosition, so the type lookup reflects the row's current place in the
        // laid-out list.
        switch (getItemViewType(helper.getLayoutPosition())) {
            case TYPE_LEVEL_0:
                // Registers the section container with the base adapter's child-click mechanism.
                // Taps on ll_content go to whatever child-click listener the owner set.
                helper.addOnClickListener(R.id.ll_content);
                //矩阵列表
                MyGridView myGridView = helper.getView(R.id.gv_news_section);
                TextView tvTitle = helper.getView(R.id.tv_section_title);
                if (item.getTitle() != null && !item.getTitle().equals("")) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(item.getTitle());
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                // A new grid adapter is built on every bind from the item's button list, so a
                // recycled row never keeps the previous row's buttons.
                SectionGridAdapter sectionGridAdapter = new SectionGridAdapter(mContext, item.getButtonlist());
                myGridView.setAdapter(sectionGridAdapter);
                myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped button is looked up by grid index in the adapter created just
                        // above, not in the outer data list.
                        NewsBean mNewBean = sectionGridAdapter.getItem(i);
                        if (mNewBean != null) {
                            // jumptype "1" hands the bean to EventBus subscribers instead of
                            // opening a screen here. Because the comparison calls equals on the
                            // getter, section buttons are expected to carry a non-null jumptype.
                            if (mNewBean.getJumptype().equals("1")) {
                                EventBus.getDefault().post(mNewBean);
                            } else {
                                String type = mNewBean.getType();
                                int mediatype = mNewBean.getMediatype();
                                String doc_type = mNewBean.getDoc_type();
                                // doc_type decides the target. "4" is the live manager, "5" PDF,
                                // "3" special list, "2" photo set, "1" video or live by mediatype,
                                // "9" an indicator list; anything else opens a web page. Each test
                                // repeats the null check, so a null doc_type falls through to the
                                // web branch.
                                if (!CommonUtils.isNull(doc_type) && "4".equals(doc_type)) {
                                    // Resets the application-wide jumpTsType to 0 before the live
                                    // manager starts, so that screen sees a cleared value.
                                    MyApplication.jumpTsType = 0;
                                    StartSDKUtils.startJxLiveManager(mContext, mNewBean);
                                } else if (!CommonUtils.isNull(doc_type) && "5".equals(doc_type)) {
                                    Intent mintent = new Intent(mContext, PDFViewActivity.class);
                                    mintent.putExtra("newsBean", mNewBean);
                                    mintent.putExtra("url", mNewBean.getPdf());
                                    mContext.startActivity(mintent);
                                } else if (!CommonUtils.isNull(doc_type) && "3".equals(doc_type)) {
                                    // A special opens as a list: the button's contentID,
                                    // contentUrl, title, exlink flag and type are copied into a
                                    // CategoryMore for RecyclerViewMoreHeadAct.
                                    CategoryMore categoryMore = new CategoryMore();
                                    categoryMore.setChannelID(mNewBean.getContentID());
                                    categoryMore.setListUrl(mNewBean.getContentUrl());
                                    categoryMore.setTitle(mNewBean.getTitle());
                                    categoryMore.setExlink(mNewBean.isExlink());
                                    categoryMore.setLinkType(mNewBean.getType());
                                    Intent intent = new Intent(mContext, RecyclerViewMoreHeadAct.class);
                                    intent.putExtra("category_more", categoryMore);
                                    mContext.startActivity(intent);
                                } else if (!CommonUtils.isNull(doc_type) && "2".equals(doc_type)) {
                                    Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                                    intent.putExtra("newsBean", mNewBean);
                                    intent.putExtra("type", "news");
                                    intent.putExtra("channelid", mNewBean.getContentID());
                                    mContext.startActivity(intent);
                                } else if (!CommonUtils.isNull(doc_type) && "1".equals(doc_type)) {
                                    // mediatype 0 opens the video player, and 1 or 2 open the live
                                    // screen. Any other value makes the tap do nothing.
                                    if (mediatype == 0) {
                                        Intent intent = new Intent(mContext, VideoInfoIJKPlayerActivity.class);
                                        intent.putExtra("newsBean", mNewBean);
                                        intent.putExtra("type", "news");
                                        intent.putExtra("channelid", mNewBean.getContentID());
                                        mContext.startActivity(intent);
                                    } else if (mediatype == 1 || mediatype == 2) {
                                        Intent mintent = new Intent(mContext, NewLiveJMDActivity.class);
                                        mintent.putExtra("newsBean", mNewBean);
                                        mintent.putExtra("type", "news");
                                        mintent.putExtra("channelid", mNewBean.getContentID());
                                        mContext.startActivity(mintent);
                                    }
                                } else if (!CommonUtils.isNull(doc_type) && "9".equals(doc_type)) {
                                    // Relative list URLs are made absolute with the home URL. For
                                    // example, "list/a.json" becomes NetApi.getHomeURL() +
                                    // "list/a.json", while a value starting with "http" is used
                                    // unchanged.
                                    String url = mNewBean.getContentUrl();
                                    if (!(url.startsWith("http"))) {
                                        url = NetApi.getHomeURL() + url;
                                    }
                                    Intent mintent = new Intent(mContext, NewsIndicatorActivity.class);
                                    mintent.putExtra("listUrl", url);
                                    mContext.startActivity(mintent);
                                } else {
                                    // The X5 web screen is chosen when the content URL contains a
                                    // particular marker or allowcomment is "1". All other items
                                    // open in ScrollviewRecyclerActivity with type and channel
                                    // extras.
                                    if ((mNewBean.getContentUrl() != null && mNewBean.getContentUrl().contains("juxian")) || (!TextUtils.isEmpty(mNewBean.getAllowcomment()) && mNewBean.getAllowcomment().equals("1"))) {
                                        //外链
                                        Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
                                        // Marks the bean as an external link before it is put in
                                        // the Intent; this changes the bean held by the grid
                                        // adapter too.
                                        mNewBean.setExlink(true);
                                        intent.putExtra("newsBean", mNewBean);
                                        mContext.startActivity(intent);
                                    } else {
                                        //一般webview
                                        Intent intent = new Intent(mContext, ScrollviewRecyclerActivity.class);
                                        intent.putExtra("newsBean", mNewBean);
                                        intent.putExtra("type", "news");
                                        intent.putExtra("channelid", mNewBean.getContentID());
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            // Article rows: every sub-layout's views are looked up first, then all blocks are
            // hidden, then one branch re-shows what this item needs.
            case TYPE_LEVEL_1:
                ChildViewPager newsGallery = helper.getView(R.id.newsGallery); // 视图滚动
                CirclePageIndicator indicator = helper.getView(R.id.indicator_news); // 视图滚动指示点
                FrameLayout topLayout = helper.getView(R.id.topLayout); // 视图滚动布局
                TextView tv_recommend = helper.getView(R.id.tv_recommend);
                TextUtil.setTextSize(tv_recommend, 17);
                TextView topTitle = helper.getView(R.id.topTitle); // 视图滚动文字
                TextUtil.setTextSize(topTitle, 16);
                // Publishes this row's caption view for onPageSelected. Every article bind
                // overwrites it, not only the carousel row.
                this.topTitle = topTitle;
                // 下边竖向布局
                LinearLayout downLayout = helper.getView(R.id.downLayout); // 下拉布局
                ImageView downImageView = helper.getView(R.id.downImageView);
                TextView downTextViewTitle = helper.getView(R.id.downTextViewTitle);
                TextUtil.setTextSize(downTextViewTitle, 18);
                RelativeLayout relativeLayout = helper
                        .getView(R.id.relativeLayout);
                if (("0").equals("1")) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                    layoutParams.topMargin = Utils.dip2px(4);
                    relativeLayout.setLayoutParams(layoutParams);
                }
                TextView downZhuanTiTv = helper.getView(R.id.down_zhuanti_tv);
                TextUtil.setTextSize(downZhuanTiTv, 12);
                LinearLayout downNormalLayout = helper.getView(R.id.downNormalLayout);
                TextView down_love_tv = helper.getView(R.id.down_love_tv);
                TextUtil.setTextSize(down_love_tv, 12);
                TextView baoliao_time_tv = helper.getView(R.id.baoliao_time_tv);
                TextUtil.setTextSize(baoliao_time_tv, 12);

                ImageView downImageView_Left = helper.getView(R.id.downImageView_left);
                TextView downTextViewTitle_Left = helper.getView(R.id.downTextViewTitle_left);
                TextUtil.setTextSize(downTextViewTitle_Left, 17);
                RelativeLayout relativeLayout_Left = helper.getView(R.id.relativeLayout_left);
                TextView downZhuanTiTv_Left = helper.getView(R.id.down_zhuanti_tv_left);
                TextUtil.setTextSize(downZhuanTiTv_Left, 10);
                LinearLayout downNormalLayout_left = helper.getView(R.id.downNormalLayout_left);
                if (("0").equals("1")) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout_Left.getLayoutParams();
                    layoutParams.topMargin = Utils.dip2px(4);
                    relativeLayout_Left.setLayoutParams(layoutParams);
                }

                TextView down_love_tv_Left = helper.getView(R.id.down_love_tv_left);
                TextUtil.setTextSize(down_love_tv_Left, 12);
                TextView baoliao_time_tv_Left = helper.getView(R.id.baoliao_time_tv_left);
                TextUtil.setTextSize(baoliao_time_tv_Left, 12);
                View view_bg = helper.getView(R.id.view_bg);
                ViewGroup.LayoutParams lp_left = downImageView_Left.getLayoutParams();
                // Thumbnail width is a third of the screen after 36dp of margins, and height is
                // 5/8 of that width. On a 1080px screen at density 3: (1080 − 108) / 3 = 324px
                // wide, 324 × 5 / 8 = 202px high after integer division.
                lp_left.width = (Utils.getScreenWidth(mContext) - Utils.dip2px(36)) / 3;
                lp_left.height = lp_left.width * 5 / 8;
                downImageView_Left.setLayoutParams(lp_left);
                ViewGroup.LayoutParams lp = downImageView.getLayoutParams();
                lp.width = (Utils.getScreenWidth(mContext) - Utils.dip2px(36)) / 3;
                lp.height = lp.width * 5 / 8;
                downImageView.setLayoutParams(lp);
                //添加蒙版
                if (item.getDoc_type() != null && item.getDoc_type().equals("1") && item.getMediatype() != 0) {
                    view_bg.setVisibility(View.VISIBLE);
                } else {
                    view_bg.setVisibility(View.GONE);
                }
                LinearLayout down_company_linear = helper.getView(R.id.down_company_linear);
                RoundedImageView down_company_img = helper.getView(R.id.down_company_img);
                TextView down_company_title = helper.getView(R.id.down_company_title);
                TextUtil.setTextSize(down_company_title, 15);
                TextView down_company_time = helper.getView(R.id.down_company_time);
                TextUtil.setTextSize(down_company_time, 12);
                LinearLayout down_company_linear_left = helper.getView(R.id.down_company_linear_left);
                RoundedImageView down_company_img_left = helper.getView(R.id.down_company_img_left);
                TextView down_company_title_left = helper.getView(R.id.down_company_title_left);
                TextUtil.setTextSize(down_company_title_left, 15);
                TextView down_company_time_left = helper.getView(R.id.down_company_time_left);
                TextUtil.setTextSize(down_company_title_left, 12);
                helper.addOnClickListener(R.id.down_company_linear);

                // Tapping the company strip of the single-image layout opens CompanyHomeActivity
                // for the item's company id. The listener captures item, so it always opens the
                // company of the row as last bound.
                down_company_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent hotDetailIntent = new Intent(mContext, CompanyHomeActivity.class);
                        hotDetailIntent.putExtra("company", item.getJuxian_companyid());
                        mContext.startActivity(hotDetailIntent);
                    }
                });
                // Same company navigation for the left-image variant of the layout.
                down_company_linear_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent hotDetailIntent = new Intent(mContext, CompanyHomeActivity.class);
                        hotDetailIntent.putExtra("company", item.getJuxian_companyid());
                        mContext.startActivity(hotDetailIntent);
                    }
                });

                // 图集
                LinearLayout imagesLayout = helper.getView(R.id.images_layout);
                TextView imagesTitleTv = helper.getView(R.id.images_title_tv);
                TextUtil.setTextSize(imagesTitleTv, 17);
                ImageView images1Img = helper.getView(R.id.images1_img);
                ImageView images2Img = helper.getView(R.id.images2_img);
                ImageView images3Img = helper.getView(R.id.images3_img);
                TextView imagelayout_zhuanti_tv = helper.getView(R.id.imagelayout_zhuanti_tv);
                TextUtil.setTextSize(imagelayout_zhuanti_tv, 12);
                TextView imagelayout_love_tv = helper.getView(R.id.imagelayout_love_tv);
                TextUtil.setTextSize(imagelayout_love_tv, 12);
                TextView imagelayout_comment = helper.getView(R.id.imagelayout_comment);
                TextUtil.setTextSize(imagelayout_comment, 12);
                TextView imagelayout_date = helper.getView(R.id.imagelayout_date);
                TextUtil.setTextSize(imagelayout_date, 12);
                ViewGroup.LayoutParams lp1 = images1Img.getLayoutParams();
                // The three gallery thumbnails share the single-image sizing, so a three-image row
                // lines up with a single-image row. All three heights are taken from lp1's width,
                // which is equal for all three.
                lp1.width = (Utils.getScreenWidth(mContext) - Utils.dip2px(36)) / 3;
                lp1.height = lp1.width * 5 / 8;
                images1Img.setLayoutParams(lp1);
                ViewGroup.LayoutParams lp2 = images2Img.getLayoutParams();
                lp2.width = (Utils.getScreenWidth(mContext) - Utils.dip2px(36)) / 3;
                lp2.height = lp1.width * 5 / 8;
                images2Img.setLayoutParams(lp2);
                ViewGroup.LayoutParams lp3 = images3Img.getLayoutParams();
                lp3.width = (Utils.getScreenWidth(mContext) - Utils.dip2px(36)) / 3;
                lp3.height = lp1.width * 5 / 8;
                images3Img.setLayoutParams(lp3);

                LinearLayout images_company_linear = helper.getView(R.id.images_company_linear);
                RoundedImageView images_company_img = helper.getView(R.id.images_company_img);
                TextView images_company_title = helper.getView(R.id.images_company_title);
                TextUtil.setTextSize(images_company_title, 15);
                TextView images_company_time = helper.getView(R.id.images_company_time);
                TextUtil.setTextSize(images_company_title, 12);

                //广告3布局
                LinearLayout ads3Layout = helper.getView(R.id.ads3_layout);
                ImageView view1 = helper.getView(R.id.ads3_img1);
                ImageView view2 = helper.getView(R.id.ads3_img2);
                ImageView view3 = helper.getView(R.id.ads3_img3);
                TextView view4 = helper.getView(R.id.ads3_title_tv1);
                TextView view5 = helper.getView(R.id.ads3_title_tv2);
                TextView view6 = helper.getView(R.id.ads3_title_tv3);
                //广告1布局
                LinearLayout ads1Layout = helper.getView(R.id.ads1_layout);
                ImageView view7 = helper.getView(R.id.ads1_img);
                TextView view8 = helper.getView(R.id.ads1_title_tv);

                // 视频
                LinearLayout myVideoLayout = helper.getView(R.id.news_video_layout);
                TextView myVideoTitle = helper.getView(R.id.video_downTextViewTitle);
                TextUtil.setTextSize(myVideoTitle, 17);
                ImageView myVideoImage = helper.getView(R.id.video_downImageView);
                ImageView view9 = helper.getView(R.id.video_center_img);
                // The video cover is full width minus 20dp. Its height uses 29/69 when the
                // configured home URL contains a particular host fragment, otherwise 16:9. On
                // 1080px at density 3, 1020 × 9 / 16 = 573px, or 1020 × 29 / 69 = 428px.
                if (item.getDoc_type() != null && item.getDoc_type().equals("4")) {
                    //直播
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) myVideoImage.getLayoutParams();
                    if (AutoPackageConstant.getHomeURL().indexOf("app.zsbtv") != -1) {
                        param.height = (Utils.getScreenWidth(mContext) - Utils.dip2px(20)) * 29 / 69;
                    } else {
                        param.height = ((Utils.getScreenWidth(mContext) - Utils.dip2px(20)) * 9) / 16;
                    }
                    myVideoImage.setLayoutParams(param);
                } else {
                    //非直播
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) myVideoImage.getLayoutParams();
                    if (AutoPackageConstant.getHomeURL().indexOf("app.zsbtv") != -1) {
                        param.height = (Utils.getScreenWidth(mContext) - Utils.dip2px(20)) * 29 / 69;
                    } else {
                        param.height = ((Utils.getScreenWidth(mContext) - Utils.dip2px(20)) * 9) / 16;
                    }
                    myVideoImage.setLayoutParams(param);
                }
                TextView video_zhuanti_tv = helper.getView(R.id.video_zhuanti_tv);
                TextUtil.setTextSize(video_zhuanti_tv, 12);
                TextView videolayout_love_tv = helper.getView(R.id.videolayout_love_tv);
                TextUtil.setTextSize(videolayout_love_tv, 12);
                TextView video_focus = helper.getView(R.id.video_focus);
                TextUtil.setTextSize(video_focus, 12);
                TextView video_date = helper.getView(R.id.video_date);
                TextUtil.setTextSize(video_date, 12);
                TextView video_comment = helper.getView(R.id.video_comment);
                TextUtil.setTextSize(video_comment, 12);
                LinearLayout video_company_linear = helper.getView(R.id.video_company_linear);
                RoundedImageView video_company_img = helper.getView(R.id.video_company_img);
                TextView video_company_title = helper.getView(R.id.video_company_title);
                TextUtil.setTextSize(video_comment, 15);
                TextView video_company_time = helper.getView(R.id.video_company_time);
                TextUtil.setTextSize(video_comment, 12);
                LinearLayout video_companylive = helper.getView(R.id.video_companylive);
                TextView video_companylive_count = helper.getView(R.id.video_companylive_count);
                TextUtil.setTextSize(video_companylive_count, 12);
                ImageView video_companylive_img = helper.getView(R.id.video_companylive_img);
                TextView video_companylive_time = helper.getView(R.id.video_companylive_time);
                TextUtil.setTextSize(video_companylive_count, 14);
                FrameLayout categoryLayout = helper.getView(R.id.categoryLayout);
                MyViewPager gridGallery = helper.getView(R.id.categoryGallery);
                CirclePageIndicator gridindicator = helper.getView(R.id.indicator_category);

                LinearLayout ll_button_list = helper.getView(R.id.ll_button_list);
                TextView tv_buttonlist_title = helper.getView(R.id.tv_buttonlist_title);
                TextUtil.setTextSize(tv_buttonlist_title, 14);
                MyGridView rv_buttonlist = helper.getView(R.id.rv_buttonlist);

                LinearLayout ll_button_list_title = helper.getView(R.id.ll_button_list_title);
                View view_line = helper.getView(R.id.view_line);
                ImageView video_center_img = helper.getView(R.id.video_center_img);
                TextView down_comefrom_tv_left = helper.getView(R.id.down_comefrom_tv_left);
                TextUtil.setTextSize(down_comefrom_tv_left, 12);
                TextView down_comefrom_tv = helper.getView(R.id.down_comefrom_tv);
                // Clears the channel tag on the subtitle. A pending getLiveList response for
                // whatever this recycled view showed before then fails its tag comparison and is
                // dropped instead of overwriting this row.
                down_comefrom_tv.setTag(null);
                TextUtil.setTextSize(down_comefrom_tv, 12);
                TextView videolayout_comefrom_tv = helper.getView(R.id.videolayout_comefrom_tv);
                TextUtil.setTextSize(videolayout_comefrom_tv, 12);
                TextView imagelayout_comefrom_tv = helper.getView(R.id.imagelayout_comefrom_tv);
                TextUtil.setTextSize(imagelayout_comefrom_tv, 12);
                TextView down_date_tv = helper.getView(R.id.date_tv);
                TextUtil.setTextSize(videolayout_comefrom_tv, 12);


                video_company_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent hotDetailIntent = new Intent(mContext, CompanyHomeActivity.class);
                        hotDetailIntent.putExtra("company", item.getJuxian_companyid());
                        mContext.startActivity(hotDetailIntent);
                    }
                });

                //头图后的分块模块
                View recommedn_list = helper.getView(R.id.recommedn_list);
                RecyclerView rv_recommend = helper.getView(R.id.rv_recommend);
                // 展示专题封面
                RoundedImageView item_special = helper.getView(R.id.item_special);
                // 头条
                View notice = helper.getView(R.id.notice);
                ViewFlipper vf_content = helper.getView(R.id.vf_content);
                // Layout position decides the carousel and category rows when topList is
                // non-empty, and the article metadata index in every branch.
                int position = helper.getLayoutPosition();
                // Resets every block to hidden. Row views are recycled, so each branch below only
                // has to show the blocks it needs.
                topLayout.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE);
                downLayout.setVisibility(View.GONE);
                recommedn_list.setVisibility(View.GONE);
                item_special.setVisibility(View.GONE);
                notice.setVisibility(View.GONE);
                downNormalLayout_left.setVisibility(View.GONE);
                downNormalLayout.setVisibility(View.GONE);
                imagesLayout.setVisibility(View.GONE);
                ll_button_list.setVisibility(View.GONE);
                ads1Layout.setVisibility(View.GONE);
                ads3Layout.setVisibility(View.GONE);
                myVideoLayout.setVisibility(View.GONE);
                View rl_special_xcx = helper.getView(R.id.rl_special_xcx);
                RoundedImageView item_special_xcx = helper.getView(R.id.item_special_xcx);
                rl_special_xcx.setVisibility(View.GONE);
                // Items whose content URL contains the mini-program marker show only a banner
                // image; the remaining blocks stay hidden from the reset above.
                if (item.getContentUrl() != null && item.getContentUrl().contains("xiaochengxu")) {
                    Log.d("6565", "---:" + item.getTitle());
                    topLayout.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.GONE);
                    downLayout.setVisibility(View.GONE);
                    recommedn_list.setVisibility(View.GONE);
                    item_special.setVisibility(View.GONE);
                    notice.setVisibility(View.GONE);
                    rl_special_xcx.setVisibility(View.VISIBLE);
                    ImageUtils.setImageLoad(mContext, Utils.checkUrl(item.getPhoto()), item_special_xcx);
                } else {
                    // Positional mode, used only while the adapter has carousel entries: row 0 is
                    // the carousel, row 1 the category pager (or an article if there are no
                    // categories), and the rest are articles.
                    if (ListUtil.isNotEmpty(topList)) {
                        item_special.setVisibility(View.GONE);
                        recommedn_list.setVisibility(View.GONE);
                        //轮播图
                        LogUtil.i("测试NewsAdaptertopList2", "----positon==" + position);
                        // The carousel row is rebuilt from topList on every bind. viewList is
                        // cleared first so slides from an earlier bind cannot pile up.
                        if (position == 0) {
                            downLayout.setVisibility(View.GONE);
                            categoryLayout.setVisibility(View.GONE);
                            if (ListUtil.isNotEmpty(topList)) {
                                viewList.clear();
                                topLayout.setVisibility(View.VISIBLE);
                                for (NewsBean newsBean : topList) {
                                    ImageView imageView = new ImageView(mContext);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // An entry without a photo gets the launcher icon, centred
                                    // rather than stretched.
                                    if (StringUtil.isNotEmpty(newsBean.getPhoto())) {
                                        Utils.loadingImage(imageView, newsBean.getPhoto());
                                    } else {
                                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                                        imageView.setImageResource(R.mipmap.ic_launcher);
                                    }
                                    viewList.add(imageView);
                                }
                                // Shows the first entry's title up front; later titles arrive
                                // through onPageSelected.
                                topTitle.setText(topList.get(0).getTitle());
                                // Reassigning the adapter makes the pager re-query getCount and
                                // pages after viewList was rebuilt.
                                newsGallery.setAdapter(pageAdapter);
                                indicator.setViewPager(newsGallery);
                                // Page selections are forwarded to this adapter, which updates
                                // top_position and the caption.
                                indicator.setOnPageChangeListener(this);

                                newsGallery.destory();
                                // Automatic scrolling starts only when there is more than one
                                // carousel entry.
                                if (topList.size() > 1) {
                                    newsGallery.startAutoShow();
                                }

                                newsGallery.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
                                    @Override
                                    public void onSingleTouch(View v) {
                                        // Opens the slide the user is currently looking at, using
                                        // the index kept by onPageSelected rather than the pager's
                                        // raw position.
                                        NewsBean newsBean = topList.get(top_position);
                                        String type = newsBean.getShowtype();
                                        // A showtype of "special" opens a shareable web page in
                                        // CommonWebActivity (link type "1", share "1"). Any other
                                        // slide opens WebAndRecyclerActivity.
                                        if (!CommonUtils.isNull(type) && "special".equals(type)) {
                                            CategoryMore categoryMore = new CategoryMore();
                                            categoryMore.setListUrl(newsBean.getContentUrl());
                                            categoryMore.setChannelName(newsBean.getTitle());
                                            categoryMore.setLinkType("1");
                                            categoryMore.setShare("1");
                                            Intent intent = new Intent(mContext, CommonWebActivity.class);
                                            intent.putExtra("category_more", categoryMore);
                                            mContext.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(mContext, WebAndRecyclerActivity.class);
                                            intent.putExtra("newsBean", newsBean);
                                            if ("travel".equals(from) || "food".equals(from)) {
                                                intent.putExtra("type", from);
                                            } else {
                                                intent.putExtra("type", "news");
                                            }
                                            // The channel id falls back to an empty string when no
                                            // CategoryMore was supplied.
                                            String tempChannelId = "";
                                            if (mCategoryMore != null) {
                                                tempChannelId = mCategoryMore.getChannelID();
                                            }
                                            intent.putExtra("channelid", tempChannelId);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                topLayout.setVisibility(View.GONE);
                                categoryLayout.setVisibility(View.GONE);
                            }
                        } else if (1 == position) {
                            System.out.println("不为空" + ListUtil.isNotEmpty(CategoryList));
                            if (ListUtil.isNotEmpty(CategoryList)) {
                                topLayout.setVisibility(View.GONE);
                                categoryLayout.setVisibility(View.VISIBLE);
                                downNormalLayout.setVisibility(View.GONE);
                                downLayout.setVisibility(View.GONE);
                                view_line.setVisibility(View.GONE);

                                // Five columns per screen width. For a width of 1080 each column
                                // is 216px. The two 10 arguments passed below go to NewsGridView.
                                int ColumnWidth = MyApplication.getInstance().width / 5;
                                System.out.println(ColumnWidth + "宽度" + MyApplication.getInstance().width);
                                // Builds a fresh set of grid pages from CategoryList, replacing
                                // the list CategorypageAdapter reads.
                                gridViewList = new NewsGridView().getView(mContext, ColumnWidth, 10, 10, CategoryList);
                                // A single page needs no dot indicator.
                                if (gridViewList.size() == 1) {
                                    gridindicator.setVisibility(View.GONE);
                                }

                                System.out.println("GridView数量" + gridViewList.size());
                                gridGallery.setAdapter(CategorypageAdapter);
                                gridindicator.setViewPager(gridGallery);

                            } else {
                                topLayout.setVisibility(View.GONE);
                                downLayout.setVisibility(View.VISIBLE);
                                categoryLayout.setVisibility(View.GONE);
                                System.out.println("---标题" + item.getTitle() + "--序列" + position);
                                String type = item.getItem_type();//文章布局样式
                                String doc = item.getDoc_type();
                                String showcomment = item.getShowcomment();
                                String showcollect = item.getShowcollect();
                                String showtime = item.getShowtime();
                                String content_type = item.getContent_type();
                                String picssumary = item.getPicssumary();
                                String showread = item.getShowread();
                                String date = "";
                                String commetCount = "";
                                String commetcount = "";
                                // Metadata is read only when position is a valid index with a
                                // non-null entry; otherwise the counts and date stay "".
                                // commetcount keeps the raw number, and commetCount adds the
                                // label, so "12" becomes "12 评论".
                                if (mArticalInfoList != null && mArticalInfoList.size() > 0 && position < mArticalInfoList.size() && mArticalInfoList.get(position) != null) {
                                    commetcount = mArticalInfoList.get(position).getCommentnum();
                                    commetCount = mArticalInfoList.get(position).getCommentnum() + " " + "评论";
                                }
                                if (mArticalInfoList != null && mArticalInfoList.size() > 0 && position < mArticalInfoList.size() && mArticalInfoList.get(position) != null) {
                                    date = mArticalInfoList.get(position).getDate();
                                }
                                if ("0".equals(type)) {
                                    //文章列表单图
                                    String photo = item.getPhoto();
                                    String photo2 = item.getPhoto2();
                                    String photo3 = item.getPhoto3();
                                    if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                        down_comefrom_tv.setVisibility(View.VISIBLE);
                                        down_comefrom_tv.setText(item.getDocfrom());
                                    } else {
                                        down_comefrom_tv.setVisibility(View.GONE);
                                    }
                                    // A row with a non-empty button list and a title is shown as
                                    // the button-grid block instead of an image layout.
                                    if (((item.getButtonlist() != null && ListUtil.isNotEmpty(item.getButtonlist()) && !TextUtils.isEmpty(item.getTitle())) || item.getItem_type().equals("4"))) {
                                        ll_button_list.setVisibility(View.VISIBLE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        view_line.setVisibility(View.GONE);
                                        downNormalLayout.setVisibility(View.GONE);
                                        tv_buttonlist_title.setText(item.getTitle());
                                        GridLayoutManager mGridLayoutManager;
                                        int spanCount = 4;
                                        mGridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                    } else {
                                        ll_button_list.setVisibility(View.GONE);
                                        // Only the first photo is present, so the row uses a
                                        // single-image layout. The "list_type" preference picks
                                        // between the left-image variant ("1") and the default
                                        // one.
                                        if (CommonUtils.isNull(photo2) && CommonUtils.isNull(photo3)) {
                                            // 显示单图
                                            imagesLayout.setVisibility(View.GONE);
                                            myVideoLayout.setVisibility(View.GONE);
                                            if (SharePreUtil.getString(mContext, "list_type", "").equals("1")) {
                                                downNormalLayout.setVisibility(View.GONE);
                                                downNormalLayout_left.setVisibility(View.VISIBLE);
                                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                                    down_comefrom_tv.setVisibility(View.VISIBLE);
                                                    down_comefrom_tv.setText(item.getDocfrom());
                                                } else {
                                                    down_comefrom_tv.setVisibility(View.GONE);
                                                }
                                                // Each doc_type has a default badge label (article,
                                                // video, gallery, special). content_type overrides
                                                // it, and for galleries picssumary wins over both.
                                                // Unknown doc types hide the badge. video_center_img
                                                // shows only for doc_type "1".
                                                if ("0".equals(doc)) {
                                                    // 图文
                                                    if (!TextUtils.isEmpty(content_type)) {
                                                        downZhuanTiTv_Left.setText(content_type);
                                                    } else {
                                                        downZhuanTiTv_Left.setText("图文");
                                                    }
                                                    video_center_img.setVisibility(View.GONE);
                                                } else if ("1".equals(doc)) {
                                                    // 视频
                                                    if (!TextUtils.isEmpty(content_type)) {
                                                        downZhuanTiTv_Left.setText(content_type);
                                                    } else {
                                                        downZhuanTiTv_Left.setText("视频");
                                                    }
                                                    video_center_img.setVisibility(View.VISIBLE);
                                                } else if ("2".equals(doc)) {
                                                    // 图集
                                                    if (!TextUtils.isEmpty(picssumary)) {
                                                        downZhuanTiTv_Left.setText(picssumary);
                                                    } else if (!TextUtils.isEmpty(content_type)) {
                                                        downZhuanTiTv_Left.setText(content_type);
                                                    } else {
                                                        downZhuanTiTv_Left.setText("图集");
                                                    }
                                                    video_center_img.setVisibility(View.GONE);
                                                } else if ("3".equals(doc)) {
                                                    // 专题
                                                    if (!TextUtils.isEmpty(content_type)) {
                                                        downZhuanTiTv_Left.setText(content_type);
                                                    } else {
                                                        downZhuanTiTv_Left.setText("专题");
                                                    }
                                                    video_center_img.setVisibility(View.GONE);
                                                } else {
                                                    downZhuanTiTv_Left.setVisibility(View.GONE);
                                                    video_center_img.setVisibility(View.GONE);
                                                }
                                                String url = item.getPhoto();
                                                if (StringUtil.isNotEmpty(item.getPhoto())) {
                                                    // Tags the image view with its URL when a photo
                                                    // exists.
                                                    downImageView_Left.setTag(url);
                                                }
                                                Utils.loadingImage(downImageView_Left, url);
                                                String title = item.getTitle();
                                                downTextViewTitle_Left.setText(title);
                                            } else {
                                                downNormalLayout.setVisibility(View.VISIBLE);
                                                imagesLayout.setVisibility(View.GONE);
                                                myVideoLayout.setVisibility(View.GONE);
                                                downNormalLayout_left.setVisibility(View.GONE);
                                                if ("0".equals(doc)) {
                                                    // 图文
                                                    if (!TextUtils.isEmpty(content_type)) {
                                                        downZhuanTiTv.setText(content_type);
                                                    } else {
                                                        downZhuanTiTv.setText("图文");
                                                    }
                                                    video_center_img.setVisibility(View.GONE);
                                                } else if ("1".equals(doc)) {
                                                    // 视频
                                                    if (!TextUtils.isEmpty(content_type)) {
                                                        downZhuanTiTv.setText(content_type);
                                                    } else {
                                                        downZhuanTiTv.setText("视频");
                                                    }
                                                    video_center_img.setVisibility(View.VISIBLE);
                                                } else if ("2".equals(doc)) {
                                                    // 图集
                                                    if (!TextUtils.isEmpty(picssumary)) {
                                                        downZhuanTiTv.setText(picssumary);
                                                    } else if (!TextUtils.isEmpty(content_type)) {
                                                        downZhuanTiTv.setText(content_type);
                                                    } else {
                                                        downZhuanTiTv.setText("图集");
                                                    }
                                                    video_center_img.setVisibility(View.GONE);
                                                } else if ("3".equals(doc)) {
                                                    // 专题
                                                    if (!TextUtils.isEmpty(content_type)) {
                                                        downZhuanTiTv.setText(content_type);
                                                    } else {
                                                        downZhuanTiTv.setText("专题");
                                                    }
                                                    video_center_img.setVisibility(View.GONE);
                                                } else {
                                                    downZhuanTiTv.setVisibility(View.GONE);
                                                    video_center_img.setVisibility(View.GONE);
                                                }
                                                String url = item.getPhoto();
                                                if (StringUtil.isNotEmpty(item.getPhoto())) {
                                                    downImageView.setTag(url);
                                                }
                                                Utils.loadingImage(downImageView, url);
                                                String title = item.getTitle();
                                                downTextViewTitle.setText(title);
                                            }
                                        } else {
                                            // Three-image layout. If photo3 is missing, the third
                                            // slot becomes INVISIBLE rather than GONE, so the
                                            // first two thumbnails keep their one-third widths.
                                            imagesLayout.setVisibility(View.VISIBLE);
                                            downNormalLayout.setVisibility(View.GONE);
                                            myVideoLayout.setVisibility(View.GONE);
                                            downNormalLayout_left.setVisibility(View.GONE);
                                            imagesTitleTv.setText(item.getTitle());
                                            imagesTitleTv.setVisibility(CommonUtils.isNull(item.getTitle()) ? View.GONE : View.VISIBLE);
                                            Utils.loadingImage(images1Img, photo);
                                            Utils.loadingImage(images2Img, photo2);

                                            if (CommonUtils.isNull(photo3)) {
                                                // 如果为空
                                                images3Img.setVisibility(View.INVISIBLE);
                                            } else {
                                                images3Img.setVisibility(View.VISIBLE);
                                                Utils.loadingImage(images3Img, photo3);
                                            }
                                        }
                                        // The comment count shows only when showcomment is "0" and
                                        // the count is non-empty and not "0". Otherwise the label
                                        // is hidden.
                                        if (showcomment.equals("0") && !TextUtils.isEmpty(commetcount) && !commetcount.equals("0")) {
                                            if (commetcount.equals("0")) {
                                                down_date_tv.setVisibility(View.GONE);
                                            } else {
                                                down_date_tv.setVisibility(View.VISIBLE);
                                                down_date_tv.setText(commetCount);
                                            }
                                        } else {
                                            down_date_tv.setVisibility(View.GONE);
                                        }
                                        // showtime "0" shows the time line. A missing date still
                                        // shows the view, with empty text.
                                        if (showtime.equals("0")) {
                                            baoliao_time_tv.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(date)) {
                                                baoliao_time_tv.setText("" + date);
                                            } else {
                                                baoliao_time_tv.setText("");
                                            }
                                        } else {
                                            baoliao_time_tv.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                // Layout type "1": the same doc-type badge rules, applied to the
                                // gallery badge, followed by the single-image or three-image
                                // choice based on photo2 and photo3.
                                if ("1".equals(type)) {
                                    // 图集
                                    String photo = item.getPhoto();
                                    String photo2 = item.getPhoto2();
                                    String photo3 = item.getPhoto3();
                                    if ("0".equals(doc)) {
                                        // 图文
                                        if (!TextUtils.isEmpty(content_type)) {
                                            imagelayout_zhuanti_tv.setText(content_type);
                                        } else {
                                            imagelayout_zhuanti_tv.setText("图文");
                                        }
                                    } else if ("1".equals(doc)) {
                                        // 视频
                                        if (!TextUtils.isEmpty(content_type)) {
                                            imagelayout_zhuanti_tv.setText(content_type);
                                        } else {
                                            imagelayout_zhuanti_tv.setText("视频");
                                        }
                                    } else if ("2".equals(doc)) {
                                        // 图集
                                        if (!TextUtils.isEmpty(picssumary)) {
                                            imagelayout_zhuanti_tv.setText(picssumary);
                                        } else if (!TextUtils.isEmpty(content_type)) {
                                            imagelayout_zhuanti_tv.setText(content_type);
                                        } else {
                                            imagelayout_zhuanti_tv.setText("图集");
                                        }
                                    } else if ("3".equals(doc)) {
                                        // 专题
                                        if (!TextUtils.isEmpty(content_type)) {
                                            imagelayout_zhuanti_tv.setText(content_type);
                                        } else {
                                            imagelayout_zhuanti_tv.setText("专题");
                                        }
                                    } else {
                                        imagelayout_zhuanti_tv.setVisibility(View.GONE);
                                    }
                                    ll_button_list.setVisibility(View.GONE);
                                    if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                        imagelayout_comefrom_tv.setVisibility(View.VISIBLE);
                                        imagelayout_comefrom_tv.setText(item.getDocfrom());
                                    } else {
                                        imagelayout_comefrom_tv.setVisibility(View.GONE);
                                    }
                                    if (CommonUtils.isNull(photo2) && CommonUtils.isNull(photo3)) {
                                        // 显示单图item
                                        if (SharePreUtil.getString(mContext, "list_type", "").equals("1")) {
                                            imagesLayout.setVisibility(View.GONE);
                                            myVideoLayout.setVisibility(View.GONE);
                                            downNormalLayout.setVisibility(View.GONE);
                                            downNormalLayout_left.setVisibility(View.VISIBLE);
                                            if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                                down_comefrom_tv_left.setVisibility(View.VISIBLE);
                                                down_comefrom_tv_left.setText(item.getDocfrom());
                                            } else {
                                                down_comefrom_tv_left.setVisibility(View.GONE);
                                            }
                                            String url = item.getPhoto();
                                            if (StringUtil.isNotEmpty(item.getPhoto())) {
                                                downImageView_Left.setTag(url);
                                            }
                                            Utils.loadingImage(downImageView_Left, url);
                                            String title = item.getTitle();
                                            downTextViewTitle_Left.setText(title);
                                            if (showcomment.equals("0") && !TextUtils.isEmpty(commetcount) && !commetcount.equals("0")) {
                                                down_date_tv.setVisibility(View.VISIBLE);
                                                down_date_tv.setText(commetCount);
                                            } else {
                                                down_date_tv.setVisibility(View.GONE);
                                            }
                                            if (showtime.equals("0")) {
                                                baoliao_time_tv_Left.setVisibility(View.VISIBLE);
                                                baoliao_time_tv_Left.setText(date);
                                            } else {
                                                baoliao_time_tv_Left.setVisibility(View.GONE);
                                            }
                                        } else {
                                            imagesLayout.setVisibility(View.GONE);
                                            myVideoLayout.setVisibility(View.GONE);
                                            downNormalLayout_left.setVisibility(View.GONE);
                                            downNormalLayout.setVisibility(View.VISIBLE);
                                            String url = item.getPhoto();
                                            if (StringUtil.isNotEmpty(item.getPhoto())) {
                                                downImageView.setTag(url);
                                            }
                                            Utils.loadingImage(downImageView, url);
                                            String title = item.getTitle();
                                            downTextViewTitle.setText(title);
                                            if (showcomment.equals("0") && !TextUtils.isEmpty(commetcount) && !commetcount.equals("0")) {
                                                down_date_tv.setVisibility(View.VISIBLE);
                                                down_date_tv.setText(commetCount);
                                            } else {
                                                down_date_tv.setVisibility(View.GONE);
                                            }
                                            if (showtime.equals("0")) {
                                                baoliao_time_tv.setVisibility(View.VISIBLE);
                                                baoliao_time_tv.setText(date);
                                            } else {
                                                baoliao_time_tv.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        imagesLayout.setVisibility(View.VISIBLE);
                                        downNormalLayout.setVisibility(View.GONE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        downNormalLayout_left.setVisibility(View.GONE);
                                        imagesTitleTv.setText(item.getTitle());
                                        String title = item.getTitle();
                                        if (showcomment.equals("0")) {
                                            imagelayout_comment.setVisibility(View.VISIBLE);
                                            imagelayout_comment.setText(commetCount);
                                        } else {
                                            imagelayout_comment.setVisibility(View.GONE);
                                        }
                                        if (showtime.equals("0")) {
                                            imagelayout_date.setVisibility(View.VISIBLE);
                                            imagelayout_date.setText(date);
                                        } else {
                                            imagelayout_date.setVisibility(View.GONE);
                                        }
                                        imagesTitleTv.setVisibility(CommonUtils.isNull(item.getTitle()) ? View.GONE : View.VISIBLE);
                                        Utils.loadingImage(images1Img, photo);
                                        Utils.loadingImage(images2Img, photo2);
                                        if (CommonUtils.isNull(photo3)) {
                                            // 如果为空
                                            images3Img.setVisibility(View.INVISIBLE);
                                        } else {
                                            images3Img.setVisibility(View.VISIBLE);
                                            Utils.loadingImage(images3Img, photo3);
                                        }
                                    }
                                    // Runs after the layout choice and overrides baoliao_time_tv:
                                    // text and visibility now depend only on whether a date
                                    // exists, regardless of showtime.
                                    if (!TextUtils.isEmpty(date)) {
                                        baoliao_time_tv.setText("" + date);
                                    } else {
                                        baoliao_time_tv.setText("");
                                    }
                                    if (!CommonUtils.isNull(date)) {
                                        baoliao_time_tv.setVisibility(View.VISIBLE);
                                    } else {
                                        baoliao_time_tv.setVisibility(View.GONE);
                                    }


                                }
                                // Layout type "2": full-width video card. The other blocks are
                                // hidden explicitly because this branch can run after earlier
                                // branches changed them.
                                if ("2".equals(type)) {
                                    // 视频
                                    LogUtil.i("测试type3", type);
                                    imagesLayout.setVisibility(View.GONE);
                                    downNormalLayout.setVisibility(View.GONE);
                                    downNormalLayout_left.setVisibility(View.GONE);
                                    ll_button_list.setVisibility(View.GONE);
                                    myVideoLayout.setVisibility(View.VISIBLE);
                                    Utils.loadingImage(myVideoImage, item.getPhoto());
                                    if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                        videolayout_comefrom_tv.setVisibility(View.VISIBLE);
                                        videolayout_comefrom_tv.setText(item.getDocfrom());
                                    } else {
                                        videolayout_comefrom_tv.setVisibility(View.GONE);
                                    }
                                    if ("0".equals(doc)) {
                                        // 图文
                                        if (!TextUtils.isEmpty(content_type)) {
                                            video_zhuanti_tv.setText(content_type);
                                        } else {
                                            video_zhuanti_tv.setText("图文");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else if ("1".equals(doc)) {
                                        // 视频
                                        if (!TextUtils.isEmpty(content_type)) {
                                            video_zhuanti_tv.setText(content_type);
                                        } else {
                                            video_zhuanti_tv.setText("视频");
                                        }
                                        video_center_img.setVisibility(View.VISIBLE);
                                    } else if ("2".equals(doc)) {
                                        // 图集
                                        if (!TextUtils.isEmpty(picssumary)) {
                                            video_zhuanti_tv.setText(picssumary);
                                        } else if (!TextUtils.isEmpty(content_type)) {
                                            video_zhuanti_tv.setText(content_type);
                                        } else {
                                            video_zhuanti_tv.setText("图集");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else if ("3".equals(doc)) {
                                        // 专题
                                        if (!TextUtils.isEmpty(content_type)) {
                                            video_zhuanti_tv.setText(content_type);
                                        } else {
                                            video_zhuanti_tv.setText("专题");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else {
                                        video_zhuanti_tv.setVisibility(View.GONE);
                                        video_center_img.setVisibility(View.GONE);
                                    }
                                    String title = item.getTitle();
                                    myVideoTitle.setText(title);
                                    // The comment label stays VISIBLE in both cases; when counts
                                    // are hidden it is only blanked. That keeps the row's spacing
                                    // the same either way.
                                    if (showcomment.equals("0") && !TextUtils.isEmpty(commetcount) && !commetcount.equals("0")) {
                                        video_comment.setVisibility(View.VISIBLE);
                                        video_comment.setText(commetCount);
                                    } else {
                                        video_comment.setVisibility(View.VISIBLE);
                                        video_comment.setText("");
                                    }
                                    if (showtime.equals("0")) {
                                        video_date.setVisibility(View.VISIBLE);
                                        video_date.setText(date);
                                    } else {
                                        video_date.setVisibility(View.GONE);
                                    }
                                }
                                // Layout type "3" uses the default badge view for all variants,
                                // then shows single or three images by the same photo2 and photo3
                                // test.
                                if ("3".equals(type)) {
                                    String photo = item.getPhoto();
                                    String photo2 = item.getPhoto2();
                                    String photo3 = item.getPhoto3();
                                    if ("0".equals(doc)) {
                                        // 图文
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv.setText(content_type);
                                        } else {
                                            downZhuanTiTv.setText("图文");
                                        }
                                    } else if ("1".equals(doc)) {
                                        // 视频
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv.setText(content_type);
                                        } else {
                                            downZhuanTiTv.setText("视频");
                                        }
                                    } else if ("2".equals(doc)) {
                                        // 图集
                                        if (!TextUtils.isEmpty(picssumary)) {
                                            downZhuanTiTv.setText(picssumary);
                                        } else if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv.setText(content_type);
                                        } else {
                                            downZhuanTiTv.setText("图集");
                                        }
                                    } else if ("3".equals(doc)) {
                                        // 专题
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv.setText(content_type);
                                        } else {
                                            downZhuanTiTv.setText("专题");
                                        }
                                    } else {
                                        downZhuanTiTv.setVisibility(View.GONE);
                                    }
                                    if (CommonUtils.isNull(photo2) && CommonUtils.isNull(photo3)) {
                                        // 显示单图item
                                        if (SharePreUtil.getString(mContext, "list_type", "").equals("1")) {
                                            imagesLayout.setVisibility(View.GONE);
                                            myVideoLayout.setVisibility(View.GONE);
                                            downNormalLayout.setVisibility(View.GONE);
                                            downNormalLayout_left.setVisibility(View.VISIBLE);
                                            ll_button_list.setVisibility(View.GONE);
                                            String url = item.getPhoto();
                                            if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                                down_comefrom_tv_left.setVisibility(View.VISIBLE);
                                                down_comefrom_tv_left.setText(item.getDocfrom());
                                            } else {
                                                down_comefrom_tv_left.setVisibility(View.GONE);
                                            }
                                            if (StringUtil.isNotEmpty(item.getPhoto())) {
                                                downImageView_Left.setTag(url);
                                            }

                                            Utils.loadingImage(downImageView_Left, url);
                                            String title = item.getTitle();
                                            downTextViewTitle_Left.setText(title);
                                            if (showcomment.equals("0")) {
                                                down_date_tv.setVisibility(View.VISIBLE);
                                                down_date_tv.setText(commetCount);
                                            } else {
                                                down_date_tv.setVisibility(View.GONE);
                                            }
                                            if (showtime.equals("0")) {
                                                baoliao_time_tv_Left.setVisibility(View.VISIBLE);
                                                baoliao_time_tv_Left.setText(date);
                                            } else {
                                                baoliao_time_tv_Left.setVisibility(View.GONE);
                                            }
                                        } else {
                                            imagesLayout.setVisibility(View.GONE);
                                            myVideoLayout.setVisibility(View.GONE);
                                            downNormalLayout.setVisibility(View.VISIBLE);
                                            downNormalLayout_left.setVisibility(View.GONE);
                                            ll_button_list.setVisibility(View.GONE);
                                            String url = item.getPhoto();
                                            if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                                down_comefrom_tv.setVisibility(View.VISIBLE);
                                                down_comefrom_tv.setText(item.getDocfrom());
                                            } else {
                                                down_comefrom_tv.setVisibility(View.GONE);
                                            }
                                            if (StringUtil.isNotEmpty(item.getPhoto())) {
                                                downImageView.setTag(url);
                                            }

                                            Utils.loadingImage(downImageView, url);
                                            String title = item.getTitle();
                                            downTextViewTitle.setText(title);
                                            if (showcomment.equals("0")) {
                                                down_date_tv.setVisibility(View.VISIBLE);
                                                down_date_tv.setText(commetCount);
                                            } else {
                                                down_date_tv.setVisibility(View.GONE);
                                            }
                                            if (showtime.equals("0")) {
                                                baoliao_time_tv.setVisibility(View.VISIBLE);
                                                baoliao_time_tv.setText(date);
                                            } else {
                                                baoliao_time_tv.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // 显示三图
                                        if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                            imagelayout_comefrom_tv.setVisibility(View.VISIBLE);
                                            imagelayout_comefrom_tv.setText(item.getDocfrom());
                                        } else {
                                            imagelayout_comefrom_tv.setVisibility(View.GONE);
                                        }
                                        imagesLayout.setVisibility(View.VISIBLE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        ll_button_list.setVisibility(View.GONE);
                                        downNormalLayout.setVisibility(View.GONE);
                                        downNormalLayout_left.setVisibility(View.GONE);
                                        imagesTitleTv.setText(item.getTitle());
                                        imagesTitleTv.setVisibility(CommonUtils.isNull(item.getTitle()) ? View.GONE : View.VISIBLE);
                                        Utils.loadingImage(images1Img, photo);
                                        Utils.loadingImage(images2Img, photo2);
                                        if (CommonUtils.isNull(photo3)) {
                                            // 如果为空
                                            images3Img.setVisibility(View.INVISIBLE);
                                        } else {
                                            images3Img.setVisibility(View.VISIBLE);
                                            Utils.loadingImage(images3Img, photo3);
                                        }
                                        if (showcomment.equals("0") && !TextUtils.isEmpty(commetcount) && !commetcount.equals("0")) {
                                            imagelayout_comment.setVisibility(View.VISIBLE);
                                            imagelayout_comment.setText(commetCount);
                                        } else {
                                            imagelayout_comment.setVisibility(View.GONE);
                                        }
                                        if (showtime.equals("0")) {
                                            imagelayout_date.setVisibility(View.VISIBLE);
                                            imagelayout_date.setText(date);
                                        } else {
                                            imagelayout_date.setVisibility(View.GONE);
                                        }
                                    }
                                    // With no first photo the image frame collapses, leaving a
                                    // text-only row.
                                    if (TextUtils.isEmpty(photo)) {
                                        relativeLayout.setVisibility(View.GONE);
                                    } else {
                                        relativeLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Layout type "4" shows the button-list block only when the item
                                // has a non-empty button list and a title; otherwise the block is
                                // hidden again.
                                if ("4".equals(type)) {
                                    topLayout.setVisibility(View.GONE);
                                    categoryLayout.setVisibility(View.GONE);
                                    downLayout.setVisibility(View.VISIBLE);
                                    downNormalLayout.setVisibility(View.GONE);
                                    ll_button_list.setVisibility(View.VISIBLE);
                                    if (item.getButtonlist() != null && ListUtil.isNotEmpty(item.getButtonlist()) && !TextUtils.isEmpty(item.getTitle())) {
                                        ll_button_list.setVisibility(View.VISIBLE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        downNormalLayout.setVisibility(View.GONE);
                                        tv_buttonlist_title.setText(item.getTitle());
                                        view_line.setVisibility(View.GONE);
                                        GridLayoutManager mGridLayoutManager;
                                        int spanCount;
                                        if (item.getButtonlist().size() >= 4) {
                                            spanCount = 4;
                                        } else {
                                            spanCount = 3;
                                        }
                                        mGridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                    } else {
                                        ll_button_list.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            topLayout.setVisibility(View.GONE);
                            downLayout.setVisibility(View.VISIBLE);
                            categoryLayout.setVisibility(View.GONE);
                            int position_index = position - 1;
                            if (ListUtil.isNotEmpty(CategoryList)) {
                                position_index = position - 2;
                            }
                            System.out.println("---标题" + item.getTitle() + "--序列" + position_index);
                            String type = item.getItem_type();//文章布局样式
                            String doc = item.getDoc_type();
                            String showcomment = item.getShowcomment();
                            String showcollect = item.getShowcollect();
                            String showtime = item.getShowtime();
                            String content_type = item.getContent_type();
                            String picssumary = item.getPicssumary();
                            String date = "";
                            String commetCount = "";

                            if (mArticalInfoList != null && mArticalInfoList.size() > 0 && position < mArticalInfoList.size() && mArticalInfoList.get(position) != null) {
                                commetCount = mArticalInfoList.get(position).getCommentnum() + " " + "评论";
                            }
                            if (mArticalInfoList != null && mArticalInfoList.size() > 0 && position < mArticalInfoList.size() && mArticalInfoList.get(position) != null) {
                                date = mArticalInfoList.get(position).getDate();
                            }
                            if ("0".equals(type)) {
                                //文章列表单图
                                String photo = item.getPhoto();
                                String photo2 = item.getPhoto2();
                                String photo3 = item.getPhoto3();
                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                    down_comefrom_tv.setVisibility(View.VISIBLE);
                                    down_comefrom_tv.setText(item.getDocfrom());
                                } else {
                                    down_comefrom_tv.setVisibility(View.GONE);
                                }
                                if (((item.getButtonlist() != null && ListUtil.isNotEmpty(item.getButtonlist()) && !TextUtils.isEmpty(item.getTitle())) || item.getItem_type().equals("4"))) {
                                    ll_button_list.setVisibility(View.VISIBLE);
                                    myVideoLayout.setVisibility(View.GONE);
                                    downNormalLayout.setVisibility(View.GONE);
                                    tv_buttonlist_title.setText(item.getTitle());
                                    GridLayoutManager mGridLayoutManager;
                                    int spanCount;
                                    if (item.getButtonlist().size() >= 4) {
                                        spanCount = 4;
                                    } else {
                                        spanCount = 3;
                                    }
                                    mGridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                } else {
                                    ll_button_list.setVisibility(View.GONE);
                                    if (CommonUtils.isNull(photo2) && CommonUtils.isNull(photo3)) {
                                        // 显示单图
                                        if (SharePreUtil.getString(mContext, "list_type", "").equals("1")) {
                                            imagesLayout.setVisibility(View.GONE);
                                            myVideoLayout.setVisibility(View.GONE);
                                            downNormalLayout.setVisibility(View.GONE);
                                            downNormalLayout_left.setVisibility(View.VISIBLE);
                                            if ("0".equals(doc)) {
                                                // 图文
                                                if (!TextUtils.isEmpty(content_type)) {
                                                    downZhuanTiTv_Left.setText(content_type);
                                                } else {
                                                    downZhuanTiTv_Left.setText("图文");
                                                }
                                                video_center_img.setVisibility(View.GONE);
                                            } else if ("1".equals(doc)) {
                                                // 视频
                                                if (!TextUtils.isEmpty(content_type)) {
                                                    downZhuanTiTv_Left.setText(content_type);
                                                } else {
                                                    downZhuanTiTv_Left.setText("视频");
                                                }
                                                video_center_img.setVisibility(View.VISIBLE);
                                            } else if ("2".equals(doc)) {
                                                // 图集
                                                if (!TextUtils.isEmpty(picssumary)) {
                                                    downZhuanTiTv_Left.setText(picssumary);
                                                } else if (!TextUtils.isEmpty(content_type)) {
                                                    downZhuanTiTv_Left.setText(content_type);
                                                } else {
                                                    downZhuanTiTv_Left.setText("图集");
                                                }
                                                video_center_img.setVisibility(View.GONE);
                                            } else if ("3".equals(doc)) {
                                                // 专题
                                                if (!TextUtils.isEmpty(content_type)) {
                                                    downZhuanTiTv_Left.setText(content_type);
                                                } else {
                                                    downZhuanTiTv_Left.setText("专题");
                                                }
                                                video_center_img.setVisibility(View.GONE);
                                            } else {
                                                downZhuanTiTv_Left.setVisibility(View.GONE);
                                                video_center_img.setVisibility(View.GONE);
                                            }
                                            String url = item.getPhoto();
                                            if (StringUtil.isNotEmpty(item.getPhoto())) {
                                                downImageView_Left.setTag(url);
                                            }
                                            Utils.loadingImage(downImageView_Left, url);
                                            if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                                down_comefrom_tv_left.setVisibility(View.VISIBLE);
                                                down_comefrom_tv_left.setText(item.getDocfrom());
                                            } else {
                                                down_comefrom_tv_left.setVisibility(View.GONE);
                                            }
                                            String title = item.getTitle();
                                            downTextViewTitle_Left.setText(title);
                                            // Here the comment count shows unless showcomment is a
                                            // non-empty value other than "0". A missing flag
                                            // therefore shows it, which is looser than the row-1
                                            // branch's rule.
                                            if (!TextUtils.isEmpty(showcomment) && !showcomment.equals("0")) {
                                                down_date_tv.setVisibility(View.GONE);
                                            } else {
                                                down_date_tv.setVisibility(View.VISIBLE);
                                                down_date_tv.setText(commetCount);
                                            }
                                            if (showtime.equals("0")) {
                                                baoliao_time_tv_Left.setVisibility(View.VISIBLE);
                                                baoliao_time_tv_Left.setText(date);
                                            } else {
                                                baoliao_time_tv_Left.setVisibility(View.GONE);
                                            }
                                        } else {
                                            imagesLayout.setVisibility(View.GONE);
                                            myVideoLayout.setVisibility(View.GONE);
                                            downNormalLayout_left.setVisibility(View.GONE);
                                            downNormalLayout.setVisibility(View.VISIBLE);
                                            if ("0".equals(doc)) {
                                                // 图文
                                                if (!TextUtils.isEmpty(content_type)) {
                                                    downZhuanTiTv.setText(content_type);
                                                } else {
                                                    downZhuanTiTv.setText("图文");
                                                }
                                                video_center_img.setVisibility(View.GONE);
                                            } else if ("1".equals(doc)) {
                                                // 视频
                                                if (!TextUtils.isEmpty(content_type)) {
                                                    downZhuanTiTv.setText(content_type);
                                                } else {
                                                    downZhuanTiTv.setText("视频");
                                                }
                                                video_center_img.setVisibility(View.VISIBLE);
                                            } else if ("2".equals(doc)) {
                                                // 图集
                                                if (!TextUtils.isEmpty(picssumary)) {
                                                    downZhuanTiTv.setText(picssumary);
                                                } else if (!TextUtils.isEmpty(content_type)) {
                                                    downZhuanTiTv.setText(content_type);
                                                } else {
                                                    downZhuanTiTv.setText("图集");
                                                }
                                                video_center_img.setVisibility(View.GONE);
                                            } else if ("3".equals(doc)) {
                                                // 专题
                                                if (!TextUtils.isEmpty(content_type)) {
                                                    downZhuanTiTv.setText(content_type);
                                                } else {
                                                    downZhuanTiTv.setText("专题");
                                                }
                                                video_center_img.setVisibility(View.GONE);
                                            } else {
                                                downZhuanTiTv.setVisibility(View.GONE);
                                                video_center_img.setVisibility(View.GONE);
                                            }
                                            String url = item.getPhoto();
                                            if (StringUtil.isNotEmpty(item.getPhoto())) {
                                                downImageView.setTag(url);
                                            }
                                            Utils.loadingImage(downImageView, url);
                                            String title = item.getTitle();
                                            downTextViewTitle.setText(title);
                                            if (!TextUtils.isEmpty(showcomment) && !showcomment.equals("0")) {
                                                down_date_tv.setVisibility(View.GONE);
                                            } else {
                                                down_date_tv.setVisibility(View.VISIBLE);
                                                down_date_tv.setText(commetCount);
                                            }
                                            if (showtime.equals("0")) {
                                                baoliao_time_tv.setVisibility(View.VISIBLE);
                                                baoliao_time_tv.setText(date);
                                            } else {
                                                baoliao_time_tv.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        imagesLayout.setVisibility(View.VISIBLE);
                                        downNormalLayout.setVisibility(View.GONE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        downNormalLayout_left.setVisibility(View.GONE);
                                        imagesTitleTv.setText(item.getTitle());
                                        imagesTitleTv.setVisibility(CommonUtils.isNull(item.getTitle()) ? View.GONE : View.VISIBLE);
                                        Utils.loadingImage(images1Img, photo);
                                        Utils.loadingImage(images2Img, photo2);
                                        if (CommonUtils.isNull(photo3)) {
                                            // 如果为空
                                            images3Img.setVisibility(View.INVISIBLE);
                                        } else {
                                            images3Img.setVisibility(View.VISIBLE);
                                            Utils.loadingImage(images3Img, photo3);
                                        }
                                        if (showcomment.equals("0")) {
                                            imagelayout_comment.setVisibility(View.VISIBLE);
                                            imagelayout_comment.setText(commetCount);
                                        } else {
                                            imagelayout_comment.setVisibility(View.GONE);
                                        }
                                        if (showtime.equals("0")) {
                                            imagelayout_date.setVisibility(View.VISIBLE);
                                            imagelayout_date.setText(date);
                                        } else {
                                            imagelayout_date.setVisibility(View.GONE);
                                        }
                                    }
                                    // Like the row-1 branch, the final date text and visibility
                                    // overwrite the time line set inside the layout choice.
                                    if (!TextUtils.isEmpty(date)) {
                                        baoliao_time_tv.setText("" + date);
                                    } else {
                                        baoliao_time_tv.setText("");
                                    }
                                    if (!CommonUtils.isNull(date)) {
                                        baoliao_time_tv.setVisibility(View.VISIBLE);
                                    } else {
                                        baoliao_time_tv.setVisibility(View.GONE);
                                    }
                                }
                            }

                            if ("1".equals(type)) {
                                // 图集
                                String photo = item.getPhoto();
                                String photo2 = item.getPhoto2();
                                String photo3 = item.getPhoto3();
                                if ("0".equals(doc)) {
                                    // 图文
                                    if (!TextUtils.isEmpty(content_type)) {
                                        imagelayout_zhuanti_tv.setText(content_type);
                                    } else {
                                        imagelayout_zhuanti_tv.setText("图文");
                                    }
                                } else if ("1".equals(doc)) {
                                    // 视频
                                    if (!TextUtils.isEmpty(content_type)) {
                                        imagelayout_zhuanti_tv.setText(content_type);
                                    } else {
                                        imagelayout_zhuanti_tv.setText("视频");
                                    }
                                } else if ("2".equals(doc)) {
                                    // 图集
                                    if (!TextUtils.isEmpty(picssumary)) {
                                        imagelayout_zhuanti_tv.setText(picssumary);
                                    } else if (!TextUtils.isEmpty(content_type)) {
                                        imagelayout_zhuanti_tv.setText(content_type);
                                    } else {
                                        imagelayout_zhuanti_tv.setText("图集");
                                    }
                                } else if ("3".equals(doc)) {
                                    // 专题
                                    if (!TextUtils.isEmpty(content_type)) {
                                        imagelayout_zhuanti_tv.setText(content_type);
                                    } else {
                                        imagelayout_zhuanti_tv.setText("专题");
                                    }
                                } else {
                                    imagelayout_zhuanti_tv.setVisibility(View.GONE);
                                }
                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                    imagelayout_comefrom_tv.setVisibility(View.VISIBLE);
                                    imagelayout_comefrom_tv.setText(item.getDocfrom());
                                } else {
                                    imagelayout_comefrom_tv.setVisibility(View.GONE);
                                }
                                if (CommonUtils.isNull(photo2) && CommonUtils.isNull(photo3)) {
                                    // 显示单图item
                                    if (SharePreUtil.getString(mContext, "list_type", "").equals("1")) {
                                        imagesLayout.setVisibility(View.GONE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        downNormalLayout.setVisibility(View.GONE);
                                        downNormalLayout_left.setVisibility(View.VISIBLE);
                                        ll_button_list.setVisibility(View.GONE);
                                        String url = item.getPhoto();
                                        if (StringUtil.isNotEmpty(item.getPhoto())) {
                                            downImageView_Left.setTag(url);
                                        }

                                        Utils.loadingImage(downImageView_Left, url);
                                        if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                            down_comefrom_tv_left.setVisibility(View.VISIBLE);
                                            down_comefrom_tv_left.setText(item.getDocfrom());
                                        } else {
                                            down_comefrom_tv_left.setVisibility(View.GONE);
                                        }
                                        String title = item.getTitle();
                                        downTextViewTitle_Left.setText(title);
                                        // For galleries shown as a single image, showcomment "0"
                                        // shows the comment label even when the count is empty.
                                        if (showcomment.equals("0")) {
                                            down_date_tv.setVisibility(View.VISIBLE);
                                            down_date_tv.setText(commetCount);
                                        } else {
                                            down_date_tv.setVisibility(View.GONE);
                                        }
                                        if (showtime.equals("0")) {
                                            baoliao_time_tv_Left.setVisibility(View.VISIBLE);
                                            baoliao_time_tv_Left.setText(date);
                                        } else {
                                            baoliao_time_tv_Left.setVisibility(View.GONE);
                                        }
                                    } else {
                                        imagesLayout.setVisibility(View.GONE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        downNormalLayout.setVisibility(View.VISIBLE);
                                        downNormalLayout_left.setVisibility(View.GONE);
                                        ll_button_list.setVisibility(View.GONE);
                                        String url = item.getPhoto();
                                        if (StringUtil.isNotEmpty(item.getPhoto())) {
                                            downImageView.setTag(url);
                                        }

                                        Utils.loadingImage(downImageView, url);
                                        String title = item.getTitle();
                                        downTextViewTitle.setText(title);
                                        if (showcomment.equals("0")) {
                                            down_date_tv.setVisibility(View.VISIBLE);
                                            down_date_tv.setText(commetCount);
                                        } else {
                                            down_date_tv.setVisibility(View.GONE);
                                        }
                                        if (showtime.equals("0")) {
                                            baoliao_time_tv.setVisibility(View.VISIBLE);
                                            baoliao_time_tv.setText(date);
                                        } else {
                                            baoliao_time_tv.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // 显示三图
                                    imagesLayout.setVisibility(View.VISIBLE);
                                    myVideoLayout.setVisibility(View.GONE);
                                    ll_button_list.setVisibility(View.GONE);


                                    downNormalLayout.setVisibility(View.GONE);
                                    downNormalLayout_left.setVisibility(View.GONE);
                                    imagesTitleTv.setText(item.getTitle());
                                    downNormalLayout.setVisibility(View.GONE);
                                    imagesTitleTv.setVisibility(CommonUtils.isNull(item.getTitle()) ? View.GONE : View.VISIBLE);
                                    Utils.loadingImage(images1Img, photo);
                                    Utils.loadingImage(images2Img, photo2);
                                    if (CommonUtils.isNull(photo3)) {
                                        // 如果为空
                                        images3Img.setVisibility(View.INVISIBLE);
                                    } else {
                                        images3Img.setVisibility(View.VISIBLE);
                                        Utils.loadingImage(images3Img, photo3);
                                    }
                                    if (showcomment.equals("0")) {
                                        imagelayout_comment.setVisibility(View.VISIBLE);
                                        imagelayout_comment.setText(commetCount);
                                    } else {
                                        imagelayout_comment.setVisibility(View.GONE);
                                    }
                                    if (showtime.equals("0")) {
                                        imagelayout_date.setVisibility(View.VISIBLE);
                                        imagelayout_date.setText(date);
                                    } else {
                                        imagelayout_date.setVisibility(View.GONE);
                                    }
                                }
                                if (!TextUtils.isEmpty(date)) {
                                    baoliao_time_tv.setText("" + date);
                                } else {
                                    baoliao_time_tv.setText("");
                                }
                                if (!CommonUtils.isNull(date)) {
                                    baoliao_time_tv.setVisibility(View.VISIBLE);
                                } else {
                                    baoliao_time_tv.setVisibility(View.GONE);
                                }
                            }
                            if ("2".equals(type)) {
                                // 视频
                                LogUtil.i("测试type3", type);
                                imagesLayout.setVisibility(View.GONE);
                                downNormalLayout.setVisibility(View.GONE);
                                downNormalLayout_left.setVisibility(View.GONE);
                                ll_button_list.setVisibility(View.GONE);
                                myVideoLayout.setVisibility(View.VISIBLE);
                                Utils.loadingImage(myVideoImage, item.getPhoto());
                                if ("0".equals(doc)) {
                                    // 图文
                                    if (!TextUtils.isEmpty(content_type)) {
                                        video_zhuanti_tv.setText(content_type);
                                    } else {
                                        video_zhuanti_tv.setText("图文");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else if ("1".equals(doc)) {
                                    // 视频
                                    if (!TextUtils.isEmpty(content_type)) {
                                        video_zhuanti_tv.setText(content_type);
                                    } else {
                                        video_zhuanti_tv.setText("视频");
                                    }
                                    video_center_img.setVisibility(View.VISIBLE);
                                } else if ("2".equals(doc)) {
                                    // 图集
                                    if (!TextUtils.isEmpty(picssumary)) {
                                        video_zhuanti_tv.setText(picssumary);
                                    } else if (!TextUtils.isEmpty(content_type)) {
                                        video_zhuanti_tv.setText(content_type);
                                    } else {
                                        video_zhuanti_tv.setText("图集");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else if ("3".equals(doc)) {
                                    // 专题
                                    if (!TextUtils.isEmpty(content_type)) {
                                        video_zhuanti_tv.setText(content_type);
                                    } else {
                                        video_zhuanti_tv.setText("专题");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else {
                                    video_zhuanti_tv.setVisibility(View.GONE);
                                    video_center_img.setVisibility(View.GONE);
                                }
                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                    videolayout_comefrom_tv.setVisibility(View.VISIBLE);
                                    videolayout_comefrom_tv.setText(item.getDocfrom());
                                } else {
                                    videolayout_comefrom_tv.setVisibility(View.GONE);
                                }
                                String title = item.getTitle();
                                myVideoTitle.setText(title);
                                // The comment label always stays visible. With showcomment other
                                // than "0" its text is cleared instead.
                                if (showcomment.equals("0")) {
                                    video_comment.setVisibility(View.VISIBLE);
                                    video_comment.setText(commetCount);
                                } else {
                                    video_comment.setVisibility(View.VISIBLE);
                                    video_comment.setText("");
                                }
                                if (showtime.equals("0")) {
                                    video_date.setVisibility(View.VISIBLE);
                                    video_date.setText(date);
                                } else {
                                    video_date.setVisibility(View.GONE);
                                }
                            }
                            if ("3".equals(type)) {
                                String photo = item.getPhoto();
                                String photo2 = item.getPhoto2();
                                String photo3 = item.getPhoto3();
                                if ("0".equals(doc)) {
                                    // 图文
                                    if (!TextUtils.isEmpty(content_type)) {
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setText("图文");
                                    }
                                } else if ("1".equals(doc)) {
                                    // 视频
                                    if (!TextUtils.isEmpty(content_type)) {
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setText("视频");
                                    }
                                } else if ("2".equals(doc)) {
                                    // 图集
                                    if (!TextUtils.isEmpty(picssumary)) {
                                        downZhuanTiTv.setText(picssumary);
                                    } else if (!TextUtils.isEmpty(content_type)) {
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setText("图集");
                                    }
                                } else if ("3".equals(doc)) {
                                    // 专题
                                    if (!TextUtils.isEmpty(content_type)) {
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setText("专题");
                                    }
                                } else {
                                    video_zhuanti_tv.setVisibility(View.GONE);
                                }

                                if (CommonUtils.isNull(photo2) && CommonUtils.isNull(photo3)) {
                                    // 显示单图item
                                    if (SharePreUtil.getString(mContext, "list_type", "").equals("1")) {
                                        imagesLayout.setVisibility(View.GONE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        downNormalLayout.setVisibility(View.GONE);

                                        downNormalLayout_left.setVisibility(View.VISIBLE);
                                        ll_button_list.setVisibility(View.GONE);
                                        ll_button_list.setVisibility(View.GONE);
                                        String url = item.getPhoto();
                                        if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                            down_comefrom_tv_left.setVisibility(View.VISIBLE);
                                            down_comefrom_tv_left.setText(item.getDocfrom());
                                        } else {
                                            down_comefrom_tv_left.setVisibility(View.GONE);
                                        }
                                        if (StringUtil.isNotEmpty(item.getPhoto())) {
                                            downImageView_Left.setTag(url);
                                        }

                                        Utils.loadingImage(downImageView_Left, url);
                                        String title = item.getTitle();
                                        downTextViewTitle_Left.setText(title);
                                        if (showcomment.equals("0")) {
                                            down_date_tv.setVisibility(View.VISIBLE);
                                            down_date_tv.setText(commetCount);
                                        } else {
                                            down_date_tv.setVisibility(View.GONE);
                                        }
                                        if (showtime.equals("0")) {
                                            baoliao_time_tv_Left.setVisibility(View.VISIBLE);
                                            baoliao_time_tv_Left.setText(date);
                                        } else {
                                            baoliao_time_tv_Left.setVisibility(View.GONE);
                                        }
                                    } else {
                                        imagesLayout.setVisibility(View.GONE);
                                        myVideoLayout.setVisibility(View.GONE);
                                        downNormalLayout.setVisibility(View.VISIBLE);

                                        downNormalLayout_left.setVisibility(View.GONE);
                                        ll_button_list.setVisibility(View.GONE);
                                        ll_button_list.setVisibility(View.GONE);
                                        String url = item.getPhoto();
                                        if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                            down_comefrom_tv.setVisibility(View.VISIBLE);
                                            down_comefrom_tv.setText(item.getDocfrom());
                                        } else {
                                            down_comefrom_tv.setVisibility(View.GONE);
                                        }
                                        if (StringUtil.isNotEmpty(item.getPhoto())) {
                                            downImageView.setTag(url);
                                        }

                                        Utils.loadingImage(downImageView, url);
                                        String title = item.getTitle();
                                        downTextViewTitle.setText(title);
                                        if (showcomment.equals("0")) {
                                            down_date_tv.setVisibility(View.VISIBLE);
                                            down_date_tv.setText(commetCount);
                                        } else {
                                            down_date_tv.setVisibility(View.GONE);
                                        }
                                        if (showtime.equals("0")) {
                                            baoliao_time_tv.setVisibility(View.VISIBLE);
                                            baoliao_time_tv.setText(date);
                                        } else {
                                            baoliao_time_tv.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // 显示三图
                                    if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                        imagelayout_comefrom_tv.setVisibility(View.VISIBLE);
                                        imagelayout_comefrom_tv.setText(item.getDocfrom());
                                    } else {
                                        imagelayout_comefrom_tv.setVisibility(View.GONE);
                                    }
                                    imagesLayout.setVisibility(View.VISIBLE);
                                    myVideoLayout.setVisibility(View.GONE);
                                    ll_button_list.setVisibility(View.GONE);

                                    downNormalLayout.setVisibility(View.GONE);
                                    myVideoLayout.setVisibility(View.GONE);
                                    downNormalLayout_left.setVisibility(View.GONE);
                                    imagesTitleTv.setText(item.getTitle());
                                    downNormalLayout.setVisibility(View.GONE);
                                    imagesTitleTv.setVisibility(CommonUtils.isNull(item.getTitle()) ? View.GONE : View.VISIBLE);
                                    Utils.loadingImage(images1Img, photo);
                                    Utils.loadingImage(images2Img, photo2);
                                    if (CommonUtils.isNull(photo3)) {
                                        // 如果为空
                                        images3Img.setVisibility(View.INVISIBLE);
                                    } else {
                                        images3Img.setVisibility(View.VISIBLE);
                                        Utils.loadingImage(images3Img, photo3);
                                    }
                                    if (showcomment.equals("0")) {
                                        imagelayout_comment.setVisibility(View.VISIBLE);
                                        imagelayout_comment.setText(commetCount);
                                    } else {
                                        imagelayout_comment.setVisibility(View.GONE);
                                    }
                                    if (showtime.equals("0")) {
                                        imagelayout_date.setVisibility(View.VISIBLE);
                                        imagelayout_date.setText(date);
                                    } else {
                                        imagelayout_date.setVisibility(View.GONE);
                                    }
                                }
                                // Hides the image frame when the first photo is empty.
                                if (TextUtils.isEmpty(photo)) {
                                    relativeLayout.setVisibility(View.GONE);
                                } else {
                                    relativeLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            if ("4".equals(type)) {
                                topLayout.setVisibility(View.GONE);
                                categoryLayout.setVisibility(View.GONE);
                                downLayout.setVisibility(View.VISIBLE);
                                downNormalLayout.setVisibility(View.GONE);
                                ll_button_list.setVisibility(View.VISIBLE);
                                if (item.getButtonlist() != null && ListUtil.isNotEmpty(item.getButtonlist()) && !TextUtils.isEmpty(item.getTitle())) {
                                    tv_buttonlist_title.setText(item.getTitle());
                                    GridLayoutManager mGridLayoutManager;
                                    int spanCount;
                                    if (item.getButtonlist().size() >= 4) {
                                        spanCount = 4;
                                    } else {
                                        spanCount = 3;
                                    }
                                    mGridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                } else {
                                    ll_button_list.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (item.isRecommen()) {
                        helper.setText(R.id.tv_recommend, item.getTitle());
                        item_special.setVisibility(View.GONE);
                        topLayout.setVisibility(View.GONE);
                        categoryLayout.setVisibility(View.GONE);
                        downLayout.setVisibility(View.GONE);
                        recommedn_list.setVisibility(View.VISIBLE);
                        // The layout manager and adapter are recreated on every bind, so a
                        // recycled row shows only this item's children.
                        rv_recommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        MainRecommendAdapter recommendAdapter = new MainRecommendAdapter(item.getList());
                        rv_recommend.setAdapter(recommendAdapter);
                        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the bean from the recommendation adapter's own data by the
                                // tapped index.
                                jumpByNewsBeanDoctype((NewsBean) (recommendAdapter.getData().get(position)));
                            }
                        });
                        // Tapping the strip itself opens the item's full list in
                        // RecyclerViewMoreHeadAct, built the same way as a special.
                        recommedn_list.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CategoryMore categoryMore = new CategoryMore();
                                categoryMore.setChannelID(item.getContentID());
                                categoryMore.setListUrl(item.getContentUrl());
                                categoryMore.setTitle(item.getTitle());
                                categoryMore.setExlink(item.isExlink());
                                categoryMore.setLinkType(item.getType());
                                Intent intent = new Intent(mContext, RecyclerViewMoreHeadAct.class);
                                intent.putExtra("category_more", categoryMore);
                                mContext.startActivity(intent);
                            }
                        });
                    } else if (item.isItemList() && !item.isListAdvert() && !item.isRecommen()) {
                        // 特别专题
                        item_special.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = item_special.getLayoutParams();
                        // The banner keeps a 345:55 aspect over the screen width minus 30dp. On a
                        // 1080px screen at density 3: 55 / 345 × (1080 − 90) = 157px after
                        // truncation.
                        params.height = (int) ((float) 55 / 345 * (Utils.getScreenWidth(mContext) - ScreenUtils.dp2px(30.0F)));
                        item_special.setLayoutParams(params);
                        topLayout.setVisibility(View.GONE);
                        categoryLayout.setVisibility(View.GONE);
                        downLayout.setVisibility(View.GONE);
                        recommedn_list.setVisibility(View.GONE);
                        ImageUtils.setImageLoad(mContext, Utils.checkUrl(item.getPhoto()), item_special);
                    } else {
                        // 普通item
                        downLayout.setVisibility(View.VISIBLE);
                        item_special.setVisibility(View.GONE);
                        recommedn_list.setVisibility(View.GONE);
                        // Null or empty type fields are normalised to "" so the equals calls below
                        // can be made on the local values without null checks.
                        String type = TextUtils.isEmpty(item.getItem_type()) ? "" : item.getItem_type();//文章布局样式
                        String doc = TextUtils.isEmpty(item.getDoc_type()) ? "" : item.getDoc_type();
                        String showcomment = "";
                        if (TextUtils.isEmpty(item.getShowcomment())) {
                            showcomment = "";
                        } else {
                            showcomment = item.getShowcomment();
                        }

                        String showcollect = "";
                        if (TextUtils.isEmpty(item.getShowcollect())) {
                            showcollect = "";
                        } else {
                            showcollect = item.getShowcollect();
                        }

                        String showtype = TextUtils.isEmpty(item.getShowtype()) ? "" : item.getShowtype();
                        String showtime = TextUtils.isEmpty(item.getShowtime()) ? "" : item.getShowtime();
                        String showread = TextUtils.isEmpty(item.getShowread()) ? "" : item.getShowread();
                        String showcompanyinfo = TextUtils.isEmpty(item.getShowcompanyinfo()) ? "" : item.getShowcompanyinfo();
                        boolean isAdvert = item.isAdvert();
                        String photo = item.getPhoto();
                        String photo2 = item.getPhoto2();
                        String photo3 = item.getPhoto3();
                        // Relative photo paths get the home URL prefix. For example,
                        // "upload/a.jpg" becomes NetApi.getHomeURL() + "upload/a.jpg"; any value
                        // containing "http" is left alone.
                        if (!TextUtils.isEmpty(photo) && !photo.contains("http")) {
                            photo = NetApi.getHomeURL() + photo;
                        }
                        if (!TextUtils.isEmpty(photo2) && !photo2.contains("http")) {
                            photo2 = NetApi.getHomeURL() + photo2;
                        }
                        if (!TextUtils.isEmpty(photo3) && !photo3.contains("http")) {
                            photo3 = NetApi.getHomeURL() + photo3;
                        }
                        String picssumary = item.getPicssumary();
                        String content_type = item.getContent_type();
                        String date = "";
                        String readCount = "";
                        String company_photo = "";
                        String company_title = "";
                        int company_views = 0;
                        int company_livestatus = 0;
                        String commentcount = "";

                        // With a header view in the list, the first data row sits at layout
                        // position 1. The index is shifted down by one so it matches
                        // mArticalInfoList; layout position 5 reads entry 4.
                        if (getHeaderLayout() != null) {
                            position--;
                        }
                        // Copies the row's metadata once; if the index is out of range or the
                        // entry is null, every field keeps its empty default.
                        if (mArticalInfoList != null && mArticalInfoList.size() > 0 && position < mArticalInfoList.size() && mArticalInfoList.get(position) != null) {
                            date = mArticalInfoList.get(position).getDate();
                            readCount = mArticalInfoList.get(position).getReadcount();
                            company_photo = mArticalInfoList.get(position).getPhoto();
                            company_title = mArticalInfoList.get(position).getTitle();
                            company_views = mArticalInfoList.get(position).getViews();
                            company_livestatus = mArticalInfoList.get(position).getLivestatus();
                            commentcount = mArticalInfoList.get(position).getWatchcount();
                        }
                        String commetcount = "";
                        if (mArticalInfoList != null && mArticalInfoList.size() > 0 && position < mArticalInfoList.size() && mArticalInfoList.get(position) != null) {
                            commetcount = mArticalInfoList.get(position).getCommentnum() + " " + "评论";
                        }
                        LogUtil.i("测试type", type + "isTv=" + isTv);
                        // Live-channel mode: the row always uses a single-image layout with a
                        // fixed "live" badge. Its subtitle is filled once getLiveList answers.
                        if (isTv) {
                            view_line.setVisibility(View.VISIBLE);
                            ll_button_list.setVisibility(View.GONE);
                            down_comefrom_tv.setVisibility(View.VISIBLE);
                            // The request is tied to the item's contentID. If the row is rebound
                            // before the answer arrives, the tag check in getLiveList drops the
                            // result.
                            getLiveList(item.getContentID(), down_comefrom_tv, helper.getAdapterPosition());
                            ll_button_list.setVisibility(View.GONE);
                            imagesLayout.setVisibility(View.GONE);
                            myVideoLayout.setVisibility(View.GONE);
                            if (SharePreUtil.getString(mContext, "list_type", "").equals("1")) {
                                downNormalLayout.setVisibility(View.GONE);
                                downNormalLayout_left.setVisibility(View.VISIBLE);
                                if (StringUtil.isNotEmpty(item.getPhoto())) {
                                }
                                ImageUtils.GildeWithNoCacheByDpi(mContext, photo, downImageView_Left);
                                downTextViewTitle_Left.setText(Utils.ToDBC(item.getTitle()));
                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                    down_comefrom_tv_left.setVisibility(View.VISIBLE);
                                    down_comefrom_tv_left.setText(item.getDocfrom());
                                } else {
                                    down_comefrom_tv_left.setVisibility(View.GONE);
                                }
                                if (whole_readcount_show.equals("0") && showread.equals("0") && !TextUtils.isEmpty(readCount) && !readCount.equals("0")) {
                                    down_love_tv_Left.setVisibility(View.GONE);
                                    down_love_tv_Left.setText(readCount + " " + "阅读");
                                } else {
                                    down_love_tv_Left.setVisibility(View.GONE);
                                    down_love_tv_Left.setText("");
                                }
                                // Both company strips are updated. Only the one inside the visible
                                // layout variant is seen, but the other must not keep a previous
                                // row's data.
                                showCompanyInfo(showcompanyinfo, company_photo, company_title, date, down_company_linear, down_company_img, down_company_title, down_company_time);
                                showCompanyInfoLeft(showcompanyinfo, company_photo, company_title, date, down_company_linear_left, down_company_img_left, down_company_title_left, down_company_time_left);
                                if (CommonUtils.isNull(date) || !showtime.equals("0") || showcompanyinfo.equals("0")) {
                                    baoliao_time_tv_Left.setVisibility(View.GONE);
                                } else {
                                    baoliao_time_tv_Left.setVisibility(View.GONE);
                                    baoliao_time_tv_Left.setText("" + date);
                                }
                                // The badge text is fixed for channel rows and ignores doc_type
                                // and content_type.
                                downZhuanTiTv_Left.setText("直播中");
                                downZhuanTiTv_Left.setVisibility(View.VISIBLE);
                                relativeLayout_Left.setVisibility(View.VISIBLE);
                            } else {
                                downNormalLayout.setVisibility(View.VISIBLE);
                                imagesLayout.setVisibility(View.GONE);
                                myVideoLayout.setVisibility(View.GONE);
                                downNormalLayout_left.setVisibility(View.GONE);
                                if (StringUtil.isNotEmpty(item.getPhoto())) {
                                }
                                ImageUtils.GildeWithNoCacheByDpi(mContext, photo, downImageView);
                                downTextViewTitle.setText(Utils.ToDBC(item.getTitle()));
                                if (whole_readcount_show.equals("0") && showread.equals("0") && !TextUtils.isEmpty(readCount) && !readCount.equals("0")) {
                                    down_love_tv.setVisibility(View.GONE);
                                    down_love_tv.setText(readCount + " " + "阅读");
                                } else {
                                    down_love_tv.setVisibility(View.GONE);
                                    down_love_tv.setText("");
                                }
                                showCompanyInfo(showcompanyinfo, company_photo, company_title, date, down_company_linear, down_company_img, down_company_title, down_company_time);
                                showCompanyInfoLeft(showcompanyinfo, company_photo, company_title, date, down_company_linear_left, down_company_img_left, down_company_title_left, down_company_time_left);
                                if (CommonUtils.isNull(date) || !showtime.equals("0") || showcompanyinfo.equals("0")) {
                                    baoliao_time_tv.setVisibility(View.GONE);
                                } else {
                                    baoliao_time_tv.setVisibility(View.GONE);
                                    baoliao_time_tv.setText("" + date);
                                }
                                downZhuanTiTv.setText("直播中");
                                downZhuanTiTv.setVisibility(View.VISIBLE);
                                relativeLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Regular article rendering, chosen by item_type: "0" single image,
                            // "1" three images, "2" video, "3" large single image, "4" button
                            // grid; an empty type hides everything.
                            categoryLayout.setVisibility(View.GONE);
                            topLayout.setVisibility(View.GONE);
                            int position_index = position;
                            if (getHeaderLayout() != null) {
                                position_index = position - 1;
                            }
                            if ("0".equals(type)) {
                                // 单图
                                view_line.setVisibility(View.VISIBLE);
                                ll_button_list.setVisibility(View.GONE);
                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                    down_comefrom_tv.setVisibility(View.VISIBLE);
                                    down_comefrom_tv.setText(item.getDocfrom());
                                } else {
                                    down_comefrom_tv.setVisibility(View.GONE);
                                }
                                ll_button_list.setVisibility(View.GONE);
                                imagesLayout.setVisibility(View.GONE);
                                myVideoLayout.setVisibility(View.GONE);
                                // The "list_type" preference "1" puts the thumbnail on the left;
                                // any other value uses the default layout.
                                if (SharePreUtil.getString(mContext, "list_type", "").equals("1")) {
                                    downNormalLayout.setVisibility(View.GONE);
                                    downNormalLayout_left.setVisibility(View.VISIBLE);
                                    if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                        down_comefrom_tv_left.setVisibility(View.VISIBLE);
                                        down_comefrom_tv_left.setText(item.getDocfrom());
                                    } else {
                                        down_comefrom_tv_left.setVisibility(View.GONE);
                                    }
                                    // The badge is hidden here and only given provisional text.
                                    // The advert and content-type block further down decides
                                    // whether it finally shows.
                                    if ("0".equals(doc)) {
                                        // 图文
                                        downZhuanTiTv_Left.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv_Left.setText(content_type);
                                        } else {
                                            downZhuanTiTv_Left.setText("图文");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else if ("1".equals(doc)) {
                                        // 视频
                                        downZhuanTiTv_Left.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv_Left.setText(content_type);
                                        } else {
                                            downZhuanTiTv_Left.setText("视频");
                                        }
                                        video_center_img.setVisibility(View.VISIBLE);
                                    } else if ("2".equals(doc)) {
                                        // 图集
                                        downZhuanTiTv_Left.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(picssumary)) {
                                            downZhuanTiTv_Left.setText(picssumary);
                                        } else if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv_Left.setText(content_type);
                                        } else {
                                            downZhuanTiTv_Left.setText("图集");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else if ("3".equals(doc)) {
                                        // 专题
                                        downZhuanTiTv_Left.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv_Left.setText(content_type);
                                        } else {
                                            downZhuanTiTv_Left.setText("专题");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else {
                                        downZhuanTiTv_Left.setVisibility(View.GONE);
                                        video_center_img.setVisibility(View.GONE);
                                    }
                                    if (StringUtil.isNotEmpty(item.getPhoto())) {
                                    }

                                    ImageUtils.GildeWithNoCacheByDpi(mContext, photo, downImageView_Left);
                                    downTextViewTitle_Left.setText(Utils.ToDBC(item.getTitle()));
                                    // The read count needs the global flag and the item's showread
                                    // both at "0", and a count that is non-empty and not "0". A
                                    // count of "0" is never displayed.
                                    if (whole_readcount_show.equals("0") && showread.equals("0") && !TextUtils.isEmpty(readCount) && !readCount.equals("0")) {
                                        down_love_tv_Left.setVisibility(View.VISIBLE);
                                        down_love_tv_Left.setText(readCount + " " + "阅读");
                                    } else {
                                        down_love_tv_Left.setVisibility(View.GONE);
                                        down_love_tv_Left.setText("");
                                    }
                                    showCompanyInfo(showcompanyinfo, company_photo, company_title, date, down_company_linear, down_company_img, down_company_title, down_company_time);
                                    showCompanyInfoLeft(showcompanyinfo, company_photo, company_title, date, down_company_linear_left, down_company_img_left, down_company_title_left, down_company_time_left);
                                    // The time line shows only when a date exists, showtime is
                                    // "0", and the company strip is not shown; when the strip is
                                    // shown it carries the date instead.
                                    if (!CommonUtils.isNull(date) && showtime.equals("0") && !showcompanyinfo.equals("0")) {
                                        baoliao_time_tv_Left.setVisibility(View.VISIBLE);
                                        baoliao_time_tv_Left.setText("" + date);
                                    } else {
                                        baoliao_time_tv_Left.setVisibility(View.GONE);
                                    }
                                    // An advert badge takes precedence: gray border, 10sp,
                                    // centred. Otherwise a blue content_type badge appears only
                                    // when showtype is "0" and content_type is set, and in all
                                    // other cases the badge is hidden.
                                    if (isAdvert) {
                                        downZhuanTiTv_Left.setBackground(mContext.getResources().getDrawable(R.drawable.gray_border_shape));
                                        downZhuanTiTv_Left.setTextColor(mContext.getResources().getColor(R.color.gray));
                                        downZhuanTiTv_Left.setVisibility(View.VISIBLE);
                                        downZhuanTiTv_Left.setTextSize(10);
                                        downZhuanTiTv_Left.setGravity(Gravity.CENTER);
                                        downZhuanTiTv_Left.setIncludeFontPadding(false);
                                        downZhuanTiTv_Left.setText("广告");
                                    } else if (!TextUtils.isEmpty(content_type) && showtype.equals("0")) {
                                        downZhuanTiTv_Left.setTextSize(12);
                                        downZhuanTiTv_Left.setBackground(mContext.getResources().getDrawable(R.drawable.blue_border_shape));
                                        downZhuanTiTv_Left.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                                        downZhuanTiTv_Left.setVisibility(View.VISIBLE);
                                        downZhuanTiTv_Left.setIncludeFontPadding(false);
                                        downZhuanTiTv_Left.setText(content_type);
                                    } else {
                                        downZhuanTiTv_Left.setVisibility(View.GONE);
                                    }
                                    relativeLayout_Left.setVisibility(View.VISIBLE);
                                } else {
                                    downNormalLayout.setVisibility(View.VISIBLE);
                                    imagesLayout.setVisibility(View.GONE);
                                    myVideoLayout.setVisibility(View.GONE);
                                    downNormalLayout_left.setVisibility(View.GONE);
                                    if ("0".equals(doc)) {
                                        // 图文
                                        downZhuanTiTv.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv.setText(content_type);
                                        } else {
                                            downZhuanTiTv.setText("图文");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else if ("1".equals(doc)) {
                                        // 视频
                                        downZhuanTiTv.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv.setText(content_type);
                                        } else {
                                            downZhuanTiTv.setText("视频");
                                        }
                                        video_center_img.setVisibility(View.VISIBLE);
                                    } else if ("2".equals(doc)) {
                                        // 图集
                                        downZhuanTiTv.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(picssumary)) {
                                            downZhuanTiTv.setText(picssumary);
                                        } else if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv.setText(content_type);
                                        } else {
                                            downZhuanTiTv.setText("图集");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else if ("3".equals(doc)) {
                                        // 专题
                                        downZhuanTiTv.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(content_type)) {
                                            downZhuanTiTv.setText(content_type);
                                        } else {
                                            downZhuanTiTv.setText("专题");
                                        }
                                        video_center_img.setVisibility(View.GONE);
                                    } else {
                                        downZhuanTiTv.setVisibility(View.GONE);
                                        video_center_img.setVisibility(View.GONE);
                                    }
                                    if (StringUtil.isNotEmpty(item.getPhoto())) {
                                    }

                                    ImageUtils.GildeWithNoCacheByDpi(mContext, photo, downImageView);
                                    downTextViewTitle.setText(Utils.ToDBC(item.getTitle()));
                                    if (whole_readcount_show.equals("0") && showread.equals("0") && !TextUtils.isEmpty(readCount) && !readCount.equals("0")) {
                                        down_love_tv.setVisibility(View.VISIBLE);
                                        down_love_tv.setText(readCount + " " + "阅读");
                                    } else {
                                        down_love_tv.setVisibility(View.GONE);
                                        down_love_tv.setText("");
                                    }
                                    showCompanyInfo(showcompanyinfo, company_photo, company_title, date, down_company_linear, down_company_img, down_company_title, down_company_time);
                                    showCompanyInfoLeft(showcompanyinfo, company_photo, company_title, date, down_company_linear_left, down_company_img_left, down_company_title_left, down_company_time_left);
                                    if (!CommonUtils.isNull(date) && showtime.equals("0") && !showcompanyinfo.equals("0")) {
                                        baoliao_time_tv.setVisibility(View.VISIBLE);
                                        baoliao_time_tv.setText("" + date);
                                    } else {
                                        baoliao_time_tv.setVisibility(View.GONE);
                                    }
                                    if (isAdvert) {
                                        downZhuanTiTv.setBackground(mContext.getResources().getDrawable(R.drawable.gray_border_shape));
                                        downZhuanTiTv.setTextColor(mContext.getResources().getColor(R.color.gray));
                                        downZhuanTiTv.setVisibility(View.VISIBLE);
                                        downZhuanTiTv.setTextSize(10);
                                        downZhuanTiTv.setGravity(Gravity.CENTER);
                                        downZhuanTiTv.setIncludeFontPadding(false);
                                        downZhuanTiTv.setText("广告");

                                    } else if (!TextUtils.isEmpty(content_type) && showtype.equals("0")) {
                                        downZhuanTiTv.setTextSize(12);
                                        downZhuanTiTv.setBackground(mContext.getResources().getDrawable(R.drawable.blue_border_shape));
                                        downZhuanTiTv.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                                        downZhuanTiTv.setVisibility(View.VISIBLE);
                                        downZhuanTiTv.setIncludeFontPadding(false);
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setVisibility(View.GONE);
                                    }

                                    relativeLayout.setVisibility(View.VISIBLE);
                                }

                            }
                            // Three-image layout for regular rows. The badge text set per doc type
                            // is provisional; the advert and content-type block below decides its
                            // final visibility.
                            if ("1".equals(type)) {
                                // 图集
                                ll_button_list.setVisibility(View.GONE);
                                if ("0".equals(doc)) {
                                    // 图文
                                    imagelayout_zhuanti_tv.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        imagelayout_zhuanti_tv.setText(content_type);
                                    } else {
                                        imagelayout_zhuanti_tv.setText("图文");
                                    }
                                } else if ("1".equals(doc)) {
                                    // 视频
                                    imagelayout_zhuanti_tv.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        imagelayout_zhuanti_tv.setText(content_type);
                                    } else {
                                        imagelayout_zhuanti_tv.setText("视频");
                                    }
                                } else if ("2".equals(doc)) {
                                    // 图集
                                    imagelayout_zhuanti_tv.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(picssumary)) {
                                        imagelayout_zhuanti_tv.setText(picssumary);
                                    } else if (!TextUtils.isEmpty(content_type)) {
                                        imagelayout_zhuanti_tv.setText(content_type);
                                    } else {
                                        imagelayout_zhuanti_tv.setText("图集");
                                    }
                                } else if ("3".equals(doc)) {
                                    // 专题
                                    imagelayout_zhuanti_tv.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        imagelayout_zhuanti_tv.setText(content_type);
                                    } else {
                                        imagelayout_zhuanti_tv.setText("专题");
                                    }
                                } else {
                                    imagelayout_zhuanti_tv.setVisibility(View.GONE);
                                }
                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                    imagelayout_comefrom_tv.setVisibility(View.VISIBLE);
                                    imagelayout_comefrom_tv.setText(item.getDocfrom());
                                } else {
                                    imagelayout_comefrom_tv.setVisibility(View.GONE);
                                }
                                // The gallery date shows only when showtime is "0" and the company
                                // strip is not shown.
                                if (showtime.equals("0") && !showcompanyinfo.equals("0")) {
                                    imagelayout_date.setVisibility(View.VISIBLE);
                                    imagelayout_date.setText(date);
                                } else {
                                    imagelayout_date.setVisibility(View.GONE);
                                }
                                imagesLayout.setVisibility(View.VISIBLE);
                                downNormalLayout.setVisibility(View.GONE);
                                myVideoLayout.setVisibility(View.GONE);
                                downNormalLayout_left.setVisibility(View.GONE);
                                // With showcompanyinfo "0", the company strip shows photo, title
                                // and date.
                                if (!TextUtils.isEmpty(showcompanyinfo) && showcompanyinfo.equals("0")) {
                                    images_company_linear.setVisibility(View.VISIBLE);
                                    ImageUtils.GildeWithNoCacheByDpi(mContext, company_photo, images_company_img);
                                    images_company_title.setText(company_title);
                                    images_company_time.setText(date);
                                } else {
                                    images_company_linear.setVisibility(View.GONE);
                                }
                                myVideoLayout.setVisibility(View.GONE);
                                downNormalLayout.setVisibility(View.GONE);
                                ll_button_list.setVisibility(View.GONE);
                                imagesTitleTv.setText(Utils.ToDBC(item.getTitle()));
                                downNormalLayout.setVisibility(View.GONE);
                                imagesTitleTv.setVisibility(CommonUtils.isNull(item.getTitle()) ? View.GONE : View.VISIBLE);
                                ImageUtils.GildeWithNoCacheByDpi(mContext, photo, images1Img);
                                ImageUtils.GildeWithNoCacheByDpi(mContext, photo2, images2Img);
                                ImageUtils.GildeWithNoCacheByDpi(mContext, photo3, images3Img);
                                if (isAdvert) {
                                    imagelayout_zhuanti_tv.setBackground(mContext.getResources().getDrawable(R.drawable.gray_border_shape));
                                    imagelayout_zhuanti_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
                                    imagelayout_zhuanti_tv.setVisibility(View.VISIBLE);
                                    imagelayout_zhuanti_tv.setTextSize(10);
                                    imagelayout_zhuanti_tv.setGravity(Gravity.CENTER);
                                    imagelayout_zhuanti_tv.setIncludeFontPadding(false);
                                    imagelayout_zhuanti_tv.setText("广告");
                                } else if (!TextUtils.isEmpty(content_type) && showtype.equals("0")) {
                                    imagelayout_zhuanti_tv.setBackground(mContext.getResources().getDrawable(R.drawable.blue_border_shape));
                                    imagelayout_zhuanti_tv.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                                    imagelayout_zhuanti_tv.setTextSize(12);
                                    imagelayout_zhuanti_tv.setIncludeFontPadding(false);
                                    imagelayout_zhuanti_tv.setVisibility(View.VISIBLE);
                                    imagelayout_zhuanti_tv.setText(content_type);
                                } else {
                                    imagelayout_zhuanti_tv.setVisibility(View.GONE);
                                }
                                // Independent of showtime: the shared time line shows whenever a
                                // date exists and the company strip is not shown.
                                if (!TextUtils.isEmpty(date)) {
                                    baoliao_time_tv.setText("" + date);
                                } else {
                                    baoliao_time_tv.setText("");
                                }
                                if (!CommonUtils.isNull(date) && !showcompanyinfo.equals("0")) {
                                    baoliao_time_tv.setVisibility(View.VISIBLE);
                                } else {
                                    baoliao_time_tv.setVisibility(View.GONE);
                                }
                                if (whole_readcount_show.equals("0") && showread.equals("0") && !TextUtils.isEmpty(readCount) && !readCount.equals("0")) {
                                    imagelayout_love_tv.setVisibility(View.VISIBLE);
                                    imagelayout_love_tv.setText(readCount + " " + "阅读");
                                } else {
                                    imagelayout_love_tv.setVisibility(View.GONE);
                                    imagelayout_love_tv.setText("");
                                }

                            }
                            // Video card for regular rows, with its own badge, date, read-count,
                            // company and live-status rules.
                            if ("2".equals(type)) {
                                view_line.setVisibility(View.VISIBLE);
                                // 视频
                                LogUtil.i("测试type3", type);
                                imagesLayout.setVisibility(View.GONE);
                                downNormalLayout.setVisibility(View.GONE);
                                downNormalLayout_left.setVisibility(View.GONE);
                                myVideoLayout.setVisibility(View.VISIBLE);
                                ll_button_list.setVisibility(View.GONE);
                                ImageUtils.GildeWithNoCacheByDpi(mContext, photo, myVideoImage);
                                if ("0".equals(doc)) {
                                    // 图文
                                    video_zhuanti_tv.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        video_zhuanti_tv.setText(content_type);
                                    } else {
                                        video_zhuanti_tv.setText("图文");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else if ("1".equals(doc)) {
                                    // 视频
                                    video_zhuanti_tv.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        video_zhuanti_tv.setText(content_type);
                                    } else {
                                        video_zhuanti_tv.setText("视频");
                                    }
                                    video_center_img.setVisibility(View.VISIBLE);
                                } else if ("2".equals(doc)) {
                                    // 图集
                                    video_zhuanti_tv.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(picssumary)) {
                                        video_zhuanti_tv.setText(picssumary);
                                    } else if (!TextUtils.isEmpty(content_type)) {
                                        video_zhuanti_tv.setText(content_type);
                                    } else {
                                        video_zhuanti_tv.setText("图集");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else if ("3".equals(doc)) {
                                    // 专题
                                    video_zhuanti_tv.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        video_zhuanti_tv.setText(content_type);
                                    } else {
                                        video_zhuanti_tv.setText("专题");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else {
                                    video_zhuanti_tv.setVisibility(View.GONE);
                                    video_center_img.setVisibility(View.GONE);
                                }
                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                    videolayout_comefrom_tv.setVisibility(View.VISIBLE);
                                    videolayout_comefrom_tv.setText(item.getDocfrom());
                                } else {
                                    videolayout_comefrom_tv.setVisibility(View.GONE);
                                }
                                myVideoTitle.setText(Utils.ToDBC(item.getTitle()));
                                if (showtime.equals("0") && !showcompanyinfo.equals("0")) {
                                    video_date.setVisibility(View.VISIBLE);
                                    video_date.setText(date);
                                } else {
                                    video_date.setVisibility(View.GONE);
                                }
                                if (whole_readcount_show.equals("0") && showread.equals("0") && !TextUtils.isEmpty(readCount) && !readCount.equals("0")) {
                                    videolayout_love_tv.setVisibility(View.VISIBLE);
                                    videolayout_love_tv.setText(readCount + " " + "阅读");
                                } else {
                                    videolayout_love_tv.setVisibility(View.GONE);
                                    videolayout_love_tv.setText("");
                                }
                                if (isAdvert) {
                                    video_zhuanti_tv.setBackground(mContext.getResources().getDrawable(R.drawable.gray_border_shape));
                                    video_zhuanti_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
                                    video_zhuanti_tv.setTextSize(10);
                                    video_zhuanti_tv.setGravity(Gravity.CENTER);
                                    video_zhuanti_tv.setIncludeFontPadding(false);
                                    video_zhuanti_tv.setVisibility(View.VISIBLE);
                                    video_zhuanti_tv.setText("广告");
                                } else if (!TextUtils.isEmpty(content_type) && showtype.equals("0")) {
                                    video_zhuanti_tv.setTextSize(12);
                                    video_zhuanti_tv.setBackground(mContext.getResources().getDrawable(R.drawable.blue_border_shape));
                                    video_zhuanti_tv.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                                    video_zhuanti_tv.setVisibility(View.VISIBLE);
                                    video_zhuanti_tv.setIncludeFontPadding(false);
                                    video_zhuanti_tv.setText(content_type);
                                } else {
                                    video_zhuanti_tv.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(showcompanyinfo) && showcompanyinfo.equals("0")) {
                                    video_company_linear.setVisibility(View.VISIBLE);
                                    ImageUtils.GildeWithNoCacheByDpi(mContext, company_photo, video_company_img);
                                    video_company_title.setText(company_title);
                                    video_company_time.setText(date);
                                } else {
                                    video_company_linear.setVisibility(View.GONE);
                                }
                                // A live id other than empty or "0" shows the live-status block.
                                // livestatus 0, 1 and 2 pick the before, ongoing and finished
                                // icons.
                                if (!TextUtils.isEmpty(item.getJuxian_liveid()) && !item.getJuxian_liveid().equals("0")) {
                                    video_companylive.setVisibility(View.VISIBLE);
                                    if (company_livestatus == 0) {
                                        video_companylive_img.setImageResource(R.mipmap.ic_companylive_pre);
                                    } else if (company_livestatus == 1) {
                                        video_companylive_img.setImageResource(R.mipmap.ic_companylive_ing);
                                    } else if (company_livestatus == 2) {
                                        video_companylive_img.setImageResource(R.mipmap.ic_companylive_done);
                                    }
                                    // A views value of -1 hides both the count and its time label.
                                    // Any other value, including 0, is printed.
                                    if (company_views == -1) {
                                        video_companylive_count.setVisibility(View.GONE);
                                        video_companylive_time.setVisibility(View.GONE);
                                    } else {
                                        video_companylive_count.setVisibility(View.VISIBLE);
                                        video_companylive_time.setVisibility(View.VISIBLE);
                                        video_companylive_count.setText("" + company_views);
                                    }
                                } else {
                                    video_companylive.setVisibility(View.GONE);
                                }
                            }
                            // Large single-image layout. It shows the badge per doc type, then
                            // lets the advert and content-type rules override it.
                            if ("3".equals(type)) {
                                view_line.setVisibility(View.VISIBLE);
                                imagesLayout.setVisibility(View.GONE);
                                myVideoLayout.setVisibility(View.GONE);
                                downNormalLayout.setVisibility(View.VISIBLE);
                                ll_button_list.setVisibility(View.GONE);
                                String url = item.getPhoto();
                                if (StringUtil.isNotEmpty(item.getPhoto())) {
                                }

                                ImageUtils.GildeWithNoCacheByDpi(mContext, photo, downImageView);
                                if (item.getDocfrom() != null && !item.getDocfrom().isEmpty()) {
                                    down_comefrom_tv.setVisibility(View.VISIBLE);
                                    down_comefrom_tv.setText(item.getDocfrom());
                                } else {
                                    down_comefrom_tv.setVisibility(View.GONE);
                                }

                                downTextViewTitle.setText(Utils.ToDBC(item.getTitle()));
                                if ("0".equals(doc)) {
                                    // 图文
                                    downZhuanTiTv.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setText("图文");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else if ("1".equals(doc)) {
                                    // 视频
                                    downZhuanTiTv.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setText("视频");
                                    }
                                    video_center_img.setVisibility(View.VISIBLE);
                                } else if ("2".equals(doc)) {
                                    // 图集
                                    downZhuanTiTv.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(picssumary)) {
                                        downZhuanTiTv.setText(picssumary);
                                    } else if (!TextUtils.isEmpty(content_type)) {
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setText("图集");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else if ("3".equals(doc)) {
                                    // 专题
                                    downZhuanTiTv.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(content_type)) {
                                        downZhuanTiTv.setText(content_type);
                                    } else {
                                        downZhuanTiTv.setText("专题");
                                    }
                                    video_center_img.setVisibility(View.GONE);
                                } else {
                                    downZhuanTiTv.setVisibility(View.GONE);
                                    video_center_img.setVisibility(View.GONE);
                                }
                                if (whole_readcount_show.equals("0") && showread.equals("0") && !TextUtils.isEmpty(readCount) && !readCount.equals("0")) {
                                    down_love_tv.setVisibility(View.VISIBLE);
                                    down_love_tv.setText(readCount + " " + "阅读");
                                } else {
                                    down_love_tv.setVisibility(View.GONE);
                                    down_love_tv.setText("");
                                }
                                if (isAdvert) {
                                    downZhuanTiTv.setBackground(mContext.getResources().getDrawable(R.drawable.gray_border_shape));
                                    downZhuanTiTv.setTextColor(mContext.getResources().getColor(R.color.gray));
                                    downZhuanTiTv.setTextSize(10);
                                    downZhuanTiTv.setGravity(Gravity.CENTER);
                                    downZhuanTiTv.setVisibility(View.VISIBLE);
                                    downZhuanTiTv.setIncludeFontPadding(false);
                                    downZhuanTiTv.setText("广告");
                                } else if (!TextUtils.isEmpty(content_type) && showtype.equals("0")) {
                                    downZhuanTiTv.setBackground(mContext.getResources().getDrawable(R.drawable.blue_border_shape));
                                    downZhuanTiTv.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                                    downZhuanTiTv.setTextSize(12);
                                    downZhuanTiTv.setVisibility(View.VISIBLE);
                                    downZhuanTiTv.setText(content_type);
                                } else {
                                    downZhuanTiTv.setVisibility(View.GONE);
                                }

                                showCompanyInfo(showcompanyinfo, company_photo, company_title, date, down_company_linear, down_company_img, down_company_title, down_company_time);
                                showCompanyInfoLeft(showcompanyinfo, company_photo, company_title, date, down_company_linear_left, down_company_img_left, down_company_title_left, down_company_time_left);
                                // The separate image frame is hidden for this type even though the
                                // thumbnail above is loaded.
                                relativeLayout.setVisibility(View.GONE);
                                if (showtime.equals("0") && !showcompanyinfo.equals("0")) {
                                    baoliao_time_tv.setVisibility(View.VISIBLE);
                                    baoliao_time_tv.setText(date);
                                } else {
                                    baoliao_time_tv.setVisibility(View.GONE);
                                }
                            }
                            // Button grid. The title bar shows only with a non-empty title, and
                            // the grid only with a non-empty button list.
                            if ("4".equals(type)) {
                                view_line.setVisibility(View.VISIBLE);
                                topLayout.setVisibility(View.GONE);
                                categoryLayout.setVisibility(View.GONE);
                                downNormalLayout.setVisibility(View.GONE);
                                downNormalLayout_left.setVisibility(View.GONE);
                                imagesLayout.setVisibility(View.GONE);
                                ll_button_list.setVisibility(View.VISIBLE);//显示整个模块
                                if (!TextUtils.isEmpty(item.getTitle())) {
                                    ll_button_list_title.setVisibility(View.VISIBLE);//显示栏目名称
                                    tv_buttonlist_title.setText(item.getTitle());
                                } else {
                                    ll_button_list_title.setVisibility(View.GONE);
                                }
                                if (item.getButtonlist() != null && ListUtil.isNotEmpty(item.getButtonlist()) && item.getButtonlist().size() > 0) {
                                    rv_buttonlist.setVisibility(View.VISIBLE);
                                    myVideoLayout.setVisibility(View.GONE);
                                    downNormalLayout.setVisibility(View.GONE);
                                    downNormalLayout_left.setVisibility(View.GONE);
                                    // Up to five columns. With 3 buttons there are 3 columns; with
                                    // 7 buttons there are 5 columns over two rows.
                                    if (item.getButtonlist().size() >= 5) {
                                        rv_buttonlist.setNumColumns(5);
                                    } else {
                                        rv_buttonlist.setNumColumns(item.getButtonlist().size());
                                    }
                                    // A new grid adapter per bind, so the click handler below
                                    // resolves indices against this row's buttons.
                                    ButtonGridViewAdapter adapter = new ButtonGridViewAdapter(mContext, item.getButtonlist());
                                    rv_buttonlist.setAdapter(adapter);
                                    rv_buttonlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            NewsBean mNewBean = adapter.getItem(i);
                                            boolean baoliao = mNewBean.isBaoliao();
                                            if (mNewBean != null) {

                                                // A report button opens the reporting page with
                                                // fixed extras, before any jumptype or doc_type
                                                // check.
                                                if (baoliao) {
                                                    //爆料
                                                    Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
                                                    intent.putExtra("url", NetApi.URL_NEWTHINGS);
                                                    intent.putExtra("isSelfReport", false);
                                                    intent.putExtra("page_login", 120);
                                                    mContext.startActivity(intent);
                                                } else if (mNewBean.getJumptype().equals("1")) {
                                                    // For two specific home-URL host fragments, a
                                                    // jumptype "1" button opens the community list with
                                                    // a fixed list URL. Everywhere else it posts the
                                                    // bean on EventBus.
                                                    if (AutoPackageConstant.getHomeURL().indexOf("www.hsnewsnet") != -1 || AutoPackageConstant.getHomeURL().indexOf("info.hsnewsnet") != -1) {
                                                        CategoryMore categoryMore = new CategoryMore();
                                                        categoryMore.setChannelID(mNewBean.getContentID());
                                                        categoryMore.setListUrl("a/f/channel_list_1_0.json");
                                                        categoryMore.setTitle(mNewBean.getTitle());
                                                        categoryMore.setExlink(mNewBean.isExlink());
                                                        categoryMore.setLinkType(mNewBean.getType());
                                                        Intent intent = new Intent(mContext, CoordCommunityActivity.class);
                                                        intent.putExtra("category_more", categoryMore);
                                                        intent.putExtra("fromacticity", true);
                                                        mContext.startActivity(intent);
                                                    } else {
                                                        EventBus.getDefault().post(mNewBean);
                                                        // Outside a fragment the host Activity is finished
                                                        // right after the post, so subscribers act on the
                                                        // event while this screen closes.
                                                        if (isComeformFrag) {
                                                        } else {
                                                            if (mContext instanceof Activity) {
                                                                ((Activity) mContext).finish();
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    String type = mNewBean.getType();
                                                    LogUtil.e(TAG, "adapter---------" + type + "-------" + mNewBean.getTitle() + "position==" + i);
                                                    String doc_type = mNewBean.getDoc_type();
                                                    if (!CommonUtils.isNull(doc_type) && "3".equals(doc_type)) {
                                                        CategoryMore categoryMore = new CategoryMore();
                                                        categoryMore.setChannelID(mNewBean.getContentID());
                                                        categoryMore.setListUrl(mNewBean.getContentUrl());
                                                        categoryMore.setTitle(mNewBean.getTitle());
                                                        categoryMore.setExlink(mNewBean.isExlink());
                                                        categoryMore.setLinkType(mNewBean.getType());
                                                        Intent intent = new Intent(mContext, RecyclerViewMoreHeadAct.class);
                                                        intent.putExtra("category_more", categoryMore);
                                                        mContext.startActivity(intent);
                                                    } else if (!CommonUtils.isNull(doc_type) && "2".equals(doc_type)) {
                                                        Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                                                        intent.putExtra("newsBean", mNewBean);
                                                        intent.putExtra("type", "news");
                                                        intent.putExtra("channelid", mNewBean.getContentID());
                                                        mContext.startActivity(intent);
                                                    } else if (!CommonUtils.isNull(doc_type) && "1".equals(doc_type)) {
                                                        Intent intent = new Intent(mContext, WebAndRecyclerActivity.class);
                                                        intent.putExtra("newsBean", mNewBean);
                                                        intent.putExtra("type", "news");
                                                        intent.putExtra("channelid", mNewBean.getContentID());
                                                        mContext.startActivity(intent);
                                                    } else if (!CommonUtils.isNull(doc_type) && "9".equals(doc_type)) {
                                                        String url = mNewBean.getContentUrl();
                                                        if (!(url.startsWith("http"))) {
                                                            url = NetApi.getHomeURL() + url;
                                                        }
                                                        Intent mintent = new Intent(mContext, NewsIndicatorActivity.class);
                                                        mintent.putExtra("listUrl", url);
                                                        mContext.startActivity(mintent);
                                                    } else if (!CommonUtils.isNull(doc_type) && "10".equals(doc_type)) {
                                                        // doc_type "10" opens the listen-book SDK only when
                                                        // the stored login_state is true; otherwise it sends
                                                        // the user to the login screen.
                                                        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                                                            StartSDKUtils.startTingShu(mContext, "", "", 0);
                                                        } else {
                                                            Intent odd_Number_Intent = new Intent(mContext, LoginNewActivity.class);
                                                            mContext.startActivity(odd_Number_Intent);
                                                        }
                                                    } else if ((CommonUtils.isNull(doc_type) || !"11".equals(doc_type)) && (CommonUtils.isNull(doc_type) || !"12".equals(doc_type)) && (CommonUtils.isNull(doc_type) || !"13".equals(doc_type))) {
                                                        // 类型 11、12、13 不跳转
                                                        if ((mNewBean.getContentUrl() != null && mNewBean.getContentUrl().contains("juxian")) || (!TextUtils.isEmpty(mNewBean.getAllowcomment()) && mNewBean.getAllowcomment().equals("1"))) {
                                                            //外链
                                                            Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
                                                            intent.putExtra("newsBean", mNewBean);
                                                            intent.putExtra("type", "news");
                                                            intent.putExtra("channelid", mNewBean.getContentID());
                                                            mContext.startActivity(intent);
                                                        } else {
                                                            //一般webview
                                                            Intent intent = new Intent(mContext, ScrollviewRecyclerActivity.class);
                                                            intent.putExtra("newsBean", mNewBean);
                                                            intent.putExtra("type", "news");
                                                            intent.putExtra("channelid", mNewBean.getContentID());
                                                            mContext.startActivity(intent);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    rv_buttonlist.setVisibility(View.GONE);
                                }

                            } else if (TextUtils.isEmpty(type)) {
                                view_line.setVisibility(View.GONE);
                                ll_button_list.setVisibility(View.GONE);
                                myVideoLayout.setVisibility(View.GONE);
                                downNormalLayout.setVisibility(View.GONE);
                                downNormalLayout_left.setVisibility(View.GONE);
                                imagesLayout.setVisibility(View.GONE);
                                downNormalLayout_left.setVisibility(View.GONE);
                                imagesLayout.setVisibility(View.GONE);
                                topLayout.setVisibility(View.GONE);
                                categoryLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // Notice rows fill a ViewFlipper with one headline view per notice. A tap on a
                // headline opens that notice in the X5 web screen.
                if (item.isNotice()) {
                    if (item.getNoticelist() != null && !item.getNoticelist().isEmpty()) {
                        notice.setVisibility(View.VISIBLE);
                        item_special.setVisibility(View.GONE);
                        vf_content.clearFocus();
                        // The flipper in a recycled row still holds the previous row's headlines,
                        // so they are removed before the new ones are added.
                        vf_content.removeAllViews();
                        for (int index = 0; index < item.noticelist.size(); index++) {
                            View child = LayoutInflater.from(mContext).inflate(R.layout.item_notice, null);
                            TextView tv_content = child.findViewById(R.id.tv_content);
                            TextUtil.setTextSize(tv_content, 14);
                            tv_content.setText(item.noticelist.get(index).getTitle());
                            // Captures the loop index for the listener, so each headline opens its
                            // own notice.
                            final int finalI = index;
                            tv_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent mintent = new Intent(mContext, NewsDetailX5WebActivity.class);
                                    mintent.putExtra("newsBean", item.noticelist.get(finalI));
                                    mContext.startActivity(mintent);
                                }
                            });
                            vf_content.addView(child);
                        }
                        // Headlines rotate every 4000 ms.
                        vf_content.setFlipInterval(4000);
                        vf_content.startFlipping();

                    } else {
                        notice.setVisibility(View.GONE);
                        item_special.setVisibility(View.GONE);
                    }
                } else {
                    notice.setVisibility(View.GONE);
                }
                break;
        }

    }


    /**
     * Stores the slide list by reference; only its size is read, by pageAdapter.getCount.
     */
    public void setSlideList(ArrayList<NewsBean> list) {
        this.mSlideList = list;
    }


    /**
     * Appends to the list handed to the constructor and then refreshes every row, not just the new
     * ones.
     */
    public void notifyDataSetChanged(List<NewsBean> newBeanList) {
        mList.addAll(newBeanList);
        super.notifyDataSetChanged();
    }


    /**
     * Required by ViewPager.OnPageChangeListener; only page selection matters here.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * topTitle is the caption view of the most recently bound carousel row, so that row must have
     * been bound before any page change arrives. The page position wraps around topList, and
     * top_position keeps the resulting index for the carousel tap handler.
     */
    @Override
    public void onPageSelected(int position) {
        // With 4 carousel entries, pager position 1,000,003 maps to index 3. An empty topList
        // would make the modulo divide by zero.
        top_position = position % topList.size();
        topTitle.setText(topList.get(top_position).getTitle());
    }

    /**
     * Set before binding so the carousel tap passes "travel" or "food" through as the "type"
     * extra.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Opens a web-and-list screen for the bean with type "news"; no channel id is attached.
     */
    public void launchImages(NewsBean itemData, int position) {
        Intent mintent = new Intent(mContext, WebAndRecyclerActivity.class);
        mintent.putExtra("newsBean", itemData);
        mintent.putExtra("type", "news");
        mContext.startActivity(mintent);
    }

    /**
     * Opens the advert bean in WebAndRecyclerActivity with the channel id from mCategoryMore, so
     * setCategoryMore must have been called first.
     */
    public void launchAds(NewsBean itemData) {
        Intent mintent = null;
        mintent = new Intent(mContext, WebAndRecyclerActivity.class);
        mintent.putExtra("newsBean", itemData);
        mintent.putExtra("type", "news");
        mintent.putExtra("channelid", mCategoryMore.getChannelID());
        mContext.startActivity(mintent);
    }


    /**
     * Stores the caller's refresh flag.
     */
    public void setRefresh(boolean isRrfresh) {
        this.isRrfresh = isRrfresh;
    }

    /**
     * Replaces the metadata list by reference. Rows bound afterwards read their date, counts and
     * company data from the new list by position.
     */
    public void setArticalInfoList(ArrayList<ArticalInfoResponse.ArticalInfoBean> articalInfoList) {
        this.mArticalInfoList = articalInfoList;
    }

    /**
     * Appends a further page of metadata, so entries for later rows continue at the indices after
     * the earlier ones.
     */
    public void addArticalInfoList(ArrayList<ArticalInfoResponse.ArticalInfoBean> result) {
        this.mArticalInfoList.addAll(result);
    }

    /**
     * 根据newsBean的内容跳转到对应的页面
     */
    private void jumpByNewsBeanDoctype(NewsBean mNewBean) {
        // Ordered dispatch: the mini-program marker is checked first, then jumptype "1", then
        // doc_type "4", "5", "3", "2", "1", "9", "10", and finally a web page. The first match
        // wins, so an item with both a marker URL and doc_type "3" launches the mini program.
        if (mNewBean != null) {
            String doc_type = mNewBean.getDoc_type();
            // A null jumptype becomes "", so the equals test below cannot fail on it.
            String jumptype = TextUtils.isEmpty(mNewBean.getJumptype()) ? "" : mNewBean.getJumptype();
            int mediatype = mNewBean.getMediatype();
            if (mNewBean.getContentUrl() != null && mNewBean.getContentUrl().contains("xiaochengxu")) {
                // The URL is split into parts. Element 1 becomes the mini-program user name, and
                // with exactly three parts element 2 is the page path; otherwise the mini program
                // opens at its start page.
                List<String> list = Utils.stringToList(mNewBean.getContentUrl());
                // Without the WeChat app installed, only a toast is shown.
                if (Utils.isWeixinAvilible(MyApplication.getContext())) {
                    if (list != null && !list.isEmpty()) {
                        String APP_ID = "YOUR_WECHAT_APP_ID";
                        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), APP_ID);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = list.get(1); // 填小程序原始id
                        if (list.size() == 3) {
                            req.path = list.get(2);  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        }
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                } else {
                    Utils.showToast(MyApplication.getContext(), "请先安装最新版的微信");
                }
            } else if (jumptype.equals("1")) {
                EventBus.getDefault().post(mNewBean);
            } else if (!CommonUtils.isNull(doc_type) && "4".equals(doc_type)) {
                StartSDKUtils.startJxLiveManager(mContext, mNewBean);
            } else if (!CommonUtils.isNull(doc_type) && "5".equals(doc_type)) {
                //直接跳转pdf预览界面
                Intent mintent = new Intent(mContext, PDFViewActivity.class);
                mintent.putExtra("newsBean", mNewBean);
                mintent.putExtra("url", mNewBean.getPdf());
                mContext.startActivity(mintent);
            } else if (!CommonUtils.isNull(doc_type) && "3".equals(doc_type)) {
                // 如果为专题时直接跳转到此页面
                CategoryMore categoryMore = new CategoryMore();
                categoryMore.setChannelID(mNewBean.getContentID());
                categoryMore.setListUrl(mNewBean.getContentUrl());
                categoryMore.setTitle(mNewBean.getTitle());
                categoryMore.setExlink(mNewBean.isExlink());
                categoryMore.setLinkType(mNewBean.getType());
                Intent intent = new Intent(mContext, RecyclerViewMoreHeadAct.class);
                intent.putExtra("category_more", categoryMore);
                mContext.startActivity(intent);
            } else if (!CommonUtils.isNull(doc_type) && "2".equals(doc_type)) {
                Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                intent.putExtra("newsBean", mNewBean);
                intent.putExtra("type", "news");
                // The channel extra is added only when a CategoryMore was supplied.
                if (mCategoryMore != null) {
                    intent.putExtra("channelid", mCategoryMore.getChannelID());
                }
                mContext.startActivity(intent);
            } else if (!CommonUtils.isNull(doc_type) && "1".equals(doc_type)) {
                if (mediatype == 0) {
                    Intent intent = new Intent(mContext, VideoInfoIJKPlayerActivity.class);
                    intent.putExtra("newsBean", mNewBean);
                    intent.putExtra("type", "news");
                    if (mCategoryMore != null) {
                        intent.putExtra("channelid", mCategoryMore.getChannelID());
                    }
                    mContext.startActivity(intent);
                } else if (mediatype == 1 || mediatype == 2) {
                    Intent mintent = new Intent(mContext, JMDCanSwitchActivity.class);
                    mintent.putExtra("newsBean", mNewBean);
                    if (mCategoryMore != null) {
                        mintent.putExtra("totalurl", mCategoryMore.getListUrl());
                        mintent.putExtra("channelid", mCategoryMore.getChannelID());
                    }
                    mintent.putExtra("type", "news");
                    mContext.startActivity(mintent);
                }
            } else if (!CommonUtils.isNull(doc_type) && "9".equals(doc_type)) {
                String url = mNewBean.getContentUrl();
                if (!(url.startsWith("http"))) {
                    url = NetApi.getHomeURL() + url;
                }
                Intent mintent = new Intent(mContext, NewsIndicatorActivity.class);
                mintent.putExtra("listUrl", url);
                mContext.startActivity(mintent);
            } else if (!CommonUtils.isNull(doc_type) && "10".equals(doc_type)) {
                // 未登录时跳转登录页
                if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    Intent odd_Number_Intent = new Intent(mContext, LoginNewActivity.class);
                    mContext.startActivity(odd_Number_Intent);
                }
            } else {
                //跳转到一般网页
                if (!TextUtils.isEmpty(mNewBean.getContentUrl())) {
                    // The native article screen is used only when the global whole_allowcomment
                    // preference, read fresh here, and the item's allowcomment are both "0". Every
                    // other combination opens the X5 web screen.
                    if (SharePreUtil.getString(mContext, "whole_allowcomment", "1").equals("0") && !TextUtils.isEmpty(mNewBean.getAllowcomment()) && mNewBean.getAllowcomment().equals("0")) {
                        //一般webview
                        Intent intent = new Intent(mContext, ScrollviewRecyclerActivity.class);
                        intent.putExtra("newsBean", mNewBean);
                        intent.putExtra("type", "news");
                        if (mCategoryMore != null) {
                            intent.putExtra("channelid", mCategoryMore.getChannelID());
                        }
                        mContext.startActivity(intent);
                    } else {
                        // Advert beans are redirected through the advert jump URL. contentID "88"
                        // becomes NetApi.ADAVERT_JUMP_URL + "?id=88&site=173", and this overwrites
                        // the bean's own contentUrl.
                        if (mNewBean.isAdvert()) {
                            mNewBean.setContentUrl(NetApi.ADAVERT_JUMP_URL + "?id=" + mNewBean.getContentID() + "&site=173");
                        }
                        Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
                        // Marks the bean as an external link before it is handed to the web
                        // screen.
                        mNewBean.setExlink(true);
                        intent.putExtra("newsBean", mNewBean);
                        mContext.startActivity(intent);
                    }
                }
            }

        }
    }

    /*获取精彩节目*/
    private void getLiveList(String contentId, TextView textView, int position) {
        // Looks up the programme currently on air for a channel and writes it into the given text
        // view. Every failure path, whether a network error, a parse error, an empty schedule or
        // no matching slot, leaves the generic "now playing" fallback text instead.
        // The tag records which channel the view is currently bound to.
        textView.setTag(contentId);
        // Queries the EPG endpoint with the channel's global id and the stored session id, which
        // is empty when none is saved. The callback may arrive after the row was recycled.
        Utils.OkhttpGet().url(NetApi.EPG_LIST)
                .addParams("globalid", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A different tag means the view was rebound to another channel or cleared
                        // by convert, so this error belongs to an old binding and is ignored.
                        if (!TextUtils.equals(contentId, (CharSequence) textView.getTag())) {
                            return;
                        }
                        textView.setText("正在播放： 精彩节目");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        // Same staleness check for a successful response, so another channel's
                        // title never lands in this row.
                        if (!TextUtils.equals(contentId, (CharSequence) textView.getTag())) {
                            return;
                        }
                        try {
                            Jmd favorResponse = Utils.fromJson(s, Jmd.class);
                            // Only the last schedule list in the response is searched. An empty
                            // list gives index -1, and the resulting exception is caught below.
                            int pos = favorResponse.getList().size() - 1;
                            Log.d("getLiveList", pos + "-" + s);
                            if (!favorResponse.getList().get(pos).getEpg().isEmpty()) {
                                for (Jmd.Epg bean : favorResponse.getList().get(pos).getEpg()) {
                                    // Current time is taken again for each slot, in the form
                                    // CommonUtils.getCurrentDate2 returns.
                                    String currentDate = CommonUtils.getCurrentDate2();
                                    String clickStartDate = bean.getStarttime();
                                    String clickEndDate = bean.getEndtime();
                                    Log.d("getLiveList", "----currentDate:" + currentDate + "---clickStartDate:" + clickStartDate + "---clickEndDate:" + clickEndDate);
                                    Log.d("getLiveList", "----compareTo1:" + clickStartDate.compareTo(currentDate) + "---compareTo2:" + clickEndDate.compareTo(currentDate));
                                    // Both bounds are inclusive and compared as strings. String
                                    // order matches time order only when start, end and current
                                    // values share one fixed-width, most-significant-first format.
                                    if (clickStartDate.compareTo(currentDate) <= 0 && clickEndDate.compareTo(currentDate) >= 0) {
                                        textView.setText("正在播放： " + bean.getTitle());
                                        return;
                                    } else {
                                        textView.setText("正在播放： 精彩节目");
                                    }
                                }
                            } else {
                                textView.setText("正在播放： 精彩节目");
                            }
                        } catch (Exception e) {
                            textView.setText("正在播放： 精彩节目");
                        }
                    }
                });
    }

    /**
     * Cancels the pending callback, if any, so no stale scroll runs against data that has just
     * changed.
     */
    private void toNextStop() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Replacing the data also cancels any pending handler callback.
     */
    @Override
    public void setNewData(List<NewsBean> data) {
        super.setNewData(data);
        toNextStop();
    }

    /**
     * Appending data cancels the pending callback as well.
     */
    @Override
    public void addData(List<NewsBean> newData) {
        super.addData(newData);
        toNextStop();
    }

    private void toNext(final ScrollSpeedLinearLayoutManger linearLayoutManger, final RecyclerView rv_content, final int pos, final int maxpos) {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (pos == 0) {
                    linearLayoutManger.setSpeedFast();
                } else {
                    linearLayoutManger.setSpeedSlow();
                }
                rv_content.smoothScrollToPosition(pos);
                if (pos <= maxpos) {
                    toNext(linearLayoutManger, rv_content, pos + 1, maxpos);
                } else {
                    toNext(linearLayoutManger, rv_content, 0, maxpos);
                }
            }
        };
        handler.postDelayed(runnable, 4000);
    }

    /**
     * Shows the company strip only when showcompanyinfo is exactly "0", filling photo, title and
     * date. Any other value, including "", hides it, so a recycled row never shows the previous
     * row's company.
     */
    private void showCompanyInfo(String showcompanyinfo, String company_photo, String company_title, String date, LinearLayout down_company_linear, RoundedImageView down_company_img, TextView down_company_title, TextView down_company_time) {
        if (!TextUtils.isEmpty(showcompanyinfo) && showcompanyinfo.equals("0")) {
            down_company_linear.setVisibility(View.VISIBLE);
            Utils.loadingImageByDpi(mContext, down_company_img, company_photo);
            down_company_title.setText(company_title);
            down_company_time.setText(date);
        } else {
            down_company_linear.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as showCompanyInfo, applied to the left-thumbnail layout's strip, so both layout
     * variants stay in sync for the same item.
     */
    private void showCompanyInfoLeft(String showcompanyinfo, String company_photo, String company_title, String date, LinearLayout down_company_linear, RoundedImageView down_company_img, TextView down_company_title, TextView down_company_time) {
        if (!TextUtils.isEmpty(showcompanyinfo) && showcompanyinfo.equals("0")) {
            down_company_linear.setVisibility(View.VISIBLE);
            Utils.loadingImageByDpi(mContext, down_company_img, company_photo);
            down_company_title.setText(company_title);
            down_company_time.setText(date);
        } else {
            down_company_linear.setVisibility(View.GONE);
        }
    }
}
