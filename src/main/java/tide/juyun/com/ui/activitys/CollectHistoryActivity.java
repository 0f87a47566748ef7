/*
 * Lists the user's favourites, reading history or push history, chosen by the "showtype" extra,
 * which indexes TITLES, LIST_URLS and DELETE_URLS. Pull-to-refresh reloads page 1, and load-more
 * fetches the next page. Each response fills three parallel lists: adapter rows, ids used for
 * deletion, and the NewsBean used to open details. These lists must stay the same length and
 * order. In edit mode, taps select check boxes whose positions are kept in mChecked, and delete
 * sends the matching ids joined by commas, then refreshes. A refresh counter throws away answers
 * to requests started before the latest refresh.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.TreeSet;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.adapter.FavorAdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CollectionBean;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.CollectHistoryDeleEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 我的收藏 / 阅读历史 / 推送历史（extra "showtype" "0"/"1"/"2"）：列表点开详情，编辑模式下可多选删除
 */
public class CollectHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The three arrays are indexed by showtype, so they must keep the same order and length.
     */
    private static final String[] TITLES = {"我的收藏", "阅读历史", "推送历史"};
    private static final String[] LIST_URLS = {NetApi.URL_FAVOR_LIST, NetApi.READ_HISTORY_LIST, NetApi.PUSH_LIST};
    private static final String[] DELETE_URLS = {NetApi.DELETE_COLLECT_URL, NetApi.HISTORY_DEL, NetApi.PUSH_DEL};

    private TextView tv_title;
    private TextView tv_edit;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;
    private TextView tv_empty;
    private LinearLayout ll_edit_bottom;
    private TextView tv_select_all;

    private int showtype;
    private int page = 1;
    // 第几次刷新; 之前那次刷新里发出的请求回来就不再用了
    private int mRefreshCount;
    private FavorAdapter mAdapter;
    private ArrayList<CollectionBean.Result.Collection> mList = new ArrayList<>();
    // 和 mList 一一对应：记录 id（删除用）和打开详情用的新闻
    private ArrayList<String> mIds = new ArrayList<>();
    private ArrayList<NewsBean> mNews = new ArrayList<>();
    /**
     * Positions are kept sorted, so deleteChecked builds ids in list order. They are cleared
     * whenever page 1 reloads or edit mode changes.
     */
    private TreeSet<Integer> mChecked = new TreeSet<>();
    private boolean isCheckAll;

    @Override
    public int setLayoutId() {
        return R.layout.activity_collecthistory;
    }

    @Override
    public void init() {
        try {
            // A missing or non-numeric extra, and any value outside 0..2, falls back to 0, so the
            // arrays are never indexed out of range.
            showtype = Integer.parseInt(getIntent().getStringExtra("showtype"));
        } catch (Exception e) {
            showtype = 0;
        }
        if (showtype < 0 || showtype > 2) {
            showtype = 0;
        }
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ll_edit_bottom = (LinearLayout) findViewById(R.id.ll_edit_bottom);
        tv_select_all = (TextView) findViewById(R.id.tv_select_all);
        tv_title.setText(TITLES[showtype]);
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FavorAdapter(mList);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The spinner is switched on by hand here, because calling onRefresh directly does not
        // show the SwipeRefreshLayout indicator.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnCheckBoxSelectedChangedListner(new FavorAdapter.OnCheckBoxSelectedChangedListner() {
            @Override
            public void onItemChecked(int position) {
                mChecked.add(position);
            }

            @Override
            public void onItemUnChecked(int position) {
                mChecked.remove(position);
            }

            @Override
            public void onRightClick(int position) {
                // A tap opens the detail screen only outside edit mode, and only for a position
                // that has a matching NewsBean.
                if (!mAdapter.isEdit && position >= 0 && position < mNews.size()) {
                    Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
                    intent.putExtra("newsBean", mNews.get(position));
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!mAdapter.isEdit);
            }
        });
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select all adds every current position; turning it off clears every selection,
                // including ones picked one by one.
                isCheckAll = !isCheckAll;
                mChecked.clear();
                if (isCheckAll) {
                    for (int i = 0; i < mList.size(); i++) {
                        mChecked.add(i);
                    }
                }
                tv_select_all.setText(isCheckAll ? "取消全选" : "全选");
                mAdapter.setCkechAll(isCheckAll);
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
    }

    private void setEditMode(boolean edit) {
        // Every mode change drops the selections and resets select all, so no old checks carry
        // over.
        mAdapter.isEdit = edit;
        isCheckAll = false;
        mChecked.clear();
        tv_edit.setText(edit ? "完成" : "编辑");
        tv_select_all.setText("全选");
        ll_edit_bottom.setVisibility(edit ? View.VISIBLE : View.GONE);
        mAdapter.setCkechAll(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Increasing the counter makes replies to earlier refreshes stale. Load-more requests keep
        // the current count, so their replies still apply.
        mRefreshCount++;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request and stepped back in onError when the request fails,
        // so the next attempt asks for the same page again.
        page++;
        getList();
    }

    /**
     * 列表 {status, result:[{id, contentID, title, date, photo, doc_type, item_type, contentUrl}]}
     */
    private void getList() {
        // The page and refresh count are saved when the request is sent, because both fields can
        // change before the reply arrives.
        final int requested = page;
        final int refreshCount = mRefreshCount;
        Utils.OkhttpGet().url(LIST_URLS[showtype])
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
                ArrayList<CollectionBean.Result.Collection> list = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<NewsBean> news = new ArrayList<>();
                try {
                    JSONArray result = new JSONObject(s).optJSONArray("result");
                    for (int i = 0; result != null && i < result.length(); i++) {
                        JSONObject item = result.getJSONObject(i);
                        list.add(Utils.fromJson(item.toString(), CollectionBean.Result.Collection.class));
                        // contentID falls back to "globalid", and the delete id falls back to
                        // contentID when "id" is missing. This way every row adds exactly one
                        // entry to each of the three lists.
                        String contentID = item.optString("contentID", item.optString("globalid"));
                        ids.add(item.optString("id", contentID));
                        NewsBean newsBean = new NewsBean();
                        newsBean.setContentID(contentID);
                        newsBean.setTitle(item.optString("title"));
                        newsBean.setPhoto(item.optString("photo"));
                        newsBean.setContentUrl(item.optString("contentUrl"));
                        newsBean.setDoc_type(item.optString("doc_type"));
                        news.add(newsBean);
                    }
                } catch (Exception e) {
                    // On malformed JSON the page is treated as having no rows.
                    list.clear();
                }
                // A first page replaces all three lists and the selections. A later empty page
                // ends load-more, and a later non-empty page is appended to each list.
                if (requested == 1) {
                    mIds.clear();
                    mNews.clear();
                    mChecked.clear();
                    if (list.isEmpty()) {
                        mList = list;
                        mAdapter.setNewData(mList);
                        showEmpty("暂无内容");
                        return;
                    }
                    tv_empty.setVisibility(View.GONE);
                    mIds.addAll(ids);
                    mNews.addAll(news);
                    mList = list;
                    mAdapter.setNewData(mList);
                    mAdapter.openLoadMore(list.size());
                } else if (list.isEmpty()) {
                    mAdapter.loadComplete();
                } else {
                    mIds.addAll(ids);
                    mNews.addAll(news);
                    mAdapter.addData(list);
                }
            }
        });
    }

    /**
     * 删除选中的：ids 用逗号分隔
     */
    private void deleteChecked() {
        if (mChecked.isEmpty()) {
            showToast("请选择要删除的内容");
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int position : mChecked) {
            // Positions beyond the end of mIds are skipped. Example: checked {0, 2} with ids ["a",
            // "b", "c"] gives "a,c".
            if (position < mIds.size()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(mIds.get(position));
            }
        }
        Utils.OkhttpGet().url(DELETE_URLS[showtype])
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("ids", ids.toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，删除失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                String msg = Utils.getErrMsg(s);
                showToast(TextUtils.isEmpty(msg) ? "删除失败" : msg);
                // Only errcode 1 leaves edit mode, posts CollectHistoryDeleEvent and reloads from
                // page 1. If the server sends no message, the toast shows a default text.
                if (Utils.getErrcode(s) == 1) {
                    setEditMode(false);
                    EventBus.getDefault().post(new CollectHistoryDeleEvent());
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    private void showEmpty(String text) {
        // Only sets and shows the text; the list itself is left unchanged.
        tv_empty.setText(text);
        tv_empty.setVisibility(View.VISIBLE);
    }
}
