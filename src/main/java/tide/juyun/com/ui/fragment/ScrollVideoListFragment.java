/*
 * Video channel list with inline playback. Pages are loaded from the channel's list URL, and after
 * each page arrives a second request fetches that page's article info: play data, share text and
 * links. That info builds up in mInfoList and is handed to the adapter. mRefreshCount is bumped on
 * every refresh, and every list callback checks it against the value captured at request time, so
 * replies from before the latest refresh are dropped. Playback is stopped on refresh, when the
 * page is hidden, on pause and on PlayVideoStopEvent. The EventBus registration made during setup
 * is released in onDestroy.
 */
package tide.juyun.com.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ScrollViewListAdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.ArticalInfoResponse;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.bean.event.PlayVideoStopEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频频道：视频列表，点播放图在列表里直接播放。列表来自频道的 listUrl，
 * 播放地址、时长、评论数等来自 get_article_info
 */
public class ScrollVideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;
    private TextView tv_empty;

    /**
     * Read from the arguments. Its list URL is the base for every page address.
     */
    private CategoryMore categoryMore;
    private ScrollViewListAdapter mAdapter;
    /**
     * Info for every page loaded since the last first-page reply. It is cleared only when page 1
     * arrives. share matches rows against it by globalid.
     */
    private ArrayList<ArticalInfoResponse.ArticalInfoBean> mInfoList = new ArrayList<>();
    private int page = 1;
    // 第几次刷新; 之前那次刷新里发出的请求回来就不再用了
    private int mRefreshCount;

    /**
     * The CategoryMore travels in the Bundle as a Serializable.
     */
    public static Fragment getInstance(CategoryMore categoryMore) {
        ScrollVideoListFragment fragment = new ScrollVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category_more", categoryMore);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_swipe_list;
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
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        setUpArgs();
        setUpView();
        setUpData();
        setUpListener();
    }

    private void setUpArgs() {
        categoryMore = (CategoryMore) getArguments().getSerializable("category_more");
        // EventBus rejects registering the same subscriber twice. The view can be created again
        // while the instance lives on until onDestroy, so the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setUpView() {
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ScrollViewListAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    private void setUpData() {
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    private void setUpListener() {
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        // Only taps on the share view are handled. Other child clicks are ignored here.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_share) {
                    share(mAdapter.getItem(position));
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
     * 第 page 页的地址：list.json / list.shtml 的后续页是 list_2.json ...；其它地址只有一页
     */
    private String getPageUrl() {
        // A missing list URL becomes an empty string, so it turns into the bare home URL.
        String url = categoryMore.getListUrl() == null ? "" : categoryMore.getListUrl();
        if (!url.startsWith("http")) {
            url = NetApi.getHomeURL() + url;
        }
        // For example, ".../list.json" for page 3 becomes ".../list_3.json", and ".../list.shtml"
        // for page 2 becomes ".../list_2.shtml".
        if (page > 1) {
            if (url.endsWith("list.json")) {
                return url.substring(0, url.length() - ".json".length()) + "_" + page + ".json";
            } else if (url.endsWith("list.shtml")) {
                return url.substring(0, url.length() - ".shtml".length()) + "_" + page + ".shtml";
            }
            // Any other address has only one page, so null tells getList that there is nothing
            // further to load.
            return null;
        }
        return url;
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Any request still running from an earlier refresh now carries an older count, so its
        // reply is discarded. Playback stops before the rows are replaced.
        mRefreshCount++;
        stopPlay();
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // onError lowers this again after a failed later page, so the same page is asked for next
        // time.
        page++;
        getList();
    }

    private void getList() {
        String url = getPageUrl();
        // No request is made. Load-more is simply ended.
        if (url == null) {
            mAdapter.loadComplete();
            return;
        }
        // The page and refresh count are captured because the fields may change before the reply
        // arrives.
        final int requested = page;
        final int refreshCount = mRefreshCount;
        Utils.OkhttpGet().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Drops the reply if the views were never found or a newer refresh has started
                // since this request.
                if (swipeLayout == null || refreshCount != mRefreshCount) {
                    return;
                }
                swipeLayout.setRefreshing(false);
                // The captured page decides the outcome. A failed first page shows the retry text,
                // and a failed later page rolls the counter back and shows the failed footer.
                if (requested == 1) {
                    showEmpty("网络异常，点击重试");
                } else {
                    page--;
                    mAdapter.showLoadMoreFailedView();
                }
            }

            @Override
            public void onResponse(Call call, String s) {
                if (swipeLayout == null || refreshCount != mRefreshCount) {
                    return;
                }
                swipeLayout.setRefreshing(false);
                RecyclerViewMoreBean bean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                // Only the list key is read. A null bean or a null list counts as empty.
                ArrayList<NewsBean> list = bean == null ? null : bean.getList();
                // An empty first page shows the empty text. An empty later page just ends
                // load-more, with no footer.
                if (list == null || list.isEmpty()) {
                    if (requested == 1) {
                        showEmpty("暂无视频，点击刷新");
                    } else {
                        mAdapter.loadComplete();
                    }
                    return;
                }
                tv_empty.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
                if (requested == 1) {
                    // Old info is cleared only once a new first page has actually arrived, so a
                    // failed refresh keeps the current rows and their info.
                    mInfoList.clear();
                    mAdapter.setNewData(list);
                    mAdapter.openLoadMore(list.size());
                } else {
                    mAdapter.addData(list);
                }
                // Info is requested for this page's rows only. The ids are joined from the same
                // list that was just shown.
                getArticalInfo(list);
            }
        });
    }

    /**
     * 这一页视频的播放地址、时长、来源和评论数
     */
    private void getArticalInfo(ArrayList<NewsBean> list) {
        // Each id is followed by a comma. For example, ids 11 and 12 give "11,12,".
        StringBuilder globalids = new StringBuilder();
        for (NewsBean bean : list) {
            globalids.append(bean.getContentID()).append(",");
        }
        Utils.OkhttpGet().url(NetApi.GET_ARTICAL_INFO)
                .addParams("globalids", globalids.toString())
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
                .build().execute(new StringCallback() {
            // A failed info request leaves mInfoList and the adapter as they were.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                ArticalInfoResponse response = Utils.fromJson(s, ArticalInfoResponse.class);
                // The whole accumulated list is passed each time, not only the new page.
                if (response != null && response.getResult() != null && mAdapter != null) {
                    mInfoList.addAll(response.getResult());
                    mAdapter.setArticalInfoBean(mInfoList);
                }
            }
        });
    }

    private void share(NewsBean newsBean) {
        if (newsBean == null) {
            return;
        }
        // A row is shared only once its info has arrived. For example, contentID "12" matches
        // globalid 12. With no match the tap does nothing.
        for (final ArticalInfoResponse.ArticalInfoBean info : mInfoList) {
            if (newsBean.getContentID() != null && newsBean.getContentID().equals("" + info.getGlobalid())) {
                ShareUtils shareUtils = new ShareUtils(mContext);
                shareUtils.setParams(newsBean.getTitle(), info.getShare(), newsBean.getPhoto(), info.getHref());
                shareUtils.shareWindow();
                shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
                    @Override
                    public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                        // The MORE entry is skipped. Every other platform goes to ShareUtilsNew
                        // with a toast listener.
                        if (platform != SHARE_MEDIA.MORE) {
                            ShareUtilsNew.onShare(platform, mContext, mImage, mTitle, mContent, url, ShareUtilsNew.toastListener(mContext));
                        }
                    }
                });
                return;
            }
        }
    }

    private void showEmpty(String text) {
        // A null text shows as empty instead of being passed through.
        tv_empty.setText(TextUtils.isEmpty(text) ? "" : text);
        tv_empty.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.GONE);
    }

    private void stopPlay() {
        // Also checks mAdapter, because the visibility hint or pause can arrive before the adapter
        // is created.
        if (mAdapter != null && mAdapter.isplay) {
            mAdapter.stopPlay(null);
        }
    }

    /**
     * 切换底部栏目或频道时停止播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(PlayVideoStopEvent event) {
        stopPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding stops playback. Becoming visible does not restart it.
        if (!isVisibleToUser) {
            stopPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpArgs.
        EventBus.getDefault().unregister(this);
    }
}
