/*
 * Shows a web page in a WebView with JavaScript on, and a back action that walks the page history
 * before leaving the activity. The address comes from the "url" extra unless a CategoryMore extra
 * is present, in which case its listUrl and channel name take precedence.
 */
package tide.juyun.com.ui.activitys;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.utils.Utils;

/**
 * 网页：打开 extra "url"，或 extra "category_more" 的 listUrl；标题取栏目名或网页标题
 */
public class CommonWebActivity extends BaseActivity {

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
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each received page title replaces the header, including the channel name set in
                // initData.
                tv_title.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        CategoryMore categoryMore = (CategoryMore) getIntent().getSerializableExtra("category_more");
        if (categoryMore != null) {
            url = categoryMore.getListUrl();
            tv_title.setText(categoryMore.getChannelName());
        }
        // url is null when neither extra is present; checkUrl gets whichever value won.
        webview.loadUrl(Utils.checkUrl(url));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the back icon and the system back key come here, so both step back through WebView
        // history first.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
