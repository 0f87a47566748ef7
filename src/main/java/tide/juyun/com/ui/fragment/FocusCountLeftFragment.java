/*
 * Shows a paged list of users from the url in the arguments, with pull-to-refresh and load-more;
 * type 0 selects the people followed, any other value the followers. All setup happens in
 * onViewCreated, since the base-class hooks are left empty. Each request captures its page number
 * and a refresh counter, so replies sent before the latest refresh are dropped. mUserIds is kept
 * row for row with the adapter. A successful follow tap posts FocusFriendRigEvent, and every
 * registered instance, this one included, reloads from page one when it receives it.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.adapter.FocusCountAdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.FocusCountResponse;
import tide.juyun.com.bean.event.FocusFriendRigEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 通讯录“关注”页：我关注的人。type 0 关注、1 粉丝，点右边按钮关注/取消关注
 */
public class FocusCountLeftFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;
    private TextView tv_empty;

    private int type;
    private String url;
    /**
     * Next page to request; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int page = 1;
    // 第几次刷新; 之前那次刷新里发出的请求回来就不再用了
    private int mRefreshCount;
    private FocusCountAdapter mAdapter;
    private ArrayList<FocusCountResponse.FocusCountItemBean> mList = new ArrayList<>();
    // 和 mList 一一对应的用户 id
    private ArrayList<String> mUserIds = new ArrayList<>();

    public static Fragment getInstance(int type, String url) {
        return setArgs(new FocusCountLeftFragment(), type, url);
    }

    /**
     * Puts type and url into the arguments that setUpArgs reads back.
     */
    static Fragment setArgs(FocusCountLeftFragment fragment, int type, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("url", url);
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
        // The order matters: arguments come before the adapter, which needs type, and the adapter
        // exists before the listeners are attached to it.
        setUpArgs();
        setUpView();
        setUpData();
        setUpListener();
    }

    private void setUpArgs() {
        type = getArguments().getInt("type", 0);
        // Defaults apply when a key is missing: type 0 and the follow-list endpoint.
        url = getArguments().getString("url", NetApi.TOPIC_WATCH_INFO);
        // onViewCreated can run again for a new view of the same fragment, while onDestroy
        // unregisters only once. Registration is therefore guarded, because EventBus throws on a
        // second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setUpView() {
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on mList, which stays empty until the first page arrives.
        mAdapter = new FocusCountAdapter(mContext, mList, type);
        recyclerview.setAdapter(mAdapter);
    }

    private void setUpData() {
        // The spinner is shown by hand because calling onRefresh() directly does not start it.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    private void setUpListener() {
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against mUserIds before use, so a tap on a row without a
                // matching id does nothing instead of reading out of range.
                if (view.getId() == R.id.tv_focus && position >= 0 && position < mUserIds.size()) {
                    focusFriend(mUserIds.get(position));
                }
            }
        });
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text doubles as a retry button; a tap reloads page one with the
                // spinner showing.
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Raising the counter marks every request still in flight as stale.
        mRefreshCount++;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with page 2 loaded, this asks for page 3. If that fails, page goes back to 2,
        // so the next attempt asks for 3 again.
        page++;
        getList();
    }

    /**
     * 关注/粉丝列表 {status, result:[{userid, username, avatar, companyid, level, gender, watchcount, watchflag}]}
     */
    private void getList() {
        // Captured so the callbacks judge the reply by the page it asked for, not by the field,
        // which may have changed meanwhile.
        final int requested = page;
        final int refreshCount = mRefreshCount;
        Utils.OkhttpGet().url(url)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("type", type + "")
                .addParams("page", page + "")
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Dropped when the view is gone or a refresh started after this request. Example:
                // a page-3 request sent during refresh 4 is ignored once a pull makes
                // mRefreshCount 5.
                if (swipeLayout == null || refreshCount != mRefreshCount) {
                    return;
                }
                swipeLayout.setRefreshing(false);
                // A failed first page replaces the list with a retry message. A failed later page
                // rolls page back and shows the adapter's load-more failure row.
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
                // Rows and ids are parsed into local lists first, so a parse error changes neither
                // the adapter's data nor mUserIds.
                ArrayList<FocusCountResponse.FocusCountItemBean> list = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                try {
                    JSONArray result = new JSONObject(s).optJSONArray("result");
                    // A missing result array counts as zero rows, which on page one shows the
                    // empty message.
                    for (int i = 0; result != null && i < result.length(); i++) {
                        JSONObject item = result.getJSONObject(i);
                        list.add(Utils.fromJson(item.toString(), FocusCountResponse.FocusCountItemBean.class));
                        // Each row's userid is stored in the same order as the rows, for the
                        // follow button.
                        ids.add(item.optString("userid"));
                    }
                } catch (Exception e) {
                    if (requested == 1) {
                        showEmpty("网络异常，点击重试");
                    } else {
                        page--;
                        mAdapter.showLoadMoreFailedView();
                    }
                    return;
                }
                if (requested == 1) {
                    // Page one replaces the ids even when it is empty; in that case the adapter
                    // keeps its old rows, hidden behind the empty message.
                    mUserIds.clear();
                    mUserIds.addAll(ids);
                    if (list.isEmpty()) {
                        showEmpty(type == 0 ? "还没有关注任何人" : "还没有粉丝");
                        return;
                    }
                    tv_empty.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                    mAdapter.setNewData(list);
                    // Load-more is opened again for the new data, passing the size of the first
                    // page.
                    mAdapter.openLoadMore(list.size());
                } else if (list.isEmpty()) {
                    // An empty later page means the end of the list, so load-more stops.
                    mAdapter.loadComplete();
                } else {
                    // Ids and rows are appended together so their positions stay aligned.
                    mUserIds.addAll(ids);
                    mAdapter.addData(list);
                }
            }
        });
    }

    /**
     * 关注/取消关注，成功后两个列表都刷新
     */
    private void focusFriend(String userid) {
        // Logged-out users go to the login screen, and no request is sent.
        if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
            startActivity(new Intent(mContext, LoginNewActivity.class));
            return;
        }
        Utils.OkhttpGet().url(NetApi.TOPIC_FREIEND_WATCH)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("bewatchuserid", userid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onResponse(Call call, String s) {
                showToast(Utils.getErrMsg(s));
                // Only errcode 1 counts as success; any other reply just shows its message.
                if (Utils.getErrcode(s) == 1) {
                    // The event reaches every registered subscriber, and each instance of this
                    // fragment reloads from page one on it.
                    EventBus.getDefault().post(new FocusFriendRigEvent(1));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(FocusFriendRigEvent event) {
        // Ignored until the view exists; the event's value is not checked.
        if (swipeLayout != null) {
            onRefresh();
        }
    }

    /**
     * Hides the whole refresh layout, so pull-to-refresh is unavailable until the retry text is
     * tapped.
     */
    private void showEmpty(String text) {
        tv_empty.setText(text);
        tv_empty.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in setUpArgs.
        EventBus.getDefault().unregister(this);
    }
}
