package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.SearchAdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 我的帖子（extra "type" 0）：自己在社区发的帖子，下拉刷新、上拉加载，点开看帖子
 */
public class MyPostListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;
    private TextView tv_empty;
    private SearchAdapter mAdapter;
    private ArrayList<NewsBean> mList = new ArrayList<>();
    private int page = 1;
    // 第几次刷新; 之前那次刷新里发出的请求回来就不再用了
    private int mRefreshCount;

    @Override
    public int setLayoutId() {
        return R.layout.activity_collecthistory;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的帖子");
        findViewById(R.id.tv_edit).setVisibility(View.GONE);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchAdapter(mList);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                if (newsBean != null && !TextUtils.isEmpty(newsBean.getContentUrl())) {
                    Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
                    intent.putExtra("newsBean", newsBean);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        mRefreshCount++;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getList();
    }

    /**
     * 我的帖子 {status, result:[{contentID, title, photo, date, contentUrl}]}
     */
    private void getList() {
        final int requested = page;
        final int refreshCount = mRefreshCount;
        Utils.OkhttpGet().url(NetApi.POST_MINE)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("page", page + "")
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                swipeLayout.setRefreshing(false);
                if (requested == 1) {
                    showEmpty("网络异常，下拉重试");
                } else {
                    page--;
                    mAdapter.showLoadMoreFailedView();
                }
            }

            @Override
            public void onResponse(Call call, String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                swipeLayout.setRefreshing(false);
                RecyclerViewMoreBean bean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                List<NewsBean> list = bean == null ? null : bean.getResult();
                boolean hasData = list != null && !list.isEmpty();
                if (requested == 1) {
                    if (!hasData) {
                        mAdapter.setNewData(new ArrayList<NewsBean>());
                        showEmpty("还没有发过帖子");
                        return;
                    }
                    tv_empty.setVisibility(View.GONE);
                    mAdapter.setNewData(list);
                    mAdapter.openLoadMore(list.size());
                } else if (hasData) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.loadComplete();
                }
            }
        });
    }

    private void showEmpty(String text) {
        tv_empty.setText(text);
        tv_empty.setVisibility(View.VISIBLE);
    }
}
