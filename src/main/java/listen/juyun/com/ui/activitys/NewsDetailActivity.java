/*
 * Shows a web page in a WebView configured from Intent extras. startActivityByUrl packs a bean, a
 * title, display switches and an optional URL. initView applies the switches, with defaults when
 * extras are absent, and initData picks the title and URL, preferring the explicit values and
 * falling back to the bean. A page title fills the header only when no title was resolved.
 */
package listen.juyun.com.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import listen.juyun.com.R;
import listen.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.Utils;

/**
 * 内容详情：用网页打开 newsBean 的 contentUrl（或另给的 url）
 */
public class NewsDetailActivity extends BaseActivity {

    private WebView mWebView;
    private TextView title;

    /**
     * Title resolved in initData; empty means the page's own title is shown once loaded.
     */
    private String mTitle;

    /**
     * @param showTitle  是否显示标题栏
     * @param javaScript 网页是否启用 JavaScript
     * @param zoom       网页是否可缩放
     * @param url        另给的地址，为 null 时用 newsBean 的 contentUrl
     */
    public static void startActivityByUrl(Activity activity, NewsBean newsBean, String title, boolean showTitle,
                                          boolean javaScript, boolean zoom, String url) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        // Sent as a Serializable extra and read back with getSerializableExtra in initData.
        intent.putExtra("newsBean", newsBean);
        intent.putExtra("title", title);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("javaScript", javaScript);
        intent.putExtra("zoom", zoom);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.jushi_activity_web;
    }

    /**
     * Nothing to prepare here; extras are read in initView and initData.
     */
    @Override
    public void init() {
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.jushi_webview);
        title = (TextView) findViewById(R.id.title_name);
        // The title bar is shown when the extra is missing.
        findViewById(R.id.rl_title).setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);

        WebSettings settings = mWebView.getSettings();
        // JavaScript defaults to on and zoom to off when launched without these extras.
        settings.setJavaScriptEnabled(getIntent().getBooleanExtra("javaScript", true));
        boolean zoom = getIntent().getBooleanExtra("zoom", false);
        // Zoom support and the built-in controls follow the same flag.
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        // 页面里的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                // 没有给标题时用网页的标题
                if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(webTitle)) {
                    // Runs only after loadUrl in initData, by which time mTitle has been resolved.
                    title.setText(webTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        NewsBean newsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        mTitle = getIntent().getStringExtra("title");
        // Explicit title first, then the bean's title.
        if (TextUtils.isEmpty(mTitle) && newsBean != null) {
            mTitle = newsBean.getTitle();
        }
        title.setText(mTitle);

        String url = getIntent().getStringExtra("url");
        // Explicit URL first, then the bean's contentUrl.
        if (TextUtils.isEmpty(url) && newsBean != null) {
            url = newsBean.getContentUrl();
        }
        // With neither, nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(Utils.checkUrl(url));
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
