/*
 * Shows a payment web page inside this activity's WebView and keeps the header title in step with
 * that page. initView must run before initData, because initData loads the "url" extra into the
 * WebView that initView creates. The back arrow closes the screen instead of stepping back through
 * web history.
 */
package tide.juyun.com.ui.activitys;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;

/**
 * 银联支付：网页栏目里带 isuppay=1 的链接，在这里打开支付网页（extra "url"，已带 userid、session）
 */
public class UPPayActivity extends BaseActivity {

    private TextView tv_title;
    private WebView webview;

    @Override
    public int setLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("支付");
        webview = (WebView) findViewById(R.id.webview);
        // Turns on JavaScript and DOM storage for whatever page is loaded.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Once the page reports its own title, it replaces the fixed "支付" text.
                tv_title.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // With no "url" extra, nothing is loaded and the WebView stays blank.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
