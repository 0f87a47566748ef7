/*
 * Lists system notices vertically, with pull-to-refresh and load-more, and each row opens a detail
 * screen. setUrl reports the list url and stores it for paging. onSubLoadFirst parses the
 * inherited string response, fills mList and picks success, empty or error. initView builds the
 * adapter over mList, and onRefresh and onLoadMoreRequested fetch pages with the same url, site id
 * and token. page is shared by both paging paths, and showLoadCompleteView places a single
 * reusable end-of-list footer under the list.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import tide.app.zstl.R;
import tide.juyun.com.adapter.SystemInformAdapter;
import tide.juyun.com.base.NetworkBaseFragment;
import tide.juyun.com.base.NetworkSuperFragment;
import tide.juyun.com.bean.SystemInformBean;
import tide.juyun.com.bean.event.MessageEvent;
import tide.juyun.com.constants.Constants;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.MainActivitySecond;
import tide.juyun.com.ui.activitys.SystemInformDetailActivity;
import tide.juyun.com.ui.view.LoadingPage;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class SystemInformFragment extends NetworkBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Last page requested by refresh or load-more; refresh sets it to 1.
     */
    private int page = 1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Empty until setUrl runs; refresh and load-more request whatever it holds at that point.
     */
    private String url = "";
    private SystemInformAdapter systemInformAdapter;
    private List<SystemInformBean.Array> mList = new ArrayList<>();


    /**
     * End-of-list footer, inflated once by showLoadCompleteView and reused after that.
     */
    private View notLoadingView;

    @Override
    public String setUrl() {
        // Stored as well as returned so that the paging requests reuse the same endpoint.
        url = NetApi.TOPIC_MSGSYSTEM_LIST;
        return NetApi.TOPIC_MSGSYSTEM_LIST;
    }

    /**
     * Parses the inherited string response. Status 200 with items stores them in mList and reports
     * success. Status 200 with no items sets an empty hint with an image and a click that returns
     * to MainActivitySecond. Any other status reports empty with the text only, and a parse
     * failure reports error.
     */
    @Override
    public LoadingPage.ResultState onSubLoadFirst() {
        LoadingPage.ResultState state;
        try {
            Log.d("SystemInformFragment", string+"");
            SystemInformBean commentInformBean = Utils.fromJson(string, SystemInformBean.class);
            // The list answers 200 on success, on the first load as on refresh and load-more.
            if (commentInformBean.getStatus() == 200) {//判断是否有数据
                if (commentInformBean.getArray() != null && commentInformBean.getArray().size() > 0) {
                    mList = commentInformBean.getArray();
                    state = LoadingPage.ResultState.STATE_SUCCESSED;//有数据设置有数据状态
                } else {
                    setEmptyHintImage(R.mipmap.no_data);
                    setEmptyHintText("暂时没有系统通知哦");
                    onSetSubEmptyClick(new NetworkSuperFragment.OnSubEmptyClickInterface() {
                        @Override
                        public void onSubEmptyClick() {
                            Intent intent = new Intent(mContext, MainActivitySecond.class);
                            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivitySecond to
                            // the front and finishes the screens above it instead of stacking a
                            // new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mContext.startActivity(intent);
                        }
                    });
                    state = LoadingPage.ResultState.STATE_EMPTY;
                }
            } else {
                setEmptyHintText("暂时没有系统通知哦");
                state = LoadingPage.ResultState.STATE_EMPTY;
            }
        } catch (Exception e) {
            state = LoadingPage.ResultState.STATE_ERROR;
        }
        return state;
    }


    public static SystemInformFragment getInstance(boolean isBig) {
        SystemInformFragment systemInformFragment = new SystemInformFragment();
        Bundle bundle = new Bundle();
        // The flag is stored under the key type.
        bundle.putBoolean("type", isBig);
        systemInformFragment.setArguments(bundle);
        return systemInformFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void init() {
        // Posts a MessageEvent carrying "1" on the default EventBus each time init runs.
        EventBus.getDefault().post(new MessageEvent("1"));
        swipeLayout.setColorSchemeResources(R.color.main_blue, com.zxinglib.R.color.colorAccent);
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built over the list mList refers to at this moment; later paging code
        // replaces mList and passes the new list through setNewData.
        systemInformAdapter = new SystemInformAdapter(mList);

        // Load-more is opened with the current list size as its argument.
        systemInformAdapter.openLoadMore(mList.size());
        systemInformAdapter.closeLoadAnimation();
        recyclerview.setAdapter(systemInformAdapter);
    }


    @Override
    public void initData() {
    }


    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this);

        systemInformAdapter.setOnLoadMoreListener(this);

        // Row taps are caught by an item touch listener on the RecyclerView rather than by the
        // adapter.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemInformBean.Array commentInformItemBean = (SystemInformBean.Array) adapter.getItem(position);
                LogUtil.e(TAG, "position===" + position);
                if (commentInformItemBean != null) {
                    Intent intent = new Intent(mContext, SystemInformDetailActivity.class);
                    intent.putExtra("title",commentInformItemBean.getTitle());
                    intent.putExtra("summary",commentInformItemBean.getSummary());
                    // The date travels under the key data.
                    intent.putExtra("data",commentInformItemBean.getDate());
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void isSubHideHead() {
        // Clears the global ISHASHEAD flag before asking the base class to hide the header.
        Constants.ISHASHEAD = false;
        subHideHead(true);
    }




    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1.
        page = 1;
        Utils.OkhttpGet()//
                .url(url)//
                .addParams("siteid", "173")//
                .addParams("jtoken", SharePreUtil.getString(mContext, "token", ""))//
                .addParams("page", "" + page)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("刷新失败");
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        SystemInformBean homeCommonBean = Utils.fromJson(s, SystemInformBean.class);
                        if (homeCommonBean.getStatus() == 200) {
                            // The old list is cleared before mList is pointed at the new one, so
                            // an adapter still holding the old instance sees it empty; a null
                            // array becomes an empty list.
                            mList.clear();
                            mList = homeCommonBean.getArray() != null ? homeCommonBean.getArray() : new ArrayList<SystemInformBean.Array>();
                            systemInformAdapter.setNewData(mList);
                            // Removes the end-of-list footer left by an earlier load-more.
                            systemInformAdapter.removeAllFooterView();
                            swipeLayout.setRefreshing(false);
                        } else {
                            // Status 0 empties the list; any other non-200 status leaves the list
                            // unchanged and only stops the spinner.
                            if (homeCommonBean.getStatus() == 0) {
                                mList.clear();
                                systemInformAdapter.setNewData(mList);
                                systemInformAdapter.removeAllFooterView();
                            }
                            swipeLayout.setRefreshing(false);
                        }

                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. Error and non-200 answers lower it again, while an empty 200
        // page leaves it raised.
        page++;
        Utils.OkhttpGet()
                .url(url)
                .addParams("siteid", "173")
                .addParams("jtoken", SharePreUtil.getString(mContext, "token", ""))
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showLoadCompleteView();
                        page--;
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        SystemInformBean systemInformBean = Utils.fromJson(s, SystemInformBean.class);
                        if (systemInformBean.getStatus() == 200) {
                            if (systemInformBean.getArray() != null && systemInformBean.getArray().size() > 0) {
                                // Items are appended; the footer appears only when a page comes
                                // back empty or fails.
                                systemInformAdapter.addData(systemInformBean.getArray());
                            } else {
                                showLoadCompleteView();
                            }
                        } else {
                            page--;
                            showLoadCompleteView();
                        }
                    }
                });
    }




    /**
     * Ends the load-more state and shows the end-of-list footer. The footer is inflated on first
     * use when an activity is attached, and all footers are removed. The view is then detached
     * from any old parent before being added again, since Android does not allow a view to have
     * two parents.
     */
    private void showLoadCompleteView() {
        systemInformAdapter.loadComplete();
        if (notLoadingView == null && getActivity() != null) {
            notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerview.getParent(), false);
        }
        systemInformAdapter.removeAllFooterView();
        // without an activity the footer could not be inflated
        if (notLoadingView == null) {
            return;
        }
        ViewParent parent = notLoadingView.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(notLoadingView);
        }
        systemInformAdapter.addFooterView(notLoadingView);
    }
}
