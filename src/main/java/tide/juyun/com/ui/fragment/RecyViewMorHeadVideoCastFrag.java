/*
 * Lists the TV or radio channels of a CategoryMore and switches playback to the one tapped. When
 * the view is created, and on every pull-to-refresh, it requests page 1 of the category's list URL
 * and replaces mList with the list from the response. A tap on the channel already playing shows a
 * message instead of switching. Any other tap is passed to JMDCanSwitchActivity.switchFragment,
 * and the new channel is remembered.
 */
package tide.juyun.com.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import okhttp3.Call;
import tide.app.zstl.R;
import tide.juyun.com.adapter.NewsAdapterHead;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.JMDCanSwitchActivity;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.Utils;

/**
 * 选台：电视/广播频道列表（每行带正在播出的节目），点一个频道在当前页面切换过去
 */
public class RecyViewMorHeadVideoCastFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;
    private TextView tv_empty;
    private NewsAdapterHead newsAdapter;
    private ArrayList<NewsBean> mList = new ArrayList<>();
    /**
     * Supplies the list URL; when it is null or has no URL, no request is made and the empty view
     * is shown.
     */
    private CategoryMore categoryMore;
    // 正在播放的频道
    private NewsBean mCurrentBean;

    public static RecyViewMorHeadVideoCastFrag getInstance(CategoryMore categoryMore, NewsBean newsBean) {
        RecyViewMorHeadVideoCastFrag fragment = new RecyViewMorHeadVideoCastFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category_more", categoryMore);
        bundle.putSerializable("newsBean", newsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_videocast_switch;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            categoryMore = (CategoryMore) getArguments().getSerializable("category_more");
            mCurrentBean = (NewsBean) getArguments().getSerializable("newsBean");
        }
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        swipeLayout.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // 电视列表样式：每行显示“正在播放：节目名”
        newsAdapter = new NewsAdapterHead(mList, mContext, true, true);
        recyclerview.setAdapter(newsAdapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean bean = (NewsBean) adapter.getItem(position);
                if (bean != null) {
                    switchChannel(bean);
                }
            }
        });
        // The list is requested every time the view is created, not only on the first creation.
        getListData();
    }

    @Override
    public void onRefresh() {
        getListData();
    }

    private void switchChannel(NewsBean bean) {
        // With no current channel, or when the tapped channel has a null contentID, the check is
        // skipped and the switch goes ahead.
        if (mCurrentBean != null && bean.getContentID() != null && bean.getContentID().equals(mCurrentBean.getContentID())) {
            showToast("正在播放该频道");
            return;
        }
        if (getActivity() instanceof JMDCanSwitchActivity) {
            // mCurrentBean changes only when the host can switch, so it always matches the last
            // channel actually switched to.
            mCurrentBean = bean;
            ((JMDCanSwitchActivity) getActivity()).switchFragment(bean);
        }
    }

    private void getListData() {
        String url = categoryMore == null ? null : categoryMore.getListUrl();
        if (TextUtils.isEmpty(url)) {
            swipeLayout.setRefreshing(false);
            showEmpty();
            return;
        }
        // A relative list URL is joined onto NetApi.getHomeURL(); one that begins with http is
        // used as it is.
        if (!url.startsWith("http")) {
            url = NetApi.getHomeURL() + url;
        }
        // Only page 1 is ever requested; this screen has no load-more.
        Utils.OkhttpGet().url(url)
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        swipeLayout.setRefreshing(false);
                        showEmpty();
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        swipeLayout.setRefreshing(false);
                        try {
                            RecyclerViewMoreBean bean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                            mList.clear();
                            // Channels come from getList here, not from getResult as in the
                            // reports list.
                            if (bean != null && bean.getList() != null) {
                                mList.addAll(bean.getList());
                            }
                            // mList itself is handed to the adapter, so the adapter and this
                            // fragment hold the same list.
                            newsAdapter.setNewData(mList);
                            if (mList.isEmpty()) {
                                showEmpty();
                            } else {
                                tv_empty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "频道列表解析失败");
                            showEmpty();
                        }
                    }
                });
    }

    /**
     * The empty view appears only when mList is empty, so a network error keeps the channels
     * already shown.
     */
    private void showEmpty() {
        tv_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
