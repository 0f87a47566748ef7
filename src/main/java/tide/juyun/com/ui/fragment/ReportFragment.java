/*
 * Shows a paged list of reports from a configurable list URL, either everyone's or, in the self
 * mode, only the current user's. onViewCreated finds the views, then sets up arguments, adapter,
 * the first load and listeners, in that order. onRefresh and onLoadMoreRequested both go through
 * getList, which adjusts the page counter and either replaces the rows, appends them, or shows the
 * empty text or the end footer. Each parsed response is also kept in moreBean, which the write
 * button passes on to the write page. A login flag in SharePreUtil decides whether writing opens
 * the editor or the login page.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.SearchAdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.FocusWriteNewActivity;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.ReportInfoActivity;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;

/**
 * 爆料列表：爆料频道、底部爆料栏目（显示标题栏）和“我的爆料”（isSelfReport，只列自己的）。
 * 下拉刷新、上拉加载，点击看详情，底部按钮写爆料
 */
public class ReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Status-bar spacer. Its height is changed only when the title is shown on API 21 and above.
     */
    private View view_status;
    private TextView tv_title;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;
    private TextView tv_empty;
    private TextView tv_report_write;

    /**
     * Normalised in setUpArgs to a full address before any request is made.
     */
    private String listUrl;
    /**
     * When true, getList sends the stored userid and the title reads "我的爆料". When false, userid is
     * sent as an empty string.
     */
    private boolean isSelfReport;
    private boolean isShowTitle;
    /**
     * Sent as serial both with list requests and to the write page.
     */
    private String channelID;
    // 列表接口带回的爆料设置（标题、是否选场景），写爆料时带给写爆料页
    private RecyclerViewMoreBean moreBean = new RecyclerViewMoreBean();
    private SearchAdapter mAdapter;
    private ArrayList<NewsBean> mList = new ArrayList<>();
    /**
     * Inflated on first use and reused as the "no more" footer after that.
     */
    private View notLoadingView;
    /**
     * One-based page counter. It is reset to 1 on refresh, raised before a load-more, and lowered
     * again if that load-more fails.
     */
    private int page = 1;

    /**
     * Shortcut overload that uses type 0 and an empty channel id.
     */
    public static Fragment getInstance(String listUrl, boolean isSelfReport, boolean isShowTitle) {
        return getInstance(0, listUrl, isSelfReport, isShowTitle, "");
    }

    /**
     * Packs everything into the arguments Bundle. The values are read back in setUpArgs only after
     * the view exists.
     */
    public static Fragment getInstance(int type, String listUrl, boolean isSelfReport, boolean isShowTitle, String channelID) {
        ReportFragment fragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("listUrl", listUrl);
        bundle.putBoolean("isSelfReport", isSelfReport);
        bundle.putBoolean("isShowTitle", isShowTitle);
        bundle.putString("channelID", channelID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /**
     * 控件在布局加载后取得（这个页面不用 ButterKnife）
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view_status = (View) view.findViewById(R.id.view_status);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        tv_report_write = (TextView) view.findViewById(R.id.tv_report_write);
        // The order matters. setUpArgs needs tv_title and view_status already found, and mAdapter
        // must exist before setUpData starts the first request and before setUpListener attaches
        // to it.
        setUpArgs();
        setUpView();
        setUpData();
        setUpListener();
    }

    private void setUpArgs() {
        // Assumes the fragment was made through getInstance. Without arguments this call returns
        // null and the next line throws.
        Bundle args = getArguments();
        listUrl = args.getString("listUrl");
        isSelfReport = args.getBoolean("isSelfReport", false);
        isShowTitle = args.getBoolean("isShowTitle", false);
        channelID = args.getString("channelID", "");
        // For example, an empty value becomes URL_NEWTHINGS, "/x/list.json" gets the home URL in
        // front of it, and any value starting with "http" is used unchanged.
        if (TextUtils.isEmpty(listUrl)) {
            listUrl = NetApi.URL_NEWTHINGS;
        } else if (!listUrl.startsWith("http")) {
            listUrl = NetApi.getHomeURL() + listUrl;
        }
        // 作为底部栏目时显示状态栏占位和标题
        tv_title.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        // On older API levels the spacer keeps its layout height.
        if (isShowTitle && Build.VERSION.SDK_INT >= 21) {
            ViewGroup.LayoutParams params = view_status.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(mContext);
            view_status.setLayoutParams(params);
        }
        tv_title.setText(isSelfReport ? "我的爆料" : "爆料");
    }

    private void setUpView() {
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchAdapter(mList);
        recyclerview.setAdapter(mAdapter);
    }

    private void setUpData() {
        // Calling onRefresh directly does not show the swipe spinner, so it is turned on by hand.
        // The same is done for the retry tap.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    private void setUpListener() {
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, such as a footer, so
                // those taps are ignored.
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                if (newsBean != null) {
                    Intent intent = new Intent(mContext, ReportInfoActivity.class);
                    intent.putExtra("id", newsBean.getContentID());
                    startActivity(intent);
                }
            }
        });
        tv_report_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored login flag. A user who is not logged in is sent to the login
                // page instead of the editor.
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    Intent intent = new Intent(mContext, FocusWriteNewActivity.class);
                    intent.putExtra("recyclerview_more", moreBean);
                    intent.putExtra("serial", channelID);
                    intent.putExtra("showcategory", moreBean.getShowcategory());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
            }
        });
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * Pull-to-refresh, the first load and the retry tap all come through here. Each restarts from
     * page 1 with refresh set to true.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, if page 3 fails, onError drops the counter back to 2, so the next load-more
        // asks for page 3 again.
        page++;
        getList(false);
    }

    /**
     * 爆料列表 {status, result|list:[{contentID, title, photo, date}]}；我的爆料带上 userid
     */
    private void getList(final boolean refresh) {
        // The session is sent on every request and the userid only in self mode. serial falls back
        // to an empty string, and site is the same fixed value on every call.
        Utils.OkhttpGet().url(listUrl)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("userid", isSelfReport ? SharePreUtil.getString(mContext, "userid", "") : "")
                .addParams("serial", channelID == null ? "" : channelID)
                .addParams("page", page + "")
                .addParams("site", "173")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Stops here if the views were never found, before any view is touched.
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.setRefreshing(false);
                        // A failed refresh replaces the list with a retry text. A failed load-more
                        // keeps the rows already shown and shows the adapter's failed footer.
                        if (refresh) {
                            showEmpty("网络异常，点击重试");
                        } else {
                            page--;
                            mAdapter.showLoadMoreFailedView();
                        }
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.setRefreshing(false);
                        // If parsing yields null, moreBean is left unchanged and the reply is
                        // treated as having no data.
                        RecyclerViewMoreBean bean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                        List<NewsBean> list = null;
                        if (bean != null) {
                            moreBean = bean;
                            // Rows are read from list when it is present, otherwise from result.
                            // For example, a reply with only result:[…] still fills the page.
                            list = bean.getList() != null ? bean.getList() : bean.getResult();
                        }
                        boolean hasData = list != null && list.size() > 0;
                        if (refresh) {
                            if (hasData) {
                                tv_empty.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                                // Removes the "no more" footer left by an earlier session before
                                // the new rows go in.
                                mAdapter.removeAllFooterView();
                                mAdapter.setNewData(list);
                                // The size of the first page is handed to the adapter's load-more
                                // setup.
                                mAdapter.openLoadMore(list.size());
                            } else {
                                // An empty first page hides the whole list behind the tappable
                                // text.
                                showEmpty("还没有爆料，点击刷新");
                            }
                        } else if (hasData) {
                            mAdapter.addData(list);
                        } else {
                            // 没有更多了
                            mAdapter.loadComplete();
                            if (notLoadingView == null) {
                                // Inflated against the list's parent for its layout params, but
                                // not attached to it. The adapter adds it as a footer.
                                notLoadingView = LayoutInflater.from(mContext).inflate(R.layout.not_loading, (ViewGroup) recyclerview.getParent(), false);
                            }
                            mAdapter.removeAllFooterView();
                            mAdapter.addFooterView(notLoadingView);
                        }
                    }
                });
    }

    /**
     * Hides the swipe layout along with the list. Only a refresh that returns data makes both
     * visible again.
     */
    private void showEmpty(String text) {
        tv_empty.setText(text);
        tv_empty.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.GONE);
    }
}
