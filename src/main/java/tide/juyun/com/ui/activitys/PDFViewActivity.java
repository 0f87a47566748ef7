/*
 * Shows a PDF from the "url" extra in a WebView and offers a hand-off to an external viewer. init
 * normalises the URL, and initData sets the title from the optional "newsBean" extra and loads the
 * page. Both the open button and any download the WebView starts go to openWithOtherApp, which
 * sends the same URL out as application/pdf.
 */
package tide.juyun.com.ui.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.Utils;

/**
 * PDF 稿件：extra "url" 的 PDF 在网页里打开，也可以交给手机上能看 PDF 的应用
 */
public class PDFViewActivity extends BaseActivity {

    private TextView tv_title;
    private WebView webview;
    private String mUrl;

    @Override
    public int setLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void init() {
        mUrl = Utils.checkUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webview.setWebViewClient(new WebViewClient());
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved. A download response, such as a PDF served as a file,
                // opens the external viewer with mUrl instead of the download's own url.
                openWithOtherApp();
            }
        });
    }

    @Override
    public void initData() {
        NewsBean newsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        if (newsBean != null) {
            // The title is optional; only the URL is required to show anything.
            tv_title.setText(newsBean.getTitle());
        }
        // With no URL the page shows a toast and stays blank; openWithOtherApp checks the same
        // condition.
        if (TextUtils.isEmpty(mUrl)) {
            showToast("没有PDF文件");
            return;
        }
        webview.loadUrl(mUrl);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_open_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithOtherApp();
            }
        });
    }

    /**
     * 用其他应用打开 PDF
     */
    private void openWithOtherApp() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(mUrl), "application/pdf");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有可以打开PDF的应用");
        }
    }
}
