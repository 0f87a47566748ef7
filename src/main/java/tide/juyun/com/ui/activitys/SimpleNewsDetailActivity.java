/*
 * Shows a plain web page for the "newsBean" extra, with a title bar and back navigation. init
 * reads the bean, initView sets up the WebView, and initData sets the title and loads the bean's
 * contentUrl. The page's own title replaces the header only when the bean has no title. Back, from
 * the icon or the system key, steps through the page's link history before it closes the screen.
 */
package tide.juyun.com.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.Utils;

/**
 * 简单网页详情（帮助、关于我们、网页栏目里点开的链接）：打开 extra "newsBean" 的 contentUrl
 */
public class SimpleNewsDetailActivity extends BaseActivity {

    private TextView tv_title;
    private WebView webview;
    private NewsBean mNewsBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void init() {
        mNewsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only when the bean is missing or its title is empty.
                if (mNewsBean == null || TextUtils.isEmpty(mNewsBean.getTitle())) {
                    tv_title.setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        // With no bean, nothing loads and the title stays blank.
        if (mNewsBean == null) {
            return;
        }
        tv_title.setText(mNewsBean.getTitle());
        // An empty contentUrl leaves the page blank under the bean's title.
        if (!TextUtils.isEmpty(mNewsBean.getContentUrl())) {
            webview.loadUrl(Utils.checkUrl(mNewsBean.getContentUrl()));
        }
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
        // Both the back icon and the system back key go through the page's link history first.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
