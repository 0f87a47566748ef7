/*
 * Shows one article's web page in a WebView, with a share sheet that also carries collect and
 * text-size actions. init takes the URL and title from the serialized "newsBean" extra, initView
 * configures the WebView and its two clients, and initData loads the page and asks ArticleHelper
 * whether the item is collected. The answer is kept in mCollected, which the share sheet reads to
 * show the collect state and doCollect updates after each toggle. Back steps through the web
 * history before closing the page.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.TextUtil;
import tide.juyun.com.utils.Utils;

/**
 * 稿件网页详情（外链、公告、广告、扫码链接、我的菜单）：extra "newsBean" 的 contentUrl 在网页里打开，可分享、收藏
 */
public class NewsDetailX5WebActivity extends BaseActivity {

    private TextView tv_title;
    private WebView webview;
    private NewsBean mNewsBean;
    /**
     * Starts empty so that a missing extra leaves nothing to load; initData only calls loadUrl
     * when this is still non-empty after checkUrl.
     */
    private String mUrl = "";
    /**
     * Stays empty when the bean has no title, and the web page's own title then fills the header
     * through onReceivedTitle.
     */
    private String mTitle = "";
    /**
     * Whether the current user has collected this item. queryCollect fills it asynchronously and
     * doCollect flips it, so a share sheet opened before the query returns shows false.
     */
    private boolean mCollected;

    @Override
    public int setLayoutId() {
        return R.layout.activity_news_detail_x5web;
    }

    @Override
    public void init() {
        mNewsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        if (mNewsBean != null) {
            // Prefers contentUrl and falls back to url when contentUrl is null or empty.
            mUrl = !TextUtils.isEmpty(mNewsBean.getContentUrl()) ? mNewsBean.getContentUrl() : mNewsBean.getUrl();
            mTitle = mNewsBean.getTitle();
        }
        mUrl = Utils.checkUrl(mUrl);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        TextUtil.setWebTextSize(webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Dial links go to the phone dialer: substring(4) drops the four-character scheme,
                // so tel:12345 dials 12345. Returning false lets the WebView load every other URL
                // itself.
                if (url.startsWith("tel:") || url.startsWith("TEL:")) {
                    CommonUtils.dail(mContext, url.substring(4));
                    return true;
                }
                return false;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 没有稿件标题时用网页标题
                if (TextUtils.isEmpty(mTitle)) {
                    tv_title.setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        tv_title.setText(mTitle);
        if (!TextUtils.isEmpty(mUrl)) {
            // Only the loaded address gets the login parameters, for own-site pages; mUrl itself
            // is left unchanged.
            webview.loadUrl(addUserParams(mUrl));
        }
        ArticleHelper.queryCollect(this, contentId(), new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                mCollected = ok;
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the bean gave no title, the header text is used instead, which by then may
                // hold the page title from onReceivedTitle.
                String title = TextUtils.isEmpty(mTitle) ? tv_title.getText().toString() : mTitle;
                String summary = mNewsBean == null ? "" : mNewsBean.getSummary();
                String photo = mNewsBean == null ? "" : Utils.checkUrl(mNewsBean.getPhoto());
                // An empty summary falls back to the title, so the share card always has body
                // text. The link shared is mUrl without the user parameters that were added for
                // loading.
                doShare(title, TextUtils.isEmpty(summary) ? title : summary, photo, mUrl);
            }
        });
    }

    /**
     * 分享：弹出分享框，选中平台后交给友盟分享
     */
    private void doShare(String title, String content, String photo, String shareUrl) {
        ShareUtils shareUtils = new ShareUtils(this, true, true);
        shareUtils.setParams(title, content, photo, shareUrl);
        shareUtils.setCollectTrue(mCollected);
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                // The sheet's MORE entry is used for collect and DINGTALK for stepping the web
                // text size. Only the remaining platforms go to the share SDK as real share
                // targets.
                if (platform == SHARE_MEDIA.MORE) {
                    doCollect();
                } else if (platform == SHARE_MEDIA.DINGTALK) {
                    TextUtil.nextWebTextSize(webview);
                } else {
                    ShareUtilsNew.onShare(platform, NewsDetailX5WebActivity.this, mImage, mTitle, mContent, url, umShareListener);
                }
            }
        });
        shareUtils.shareWindow();
    }

    private String contentId() {
        return mNewsBean == null ? "" : mNewsBean.getContentID();
    }

    /**
     * 分享框里的收藏：收藏 / 取消收藏（收藏要先登录）
     */
    private void doCollect() {
        ArticleHelper.doCollect(this, mCollected, contentId(), mUrl, mTitle, "", new ArticleHelper.CollectCallback() {
            @Override
            public void onCollect(boolean collect, boolean ok) {
                // On success the flag follows the requested state. A failed collect shows a toast,
                // while a failed uncollect stays silent.
                if (ok) {
                    mCollected = collect;
                    showToast(collect ? "收藏成功" : "已取消收藏");
                } else if (collect) {
                    showToast("收藏失败");
                }
            }
        });
    }

    /**
     * Built when the object is constructed, with this activity, and used by every share started
     * from doShare.
     */
    private UMShareListener umShareListener = ShareUtilsNew.toastListener(this);

    /**
     * 本站网页带上 userid、session、site，网页里才知道登录的用户
     */
    private String addUserParams(String url) {
        // Only URLs under the site's home URL get parameters, and never twice: a URL that already
        // holds userid= is returned unchanged.
        if (!url.startsWith(NetApi.getHomeURL()) || url.contains("userid=")) {
            return url;
        }
        String userid = SharePreUtil.getString(mContext, "userid", "");
        if (CommonUtils.isNull(userid)) {
            // A logged-out user is sent as userid=0, so the page still receives the parameter.
            userid = "0";
        }
        // Uses & when a query string exists and ? otherwise: page.html?id=5 becomes
        // page.html?id=5&userid=0&session=&site=173 for a logged-out user with no stored session.
        return url + (url.contains("?") ? "&" : "?") + "userid=" + userid
                + "&session=" + SharePreUtil.getString(mContext, "session_id", "") + "&site=173";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so that third-party share results reach
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the rest of the activity teardown.
        webview.destroy();
        super.onDestroy();
    }
}
