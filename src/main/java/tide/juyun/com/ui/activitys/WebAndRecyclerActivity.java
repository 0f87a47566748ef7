/*
 * Shows one article from the "newsBean" extra, with its web page on top and its comment list
 * underneath. init derives the comment id, initView creates the WebView and the comment adapter
 * over mlist, and initData loads the page and then requests the comments. The comment request
 * sends the article id and the stored session to NetApi.COMMENT_LIST and either fills the adapter
 * or shows a status message. Back navigation first steps back through the WebView's history.
 */
package tide.juyun.com.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.ArrayList;

import okhttp3.Call;
import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 稿件详情（轮播图、按钮进入）：上面是稿件网页，下面是评论列表（extra "newsBean"、"type"、"channelid"）
 */
public class WebAndRecyclerActivity extends BaseActivity {

    private TextView tv_title;
    private WebView webview;
    private RecyclerView recyclerview;
    private TextView tv_comment_empty;
    private NewsBean mNewsBean;
    /**
     * Starts as an empty string, so when the extra is missing getCommentList returns without
     * making any request.
     */
    private String contentId = "";
    /**
     * The adapter is built over this list, so it starts empty and later receives data through
     * setNewData.
     */
    private ArrayList<FavorBean2> mlist = new ArrayList<>();
    private ComunityTopicListdapter commentAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_web_and_recycler;
    }

    @Override
    public void init() {
        mNewsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        if (mNewsBean != null) {
            // The fallback to getId applies only when ContentID is null. For example, a ContentID
            // of "" is kept, which makes getCommentList skip the request.
            contentId = mNewsBean.getContentID() != null ? mNewsBean.getContentID() : mNewsBean.getId();
        }
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        webview = (WebView) findViewById(R.id.webview);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_comment_empty = (TextView) findViewById(R.id.tv_comment_empty);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        commentAdapter = new ComunityTopicListdapter(this, mlist, true);
        recyclerview.setAdapter(commentAdapter);
    }

    @Override
    public void initData() {
        if (mNewsBean == null) {
            return;
        }
        tv_title.setText(mNewsBean.getTitle());
        // Prefers contentUrl and falls back to url only when contentUrl is null or empty. For
        // example, contentUrl "" and url "a" gives "a".
        String url = !TextUtils.isEmpty(mNewsBean.getContentUrl()) ? mNewsBean.getContentUrl() : mNewsBean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(Utils.checkUrl(url));
        }
        // Comments are requested even when neither URL is set, as long as contentId is not empty.
        getCommentList();
    }

    /**
     * 稿件的评论
     */
    private void getCommentList() {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST).addParams("globalid", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure, the empty-state view stays visible and shows a failure message
                // instead of the list.
                tv_comment_empty.setText("评论加载失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                FavorBean2Response response = Utils.fromJson(s, FavorBean2Response.class);
                // Only a list with at least one comment hides the empty label. A null body, result
                // or list, or an empty list, shows "暂无评论" instead.
                if (response != null && response.getResult() != null && response.getResult().getList() != null
                        && response.getResult().getList().size() > 0) {
                    // The server's total is passed to the adapter before the first page of
                    // comments is set.
                    commentAdapter.setTotalCount(response.getResult().getTotal());
                    commentAdapter.setNewData(response.getResult().getList());
                    tv_comment_empty.setVisibility(View.GONE);
                } else {
                    tv_comment_empty.setText("暂无评论");
                }
            }
        });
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

    @Override
    public void onBackPressed() {
        // Going back pages back through the WebView first, and only leaves the activity once there
        // is no history left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
