/*
 * Shows one content channel in one of two ways: as a paged news list with a banner header and
 * advert rows mixed in, or, for external-link channels, as a WebView page with JavaScript bridges.
 * init reads the CategoryMore argument and works out the list-URL prefix. initView then either
 * sets up and loads the WebView, or prepares the RecyclerView and calls getFirstData. In list
 * mode, getRefreshData fetches page JSON and inserts the cached adverts at their listposition;
 * getArticalInfos then requests per-item info before initAdapter, the refresh branch or the
 * load-more branch hands rows to NewsAdapterHead. Pull-to-refresh reloads the advert config first,
 * load-more builds numbered page URLs with getMoreUrl, and every row or banner tap goes through
 * jumpByNewsBeanDoctype, while EventBus events reload the WebView after login changes.
 */
package tide.juyun.com.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.live.tidemedia.juxian.LibLiveActivity;
import com.live.tidemedia.juxian.customInterface.CommentPermissionListener;
import com.live.tidemedia.juxian.customInterface.ShareLiveListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calberia.juxian.util.LogUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.adapter.GalleryPagerAdapter;
import tide.juyun.com.adapter.NewsAdapterHead;
import tide.juyun.com.adapter.PicAdapter;
import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.AdvertBean;
import tide.juyun.com.bean.ArticalInfoResponse;
import tide.juyun.com.bean.CategoryBean;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.Channel;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.bean.ShareItem;
import tide.juyun.com.bean.event.CommentSucEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.WebviewGobackEvent;
import tide.juyun.com.bean.event.ZbShowEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.startcontroller.StartSDKUtils;
import tide.juyun.com.superindicatorlibray.CircleIndicator;
import tide.juyun.com.superindicatorlibray.LoopViewPager;
import tide.juyun.com.ui.activitys.AdvancedPlayActivity;
import tide.juyun.com.ui.activitys.CommonWebActivity;
import tide.juyun.com.ui.activitys.CompanyHomeActivity;
import tide.juyun.com.ui.activitys.FocusWriteNewActivity;
import tide.juyun.com.ui.activitys.ImageDisplayActivity;
import tide.juyun.com.ui.activitys.JMDCanSwitchActivity;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.NewsDetailX5WebActivity;
import tide.juyun.com.ui.activitys.NewsIndicatorActivity;
import tide.juyun.com.ui.activitys.PDFViewActivity;
import tide.juyun.com.ui.activitys.PhotoDetailActivity;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.ui.activitys.RecyclerViewMoreHeadAct;
import tide.juyun.com.ui.activitys.ScrollviewRecyclerActivity;
import tide.juyun.com.ui.activitys.SimpleNewsDetailActivity;
import tide.juyun.com.ui.activitys.UPPayActivity;
import tide.juyun.com.ui.activitys.VideoInfoIJKPlayerActivity;
import tide.juyun.com.ui.view.lib.ChildViewPager;
import tide.juyun.com.ui.view.lib.CirclePageIndicator;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.JsonUtils;
import tide.juyun.com.utils.ListUtil;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.SortComparator;
import tide.juyun.com.utils.StringUtil;
import tide.juyun.com.utils.TextUtil;
import tide.juyun.com.utils.Utils;

public class RecyclerViewMoreHeadFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "RecyclerViewMoreHeadFrag";
    /**
     * Static, so every instance shares it. It is cleared when a non-intercepted WebView navigation
     * happens and set back to true on destroy and on each reload in onKeyDown.
     */
    public static boolean isFirstFloorWeb = true;
    /**
     * Match-parent layout params, used both for the full-screen video view and for the black
     * holder that wraps it in the window's decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Delay in milliseconds between banner advances; mAutoSwitchRunnable reposts itself with this
     * delay.
     */
    private static final int AUTO_SWITCH_INTERVAL = 5000;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Taken from the fragment arguments in init. Most later steps dereference it without a null
     * check, so the category_more argument must be present.
     */
    CategoryMore categoryMore;
    /**
     * The list URL with its recognised file name cut off, for example "news/12/" from
     * "news/12/list_news.shtml". getMoreUrl appends numbered page files to it. It stays null when
     * no known file name matches.
     */
    String prefix;
    /**
     * Latest parsed page-1 response. parseAdvertData reads its list_id to filter adverts, and the
     * report button uses its doc_type, contentUrl and baoliao settings.
     */
    RecyclerViewMoreBean recyclerViewMoreBean;
    @BindView(R.id.report_img)
    ImageView mReportImg;
    @BindView(R.id.btn_comment)
    ImageView btn_comment;
    @BindView(R.id.btn_share)
    ImageView btn_share;
    @BindView(R.id.btn_favor)
    ImageView btn_favor;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.bottom_bar)
    RelativeLayout mBottomBar;
    /**
     * Item id that comments are posted against. shareData fills it from the page's gid, falling
     * back to globalid.
     */
    private String mItemId = "";

    private ArrayList<NewsBean> channelList = new ArrayList<>();
    private boolean isFirstLoad = true;
    /**
     * True while a pull-to-refresh is in flight. getArticalInfos reads it to replace the adapter
     * data in place instead of building a new adapter, and every completion path sets it back to
     * false.
     */
    private boolean isRefresh;
    /**
     * For "watch" channels no prefix is derived, and getMoreUrl returns the list URL unchanged, so
     * only the page parameter varies between pages.
     */
    private boolean watch;
    private boolean isBaoLiao;
    private boolean isTv;
    /**
     * When true, getMoreUrl builds page URLs from clickPrefix instead of prefix for the
     * list_new_3, list_news_4_3 and list_1_0 layouts, choosing the file pattern from
     * secondClumnClickUrl.
     */
    private boolean isSecondClumnClick = false;
    private String secondClumnClickUrl = "";
    private String clickPrefix = "";
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 频道ID
     */
    private String channelId = "";
    /**
     * 是否外链
     */
    private boolean externalLink = false;
    /**
     * linktype
     */
    private String linkType = "-1";

    /**
     * 类型
     */
    private String mType = "0";
    /**
     * 标题
     */
    private String mTitle = "";
    /**
     * 新闻列表
     */
    private List<NewsBean> topList = new ArrayList<NewsBean>();
    /**
     * Row list used by parseData. onRefreshOriginal clears it and hands it to the adapter when a
     * refresh returns no list.
     */
    private List<NewsBean> mList = new ArrayList<NewsBean>();
    /**
     * URL the WebView is showing, without the appended userid, session and site parameters. The
     * login event handler rebuilds the authenticated URL from it.
     */
    private String finalUrl = "";
    private GalleryPagerAdapter mGalleryPagerAdapter;
    private String zbShowUrl = "";
    /**
     * 1-based page counter. onLoadMoreRequested increments it before requesting, and each failure
     * path decrements it so the same page is retried. getArticalInfos treats page > 1 as an append
     * and page 1 as a replace or first fill.
     */
    private int page = 1;
    private NewsAdapterHead newsAdapter;
    private List<CategoryBean> categoryList = new ArrayList<CategoryBean>();
    /**
     * 轮换图列表
     */
    private List<ImageView> viewList = new ArrayList<ImageView>();
    /**
     * 轮换图的位置
     */
    private int top_position = 0;
    private String from = "";
    /**
     * 顶部Title
     */
    private TextView textview, banner_topTitle;
    private LoopViewPager viewpager;
    private CircleIndicator indicator;
    private CirclePageIndicator banner_indicator_news;
    private boolean mIsAutoSwitch = true;
    private Handler mHandler = new Handler();
    private ArrayList<NewsBean> mTopBannerList = new ArrayList<>();
    /**
     * Page count from the response's pagecount. Load-more stops once page goes past it, and it
     * stays 0 until a response carries a pagecount.
     */
    private int totalPage = 0;
    //---------------广告相关
    private ArrayList<AdvertBean> advertBeanList = new ArrayList<>();
    /**
     * Adverts that lost a listposition conflict to another entry, sorted by listposition at the
     * end of parseAdvertData, and inserted after the winners.
     */
    private ArrayList<AdvertBean> advertBeanListSecound = new ArrayList<>();
    private View notLoadingView;
    /**
     * Read from the arguments. When true, links tapped in the WebView open a detail screen or a
     * live room instead of loading in place.
     */
    private boolean isIntercept = false;
    private RelativeLayout banner_framlayout;
    /**
     * listposition values already taken in advertBeanList. It is used to detect a second advert
     * for the same slot.
     */
    private ArrayList<Integer> advertbeanPosiList = new ArrayList<>();
    private DisplayImageOptions mOptions;
    private boolean isFirstLoadWeb = true;
    private boolean isGoBack = false;
    private ChildViewPager banner_newsGallery;
    /**
     * Last page selected in banner_newsGallery. When scrolling goes idle it is compared against
     * the wrap copies at both ends.
     */
    private int currentPosition;
    private ProgressDialog dialog;
    private static long lastTimeMillis;
    private AlertDialog finishAlert;

    private Handler handler;
    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * These four share fields are static, so all instances see the values of the live item opened
     * last. jumpByNewsBeanDoctype sets them and doShare reads them when the live screen asks to
     * share.
     */
    private static String juxianShareTitle = "";
    private static String juxianShareUrl = "";
    private static String juxianShareSummary = "";
    private static String juxianSharePhoto = "";
    private View headView;
    /**
     * Moves banner_newsGallery on by one page, modulo the adapter count (with 5 pages, page 4 goes
     * to 0), when mIsAutoSwitch is set. It reposts itself every AUTO_SWITCH_INTERVAL in either
     * case.
     */
    private Runnable mAutoSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoSwitch) {
                int currentItem = banner_newsGallery.getCurrentItem();
                int count = mGalleryPagerAdapter.getCount();
                banner_newsGallery.setCurrentItem((currentItem + 1) % count);
            }
            mHandler.postDelayed(this, AUTO_SWITCH_INTERVAL);
        }
    };
    /**
     * Pager adapter over viewList. destroyItem is empty, so pages stay attached, and
     * instantiateItem first detaches a view from any old parent, because the same ImageView object
     * sits at both a wrap slot and its real slot.
     */
    private PagerAdapter pageAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return viewList != null && viewList.size() > 0 ? viewList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (mTopBannerList != null && mTopBannerList.size() > 0) {
                // Reduces the pager position modulo the slide count, for example position 4 with 3
                // slides gives index 1. A negative result is clamped to 0 below.
                position = position % mTopBannerList.size();
            }
            if (position < 0) {
                position = 0;
            }
            ImageView view = viewList.get(position);
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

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
     * Shows the login toast from whatever thread sends the message. Handler() binds to the looper
     * of the thread that creates the fragment, so payment() and the WebView client can post here
     * and the toast appears on that thread.
     */
    private Handler mLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Utils.showToast(mContext, "请先登录");
        }

    };
    /**
     * Last URL the WebView loaded or an intercepted link asked for. setUserVisibleHint checks it
     * before reloading.
     */
    private String jumpUrl;

    /**
     * Creates the fragment with only the category argument, so isIntercept reads as false in init.
     */
    public static RecyclerViewMoreHeadFrag getInstance(CategoryMore categoryMore) {
        RecyclerViewMoreHeadFrag recyclerViewMoreFragment = new RecyclerViewMoreHeadFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category_more", categoryMore);
        recyclerViewMoreFragment.setArguments(bundle);
        return recyclerViewMoreFragment;
    }

    /**
     * Same as the one-argument factory, but also stores the isIntercept flag that controls how
     * WebView links are handled.
     */
    public static RecyclerViewMoreHeadFrag getInstance(CategoryMore categoryMore, boolean isIntercept) {
        RecyclerViewMoreHeadFrag recyclerViewMoreFragment = new RecyclerViewMoreHeadFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category_more", categoryMore);
        bundle.putBoolean("isIntercept", isIntercept);
        recyclerViewMoreFragment.setArguments(bundle);
        return recyclerViewMoreFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_recyclerviewmore;
    }

    @Override
    public void init() {
        // Handler on the main looper; it is not used by any method shown here.
        handler = new Handler(Looper.getMainLooper());
        // getArguments() must be non-null here, which holds when the fragment is created through
        // either getInstance factory.
        isIntercept = getArguments().getBoolean("isIntercept", false);
        // Image options for the report icon: the logo shows while loading, for an empty URL and on
        // failure. Images are cached in memory and on disk, decoded as RGB_565 to halve memory per
        // pixel, and EXIF orientation is respected.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_jushi) // resource or drawable
                .showImageForEmptyUri(R.mipmap.logo_jushi) // resource or drawable
                .showImageOnFail(R.mipmap.logo_jushi) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();


        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // init runs again on an already registered instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        categoryMore = (CategoryMore) getArguments().getSerializable("category_more");
        // channelId is read before the null check below, so a category_more argument is required.
        channelId = categoryMore.getChannelID();

        if (categoryMore != null && categoryMore.getListUrl() != null) {
            String listUrl = categoryMore.getListUrl();

            watch = categoryMore.isWatch();

            // The order of the endsWith checks matters: "list_news.shtml" also ends with
            // "news.shtml", so it has to be tested before the generic news.shtml case. split()
            // takes a regex, and the prefix is everything before the first match.
            if (!watch) {
                if (listUrl.endsWith("list.shtml")) {
                    prefix = categoryMore.getListUrl().split("list.shtml")[0];
                } else if (listUrl.endsWith("list_news.shtml")) {
                    prefix = categoryMore.getListUrl().split("list_news.shtml")[0];
                } else if (listUrl.endsWith("list_v1_7.shtml")) {
                    prefix = categoryMore.getListUrl().split("list_v1_7.shtml")[0];
                } else if (listUrl.endsWith("list.json")) {
                    prefix = categoryMore.getListUrl().split("list.json")[0];
                } else if (listUrl.endsWith("list_news_2_0.shtml")) {
                    prefix = categoryMore.getListUrl().split("list_news_2_0.shtml")[0];
                } else if (listUrl.endsWith("list_2_0.shtml")) {
                    prefix = categoryMore.getListUrl().split("list_2_0.shtml")[0];
                } else if (listUrl.endsWith("news.shtml")) {
                    prefix = categoryMore.getListUrl().split("news.shtml")[0];
                } else if (listUrl.endsWith("list_new_3.shtml")) {
                    prefix = categoryMore.getListUrl().split("list_new_3.shtml")[0];
                } else if (listUrl.endsWith("list_news_4_3.shtml")) {
                    prefix = categoryMore.getListUrl().split("list_news_4_3.shtml")[0];
                } else if (listUrl.endsWith("list_1_0.shtml")) {
                    prefix = categoryMore.getListUrl().split("list_1_0.shtml")[0];
                }
            }
            // Copies the display and routing flags from the category; externalLink and linkType
            // "1" later select WebView mode in initView and getFirstData.
            mTitle = categoryMore.getTitle();
            externalLink = categoryMore.isExlink();
            linkType = categoryMore.getLinkType();
            mType = categoryMore.getType();
            isBaoLiao = categoryMore.isBaoliao();
            watch = categoryMore.isWatch();
            isTv = categoryMore.isTv();
            System.out.println("qukeji--mType=" + mType + "---linkType" + linkType
                    + "---prefix" + prefix + "---isBaoLiao=" + isBaoLiao + "isTv==" + isTv);
        }

    }

    /**
     * Rebuilds advertBeanList, advertBeanListSecound and advertbeanPosiList from a JSON array of
     * adverts. An advert is kept only when its dropchannel_id contains the current list_id and its
     * position is "0". A missing required field makes getString throw, which ends the whole loop
     * and keeps only the entries parsed before it. If recyclerViewMoreBean is still null, nothing
     * is kept.
     */
    private void parseAdvertData(String advert) {

        Log.d("parseAdvertData", "----:" + advert);
        // Current time, formatted the same way as the onlinetime and Revoketime strings, so
        // Utils.compare_date can compare them.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String currentdata = dateFormat.format(date);

        advertBeanListSecound.clear();
        advertBeanList.clear();
        advertbeanPosiList.clear();
        try {
            JSONArray arr = new JSONArray(advert);

            for (int i = 0; i < arr.length(); i++) {
                JSONObject temp = (JSONObject) arr.get(i);

                AdvertBean advertBean = new AdvertBean();

                advertBean.Title = temp.getString("Title");
                advertBean.onlinetime = temp.getString("onlinetime");
                advertBean.Photo = temp.getString("Photo");
                advertBean.Photo1 = temp.getString("Photo1");
                advertBean.Photo2 = temp.getString("Photo2");
                advertBean.Revoketime = temp.getString("Revoketime");
                advertBean.dropchannel_id = temp.getString("dropchannel_id");
                advertBean.href = temp.getString("href");
                advertBean.item_type = temp.getString("item_type");
                advertBean.listposition = temp.getInt("listposition");
                advertBean.position = temp.getString("position");
                advertBean.id = temp.optString("id");
                advertBean.advert = temp.optBoolean("advert");
                advertBean.recommen = temp.optBoolean("recommen");
                try {
                    advertBean.notice = temp.optBoolean("notice");
                } catch (Exception e) {
                    advertBean.notice = false;
                }
                try {
                    // optString returns "" when "list" is absent, and new JSONArray("") throws.
                    // The empty catch then leaves advertBean.list null, and that null is later
                    // copied into the row bean.
                    JSONArray list = new JSONArray(temp.optString("list"));
                    advertBean.list = new ArrayList<>();
                    for (int x = 0; x < list.length(); x++) {
                        JSONObject temp2 = (JSONObject) temp.optJSONArray("list").get(x);
                        NewsBean advertNewBean = new NewsBean();

                        advertNewBean.setContentID(temp2.getString("contentID"));
                        advertNewBean.setTitle(temp2.getString("title"));
                        advertNewBean.setItem_type(temp2.getString("item_type"));
                        advertNewBean.setPhoto(temp2.getString("photo"));
                        advertNewBean.setPhoto2(temp2.getString("photo2"));
                        advertNewBean.setPhoto3(temp2.getString("photo3"));
                        advertNewBean.setContentUrl(temp2.getString("contentUrl"));
                        advertNewBean.setDoc_type(temp2.getString("doc_type"));
                        advertNewBean.setParent(temp2.getString("parent"));
                        advertNewBean.setJuxian_liveid(temp2.getString("juxian_liveid"));
                        advertNewBean.setJuxian_companyid(temp2.getString("juxian_companyid"));
                        advertNewBean.setWapUrl(temp2.getString("sharewapurl"));
                        advertBean.list.add(advertNewBean);
                    }
                } catch (Exception e) {
                }
                //加载通栏
                if (advertBean.notice) {
                    // The notice list is parsed only for adverts whose notice flag is set, with
                    // the same swallow-on-failure handling as the list above.
                    try {
                        JSONArray list = new JSONArray(temp.optString("noticelist"));
                        advertBean.noticelist = new ArrayList<>();
                        for (int x = 0; x < list.length(); x++) {
                            JSONObject temp2 = (JSONObject) temp.optJSONArray("noticelist").get(x);
                            NewsBean advertNewBean = new NewsBean();

                            advertNewBean.setTitle(temp2.getString("title"));
                            advertNewBean.setPhoto(temp2.getString("photo"));
                            advertNewBean.setContentUrl(temp2.getString("contentUrl"));
                            advertNewBean.setGlobalID(temp2.getString("globalid"));
                            advertBean.noticelist.add(advertNewBean);
                        }
                    } catch (Exception e) {
                    }
                }

                if (recyclerViewMoreBean != null && !TextUtils.isEmpty(recyclerViewMoreBean.getList_id())) {
                    //判断当前列表能显示的广告
                    if (advertBean.dropchannel_id.contains(recyclerViewMoreBean.getList_id()) && temp.getString("position").equals("0")) {
                        Log.d("454752", advertBean.Title + "---" + advertBean.href + "---:" + advertBean.onlinetime.isEmpty() + "--:" + advertBean.onlinetime + "---:" + advertBean.Revoketime);

                        //将当前时间与onlinetime 与Revoketime比较
                        if (Utils.compare_date(currentdata, advertBean.onlinetime) == 1 && Utils.compare_date(currentdata, advertBean.Revoketime) == -1 || advertBean.href.contains("xiaochengxu")) {
                            // A slot that is already taken triggers a conflict check against the
                            // advert that holds that listposition.
                            if (!ListUtil.isEmpty(advertbeanPosiList) && advertbeanPosiList.contains(temp.getInt("listposition"))) {
                                for (int j = 0; j < advertBeanList.size(); j++) {
                                    try {
                                        if (advertBeanList.get(j).listposition == temp.getInt("listposition")) {
                                            // If compare_date returns 1 for the holder's
                                            // onlinetime against the newcomer's, or the newcomer's
                                            // href has the marker, the newcomer goes to the
                                            // secondary list. Otherwise the holder moves to the
                                            // secondary list and the newcomer takes the slot; the
                                            // break stops the loop right after the removal, so the
                                            // index shift does not matter.
                                            if (Utils.compare_date(advertBeanList.get(j).onlinetime, advertBean.onlinetime) == 1 || advertBean.href.contains("xiaochengxu")) {
                                                advertBeanListSecound.add(advertBean);
                                            } else {
                                                advertBeanListSecound.add(advertBeanList.get(j));
                                                advertBeanList.remove(j);
                                                advertBeanList.add(advertBean);
                                                break;

                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                            } else {
                                // First advert for this listposition: the slot is recorded and the
                                // advert becomes the winner.
                                advertbeanPosiList.add(temp.getInt("listposition"));
                                advertBeanList.add(advertBean);

                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.e("RecyclerViewMoreHeadFrag", "advertBeanList解析错误==" + e.getMessage());
            e.printStackTrace();
        }
        if (!advertBeanListSecound.isEmpty()) {
            // Ascending listposition, so the later insertion pass places secondary adverts from
            // the top down. Subtraction is fine for the small slot numbers involved.
            Collections.sort(advertBeanListSecound, new Comparator<AdvertBean>() {
                @Override
                public int compare(AdvertBean dataBean, AdvertBean t1) {
                    return dataBean.listposition - t1.listposition;
                }
            });
        }
        LogUtil.e("Collections_mhfh", "advertBeanListSecound==" + advertBeanListSecound);

    }

    /**
     * Returns the channel id captured in init, or "" if init has not run.
     */
    public String getText() {
        return channelId;
    }


    /**
     * Maps 0 to 3 to fixed table names; any other position returns null.
     */
    private String getDBName(int position) {
        String name = null;
        if (position == 0) {
            name = "search_product";
        } else if (position == 1) {
            name = "search_meal";
        } else if (position == 2) {
            name = "search_artical";
        } else if (position == 3) {
            name = "read_artical";
        }
        return name;
    }

    private FrameLayout fullscreenContainer;

    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;


    @Override
    public void initView() {
        // The banner header is inflated once and reused as the list header. initBanner and
        // parseData detach it from its old parent before adding it to a new adapter.
        headView = View.inflate(mContext, R.layout.banner_layout_superindicator, null);
        banner_framlayout = (RelativeLayout) headView.findViewById(R.id.banner_framlayout);
        viewpager = (LoopViewPager) headView.findViewById(R.id.viewpager);
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        // The 29:69 aspect applies only when the constant URL literal contains that marker;
        // otherwise the banner is 9:16 of the screen width minus 20dp. For example, 1080px wide
        // with 20dp = 60px gives (1080-60)*9/16 = 573px in integer arithmetic.
        if ("https://api.example/apiv3.6/".contains("zsbtv")) {
            layoutParams.height = (Utils.getScreenWidth(getContext())- Utils.dip2px(20)) * 29 / 69;
        } else {
            layoutParams.height = (Utils.getScreenWidth(getContext())- Utils.dip2px(20)) * 9 / 16;
        }
        viewpager.setLayoutParams(layoutParams);
        textview = (TextView) headView.findViewById(R.id.textview);
        TextUtil.setTextSize(textview, 14);
        indicator = (CircleIndicator) headView.findViewById(R.id.indicator);

        swipeLayout.setColorSchemeResources(R.color.main_blue, com.zxinglib.R.color.colorAccent);

        // Type "4" channels always show the report button and fetch its icon from the server.
        if ("4".equals(mType)) {
            mReportImg.setVisibility(View.VISIBLE);
            getIconUrl();
        }
        mBottomBar.setVisibility(View.GONE);

        // WebView mode: the list views are hidden, the loading overlay shows until progress
        // reaches 90, and the category's list URL is loaded with the user's credentials.
        if (externalLink || "1".equals(linkType)) {
            mWebView.setVisibility(View.VISIBLE);

            swipeLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            WebSettings ws = mWebView.getSettings();
            // Lets page media autoplay without a tap. The setter exists from API 17.
            if (Build.VERSION.SDK_INT >= 17) {
                ws.setMediaPlaybackRequiresUserGesture(false);
            }
            // Lets HTTPS pages load HTTP sub-resources in compatibility mode. The setter exists
            // from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings()
                        .setMixedContentMode(
                                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            ws.setJavaScriptEnabled(true);
            ws.setAllowFileAccess(true);
            ws.setAppCacheEnabled(true);
            ws.setDomStorageEnabled(true);
            ws.setDatabaseEnabled(true);
            ws.setBuiltInZoomControls(true);
            ws.setTextZoom(100);

            ws.setUseWideViewPort(true);
            ws.setSupportZoom(true);
            ws.setLoadWithOverviewMode(true);
            // Every load goes to the network, so pages never come from the WebView cache.
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.setWebViewClient(new WebViewClient() {


                @Override
                public void onPageFinished(WebView view, String url) {
                    // Saves the page's cookie string only when it carries PHPSESSID, so later
                    // calls to syncCookie can restore that session before loading own-host URLs.
                    CookieManager cookieManager = CookieManager.getInstance();
                    String CookieStr = cookieManager.getCookie(url);
                    if (CookieStr !=null) {
                        if (CookieStr.contains("PHPSESSID")){
                            SharePreUtil.saveString(mContext,"cookie",CookieStr);
                        }
                    }
                    Log.d("sdjklas2", "onPageFinished---hasCookies = " + (CookieStr != null));
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Intercept mode: live.php links start the live SDK with the id parameter, for
                    // example "live.php?id=42&x=1" gives "42&x=1" and then "42". Other links are
                    // recorded for reload and open a detail screen only while the fragment is
                    // visible.
                    if (isIntercept && url != null) {
                        Log.d("shouldOverrid", "---:" + url);
                        if (url.indexOf("live.php") != -1) {
                            juxianShareUrl = url;
                            String id = url.substring(url.indexOf("?id=") + 4);
                            if (id.indexOf("&") != -1) {
                                id = id.split("&")[0];
                            }
                            StartSDKUtils.startJxLiveManager(mContext, id);
                        } else {
                            jumpUrl = url;
                            isCanJump = true;
                            if (isShow) {
                                Log.d("SimpleNewsDetail2", "---1:" + url);
                                Intent intent = new Intent(mContext, SimpleNewsDetailActivity.class);
                                NewsBean newsBean = new NewsBean();
                                newsBean.setContentUrl(url);
                                newsBean.setExlink(categoryMore.isExlink());

                                intent.putExtra("newsBean", newsBean);
                                startActivity(intent);
                            }

                        }
                    } else {
                        // Non-intercept mode handles the link here. The interfaces are added again
                        // because objects added with addJavascriptInterface reach JavaScript only
                        // on the next page load.
                        isFirstFloorWeb = false;
                        finalUrl = url;
                        mWebView.addJavascriptInterface(new JS(), "android");
                        view.addJavascriptInterface(new JavaScriptInterface(), "JSInterface");

                        categoryMore.getShare();
                        // "tel:123" splits into ["tel","123"], and only that two-part form is
                        // dialled.
                        if (!CommonUtils.isNull(url) && (url.startsWith("tel:") || url.startsWith("TEL:"))) {
                            String[] tel = url.split(":");
                            if (tel != null && tel.length == 2) {
                                CommonUtils.dail(getActivity(), tel[1]);
                            }
                        } else if ("5".equals(mType) && !url.equals(categoryMore.getListUrl())) {
                            //房产详情页面
                            LogUtil.i("RecyclerViewMoreHeadFrag", "房产详情页面");
                            Intent intent = new Intent(mContext, CommonWebActivity.class);
                            CategoryMore categoryMoreTemp = new CategoryMore();
                            categoryMoreTemp.setListUrl(url);
                            categoryMoreTemp.setShare("1");
                            categoryMoreTemp.setChannelID(categoryMore.getChannelID());
                            intent.putExtra("category_more", categoryMoreTemp);
                            startActivity(intent);
                        } else {
                            String sessionid = SharePreUtil.getString(mContext,
                                    "session_id", "");
                            String userid = SharePreUtil.getString(mContext, "userid", "");

                            if (CommonUtils.isNull(userid)) {
                                userid = "0";
                            }
                            if (!url.contains("userid=") && isOwnHost(url)) {
                                if (url.contains("?")) {
                                    url = url + "&userid=" + userid
                                            + "&session=" + sessionid+"&site=173";
                                } else {
                                    url = url + "?userid=" + userid
                                            + "&session=" + sessionid+"&site=173";
                                }

                            }
                            // Payment links need a logged-in user. Without one the login toast is
                            // posted; otherwise UPPayActivity opens the link.
                            if (url.contains("isuppay=1")) {
                                if (CommonUtils.isNull(userid) || "0".equals(userid)) {
                                    mLoginHandler.sendEmptyMessage(0);
                                } else {
                                    Intent intent = new Intent(mContext, UPPayActivity.class);
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            } else if (url.startsWith("weixin://wap/pay?")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } else if (url.startsWith("https://wx")) {
                                Map<String, String> extraHeaders = new HashMap<String, String>();
                                extraHeaders.put("Referer", "http://referer.example/");
                                view.loadUrl(url, extraHeaders);
                            } else {
                                // The stored session cookie goes into the WebView cookie store
                                // before any own-host load, so the server sees the same session.
                                if (isOwnHost(url)) {
                                    syncCookie(url, SharePreUtil.getString(mContext, "cookie", ""));
                                }
                                view.loadUrl(url);
                            }
                        }
                    }
                    // Always true, so the WebView never navigates on its own. Every branch that
                    // should show a page calls loadUrl itself, with the rewritten URL.
                    return true;
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    showCustomView(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    hideCustomView();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The overlay hides only when the progress report equals exactly 90. For the
                    // channel whose name equals that literal, the bottom bar is also shown then.
                    if (newProgress == 90) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        if (categoryMore.getChannelName() != null && categoryMore.getChannelName().equals("E购商城")) {
                            mBottomBar.setVisibility(View.VISIBLE);
                        }

                    }
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    LogUtil.i("resu.......", "js result->" + message);
                    // confirm() is called right away, so the page's alert() returns without
                    // waiting for the user to dismiss the native dialog.
                    dialog(message).show();
                    result.confirm();
                    return true;
                }
            });
            LogUtil.i("categoryMore.getListUrl()", "categoryMore.getListUrl()->" + categoryMore.getListUrl());
            String listUrl = categoryMore.getListUrl();
            LogUtil.i("qqqqq", listUrl);
            // A relative list URL gets the home URL in front before any parameters are added.
            if (!listUrl.startsWith("http")) {
                listUrl = NetApi.getHomeURL() + listUrl;
            }

            String sessionid = SharePreUtil.getString(mContext,
                    "session_id", "");
            String userid = SharePreUtil.getString(mContext, "userid", "");

            if (CommonUtils.isNull(userid)) {
                userid = "0";
            }

            // For this channel the URL is built from the company id and carries only the session;
            // finalUrl is not updated here, and onResume and showClick reload zbShowUrl with a
            // fresh session.
            if ("主播秀".equals(categoryMore.getChannelName())) {
                zbShowUrl = NetApi.getHomeURL() + "share/anchor-show.html?site=173&id=" + categoryMore.getCompanyid();
                listUrl = zbShowUrl + "&session=" + sessionid;
            } else {
                // finalUrl keeps the URL without credentials, so the login event handler can add
                // the current userid and session later.
                finalUrl = listUrl;
                if (!listUrl.contains("userid=")) {
                    if (listUrl.contains("?")) {
                        listUrl = listUrl + "&userid=" + userid
                                + "&session=" + sessionid+"&site=173";
                    } else {
                        listUrl = listUrl + "?userid=" + userid
                                + "&session=" + sessionid+"&site=173";
                    }

                }
            }


            JavaScriptInterface jsInterface = new JavaScriptInterface();
            JS xinhuaJS = new JS();
            LogUtil.i("ddd", "load url->" + listUrl.split("\\?")[0]);
            // This fragment is exposed under both "pay" and "share". On API 17 and later only
            // methods annotated with @JavascriptInterface (shareData, getImageUrl, payment) can be
            // called from the page.
            mWebView.addJavascriptInterface(this, "pay");
            mWebView.addJavascriptInterface(new LoginJSObject(), "TideApp");      //安卓与js交互的核心代码
            mWebView.addJavascriptInterface(jsInterface, "JSInterface");
            mWebView.addJavascriptInterface(xinhuaJS, "android");
            mWebView.addJavascriptInterface(this, "share");
            // The session cookie has to be in the store before the first loadUrl, or the first
            // request goes out without it.
            syncCookie(listUrl, SharePreUtil.getString(mContext, "cookie", ""));
            jumpUrl=listUrl;
            mWebView.loadUrl(listUrl);
            LogUtil.i("ssssssssssss", listUrl.split("\\?")[0]);
        } else {
            System.out.println("--------给隐藏了");
            LogUtil.i("ssssssssssss", "--------给隐藏了");
            // List mode: the WebView is hidden and the RecyclerView set up below shows the
            // content.
            mWebView.setVisibility(View.GONE);
        }
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        // Called in both modes; in WebView mode getFirstData returns at once.
        getFirstData();
    }

    /**
     * True when the URL's host matches the home URL's host or the list URL's host, ignoring case.
     * Null URLs and URLs with no host, such as "tel:123", give false.
     */
    private boolean isOwnHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        if (host.equalsIgnoreCase(Uri.parse(NetApi.getHomeURL()).getHost())) {
            return true;
        }
        String listUrl = categoryMore != null ? categoryMore.getListUrl() : null;
        if (listUrl == null) {
            return false;
        }
        if (!listUrl.startsWith("http")) {
            listUrl = NetApi.getHomeURL() + listUrl;
        }
        return host.equalsIgnoreCase(Uri.parse(listUrl).getHost());
    }

    @SuppressLint("NewApi")
    private void syncCookie(String url, String cookie) {
        try {
            if(cookie.contains("PHPSESSID")) {
                String strDirPath[] = cookie.split(";");
                for (String str : strDirPath) {
                    if (str.contains("PHPSESSID")) {
                        cookie = str;
                    }
                }
                CookieSyncManager.createInstance(getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                cookieManager.setCookie(url, cookie);
                Log.d("sdjklas1", "syncCookie---done");
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFirstData() {
        // Only list mode fetches data; in WebView mode nothing happens.
        if (!externalLink && !"1".equals(linkType)) {
            String json = "";

            System.out.println("-===" + json);
            String url = "";
            if (categoryMore != null) {
                url = categoryMore.getListUrl();
            }
            if (TextUtils.isEmpty(json)) {
                System.out.println("-===走json为空了");
                // An empty list URL, or one without "http", is made absolute with the home URL
                // before fetching.
                if ((TextUtils.isEmpty(url) || !url.contains("http")) && categoryMore != null) {
                    url = NetApi.getHomeURL() + categoryMore.getListUrl();
                }
                getRefreshData(url);
            } else {
                // A JSON map parsed into a non-empty result is shown through parseData; a failed
                // or empty parse falls back to a network fetch.
                HashMap<String, Object> resultMap = new HashMap<>();
                try {
                    resultMap = JsonUtils.objectMapper.readValue(json,
                            new TypeReference<HashMap<String, Object>>() {
                            });
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (resultMap != null && !resultMap.isEmpty()) {
                    parseData(resultMap);
                } else {
                    System.out.println("-===读取内存数据失败-----重新获取数据");
                    getRefreshData(url);
                }

            }
        }
    }

    /**
     * Fetches the current page of the list. On success it merges adverts into the rows, builds a
     * new NewsAdapterHead and calls getArticalInfos, which attaches the adapter. On error it hides
     * the overlay and paints both list views white. No adapter is attached then.
     */
    private void getRefreshData(String url) {
        Log.d("RVMH_FAG", "--:" + url);
        Utils.OkhttpGet().url(url)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        swipeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        recyclerview.setBackgroundColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        try {

                            recyclerViewMoreBean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                            //当前请求到的总页数
                            if (recyclerViewMoreBean != null && !TextUtils.isEmpty(recyclerViewMoreBean.getPagecount())) {
                                totalPage = Integer.parseInt(recyclerViewMoreBean.getPagecount());
                            }


                            // The report button shows only for baoliao lists with location 0. A
                            // relative photo path gets the home URL in front.
                            if (recyclerViewMoreBean != null && recyclerViewMoreBean.isBaoliao() && recyclerViewMoreBean.getLocation() == 0) {
                                mReportImg.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(recyclerViewMoreBean.getPhoto().startsWith("http") ? recyclerViewMoreBean.getPhoto() : NetApi.getHomeURL() + recyclerViewMoreBean.getPhoto(), mReportImg, mOptions);
                            }

                            topList = recyclerViewMoreBean.getList_slide();
                            //-------------------------------加载完数据后------
                            ArrayList<NewsBean> mOriginalNewBeanList = new ArrayList<>();
                            mOriginalNewBeanList.clear();
                            mOriginalNewBeanList = recyclerViewMoreBean.getList();

                            // Adverts are parsed at this point because parseAdvertData needs
                            // recyclerViewMoreBean's list_id, which was just set.
                            String advert = SharePreUtil.getString(mContext, "advert", "");

                            if (!TextUtils.isEmpty(advert)) {
                                parseAdvertData(advert);
                                LogUtils.e(TAG, "advert-----:" + advert);
                            }

                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            String currentdata = dateFormat.format(date);
                            LogUtils.e(TAG, "currentdata==" + currentdata);

                            // Winning adverts are inserted in ascending slot order. A nonzero
                            // listposition is 1-based, so with 10 rows an advert at position 3
                            // goes to index 2; a position past the list's current size is
                            // appended. Each insert grows the list, so later positions count
                            // earlier adverts.
                            if (!ListUtil.isEmpty(advertBeanList)) {
                                Collections.sort(advertBeanList, new SortComparator(SortComparator.SortEnum.ASC, "POSTION"));
                                for (int i = 0; i < advertBeanList.size(); i++) {
                                    int top = advertBeanList.get(i).listposition == 0 ? 0 : 1;
                                    LogUtils.e(TAG, "advertBeanList" + advertBeanList.get(i).listposition);
                                    AdvertBean currentAdvertBean = advertBeanList.get(i);

                                    // The size is read after earlier inserts, so whether an advert
                                    // is appended depends on how many adverts are already in.
                                    if (advertBeanList.get(i).listposition > (ListUtil.isEmpty(mOriginalNewBeanList) ? 0 : mOriginalNewBeanList.size())) {
                                        NewsBean advertNewBean = new NewsBean();
                                        advertNewBean.setTitle(currentAdvertBean.Title);
                                        advertNewBean.setItem_type(currentAdvertBean.item_type);
                                        advertNewBean.setPhoto(currentAdvertBean.Photo);
                                        advertNewBean.setPhoto2(currentAdvertBean.Photo1);
                                        advertNewBean.setPhoto3(currentAdvertBean.Photo2);
                                        advertNewBean.setContentUrl(currentAdvertBean.href);
                                        advertNewBean.setContentID(currentAdvertBean.id);
                                        advertNewBean.setRecommen(currentAdvertBean.recommen);
                                        advertNewBean.setListAdvert(currentAdvertBean.advert);
                                        advertNewBean.setItemList(true);
                                        advertNewBean.setList(currentAdvertBean.list);
                                        advertNewBean.setParent("0");
                                        advertNewBean.setJuxian_liveid("0");
                                        advertNewBean.setJuxian_companyid("0");
                                        advertNewBean.setAdvert(currentAdvertBean.advert);
                                        advertNewBean.setNotice(currentAdvertBean.notice);
                                        if (currentAdvertBean.noticelist != null) {
                                            advertNewBean.setNoticelist(currentAdvertBean.noticelist);
                                        }

                                        mOriginalNewBeanList.add(advertNewBean);
                                        LogUtils.e(TAG, "mOriginalNewBeanList.add----：" + advertNewBean.getTitle() + "----:" + advertNewBean.getContentUrl());
                                    } else {
                                        NewsBean advertNewBean = new NewsBean();
                                        advertNewBean.setTitle(currentAdvertBean.Title);
                                        advertNewBean.setItem_type(currentAdvertBean.item_type);
                                        advertNewBean.setPhoto(currentAdvertBean.Photo);
                                        advertNewBean.setPhoto2(currentAdvertBean.Photo1);
                                        advertNewBean.setPhoto3(currentAdvertBean.Photo2);
                                        advertNewBean.setContentUrl(currentAdvertBean.href);
                                        advertNewBean.setContentID(currentAdvertBean.id);
                                        advertNewBean.setRecommen(currentAdvertBean.recommen);
                                        advertNewBean.setListAdvert(currentAdvertBean.advert);
                                        advertNewBean.setItemList(true);
                                        advertNewBean.setList(currentAdvertBean.list);
                                        advertNewBean.setParent("0");
                                        advertNewBean.setJuxian_liveid("0");
                                        advertNewBean.setJuxian_companyid("0");
                                        advertNewBean.setNotice(currentAdvertBean.notice);
                                        if (currentAdvertBean.noticelist != null) {
                                            advertNewBean.setNoticelist(currentAdvertBean.noticelist);
                                        }
                                        advertNewBean.setAdvert(currentAdvertBean.advert);
                                        mOriginalNewBeanList.add(advertBeanList.get(i).listposition - top, advertNewBean);
                                        LogUtils.e(TAG, "mOriginalNewBeanList.add----：" + advertNewBean.getTitle() + "----:" + advertNewBean.getContentUrl());
                                    }
                                }
                            }
                            // Secondary adverts go in after the winners, using the same index
                            // rule. An advert sharing a slot with a winner lands at that index and
                            // pushes the winner down one row.
                            if (!ListUtil.isEmpty(advertBeanListSecound)) {
                                for (int i = 0; i < advertBeanListSecound.size(); i++) {
                                    int top = advertBeanListSecound.get(i).listposition == 0 ? 0 : 1;
                                    LogUtils.e(TAG, "advertBeanList" + advertBeanListSecound.get(i).listposition);
                                    AdvertBean currentAdvertBean = advertBeanListSecound.get(i);

                                    if (advertBeanListSecound.get(i).listposition > (ListUtil.isEmpty(mOriginalNewBeanList) ? 0 : mOriginalNewBeanList.size())) {
                                        NewsBean advertNewBean = new NewsBean();
                                        advertNewBean.setTitle(currentAdvertBean.Title);
                                        advertNewBean.setItem_type(currentAdvertBean.item_type);
                                        advertNewBean.setPhoto(currentAdvertBean.Photo);
                                        advertNewBean.setPhoto2(currentAdvertBean.Photo1);
                                        advertNewBean.setPhoto3(currentAdvertBean.Photo2);
                                        advertNewBean.setContentUrl(currentAdvertBean.href);
                                        advertNewBean.setContentID(currentAdvertBean.id);
                                        advertNewBean.setRecommen(currentAdvertBean.recommen);
                                        advertNewBean.setListAdvert(currentAdvertBean.advert);
                                        advertNewBean.setItemList(true);
                                        advertNewBean.setList(currentAdvertBean.list);
                                        advertNewBean.setParent("0");
                                        advertNewBean.setJuxian_liveid("0");
                                        advertNewBean.setJuxian_companyid("0");
                                        advertNewBean.setAdvert(currentAdvertBean.advert);
                                        advertNewBean.setNotice(currentAdvertBean.notice);
                                        if (currentAdvertBean.noticelist != null) {
                                            advertNewBean.setNoticelist(currentAdvertBean.noticelist);
                                        }
                                        mOriginalNewBeanList.add(advertNewBean);
                                        LogUtils.e(TAG, "mOriginalNewBeanList.add----：" + advertNewBean.getTitle() + "----:" + advertNewBean.getContentUrl());
                                    } else {
                                        NewsBean advertNewBean = new NewsBean();
                                        advertNewBean.setTitle(currentAdvertBean.Title);
                                        advertNewBean.setItem_type(currentAdvertBean.item_type);
                                        advertNewBean.setPhoto(currentAdvertBean.Photo);
                                        advertNewBean.setPhoto2(currentAdvertBean.Photo1);
                                        advertNewBean.setPhoto3(currentAdvertBean.Photo2);
                                        advertNewBean.setContentUrl(currentAdvertBean.href);
                                        advertNewBean.setContentID(currentAdvertBean.id);
                                        advertNewBean.setRecommen(currentAdvertBean.recommen);
                                        advertNewBean.setListAdvert(currentAdvertBean.advert);
                                        advertNewBean.setItemList(true);
                                        advertNewBean.setList(currentAdvertBean.list);
                                        advertNewBean.setParent("0");
                                        advertNewBean.setJuxian_liveid("0");
                                        advertNewBean.setJuxian_companyid("0");
                                        advertNewBean.setNotice(currentAdvertBean.notice);
                                        if (currentAdvertBean.noticelist != null) {
                                            advertNewBean.setNoticelist(currentAdvertBean.noticelist);
                                        }
                                        advertNewBean.setAdvert(currentAdvertBean.advert);
                                        mOriginalNewBeanList.add(advertBeanListSecound.get(i).listposition - top, advertNewBean);
                                        LogUtils.e(TAG, "mOriginalNewBeanList.add----：" + advertNewBean.getTitle() + "----:" + advertNewBean.getContentUrl());
                                    }
                                }
                            }
                            // ----------------------------

                            newsAdapter = new NewsAdapterHead(mOriginalNewBeanList,
                                    mContext, true, isTv);

                            getArticalInfos(recyclerViewMoreBean);

                        } catch (Exception e) {
                            // A parse failure stops this step: no adapter is attached and the
                            // overlay is already hidden.
                            LogUtil.e("RecyclerViewMoreHeadFrag", "getrefresh=" + e.getMessage());
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds four comma-joined, index-aligned parameters from the page rows; an empty parent, live
     * id or company id becomes "0". For two rows with ids 11 and 12 where only the first has
     * parent 5, this sends globalids "11,12" and parents "5,0". Empty rows send empty strings, and
     * the request still goes out.
     */
    private void getArticalInfos(final RecyclerViewMoreBean recyclerViewMoreBean) {
        String globalids = "";
        String parents = "";
        String juxian_liveids = "";
        String juxian_companyids = "";
        if (recyclerViewMoreBean.getList() != null && recyclerViewMoreBean.getList().size() > 0) {
            for (int i = 0; i < recyclerViewMoreBean.getList().size(); i++) {
                // The last row is added without a trailing comma, so the strings never end with a
                // separator.
                if (i >= recyclerViewMoreBean.getList().size() - 1) {
                    globalids += recyclerViewMoreBean.getList().get(i).getContentID();
                    if (TextUtils.isEmpty(recyclerViewMoreBean.getList().get(i).getParent())) {
                        parents += "0";
                    } else {
                        parents += recyclerViewMoreBean.getList().get(i).getParent();
                    }
                    if (TextUtils.isEmpty(recyclerViewMoreBean.getList().get(i).getJuxian_liveid())) {
                        juxian_liveids += "0";
                    } else {
                        juxian_liveids += recyclerViewMoreBean.getList().get(i).getJuxian_liveid();
                    }
                    if (TextUtils.isEmpty(recyclerViewMoreBean.getList().get(i).getJuxian_companyid())) {
                        juxian_companyids += "0";
                    } else {
                        juxian_companyids += recyclerViewMoreBean.getList().get(i).getJuxian_companyid();
                    }
                } else {
                    globalids += recyclerViewMoreBean.getList().get(i).getContentID() + ",";
                    if (TextUtils.isEmpty(recyclerViewMoreBean.getList().get(i).getParent())) {
                        parents += "0,";
                    } else {
                        parents += recyclerViewMoreBean.getList().get(i).getParent() + ",";
                    }
                    if (TextUtils.isEmpty(recyclerViewMoreBean.getList().get(i).getJuxian_liveid())) {
                        juxian_liveids += "0,";
                    } else {
                        juxian_liveids += recyclerViewMoreBean.getList().get(i).getJuxian_liveid() + ",";
                    }
                    if (TextUtils.isEmpty(recyclerViewMoreBean.getList().get(i).getJuxian_companyid())) {
                        juxian_companyids += "0,";
                    } else {
                        juxian_companyids += recyclerViewMoreBean.getList().get(i).getJuxian_companyid() + ",";
                    }
                }
            }
        }

        LogUtil.e(TAG, "globalids==" + globalids + "--parents==" + parents);

        Utils.OkhttpGet()
                .url(NetApi.GET_ARTICAL_INFO)
                .addParams("globalids", globalids)
                .addParams("parents", parents)
                .addParams("juxian_liveid", juxian_liveids)
                .addParams("juxian_companyid", juxian_companyids)
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure, page > 1 ends the load-more spinner and decrements page so
                        // the same page is requested next time; page 1 attaches the adapter
                        // without item info.
                        isRefresh = false;
                        if (page > 1) {
                            LogUtil.e(TAG, "哈哈哈---错了");
                            newsAdapter.loadComplete();
                            page--;
                        } else {
                            initAdapter(recyclerViewMoreBean);

                        }
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        try {
                            ArticalInfoResponse articalInfoResponse = Utils.fromJson(s, ArticalInfoResponse.class);

                            // Item info is appended for later pages and replaced for page 1, and
                            // only when the adapter exists and the result has entries.
                            if (newsAdapter != null && articalInfoResponse.getResult() != null && articalInfoResponse.getResult().size() > 0) {
                                if (page > 1) {
                                    newsAdapter.addArticalInfoList(articalInfoResponse.getResult());
                                } else {
                                    newsAdapter.setArticalInfoList(articalInfoResponse.getResult());
                                }
                            }

                            // Later pages append their rows. A page-1 refresh replaces the rows in
                            // place and rebuilds or removes the banner header. A first load
                            // attaches the adapter through initAdapter.
                            if (page > 1 && newsAdapter != null) {
                                newsAdapter.addData(recyclerViewMoreBean.getList());
                            } else {
                                if (isRefresh) {
                                    newsAdapter.setNewData(recyclerViewMoreBean.getList());

                                    if (recyclerViewMoreBean.getList_slide() != null && recyclerViewMoreBean.getList_slide().size() > 0) {

                                        initBanner(recyclerViewMoreBean);
                                    } else {
                                        newsAdapter.removeAllHeaderView();
                                    }
                                } else {
                                    initAdapter(recyclerViewMoreBean);

                                }
                                isRefresh = false;
                            }
                        } catch (Exception e) {
                            // Any failure here, including a null result, still attaches the
                            // adapter so the list is not left empty.
                            initAdapter(recyclerViewMoreBean);
                        }
                    }
                });


    }

    /**
     * Builds one rounded image per slide, then wraps the list: for slides A, B and C, viewList
     * becomes [C, A, B, C, A]. The same view object sits in two slots, and pageAdapter moves it
     * between parents as needed. An empty or null list leaves the banner untouched.
     */
    private void initBannerViewNew(final ArrayList<NewsBean> list_slide) {
        if (!ListUtil.isEmpty(list_slide)) {
            viewList.clear();

            for (final NewsBean topBanner : list_slide) {
                LogUtil.i("RecyclerViewMoreHeadFrag", "topList->" + topBanner.toString());
                RoundedImageView imageView = new RoundedImageView(mContext);
                imageView.setBorderWidth(getResources().getDimension(R.dimen.dimen_0dp));
                imageView.setCornerRadius(6);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (StringUtil.isNotEmpty(topBanner.getPhoto())) {
                    ImageUtils.GildeWithNoCacheByDpi(mContext, topBanner.getPhoto(), imageView);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(R.mipmap.logo_jushi);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // top_position is already reduced modulo the slide count, so the second
                        // modulo keeps the index in range. Slides that carry a button list do
                        // nothing on tap.
                        NewsBean newsBean = list_slide.get(top_position % viewList.size());
                        LogUtil.e("RecyclerViewMoreHeadFrag", "position===" + top_position);
                        if (newsBean.getButtonlist()!=null && newsBean.getButtonlist().size()>0){
                            LogUtil.e("RecyclerViewMoreHeadFrag", "走没有点击事件了---------");
                        }else {
                            if (newsBean != null) {
                                jumpByNewsBeanDoctype(newsBean);
                            }
                        }
                    }
                });

                viewList.add(imageView);
            }
            viewList.add(0, viewList.get(viewList.size() - 1));
            viewList.add(viewList.get(1));
            banner_topTitle.setText(list_slide.get(0).getTitle());

            banner_newsGallery.setAdapter(pageAdapter);
            banner_indicator_news.setViewPager(banner_newsGallery);
            banner_indicator_news.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // Titles and top_position follow topList, reduced modulo its size.
                public void onPageSelected(int position) {
                    currentPosition = position;
                    if (topList != null && topList.size() > 0) {
                        banner_topTitle
                                .setText(topList.get(position % topList.size()).getTitle());
                        top_position = position % topList.size();
                    }
                }


                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }


                // When scrolling stops on a wrap copy, the pager jumps without animation to the
                // real page it copies. With 5 views, position 0 goes to 3 and position 4 goes to
                // 1.
                public void onPageScrollStateChanged(int state) {

                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (currentPosition == 0) {
                            banner_newsGallery.setCurrentItem(viewList.size() - 2, false);
                        } else if (currentPosition == viewList.size() - 1) {
                            banner_newsGallery.setCurrentItem(1, false);
                        }
                    }
                }
            });
            // Any running auto-show is stopped first, and it restarts only for more than one
            // slide, so a single image stays put.
            banner_newsGallery.destory();

            //只是图片一则不轮滚动
            if (list_slide.size() > 1) {
                banner_newsGallery.startAutoShow();
            }

            banner_newsGallery.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
                @Override
                public void onSingleTouch(View v) {
                    NewsBean newsBean = list_slide.get(top_position % viewList.size());
                    LogUtil.e("RecyclerViewMoreHeadFrag", "position===" + top_position);
                    if (newsBean.getButtonlist()!=null && newsBean.getButtonlist().size()>0){
                        LogUtil.e("RecyclerViewMoreHeadFrag", "走没有点击事件了---------");
                    }else {
                        // Slides with item_type "4" do nothing on touch, like slides with a button
                        // list.
                        if (newsBean.getItem_type()!=null && newsBean.getItem_type().equals("4")){
                            LogUtil.e("RecyclerViewMoreHeadFrag", "走没有点击事件了---------");
                        }else {
                            if (newsBean != null) {
                                jumpByNewsBeanDoctype(newsBean);
                            }
                        }
                    }
                }
            });

            // 新加的一个导航点
            banner_newsGallery.setCurrentItem(1);
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Builds the URL of the current page by putting "_<page>" before the extension of the
     * recognised list file. For prefix "news/1/", list_news.shtml and page 3 this gives the home
     * URL plus "news/1/list_news_3.shtml". A prefix that contains "http" is used as it is.
     */
    private String getMoreUrl() {
        String moreUrl;
        if (watch) {
            moreUrl = categoryMore.getListUrl();
        } else {
            // The endsWith order matches the one in init: "list_news.shtml" is tested before the
            // "news.shtml" case that would also match it.
            if (categoryMore.getListUrl().endsWith("list.shtml")) {
                if (prefix.contains("http")) {
                    moreUrl = prefix + "list_" + page + ".shtml";
                } else {
                    moreUrl = NetApi.getHomeURL() + prefix + "list_" + page + ".shtml";
                }
            } else if (categoryMore.getListUrl().endsWith("list_news.shtml")) {
                if (prefix.contains("http")) {
                    moreUrl = prefix + "list_news_" + page + ".shtml";
                } else {
                    moreUrl = NetApi.getHomeURL() + prefix + "list_news_" + page + ".shtml";
                }
            } else if (categoryMore.getListUrl().endsWith("list_v1_7.shtml")) {
                if (prefix.contains("http")) {
                    moreUrl = prefix + "list_v1_7_" + page + ".shtml";
                } else {
                    moreUrl = NetApi.getHomeURL() + prefix + "list_v1_7_" + page + ".shtml";
                }
            } else if (categoryMore.getListUrl().endsWith("list.json")) {
                if (prefix.contains("http")) {
                    moreUrl = prefix + "list_" + page + ".json";
                } else {
                    moreUrl = NetApi.getHomeURL() + prefix + "list_" + page + ".json";
                }
            } else if (categoryMore.getListUrl().endsWith("list_news_2_0.shtml")) {
                if (prefix.contains("http")) {
                    moreUrl = prefix + "list_news_2_0_" + page + ".shtml";
                } else {
                    moreUrl = NetApi.getHomeURL() + prefix + "list_news_2_0_" + page + ".shtml";
                }
            } else if (categoryMore.getListUrl().endsWith("list_2_0.shtml")) {
                if (prefix.contains("http")) {
                    moreUrl = prefix + "list_2_0_" + page + ".shtml";
                } else {
                    moreUrl = NetApi.getHomeURL() + prefix + "list_2_0_" + page + ".shtml";
                }
            } else if (categoryMore.getListUrl().endsWith("news.shtml")) {
                if (prefix.contains("http")) {
                    moreUrl = prefix + "news_" + page + ".shtml";
                } else {
                    moreUrl = NetApi.getHomeURL() + prefix + "news_" + page + ".shtml";
                }
            } else if (categoryMore.getListUrl().endsWith("list_new_3.shtml")) {
                // After a second-column click, pages come from clickPrefix. A secondClumnClickUrl
                // containing list_news_2_0.shtml selects the "list_news_2_" pattern; anything else
                // selects "list_".
                if (isSecondClumnClick) {
                    if (secondClumnClickUrl.contains("list_news_2_0.shtml")) {
                        moreUrl = clickPrefix + "list_news_2_" + page + ".shtml";
                    } else {
                        moreUrl = clickPrefix + "list_" + page + ".shtml";
                    }
                } else {
                    if (prefix.contains("http")) {
                        moreUrl = prefix + "list_new_3_" + page + ".shtml";
                    } else {
                        moreUrl = NetApi.getHomeURL() + prefix + "list_new_3_" + page + ".shtml";
                    }
                }
            } else if (categoryMore.getListUrl().endsWith("list_news_4_3.shtml")) {
                if (isSecondClumnClick) {
                    if (secondClumnClickUrl.contains("list_news_2_0.shtml")) {
                        moreUrl = clickPrefix + "list_news_2_0_" + page + ".shtml";
                    } else {
                        moreUrl = clickPrefix + "list_news_2_0_" + page + ".shtml";
                    }
                } else {
                    if (prefix.contains("http")) {
                        moreUrl = prefix + "list_news_4_3_" + page + ".shtml";
                    } else {
                        moreUrl = NetApi.getHomeURL() + prefix + "list_news_4_3_" + page + ".shtml";
                    }
                }
            } else if (categoryMore.getListUrl().endsWith("list_1_0.shtml")) {

                if (isSecondClumnClick) {
                    if (secondClumnClickUrl.contains("list_1_0.shtml")) {
                        moreUrl = clickPrefix + "list_1_0_" + page + ".shtml";
                    } else {
                        moreUrl = clickPrefix + "list_1_0_" + page + ".shtml";
                    }
                } else {
                    if (prefix.contains("http")) {
                        moreUrl = prefix + "list_1_0_" + page + ".shtml";
                    } else {
                        moreUrl = NetApi.getHomeURL() + prefix + "list_1_0_" + page + ".shtml";
                    }
                }
            } else {
                // For an unknown file name the prefix is everything up to the last slash, so
                // "a/b/custom.shtml" gives "a/b/" and page 2 is "a/b/list_2.shtml".
                if (prefix == null) {
                    prefix = categoryMore.getListUrl().substring(0, categoryMore.getListUrl().lastIndexOf("/") + 1);
                }
                if (prefix.contains("http")) {
                    moreUrl = prefix + "list_" + page + ".shtml";
                } else {
                    moreUrl = NetApi.getHomeURL() + prefix + "list_" + page + ".shtml";
                }
            }
            LogUtil.i("RecyclerViewMoreHeadFrag", "moreUrl->" + moreUrl);
        }
        return moreUrl;
    }

    /**
     * Attaches the current adapter, enables load-more with the size of the first page, and
     * registers this fragment as the load-more listener. With slides it makes both backgrounds
     * transparent and builds the banner header; without them it paints white and removes all
     * headers. Nothing happens if the adapter or view is null.
     */
    public void initAdapter(RecyclerViewMoreBean recyclerViewMoreBean) {
        if (newsAdapter != null && recyclerview != null) {
            newsAdapter.openLoadAnimation();
            newsAdapter.openLoadMore(recyclerViewMoreBean.getList().size());

            if (recyclerview != null) {
                recyclerview.setAdapter(newsAdapter);
                newsAdapter.setOnLoadMoreListener(this);
                if (recyclerViewMoreBean.getList_slide() != null && recyclerViewMoreBean.getList_slide().size() > 0) {
                    swipeLayout.setBackgroundColor(getResources().getColor(com.zxinglib.R.color.transparent));
                    recyclerview.setBackgroundColor(getResources().getColor(com.zxinglib.R.color.transparent));
                    if (getParentFragment() instanceof NewsFragmentIndicatorImg) {
                    }

                    mTopBannerList = recyclerViewMoreBean.getList_slide();
                    initBanner(recyclerViewMoreBean);
                } else {
                    swipeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    recyclerview.setBackgroundColor(getResources().getColor(R.color.white));
                    newsAdapter.removeAllHeaderView();
                }
            }
        }
    }

    /**
     * A view can have only one parent, and adding one that still has a parent throws. The header
     * is therefore detached from the previous adapter's container before it is added to this one.
     */
    private void initBanner(RecyclerViewMoreBean recyclerViewMoreBean) {
        ViewParent vp = headView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(headView);
        }
        newsAdapter.addHeaderView(headView);
        viewList.clear();
        initBannerSuperLib(recyclerViewMoreBean.getList_slide());
    }

    /**
     * Looping is turned on only for more than one slide. Titles follow the selected page modulo
     * the slide count, so looping positions past the end still find a title.
     */
    private void initBannerSuperLib(final ArrayList<NewsBean> list_slide) {
        if (!ListUtil.isEmpty(list_slide)) {
            viewpager.setAdapter(new PicAdapter(mContext, list_slide));
            if (list_slide.size() > 1) {
                viewpager.setLooperPic(true);
            } else {
                viewpager.setLooperPic(false);
            }
            indicator.setViewPager(viewpager);
            textview.setText(list_slide.get(0).getTitle());
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    textview.setText(list_slide.get(position % list_slide.size()).getTitle());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }


    /**
     * Turns a cached response map into rows by writing each value back to JSON with Jackson and
     * reading it as typed beans. A value that is null, "" or "[]" is skipped, so the previous
     * mList or topList stays. Channels are read only on the first call. A new adapter is built and
     * attached each time, and the list is shown with the banner header when slides exist.
     */
    void parseData(HashMap<String, Object> resultMap) {
        LogUtil.e("RecyclerViewMoreHeadFrag", "走读取缓存了。。。。。");
        String list_json = null;
        String listName = "";

        if (resultMap.get("list") != null && !"".equals(resultMap.get("list")) && !"[]".equals(resultMap.get("list").toString())) {
            try {
                list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            try {
                mList = JsonUtils.objectMapper.readValue(list_json,
                        new TypeReference<List<NewsBean>>() {
                        });
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (resultMap.get("list_name") != null && !"".equals(resultMap.get("list_name")) && !"[]".equals(resultMap.get("list_name").toString())) {
            try {
                listName = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_name"));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            LogUtil.i("listViewMore", "listName->" + listName);
        }
        if (resultMap.get("list_slide") != null && !"".equals(resultMap.get("list_slide")) && !"[]".equals(resultMap.get("list_slide").toString())) {
            String list_slide_json = null;
            try {
                list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_slide"));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            try {
                if (topList != null) {
                    topList.clear();
                }
                topList = JsonUtils.objectMapper.readValue(list_slide_json,
                        new TypeReference<List<NewsBean>>() {
                        });
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (mList != null) {
            for (NewsBean newsBean : mList) {
                LogUtil.i("RecyclerViewMoreHeadFrag", "newsBean->" + newsBean);
            }
        }

        if (topList != null) {
            for (NewsBean newsBean : topList) {
                LogUtil.i("RecyclerViewMoreHeadFrag", "newsBean->----toplist" + newsBean);
            }
        }


        // channelList is filled only on the first load; isFirstLoad is cleared at the end of this
        // method.
        if (isFirstLoad) {
            if (channelList != null) {
                channelList.clear();
            }


            if (resultMap.get("channel") != null && !"".equals(resultMap.get("channel"))
                    && !"[]".equals(resultMap.get("channel").toString())) {
                String list_channel_json = null;
                try {
                    list_channel_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("channel"));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                try {
                    channelList = (ArrayList) JsonUtils.objectMapper.readValue(list_channel_json,
                            new TypeReference<List<CategoryMore>>() {
                            });
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (channelList != null && channelList.size() != 0) {
                    LogUtil.e("RecyclerViewMoreHeadFrag", "channelList的size==" + channelList.size());
                } else {
                    LogUtil.e("RecyclerViewMoreHeadFrag", "channelList的size==" + 0);
                }
            }
        }
        //适配器数据更新
        newsAdapter = new NewsAdapterHead(mList,
                mContext, true, isTv);
        newsAdapter.openLoadAnimation();
        newsAdapter.setCategoryMore(categoryMore);
        newsAdapter.setOnLoadMoreListener(this);

        if (recyclerview != null) {
            recyclerview.setAdapter(newsAdapter);
        }
        // Same detach-then-add step as initBanner, because headView may still belong to the
        // previous adapter's header container.
        if (topList != null && topList.size() > 0) {
            viewList.clear();
            ViewParent vp = headView.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(headView);
            }
            newsAdapter.addHeaderView(headView);
            initBannerViewNew((ArrayList<NewsBean>) topList);

        }
        loadingView.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);

        isFirstLoad = false;
    }

    /**
     * Only one custom view can exist at a time: a second request is ended at once through its own
     * callback. The view goes into a black holder laid over the window's decor view, and the
     * status bar is hidden.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * 隐藏全屏视频
     */
    private void hideCustomView() {
        // Undoes showCustomView in reverse order, then tells the WebView through the saved
        // callback that the view is gone. It does nothing when no custom view is showing.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        /**
         * Black background, so content under a letterboxed video is hidden.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consumes every touch, so taps on the full-screen video never reach the page underneath.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    /**
     * 设置是否显示状态栏
     *
     * @param visible
     */
    private void setStatusBarVisibility(boolean visible) {
        // Sets or clears only FLAG_FULLSCREEN, using it as the mask, and leaves other window flags
        // alone.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Called from page script under the "pay" and "share" names. A JSON payload becomes
     * mShareItem, and its gid (or globalid when gid is empty) becomes the id that comments are
     * posted to. Non-JSON or empty data is ignored.
     */
    @JavascriptInterface
    public void shareData(String data) {

        LogUtil.i("from js", "data-3>" + data);
        if (!CommonUtils.isNull(data) && CommonUtils.isJsonFormat(data)) {
            mShareItem = Utils.fromJson(data, ShareItem.class);
            if (mShareItem != null) {
                mItemId = mShareItem.getGid();
                if (CommonUtils.isNull(mItemId)) {
                    mItemId = mShareItem.getGlobalid();
                }
            }
            LogUtil.i("RecyclerViewMoreHeadFrag", "mshareItem->" + mShareItem);
        }
    }

    /**
     * Opens the image viewer for a non-empty URL from the page; empty data does nothing.
     */
    @JavascriptInterface
    public void getImageUrl(String data) {
        LogUtil.i("from getImageUrl", "imageUrl->" + data);
        if (!CommonUtils.isNull(data)) {
            Intent intent = new Intent(mContext, ImageDisplayActivity.class);
            intent.putExtra("image_url", data);
            startActivity(intent);
        }
    }

    /**
     * Only checks login: with no uid, or uid "0", in the default preferences it posts to
     * mLoginHandler so the toast shows on the main thread.
     */
    @JavascriptInterface
    public void payment(String orderId, String type) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String uid = sp.getString("uid", "0");


        if (CommonUtils.isNull(uid) || "0".equals(uid)) {
            mLoginHandler.sendEmptyMessage(0);
        }
    }

    /**
     * MP4 addresses, and any address on API 14 or later, go to CommonUtils.startVideo. Only older
     * devices with non-MP4 streams use AdvancedPlayActivity, which also receives the category
     * photo and title.
     */
    private void playVideo(String videoAddress) {
        if (!CommonUtils.isNull(videoAddress)) {
            int apiVersion = Build.VERSION.SDK_INT;
            LogUtil.i("RecyclerViewMoreHeadFrag", "videoAddress->" + videoAddress);
            LogUtil.i("RecyclerViewMoreHeadFrag", "apiVersion->" + apiVersion);
            if (videoAddress.endsWith("mp4")) {
                CommonUtils.startVideo(mContext, videoAddress);
            } else {
                if (apiVersion >= 14) {
                    CommonUtils.startVideo(mContext, videoAddress);
                } else {
                    Intent intent = new Intent(getActivity(), AdvancedPlayActivity.class);
                    intent.putExtra("video", videoAddress);
                    intent.putExtra("photo", categoryMore.getPhoto());
                    intent.putExtra("name", mTitle);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Loads the report-button icon from the server. Errors, an empty photo and parse failures all
     * show the bundled icon instead.
     */
    private void getIconUrl() {
        Utils.OkhttpGet().url(NetApi.IconUrl.ICON_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (mReportImg != null) {
                            mReportImg.setImageResource(R.mipmap.ic_report);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        try {
                            Channel channel = Utils.fromJson(s, Channel.class);
                            if (TextUtils.isEmpty(channel.getPhoto())) {
                                mReportImg.setImageResource(R.mipmap.ic_report);
                            } else {
                                Utils.loadingImage(mReportImg, channel.getPhoto());
                            }
                        } catch (Exception e) {
                            mReportImg.setImageResource(R.mipmap.ic_report);
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 系统默认不显示dialog, 设置alert对话框的信息
    protected AlertDialog dialog(String mess) {
        // Builds an alert whose only button dismisses it. The dialog is kept in finishAlert and
        // returned unshown, so the caller calls show().
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(mess);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        finishAlert = builder.create();
        return finishAlert;
    }

    /**
     * Registered under the name "android"; its single bridge method has an empty body.
     */
    class JS {
        @JavascriptInterface
        public void openPay() {
        }

    }


    /**
     * Registered under "JSInterface". It lets the page start video playback through playVideo and
     * open the login screen.
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void startVideo(String videoAddress) {
            playVideo(videoAddress);
        }

        @JavascriptInterface
        public void toAndroidLogin() throws UnsupportedEncodingException {
            startActivity(new Intent(mContext, LoginNewActivity.class));
        }
    }

    /**
     * Registered under "TideApp". It lets the page open login, company and company-list screens,
     * open a nested column, and ask for font settings.
     */
    class LoginJSObject {
        @JavascriptInterface
        public void login() {
            Intent intent = new Intent(mContext, LoginNewActivity.class);
            startActivity(intent);
            LogUtil.e("RVMH_FRAG", "login----:" + finalUrl);
        }

        @JavascriptInterface
        public void company(String companyId) {

            Intent hotDetailIntent = new Intent(mContext, CompanyHomeActivity.class);
            hotDetailIntent.putExtra("company", companyId);
            startActivity(hotDetailIntent);
        }

        @JavascriptInterface
        public void androidCompanyList(String companyId) {

            Intent hotDetailIntent = new Intent(mContext, PublicUseFirstActivity.class);
            hotDetailIntent.putExtra("page_login", 110);
            startActivity(hotDetailIntent);
        }

        @JavascriptInterface
        public void startColumn(String title, String channelID, String url) {

            CategoryMore categoryMore = new CategoryMore();
            categoryMore.setChannelID(channelID);
            categoryMore.setListUrl(url);
            categoryMore.setTitle(title);
            Intent intent = new Intent(mContext,
                    RecyclerViewMoreHeadAct.class);
            intent.putExtra("category_more", categoryMore);
            mContext.startActivity(intent);
        }

        /**
         * Sends {"size":n,"font":0|1} back to the page, with font 0 for the default typeface.
         * Bridge methods run off the UI thread, so the loadUrl call is posted to the WebView's
         * thread. With defaults the call is javascript:getConfig('{"size":3,"font":0}').
         */
        @JavascriptInterface
        public void getConfig() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("size", SharePreUtil.getInt(mContext, "font_size", 3));
                if (SharePreUtil.getBoolean(mContext, "is_font_defaut", true)) {
                    jsonObject.put("font", 0);
                } else {
                    jsonObject.put("font", 1);
                }
                final String jsonConfig = "'" + jsonObject.toString() + "'";
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getConfig(" + jsonConfig + ")");
                    }
                });
            } catch (Exception e) {
                LogUtil.e("RecyclerViewMoreHeadFrag", "字体设置传参给h5出错");
            }
        }

    }


    @Override
    public void initData() {


    }

    private ShareItem mShareItem;

    /**
     * The live-room listeners are static setters on LibLiveActivity, so the fragment that called
     * initListener last handles share and comment-permission callbacks.
     */
    @Override
    public void initListener() {
        LibLiveActivity.setOnShareLiveListener(new ShareLiveListener() {
            @Override
            public void onShare(LibLiveActivity libLiveActivity, String title, String summary, String photo) {
                doShare(libLiveActivity);
            }

            @Override
            public void onSharefinish() {

            }
        });
        LibLiveActivity.setOnCommentPermissionListener(new CommentPermissionListener() {
            @Override
            public void onFailure(LibLiveActivity mActivity) {
                startActivity(new Intent(mContext,LoginNewActivity.class));
            }

            @Override
            public void userLogin(LibLiveActivity libLiveActivity) {
                startActivity(new Intent(mContext,LoginNewActivity.class));
            }
        });
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One is subtracted for the banner header only when both topList and categoryList
                // have entries. Rows with item_type "4" and recommend rows do not open anything.
                if (topList != null && !topList.isEmpty() && categoryList != null && categoryList.size() > 0) {
                    if (position != 0)
                        position -= 1;
                } else if (topList != null && !topList.isEmpty()) {
                }
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                LogUtil.e(TAG,"position==="+position);
                if (newsBean.getItem_type()!=null && newsBean.getItem_type().equals("4")){
                    LogUtil.e(TAG, "走没有点击事件了---------");
                }else {
                    LogUtil.e("SimpleOnItemClick_", "----" + (newsBean != null));

                    if (newsBean != null && !newsBean.isRecommen()) {
                        jumpByNewsBeanDoctype(newsBean);
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

            }
        });
        swipeLayout.setOnRefreshListener(this);


        comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 is EditorInfo.IME_ACTION_SEND, and flag 2 is HIDE_NOT_ALWAYS. Blank text sends
                // nothing. A logged-out user only sees a toast, and the field is cleared in every
                // case.
                if (actionId == 4) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(comment.getWindowToken(), 2);
                    if (!comment.getText().toString().trim().equals("")) {
                        final String content = comment.getText().toString();
                        String session = SharePreUtil.getString(mContext, "session_id", "");
                        String userid = SharePreUtil.getString(mContext, "userid", "");
                        String username = SharePreUtil.getString(mContext, "username", "");
                        if (CommonUtils.isNull(userid)) {
                            userid = "0";
                        }
                        if (CommonUtils.isNull(userid) || "0".equals(userid)) {
                            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                        } else {
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("itemid", mItemId);
                            param.put("userid", userid);
                            param.put("username", username);
                            param.put("content", content);
                            System.out.println("itemid" + mItemId + "------" + userid + "--------" + username + "===" + content);
                            // Posts the comment as query parameters against mItemId, which stays
                            // "" until the page calls shareData. The server's message is shown as
                            // a toast.
                            Utils.OkhttpGet().url(NetApi.URL_COMMENT)
                                    .addParams("itemid", mItemId)
                                    .addParams("userid", userid)
                                    .addParams("username", username)
                                    .addParams("content", content)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            Toast.makeText(mContext, "网络错误，评论失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(Call call, String s) {
                                            Toast.makeText(mContext, Utils.getErrMsg(s), Toast.LENGTH_SHORT).show();

                                        }
                                    });

                        }
                    }
                    comment.setText("");
                    comment.clearFocus();
                }
                // Returns false, so the IME's own handling of the action still runs.
                return false;
            }
        });
        mReportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a loaded list, doc_type empty or "0" opens the write page for logged-in
                // users; any other doc_type opens the list's content URL through
                // jumpByNewsBeanDoctype. Before the list arrives, the write page gets the category
                // and an empty RecyclerViewMoreBean.
                if (recyclerViewMoreBean != null) {
                    if (TextUtils.isEmpty(recyclerViewMoreBean.getDoc_type())
                            || recyclerViewMoreBean.getDoc_type().equals("0"))
                    {
                        if (SharePreUtil.getBoolean(mContext, "login_state", false))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("recyclerview_more", recyclerViewMoreBean);
                            bundle.putString("serial", recyclerViewMoreBean.getSerial());
                            bundle.putInt("showcategory", recyclerViewMoreBean.getShowcategory());
                            CommonUtils.launchActivity(mContext, FocusWriteNewActivity.class,
                                    bundle);
                        } else {
                            startActivity(new Intent(mContext, LoginNewActivity.class));
                        }
                    }else
                    {
                        NewsBean mNewsBean=new NewsBean();
                        mNewsBean.setContentUrl(recyclerViewMoreBean.getContentUrl().startsWith("http") ? recyclerViewMoreBean.getContentUrl()
                                : NetApi.getHomeURL()
                                + recyclerViewMoreBean.getContentUrl());
                        mNewsBean.setTitle(recyclerViewMoreBean.getList_name());
                        mNewsBean.setDoc_type(recyclerViewMoreBean.getDoc_type());
                        mNewsBean.setExlink(false);
                        jumpByNewsBeanDoctype(mNewsBean);
                    }


                } else {
                    if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("category_more", categoryMore);
                        // 列表还没回来时没有爆料设置, 写爆料页用它的默认标题
                        bundle.putSerializable("recyclerview_more", new RecyclerViewMoreBean());
                        CommonUtils.launchActivity(mContext, FocusWriteNewActivity.class,
                                bundle);
                    } else {
                        startActivity(new Intent(mContext, LoginNewActivity.class));
                    }
                }
            }
        });

    }

    /**
     * Routes a tapped item in a fixed order. Mini-program links are checked first, jumptype "1" is
     * posted on EventBus, then doc_type picks the screen: 4 live, 5 PDF, 3 nested column, 2 photo
     * gallery, 1 video, 9 knowledge list, 10 login check. Anything else with a content URL opens a
     * detail view. A null bean does nothing.
     */
    private void jumpByNewsBeanDoctype(final NewsBean newsBean) {
        if (newsBean != null) {
            String doc_type = newsBean.getDoc_type();
            String jumptype = TextUtils.isEmpty(newsBean.getJumptype()) ? "" : newsBean.getJumptype();
            int mediatype = newsBean.getMediatype();

            if (newsBean.getContentUrl() != null && newsBean.getContentUrl().contains("xiaochengxu")) {
                // The content URL is split by Utils.stringToList: entry 1 is the mini-program user
                // name, and entry 2, present only when there are exactly three entries, is the
                // path.
                List<String> list = Utils.stringToList(newsBean.getContentUrl());
                if (Utils.isWeixinAvilible(getContext())) {
                    if (list != null && !list.isEmpty()) {
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");

                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = list.get(1);  // 填小程序原始id
                        if(list.size()==3){
                            req.path = list.get(2);
                        }
                        // 0 selects the release build of the mini program in the WeChat SDK.
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                } else {
                    showToast("请先安装最新版的微信");
                }
            } else {
                if (jumptype.equals("1")) {
                    EventBus.getDefault().post(newsBean);
                } else {
                    // Before the live room opens, the share fields are saved for doShare and a
                    // browse record is sent. Background playback notifications and the floating
                    // player are also stopped.
                    if (!CommonUtils.isNull(doc_type) && "4".equals(doc_type)) {
                        //点击直播
                        juxianShareTitle = newsBean.getTitle();
                        juxianShareUrl = newsBean.getShareliveurl();
                        juxianShareSummary = newsBean.getSummary();
                        juxianSharePhoto = newsBean.getPhoto();
                        initScanHistory(newsBean.getContentID(), newsBean.getContentUrl());
                        LogUtil.e("RecyclerViewMoreHeadFrag", "Juxian_liveid==" + newsBean.getJuxian_liveid() + "分享数据==" + juxianShareTitle + "," + juxianShareUrl + "," + juxianShareSummary + "," + juxianSharePhoto);
                        StartSDKUtils.startJxLiveManager(mContext, newsBean.getJuxian_liveid());
                        CustomNotifier.get().showPause(null, null, MyApplication.playMode);
                        CustomNotifier.get().cancelAll();
                        MyApplication.floatBallView.setVisibility(View.GONE);
                        MyApplication.isNotifiPlaying = false;
                        MyApplication.isFloatShow = false;
                    } else if (!CommonUtils.isNull(doc_type) && "5".equals(doc_type)) {
                        Intent pdfIntent = new Intent(mContext, PDFViewActivity.class);
                        pdfIntent.putExtra("newsBean", newsBean);
                        pdfIntent.putExtra("url", newsBean.getPdf());
                        startActivity(pdfIntent);
                    } else if (!CommonUtils.isNull(doc_type) && "3".equals(doc_type)) {
                        CategoryMore categoryMore = new CategoryMore();
                        categoryMore.setChannelID(newsBean.getContentID());
                        categoryMore.setListUrl(newsBean.getContentUrl());
                        categoryMore.setTitle(newsBean.getTitle());
                        categoryMore.setExlink(newsBean.isExlink());
                        categoryMore.setLinkType(newsBean.getType());
                        Intent intent = new Intent(mContext, RecyclerViewMoreHeadAct.class);
                        intent.putExtra("category_more", categoryMore);
                        mContext.startActivity(intent);
                    } else if (!CommonUtils.isNull(doc_type) && "2".equals(doc_type)) {
                        //点击图集
                        Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                        intent.putExtra("newsBean", newsBean);
                        intent.putExtra("type", "news");
                        intent.putExtra("channelid", channelId);
                        startActivity(intent);
                    } else if (!CommonUtils.isNull(doc_type) && "1".equals(doc_type)) {
                        //点击视频
                        if (mediatype == 0) {
                            Intent intent = new Intent(mContext, VideoInfoIJKPlayerActivity.class);
                            intent.putExtra("newsBean", newsBean);
                            intent.putExtra("type", "news");
                            intent.putExtra("channelid", channelId);
                            startActivity(intent);
                        } else if (mediatype == 1 || mediatype == 2) {
                            //金马达视频
                            Intent jmdIntent = new Intent(mContext, JMDCanSwitchActivity.class);
                            jmdIntent.putExtra("newsBean", newsBean);
                            jmdIntent.putExtra("totalurl", categoryMore.getListUrl());
                            jmdIntent.putExtra("type", "news");
                            jmdIntent.putExtra("channelid", channelId);
                            getContext().startActivity(jmdIntent);
                        }
                    } else if (!CommonUtils.isNull(doc_type) && "9".equals(doc_type)) {
                        //知识列表
                        String url = newsBean.getContentUrl();
                        if (!url.startsWith("http")) {
                            url = NetApi.getHomeURL() + url;
                        }
                        Intent intent = new Intent(mContext, NewsIndicatorActivity.class);
                        intent.putExtra("listUrl", url);
                        mContext.startActivity(intent);
                    } else if (!CommonUtils.isNull(doc_type) && "10".equals(doc_type)) {
                        //点击我的投稿
                        if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
                            startActivity(new Intent(mContext, LoginNewActivity.class));
                        }
                    } else if (!TextUtils.isEmpty(newsBean.getContentUrl())) {

                        // The comment-free detail screen is used only when comments are disabled
                        // both globally and on the item itself.
                        if (SharePreUtil.getString(mContext, "whole_allowcomment", "1").equals("0") && !TextUtils.isEmpty(newsBean.getAllowcomment()) && newsBean.getAllowcomment().equals("0"))
                        {
                            Intent intent = new Intent(mContext, ScrollviewRecyclerActivity.class);
                            intent.putExtra("newsBean", newsBean);
                            intent.putExtra("type", "news");
                            intent.putExtra("channelid", channelId);
                            startActivity(intent);

                        } else if (newsBean.isItemList() && !newsBean.isAdvert() && !newsBean.isListAdvert()) {
                            CategoryMore categoryMore = new CategoryMore();
                            categoryMore.setChannelID(newsBean.getContentID());
                            categoryMore.setListUrl(newsBean.getContentUrl());
                            categoryMore.setTitle(newsBean.getTitle());
                            categoryMore.setExlink(newsBean.isExlink());
                            categoryMore.setLinkType(newsBean.getType());
                            Intent intent = new Intent(mContext,
                                    RecyclerViewMoreHeadAct.class);
                            intent.putExtra("category_more", categoryMore);
                            mContext.startActivity(intent);
                        } else {
                            final String contentUrl = newsBean.getContentUrl();
                            if (contentUrl.indexOf("live.php") != -1){
                                juxianShareUrl = newsBean.getShareurl();
                                // The id is the text after "?id=", cut at the first '&', so
                                // "live.php?id=42&s=1" gives "42".
                                String id = contentUrl.substring(contentUrl.indexOf("?id=")+4);
                                if (id.indexOf("&") != -1){
                                    id = id.split("&")[0];
                                }
                                LogUtil.e("RecyclerViewMoreHeadFrag", "Webview跳转id :" + contentUrl);
                                LogUtil.e("RecyclerViewMoreHeadFrag", "Webview跳转id :" + id);
                                StartSDKUtils.startJxLiveManager(mContext, id);
                            }else {
                                Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
                                // This changes the caller's bean, marking it as an external link
                                // before it is passed to the detail activity.
                                newsBean.setExlink(true);
                                intent.putExtra("newsBean", newsBean);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }

        }

    }


    /**
     * 请求浏览记录
     */
    private void initScanHistory(String contentId, String mUrl) {
        // A relative URL gets the home URL in front. The request is fire-and-forget: both
        // callbacks are empty.
        if (!TextUtils.isEmpty(mUrl) && !mUrl.contains("http")) {
            mUrl = NetApi.getHomeURL() + mUrl;
        }
        Utils.OkhttpGet().url(NetApi.HISTORY)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("globalid", contentId)
                .addParams("url", mUrl)
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, String s) {

                    }
                });

    }

    /**
     * Shares the static live-item fields from the last opened live room through the share window.
     * The MORE platform is skipped; any other platform is sent through ShareUtilsNew with
     * umShareListener.
     */
    private void doShare(final Activity libLiveActivity) {
        /**
         * 分享
         */
        ShareUtils shareUtils = new ShareUtils(libLiveActivity);
        shareUtils.setParams(juxianShareTitle, juxianShareSummary, juxianSharePhoto, juxianShareUrl);
        LogUtil.e("RecyclerViewMoreHeadFrag", "分享数据==" + juxianShareTitle + "," + juxianShareUrl + "," + juxianShareSummary + "," + juxianSharePhoto);
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                if (platform != SHARE_MEDIA.MORE) {
                    ShareUtilsNew.onShare(platform, libLiveActivity, mImage, mTitle, mContent, url, umShareListener);
                }
            }
        });
    }

    /**
     * Shows the progress dialog while a share runs and closes it on every outcome; failure and
     * cancel also show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_LONG).show();
        }

    };

    /**
     * Refresh version of getRefreshData. It merges winning and secondary adverts with the same
     * index rule, writes the merged rows back with setList, and passes them to getArticalInfos,
     * which replaces the adapter data because isRefresh is set. A response without a list empties
     * the adapter.
     */
    private void onRefreshOriginal(int initPage, String url) {
        Utils.OkhttpGet().url(url)
                .addParams("page", initPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        isRefresh = false;
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        Log.e("3.5.1",s);
                        try {
                            recyclerViewMoreBean = null;
                            recyclerViewMoreBean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                            //当前请求到的总页数
                            if (recyclerViewMoreBean != null && !TextUtils.isEmpty(recyclerViewMoreBean.getPagecount())) {
                                totalPage = Integer.parseInt(recyclerViewMoreBean.getPagecount());
                            }

                            if (recyclerViewMoreBean.getList() != null) {
                                topList = recyclerViewMoreBean.getList_slide();
                                ArrayList<NewsBean> mOriginalNewBeanList = new ArrayList<>();
                                mOriginalNewBeanList.clear();
                                mOriginalNewBeanList = recyclerViewMoreBean.getList();
                                Date date = new Date();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

                                String currentdata = dateFormat.format(date);
                                LogUtils.e(TAG, "currentdata==" + currentdata);

                                if (!ListUtil.isEmpty(advertBeanList)) {
                                    Collections.sort(advertBeanList, new SortComparator(SortComparator.SortEnum.ASC, "POSTION"));
                                    for (int i = 0; i < advertBeanList.size(); i++) {
                                        int top = advertBeanList.get(i).listposition == 0 ? 0 : 1;
                                        LogUtils.e(TAG, "advertBeanList" + advertBeanList.get(i).listposition);
                                        AdvertBean currentAdvertBean = advertBeanList.get(i);

                                        if (advertBeanList.get(i).listposition > (ListUtil.isEmpty(mOriginalNewBeanList) ? 0 : mOriginalNewBeanList.size())) {
                                            NewsBean advertNewBean = new NewsBean();
                                            advertNewBean.setTitle(currentAdvertBean.Title);
                                            advertNewBean.setItem_type(currentAdvertBean.item_type);
                                            advertNewBean.setPhoto(currentAdvertBean.Photo);
                                            advertNewBean.setPhoto2(currentAdvertBean.Photo1);
                                            advertNewBean.setPhoto3(currentAdvertBean.Photo2);
                                            advertNewBean.setContentUrl(currentAdvertBean.href);
                                            advertNewBean.setContentID(currentAdvertBean.id);
                                            advertNewBean.setParent("0");
                                            advertNewBean.setJuxian_liveid("0");
                                            advertNewBean.setJuxian_companyid("0");
                                            advertNewBean.setAdvert(currentAdvertBean.advert);
                                            advertNewBean.setRecommen(currentAdvertBean.recommen);
                                            advertNewBean.setListAdvert(currentAdvertBean.advert);
                                            advertNewBean.setList(currentAdvertBean.list);
                                            advertNewBean.setNotice(currentAdvertBean.notice);
                                            if (currentAdvertBean.noticelist != null) {
                                                advertNewBean.setNoticelist(currentAdvertBean.noticelist);
                                            }
                                            advertNewBean.setItemList(true);
                                            mOriginalNewBeanList.add(advertNewBean);
                                            LogUtils.e(TAG, "mOriginalNewBeanList.add----：" + advertNewBean.getTitle() + "----:" + advertNewBean.getContentUrl());
                                        } else {

                                            NewsBean advertNewBean = new NewsBean();
                                            advertNewBean.setTitle(currentAdvertBean.Title);
                                            advertNewBean.setItem_type(currentAdvertBean.item_type);
                                            advertNewBean.setPhoto(currentAdvertBean.Photo);
                                            advertNewBean.setPhoto2(currentAdvertBean.Photo1);
                                            advertNewBean.setPhoto3(currentAdvertBean.Photo2);
                                            advertNewBean.setContentUrl(currentAdvertBean.href);
                                            advertNewBean.setContentID(currentAdvertBean.id);
                                            advertNewBean.setParent("0");
                                            advertNewBean.setJuxian_liveid("0");
                                            advertNewBean.setJuxian_companyid("0");
                                            advertNewBean.setAdvert(currentAdvertBean.advert);
                                            advertNewBean.setNotice(currentAdvertBean.notice);
                                            if (currentAdvertBean.noticelist != null) {
                                                advertNewBean.setNoticelist(currentAdvertBean.noticelist);
                                            }
                                            advertNewBean.setItemList(true);
                                            advertNewBean.setRecommen(currentAdvertBean.recommen);
                                            advertNewBean.setListAdvert(currentAdvertBean.advert);
                                            advertNewBean.setList(currentAdvertBean.list);
                                            mOriginalNewBeanList.add(advertBeanList.get(i).listposition - top, advertNewBean);
                                            LogUtils.e(TAG, "mOriginalNewBeanList.add----：" + advertNewBean.getTitle() + "----:" + advertNewBean.getContentUrl());
                                        }
                                    }
                                } else {
                                    LogUtils.e(TAG, "advertBeanList==为空了");
                                }

                                if (!ListUtil.isEmpty(advertBeanListSecound)) {
                                    for (int i = 0; i < advertBeanListSecound.size(); i++) {
                                        int top = advertBeanListSecound.get(i).listposition == 0 ? 0 : 1;
                                        LogUtils.e(TAG, "advertBeanList" + advertBeanListSecound.get(i).listposition);
                                        AdvertBean currentAdvertBean = advertBeanListSecound.get(i);

                                        if (advertBeanListSecound.get(i).listposition > (ListUtil.isEmpty(mOriginalNewBeanList) ? 0 : mOriginalNewBeanList.size())) {
                                            NewsBean advertNewBean = new NewsBean();
                                            advertNewBean.setTitle(currentAdvertBean.Title);
                                            advertNewBean.setItem_type(currentAdvertBean.item_type);
                                            advertNewBean.setPhoto(currentAdvertBean.Photo);
                                            advertNewBean.setPhoto2(currentAdvertBean.Photo1);
                                            advertNewBean.setPhoto3(currentAdvertBean.Photo2);
                                            advertNewBean.setContentUrl(currentAdvertBean.href);
                                            advertNewBean.setContentID(currentAdvertBean.id);
                                            advertNewBean.setRecommen(currentAdvertBean.recommen);
                                            advertNewBean.setListAdvert(currentAdvertBean.advert);
                                            advertNewBean.setItemList(true);
                                            advertNewBean.setList(currentAdvertBean.list);
                                            advertNewBean.setParent("0");
                                            advertNewBean.setJuxian_liveid("0");
                                            advertNewBean.setJuxian_companyid("0");
                                            advertNewBean.setAdvert(currentAdvertBean.advert);
                                            advertNewBean.setNotice(currentAdvertBean.notice);
                                            if (currentAdvertBean.noticelist != null) {
                                                advertNewBean.setNoticelist(currentAdvertBean.noticelist);
                                            }
                                            mOriginalNewBeanList.add(advertNewBean);


                                            LogUtils.e(TAG, "mOriginalNewBeanList.add----：" + advertNewBean.getTitle() + "----:" + advertNewBean.getContentUrl());
                                        } else {
                                            NewsBean advertNewBean = new NewsBean();
                                            advertNewBean.setTitle(currentAdvertBean.Title);
                                            advertNewBean.setItem_type(currentAdvertBean.item_type);
                                            advertNewBean.setPhoto(currentAdvertBean.Photo);
                                            advertNewBean.setPhoto2(currentAdvertBean.Photo1);
                                            advertNewBean.setPhoto3(currentAdvertBean.Photo2);
                                            advertNewBean.setContentUrl(currentAdvertBean.href);
                                            advertNewBean.setContentID(currentAdvertBean.id);
                                            advertNewBean.setRecommen(currentAdvertBean.recommen);
                                            advertNewBean.setListAdvert(currentAdvertBean.advert);
                                            advertNewBean.setItemList(true);
                                            advertNewBean.setList(currentAdvertBean.list);
                                            advertNewBean.setParent("0");
                                            advertNewBean.setJuxian_liveid("0");
                                            advertNewBean.setJuxian_companyid("0");
                                            advertNewBean.setNotice(currentAdvertBean.notice);
                                            if (currentAdvertBean.noticelist != null) {
                                                advertNewBean.setNoticelist(currentAdvertBean.noticelist);
                                            }
                                            advertNewBean.setAdvert(currentAdvertBean.advert);
                                            mOriginalNewBeanList.add(advertBeanListSecound.get(i).listposition - top, advertNewBean);
                                            LogUtils.e(TAG, "mOriginalNewBeanList.add----：" + advertNewBean.getTitle() + "----:" + advertNewBean.getContentUrl());
                                        }
                                    }
                                }
                                recyclerViewMoreBean.setList(mOriginalNewBeanList);

                                getArticalInfos(recyclerViewMoreBean);
                                // The spinner stops as soon as the item-info request is sent; the
                                // rows are replaced when that request finishes.
                                swipeLayout.setRefreshing(false);

                            } else {
                                isRefresh = false;
                                mList.clear();
                                newsAdapter.setNewData(mList);
                                swipeLayout.setRefreshing(false);
                            }


                        } catch (Exception e) {
                            LogUtil.e(TAG, "解析异常" + e.getMessage());
                            isRefresh = false;
                            if (swipeLayout != null) {
                                swipeLayout.setRefreshing(false);
                            }
                        }
                    }


                });
    }

    /**
     * Resets to page 1 and reloads the advert config before the list, so new adverts apply.
     * parseAdvertData still filters with the previous response's list_id. The list refresh runs
     * whether or not the advert request succeeds.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        String url = categoryMore.getListUrl();
        if (!url.contains("http")) {
            url = NetApi.getHomeURL() + categoryMore.getListUrl();
        }

        // A separate local is captured because anonymous classes can only use effectively final
        // locals, and url is reassigned above.
        String finalUrl1 = url;
        Utils.OkhttpGet().url(NetApi.ADAVERT)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        onRefreshOriginal(page, finalUrl1);
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        if (!TextUtils.isEmpty(response)) {
                            parseAdvertData(response);
                        }
                        onRefreshOriginal(page, finalUrl1);
                    }
                });


    }

    /**
     * 加载更多的方法
     */
    @Override 
    public void onLoadMoreRequested() {
        // page is incremented before the check. With totalPage 3, requests go out for pages 2 and
        // 3; the next call makes page 4 and only ends the spinner, one second later through
        // viewShowHandler. Each failure decrements page so it is retried.
        page++;
        if (page > totalPage) {//当前页大于加载更多的总页数
            viewShowHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            Map<String, String> param = new HashMap<String, String>();
            param.put("page", page + "");
            Utils.OkhttpGet(param, mContext).url(getMoreUrl())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // 网络加载失败
                            newsAdapter.loadComplete();
                            page--;
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            LogUtil.e(TAG, "加载更多的数据:" + s);
                            try {
                                RecyclerViewMoreBean homeCommonBean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                                // A response with rows goes through getArticalInfos, which appends
                                // them because page > 1; an empty page just ends the spinner.
                                if (page <= totalPage && homeCommonBean.getList() != null && homeCommonBean.getList().size() > 0) {
                                    getArticalInfos(homeCommonBean);
                                } else {
                                    newsAdapter.loadComplete();//没有数据了
                                }
                            } catch (Exception e) {
                                // A parse failure undoes the page step, ends the spinner and shows
                                // the no-more footer.
                                page--;
                                newsAdapter.loadComplete();  //数据获取出现问题
                                showCompleteView();
                            }
                        }
                    });

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Resets the shared static flag, drops any pending delayed loadComplete, and unregisters from
     * EventBus to match the registration in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstFloorWeb = true;
        if (viewShowHandler != null) {
            viewShowHandler.removeMessages(0);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets the host forward key presses, through EventBus, to the WebView navigation logic in
     * onKeyDown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(WebviewGobackEvent newsBean) {
        if (newsBean != null) {
            onKeyDown(newsBean.getKeyCode(), newsBean.getKeyEvent());
        }
    }

    /**
     * Reloads the anchor-show page with the current session after clearing cache and form data,
     * only for that channel and only once its URL has been built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showClick(ZbShowEvent newsBean) {
        if ("主播秀".equals(categoryMore.getChannelName()) && zbShowUrl != null && !zbShowUrl.isEmpty()) {
            mWebView.clearView();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.loadUrl(zbShowUrl + "&session=" + SharePreUtil.getString(Utils.getContext(), "session_id", ""));
        }
    }

    /**
     * Back while a full-screen video shows closes it; otherwise back goes back in history, or
     * reloads when there is none. Volume and delete keys do nothing. Any other key reloads the
     * page. Every key is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            if (customView != null) {  //当处于全屏播放状态时
                hideCustomView();
            } else {
                if (mWebView.canGoBack())
                    mWebView.goBack();
                else {
                    isFirstFloorWeb = true;
                    mWebView.reload();
                }
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mWebView.canGoBack())
                mWebView.goBack();
            else {
                isFirstFloorWeb = true;
                mWebView.reload();
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // 调节音量时不刷新
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // 删除键不刷新
        } else {
            isFirstFloorWeb = true;
            mWebView.reload();
        }

        return true;
    }

    /**
     * Ends the load-more spinner after the one-second delay set when there are no more pages.
     */
    private Handler viewShowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (newsAdapter != null) {
                newsAdapter.loadComplete();
            }
        }
    };

    /**
     * Inflates the no-more footer once. It is then removed from the adapter and from any parent
     * before being added again, so only one copy ever shows. Nothing happens once the fragment is
     * detached.
     */
    private void showCompleteView() {
        if (getActivity() != null) {
            if (notLoadingView == null & getActivity() != null) {
                notLoadingView = getActivity().getLayoutInflater()
                        .inflate(R.layout.not_loading, (ViewGroup) recyclerview.getParent(), false);
            }
            newsAdapter.removeFooterView(notLoadingView);
            ViewParent vp = notLoadingView.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(notLoadingView);
            }
            newsAdapter.addFooterView(notLoadingView);
        }

    }

    /**
     * After a login or logout, foreign-host pages reload as they are. Own-host URLs without userid
     * get fresh credentials appended. Otherwise the userid and session values are replaced in
     * place, session is appended if it was absent, and site is added if missing. quoteReplacement
     * keeps '$' or '\' in stored values literal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(LoginEventBean loginEventBean) {
        if ("login_success".equals(loginEventBean.getMsg()) || "logout_success".equals(loginEventBean.getMsg())) {
            if (!isOwnHost(finalUrl)) {
                mWebView.loadUrl(finalUrl);
            } else if (!finalUrl.contains("userid=")) {
                String url;
                if (finalUrl.contains("?")) {
                    url = finalUrl + "&userid=" + SharePreUtil.getString(Utils.getContext(), "userid", "") + "&session=" + SharePreUtil.getString(Utils.getContext(), "session_id", "")+"&site=173";
                } else {
                    url = finalUrl + "?userid=" + SharePreUtil.getString(Utils.getContext(), "userid", "") + "&session=" + SharePreUtil.getString(Utils.getContext(), "session_id", "")+"&site=173";
                }
                mWebView.clearView();
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.loadUrl(url);
                Log.d("ssssssssssss", "--finalUrl:" + url.split("\\?")[0] + "----:" + externalLink + "--:" + finalUrl);
            } else {
                // For "…/p?userid=0&x=1", a new userid 55 and session "s9", the result is
                // "…/p?userid=55&x=1&session=s9&site=173".
                String tempUrl = finalUrl.replaceAll("([?&])userid=[^&#]*", "$1userid=" + Matcher.quoteReplacement(SharePreUtil.getString(Utils.getContext(), "userid", "")));
                String session = SharePreUtil.getString(Utils.getContext(), "session_id", "");
                if (tempUrl.matches(".*[?&]session=.*")) {
                    tempUrl = tempUrl.replaceAll("([?&])session=[^&#]*", "$1session=" + Matcher.quoteReplacement(session));
                } else {
                    tempUrl = tempUrl + "&session=" + session;
                }
                if (!tempUrl.matches(".*[?&]site=.*")) {
                    tempUrl = tempUrl + "&site=173";
                }


                mWebView.loadUrl(tempUrl);
            }
        }
    }

    /**
     * A successful comment (status 1) runs a full pull-to-refresh, advert reload included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(CommentSucEvent loginEventBean) {
        if (loginEventBean.getStatus() == 1) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In WebView mode, the anchor-show channel reloads on every resume so the page uses the
        // current session.
        if (externalLink || "1".equals(linkType)) {
            LogUtil.e("RecyclerViewMoreHeadFrag", "onResume");
            if ("主播秀".equals(categoryMore.getChannelName())) {
                mWebView.clearView();
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mWebView.loadUrl(zbShowUrl + "&session=" + SharePreUtil.getString(Utils.getContext(), "session_id", ""));
                LogUtil.e("RVMH_FRAG", "onResume----url:" + finalUrl);
            }
        }
    }

    /**
     * Tracks the visibility hint, so intercepted links open a detail screen only while this
     * fragment is the visible page.
     */
    private boolean isShow = false;
    private boolean isCanJump = false;

    /**
     * On becoming visible, the WebView reloads if an intercepted link was recorded while it was
     * hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isShow) {
        super.setUserVisibleHint(isShow);
        this.isShow = isShow;
        if (isShow) {
            if (mWebView != null && jumpUrl != null && !jumpUrl.isEmpty() && isCanJump) {
                mWebView.reload();
            }
        }
    }

}
