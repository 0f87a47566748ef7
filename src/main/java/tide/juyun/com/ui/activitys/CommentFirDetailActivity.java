/*
 * Shows the paged list of first-level comments for one article, identified by the "globalid"
 * extra, and lets the user post a comment, like a comment or open its replies. initData starts
 * onRefresh, which fetches page 1 of COMMENT_LIST and replaces the adapter data.
 * onLoadMoreRequested fetches the following pages and appends them, so the two methods share the
 * page counter and the adapter's footer state. Likes and reply pages are driven by taps on
 * RecyclerView rows, and a successful post goes back through onRefresh so the list reloads from
 * page 1.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 一级评论列表：extra "globalid"(文章id)、"title"、"url"。可评论、点赞、点开某条评论看它的回复
 */
public class CommentFirDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private TextView title_name;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;
    private EditText et_comment;

    /**
     * Backing list handed to the adapter at construction; after that the code updates the list
     * through the adapter's setNewData and addData, not through this field.
     */
    private ArrayList<FavorBean2> mlist = new ArrayList<>();
    private ComunityTopicListdapter mAdapter;
    /**
     * Footer shown when a further page comes back empty; it is inflated once and reused on later
     * empty pages.
     */
    private View notLoadingView;
    /**
     * The empty default is overwritten in init by getStringExtra, which returns null when the
     * extra is absent.
     */
    private String globalid = "";
    private String title = "";
    private String url = "";
    /**
     * 1-based number of the last requested list page; onRefresh resets it to 1 and
     * onLoadMoreRequested advances it.
     */
    private int page = 1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_commentfirdetail;
    }

    @Override
    public void init() {
        globalid = getIntent().getStringExtra("globalid");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        et_comment = (EditText) findViewById(R.id.et_comment);
        title_name.setText("全部评论");
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // 显示回复按钮和二级回复
        mAdapter = new ComunityTopicListdapter(this, mlist, false, false);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The spinner is switched on here because calling onRefresh directly does not start the
        // SwipeRefreshLayout indicator by itself.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the IME free to handle the action as well; the send key
                // and the send button both go through submitComment.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitComment();
                }
                return false;
            }
        });
        // A tap on a row and a tap on its reply button both open the reply page.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                openSecondDetail(position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_replay:
                        openSecondDetail(position);
                        break;
                    case R.id.iv_video_zan:
                        // The tapped ImageView itself is passed on, so the like response can swap
                        // its icon without rebinding the row.
                        doDianZan((ImageView) view, (FavorBean2) adapter.getItem(position));
                        break;
                }
            }
        });
    }

    /**
     * 二级评论详情，参数与视频详情页打开它时相同
     */
    private void openSecondDetail(int position) {
        FavorBean2 item = mAdapter.getItem(position);
        // 二级评论页直接读回复列表
        if (item == null || item.getReply() == null) {
            return;
        }
        Intent intent = new Intent(mContext, CommentSecDetailActivity.class);
        // The whole item goes in as an extra, which requires FavorBean2 to be Serializable or
        // Parcelable.
        intent.putExtra("favorBean2", item);
        intent.putExtra("position", position);
        // "secondComment" carries this comment's global id, while title and url are this article's
        // values forwarded unchanged.
        intent.putExtra("secondComment", item.getGlobalID());
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes both pull-to-refresh and a successful post restart paging from the
        // first page.
        page = 1;
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST)
                .addParams("globalid", globalid)
                .addParams("page", page + "")
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        swipeLayout.setRefreshing(false);
                        showToast("网络异常，加载失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        swipeLayout.setRefreshing(false);
                        FavorBean2Response response = Utils.fromJson(s, FavorBean2Response.class);
                        // Only a non-empty list counts as data; an unparsable body, a missing
                        // result or an empty list all clear the adapter and show the no-comments
                        // toast.
                        if (response != null && response.getResult() != null && response.getResult().getList() != null
                                && response.getResult().getList().size() > 0) {
                            mAdapter.setTotalCount(response.getResult().getTotal());
                            // Footers are removed so a "no more" footer left from earlier paging
                            // does not stay under fresh data.
                            mAdapter.removeAllFooterView();
                            mAdapter.setNewData(response.getResult().getList());
                            // The size of page 1 is passed to openLoadMore.
                            mAdapter.openLoadMore(response.getResult().getList().size());
                        } else {
                            mAdapter.setNewData(new ArrayList<FavorBean2>());
                            showToast("暂无评论");
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request, so after page 1 this asks for page 2.
        page++;
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST)
                .addParams("globalid", globalid)
                .addParams("page", page + "")
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The counter is rolled back on failure so a retry asks for the same page;
                        // a failed page 3 leaves page at 2, and the next attempt requests 3 again.
                        page--;
                        mAdapter.showLoadMoreFailedView();
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        FavorBean2Response response = Utils.fromJson(s, FavorBean2Response.class);
                        if (response != null && response.getResult() != null && response.getResult().getList() != null
                                && response.getResult().getList().size() > 0) {
                            mAdapter.addData(response.getResult().getList());
                        } else {
                            // 没有更多评论
                            mAdapter.loadComplete();
                            if (notLoadingView == null) {
                                // Inflated with the RecyclerView's parent only for layout params
                                // (attachToRoot false); addFooterView attaches it.
                                notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, (ViewGroup) recyclerview.getParent(), false);
                            }
                            // Clearing footers first keeps at most one "no more" footer, even when
                            // several empty pages arrive.
                            mAdapter.removeAllFooterView();
                            mAdapter.addFooterView(notLoadingView);
                        }
                    }
                });
    }

    /**
     * 评论点赞，返回 message 含“取消”为取消点赞
     */
    private void doDianZan(final ImageView view, FavorBean2 item) {
        if (item == null) {
            return;
        }
        // The comment's global id and its doc id are both sent, and the device id is sent twice,
        // as deviceid and serial.
        Utils.OkhttpGet().url(NetApi.DIANZHAN)
                .addParams("id", item.getGlobalID())
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("docid", item.getId())
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
                .addParams("site", "173")
                .addParams("serial", DeviceInfoUtils.getDeviceId(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("访问接口出错！");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        // Only errcode 1 changes the icon; any other code shows the server message
                        // as a toast and leaves the icon unchanged.
                        if (Utils.getErrcode(s) == 1) {
                            if (Utils.getErrMsg(s).contains("取消")) {
                                view.setImageResource(R.mipmap.ic_dianzan);
                            } else {
                                view.setImageResource(R.mipmap.ic_zan_done);
                            }
                        } else {
                            showToast(Utils.getErrMsg(s));
                        }
                    }
                });
    }

    private void submitComment() {
        String content = et_comment.getText().toString();
        // Whitespace-only text is rejected, but the untrimmed text is what gets posted.
        if (TextUtils.isEmpty(content.trim())) {
            showToast("评论不能为空");
            return;
        }
        // Login is judged from the saved "login_state" flag, not from the session id.
        if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
            showToast("请先登录");
            startActivity(new Intent(mContext, LoginNewActivity.class));
            return;
        }
        // The text is posted with this article's title, url and globalid; the field is cleared and
        // the list reloaded only when the callback reports success, so a failed post keeps the
        // typed text.
        ArticleHelper.postComment(this, title, url, globalid, content, null, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    et_comment.setText("");
                    Utils.hideSoftInput(mContext, et_comment);
                    onRefresh();
                }
            }
        });
    }
}
