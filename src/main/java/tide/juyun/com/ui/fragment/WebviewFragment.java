/*
 * Shows a bottom-tab web page: the arguments give the tab type, URL and title flag; init picks a
 * search bar or a title bar and colours them from preferences; initView sets up the WebView and
 * its clients; initData loads the URL. The static isFirstFloorWeb flag is updated on page loads,
 * tab switches, back events and destroy so back handling elsewhere can read it. Back presses
 * arrive as WebviewGobackEvent over EventBus, and HidePointEvent toggles the unread dot.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.event.HidePointEvent;
import tide.juyun.com.bean.event.WebviewGobackEvent;
import tide.juyun.com.ui.activitys.SearchActivity;
import tide.juyun.com.ui.activitys.UserMainNewActivity;
import tide.juyun.com.ui.view.ResizableImageView;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;

/**
 * 底部栏目是网页链接时显示的H5页面。isFirstFloorWeb 表示网页已在第一层，返回键可退出程序
 */
public class WebviewFragment extends BaseFragment {

    private static final String TAG = "WebviewFragment";

    /**
     * Static, so one value covers every instance, and each update overwrites whatever another
     * instance set.
     */
    public static boolean isFirstFloorWeb = true;

    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.ll_web)
    LinearLayout ll_webview;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.error_parent)
    View error_parent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_status)
    View view_status;
    @BindView(R.id.ll_title)
    RelativeLayout ll_title;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.ll_top_new)
    LinearLayout ll_top_new;
    @BindView(R.id.iv_home_bg)
    ResizableImageView iv_home_bg;
    @BindView(R.id.tv_search_hint)
    TextView tv_search_hint;
    @BindView(R.id.iv_search_gray)
    ImageView iv_search_gray;
    @BindView(R.id.msgNumMe)
    TextView msgNumMe;

    /**
     * Tab type from the arguments: 3 selects the background image and white search icon, any other
     * value uses the stored background colour.
     */
    private int frag_type;
    private String url;
    private boolean isShowTitle;
    /**
     * Set by onReceivedError and reset when each page starts; onPageFinished reads it to choose
     * between the error view and the page.
     */
    private boolean isError;

    /**
     * Values travel in the arguments bundle so they survive re-creation of the fragment; init
     * reads them back with the defaults 0, "" and true.
     */
    public static Fragment getInstance(int frag_type, String url, boolean isShowTitle) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("frag_type", frag_type);
        bundle.putString("url", url);
        bundle.putBoolean("isShowTitle", isShowTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void init() {
        frag_type = getArguments().getInt("frag_type", 0);
        url = getArguments().getString("url", "");
        isShowTitle = getArguments().getBoolean("isShowTitle", true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The status-bar spacer takes the status bar's height and is shown only on API 21 and
        // above.
        ViewGroup.LayoutParams param = view_status.getLayoutParams();
        param.height = StatusBarUtil.getStatusBarHeight(mContext);
        view_status.setLayoutParams(param);
        view_status.setVisibility(Build.VERSION.SDK_INT >= 21 ? View.VISIBLE : View.GONE);

        // 顶部栏：开关打开时显示搜索栏，否则显示网页标题
        if (SharePreUtil.getString(mContext, "TopTitleSwitch", "0").equals("1")) {
            ll_top_new.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
        } else {
            ll_top_new.setVisibility(View.GONE);
            iv_home_bg.setVisibility(View.GONE);
            ll_title.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        }
        if (frag_type == 3) {
            ImageUtils.GildeWithCacheImg(mContext, SharePreUtil.getString(mContext, "background_photo", ""), iv_home_bg);
            tv_search_hint.setTextColor(getResources().getColor(R.color.white));
            iv_search_gray.setImageResource(R.mipmap.ic_search_home_white);
        } else {
            // Color.parseColor throws IllegalArgumentException on a malformed string; "#FFFFFF"
            // applies only when the key is missing.
            int color = Color.parseColor(SharePreUtil.getString(mContext, "background_color", "#FFFFFF"));
            view_status.setBackgroundColor(color);
            ll_top_new.setBackgroundColor(color);
            iv_search_gray.setImageResource(R.mipmap.ic_search_home_gray);
            tv_search_hint.setTextColor(getResources().getColor(R.color.small_word_color));
        }
    }

    @Override
    public void initView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside this WebView; returning false leaves other
                // schemes to the WebView's default handling.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isError = false;
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback can fire after the views are cleared, so it stops when loadingView
                // is null.
                if (loadingView == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                error_parent.setVisibility(isError ? View.VISIBLE : View.GONE);
                ll_webview.setVisibility(isError ? View.GONE : View.VISIBLE);
                // Only the visible tab updates the shared flag, so a hidden tab that finishes a
                // load does not change back handling.
                if (isVisible()) {
                    isFirstFloorWeb = !view.canGoBack();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles keep the previous text.
                if (tv_title != null && !TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        webview.loadUrl(url);
    }

    @Override
    public void initListener() {
        error_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading starts a new page, and onPageStarted clears isError again.
                webview.reload();
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_top_new_mine:
                startActivity(new Intent(mContext, UserMainNewActivity.class));
                break;
        }
    }

    /**
     * Hidden, unbound or unable to go back all give true; e.g. showing the tab again with two
     * pages in its history gives false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切到别的栏目时返回键不再交给这个网页
        isFirstFloorWeb = hidden || webview == null || !webview.canGoBack();
    }

    /**
     * 主页面把返回键交给当前显示的网页：能后退就后退
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(WebviewGobackEvent event) {
        // The flag is recomputed after goBack, so once the first page is reached it turns true and
        // the next back press is no longer taken here.
        if (webview != null && isVisible() && webview.canGoBack()) {
            webview.goBack();
            isFirstFloorWeb = !webview.canGoBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(HidePointEvent hidePointEvent) {
        // Driven by the same HidePointEvent that UserMainNewFragment posts after checking
        // messages.
        if (msgNumMe != null) {
            msgNumMe.setVisibility(hidePointEvent.isIshide() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the shared flag so a destroyed page does not leave it false.
        isFirstFloorWeb = true;
        if (webview != null) {
            webview.destroy();
        }
    }
}
