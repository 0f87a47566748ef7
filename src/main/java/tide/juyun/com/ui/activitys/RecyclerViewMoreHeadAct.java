/*
 * Shows one category or special-topic list page, identified by the CategoryMore passed in the
 * "category_more" extra. init reads the extra. initView sets the title bar text, makes sure a
 * channel name is set, and puts a RecyclerViewMoreHeadFrag for that category into fl_content. The
 * back button closes the page. If the extra is missing, the page closes before any fragment is
 * added.
 */
package tide.juyun.com.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.ui.fragment.RecyclerViewMoreHeadFrag;

/**
 * 栏目/专题列表页：extra "category_more" 的栏目，列表（或外链网页）由 RecyclerViewMoreHeadFrag 显示，
 * 本页只有标题栏
 */
public class RecyclerViewMoreHeadAct extends BaseActivity {

    // 列表、网页和底部评论栏的控件在 RecyclerViewMoreHeadFrag 里，这里的一组不显示
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.bottom_bar)
    RelativeLayout mBottomBar;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.btn_comment)
    ImageView btn_comment;
    @BindView(R.id.btn_favor)
    ImageView btn_favor;
    @BindView(R.id.btn_share)
    ImageView btn_share;
    @BindView(R.id.report_img)
    ImageView mReportImg;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.news_detail_back)
    ImageView news_detail_back;
    @BindView(R.id.news_detail_top_title)
    TextView news_detail_top_title;
    @BindView(R.id.tv_sign_report)
    TextView tv_sign_report;

    /**
     * Set in init before initView runs. It is null when the extra is absent or holds another type.
     */
    private CategoryMore categoryMore;

    @Override
    public int setLayoutId() {
        return R.layout.activity_recyclerviewmorehead;
    }

    @Override
    public void init() {
        categoryMore = (CategoryMore) getIntent().getSerializableExtra("category_more");
    }

    @Override
    public void initView() {
        // Without a category there is nothing to show. Returning right after finish keeps the
        // title and fragment code from dereferencing null.
        if (categoryMore == null) {
            finish();
            return;
        }
        // Prefers the title and falls back to the channel name. For example, an empty title with
        // channel name "News" shows "News".
        news_detail_top_title.setText(TextUtils.isEmpty(categoryMore.getTitle())
                ? categoryMore.getChannelName() : categoryMore.getTitle());
        // 外链栏目由列表页按网页打开，网页里的链接在本页跳转; 列表页按栏目名区分主播秀
        if (TextUtils.isEmpty(categoryMore.getChannelName())) {
            // Copying the title into an empty channel name means the fragment gets a usable name
            // whenever at least the title is present. The same object instance is handed to the
            // fragment.
            categoryMore.setChannelName(categoryMore.getTitle());
        }
        // replace, rather than add, leaves only one fragment in fl_content even if this code runs
        // again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, RecyclerViewMoreHeadFrag.getInstance(categoryMore))
                .commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        news_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
