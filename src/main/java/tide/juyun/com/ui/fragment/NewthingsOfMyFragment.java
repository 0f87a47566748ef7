/*
 * Shows the logged-in user's own reports in a list with pull-to-refresh and paged load-more. Every
 * load goes through getList: a refresh (page 1) replaces the list or shows the empty text view,
 * and a load-more appends the next page or adds a "no more" footer. The empty text view also acts
 * as a button: it refreshes when the login_state flag is set and opens the login screen when it is
 * not. Tapping a row opens ReportInfoActivity with that item's contentID.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.SearchAdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.ReportInfoActivity;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 我的爆料：登录用户自己提交的爆料，下拉刷新、上拉加载，点击打开爆料详情
 */
public class NewthingsOfMyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Read from the arguments in init and sent as the serial parameter; a null value is sent as an
     * empty string.
     */
    private String mSerial;
    private ArrayList<NewsBean> mList = new ArrayList<>();
    private SearchAdapter mAdapter;
    /**
     * Inflated on the first empty load-more and reused as the footer after that.
     */
    private View notLoadingView;
    /**
     * One-based page number: reset to 1 by onRefresh, raised before each load-more, and lowered
     * again if that request fails.
     */
    private int page = 1;

    /**
     * The system recreates fragments through the no-argument constructor, then restores the
     * arguments bundle.
     */
    public NewthingsOfMyFragment() {
    }

    /**
     * The serial goes in the arguments, so a fragment that the system recreates keeps it.
     */
    public NewthingsOfMyFragment(String serial) {
        Bundle bundle = new Bundle();
        bundle.putString("serial", serial);
        setArguments(bundle);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_newthingsofmy;
    }

    @Override
    public void init() {
        mSerial = getArguments().getString("serial");
    }

    @Override
    public void initView() {
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchAdapter(mList);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The first load goes through onRefresh, so the login check also applies when the screen
        // first opens.
        onRefresh();
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                if (newsBean != null) {
                    Intent intent = new Intent(mContext, ReportInfoActivity.class);
                    // The report's contentID is the only value passed to the detail screen, under
                    // the key id.
                    intent.putExtra("id", newsBean.getContentID());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.tv_empty)
    public void onClick(View view) {
        // One tap target serves two cases: a retry for logged-in users and a route to login for
        // everyone else.
        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
            onRefresh();
        } else {
            startActivity(new Intent(mContext, LoginNewActivity.class));
        }
    }

    private void showEmpty(String text) {
        tv_empty.setText(text);
        tv_empty.setVisibility(View.VISIBLE);
        // The whole swipe layout is hidden, so pull-to-refresh is not available until a refresh
        // that returns data makes it visible again.
        swipeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
            swipeLayout.setRefreshing(false);
            showEmpty("登录后查看我的爆料");
            return;
        }
        // A refresh always restarts from page 1; for example, after loading pages 1 to 3, pulling
        // down asks for page 1 again.
        page = 1;
        getList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, if the load-more for page 2 fails, onError sets page back to 1, so the
        // retry asks for page 2 again.
        page++;
        getList(false);
    }

    /**
     * 我的爆料列表：带上 userid 只返回自己的，result[{contentID, title, photo, date}]
     */
    private void getList(final boolean refresh) {
        Utils.OkhttpGet().url(NetApi.URL_NEWTHINGS)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("userid", SharePreUtil.getString(mContext, "userid", ""))
                .addParams("serial", mSerial == null ? "" : mSerial)
                .addParams("page", page + "")
                .addParams("site", "173")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        swipeLayout.setRefreshing(false);
                        // A failed refresh replaces the list with the retry text, while a failed
                        // load-more keeps the rows and only shows the adapter's failure footer.
                        if (refresh) {
                            showEmpty("网络异常，点击重试");
                        } else {
                            page--;
                            mAdapter.showLoadMoreFailedView();
                        }
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        swipeLayout.setRefreshing(false);
                        RecyclerViewMoreBean bean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                        // The request counts as having data only when it parsed, status is 1, and
                        // result holds at least one item; anything else is treated as empty.
                        boolean hasData = bean != null && bean.status == 1 && bean.getResult() != null && bean.getResult().size() > 0;
                        if (refresh) {
                            if (hasData) {
                                tv_empty.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                                // Removes any "no more" footer left from earlier paging before the
                                // new first page is shown.
                                mAdapter.removeAllFooterView();
                                mAdapter.setNewData(bean.getResult());
                                // Turns load-more back on and passes it the number of items on the
                                // first page.
                                mAdapter.openLoadMore(bean.getResult().size());
                            } else {
                                showEmpty("还没有爆料，点击刷新");
                            }
                        } else if (hasData) {
                            mAdapter.addData(bean.getResult());
                        } else {
                            // 没有更多了
                            mAdapter.loadComplete();
                            if (notLoadingView == null) {
                                notLoadingView = LayoutInflater.from(mContext).inflate(R.layout.not_loading, (ViewGroup) recyclerview.getParent(), false);
                            }
                            mAdapter.removeAllFooterView();
                            mAdapter.addFooterView(notLoadingView);
                        }
                    }
                });
    }
}
