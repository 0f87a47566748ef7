/*
 * Shows a topic's list of items, loaded from the URL in the "list_url" extra, with
 * pull-to-refresh. initData starts the first load, and every refresh fetches the whole list again
 * and replaces the adapter's contents. The server's list_name can replace the default title.
 * Tapping an item opens a detail screen chosen by the item's doc_type.
 */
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

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.SearchAdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.Utils;

/**
 * 专题：extra "list_url" 是专题的列表地址，标题取 list_name，点击条目按类型打开详情
 */
public class ZhuanTiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView title_name;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;

    /**
     * Stays empty when no usable address arrives, and initData then shows a toast and never loads.
     */
    private String listUrl = "";
    private ArrayList<NewsBean> mList = new ArrayList<>();
    private SearchAdapter mAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_zhuanti;
    }

    @Override
    public void init() {
        // The extra goes through Utils.checkUrl before it is stored. Only its emptiness is checked
        // later, in initData.
        listUrl = Utils.checkUrl(getIntent().getStringExtra("list_url"));
    }

    @Override
    public void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        swipeLayout.setColorSchemeResources(R.color.main_blue);
        title_name.setText("专题");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchAdapter(mList);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(listUrl)) {
            showToast("专题地址为空");
            return;
        }
        // Calling onRefresh directly does not show the refresh spinner, so the spinner is switched
        // on by hand first.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Item taps are picked up by a touch listener on the RecyclerView rather than being set on
        // the adapter.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                if (newsBean != null) {
                    openNews(newsBean);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // There is no paging here: each refresh requests the full list from listUrl.
        Utils.OkhttpGet().url(listUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The spinner is stopped on both the error path and the response path, so a failed
                // load cannot leave it spinning.
                swipeLayout.setRefreshing(false);
                showToast("网络异常，加载失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                swipeLayout.setRefreshing(false);
                RecyclerViewMoreBean bean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                // When parsing fails or the list is missing, the items already shown are kept and
                // only a toast appears.
                if (bean == null || bean.getList() == null) {
                    showToast("加载失败");
                    return;
                }
                // The title changes only when list_name is non-empty; otherwise "专题" or an earlier
                // title stays.
                if (!TextUtils.isEmpty(bean.getList_name())) {
                    title_name.setText(bean.getList_name());
                }
                // setNewData replaces the adapter's items instead of appending to them.
                mAdapter.setNewData(bean.getList());
            }
        });
    }

    /**
     * 图集、视频有各自的详情页，其它按文章打开
     */
    private void openNews(NewsBean newsBean) {
        // Turning doc_type into a string makes the checks below compare text. For example, a value
        // of 2 becomes "2" and opens the photo detail screen.
        String doc_type = "" + newsBean.getDoc_type();
        Intent intent;
        if ("2".equals(doc_type)) {
            intent = new Intent(mContext, PhotoDetailActivity.class);
        } else if ("1".equals(doc_type)) {
            intent = new Intent(mContext, VideoInfoIJKPlayerActivity.class);
        } else {
            intent = new Intent(mContext, NewsDetailX5WebActivity.class);
        }
        // All three detail screens get the same three extras, whichever one is chosen.
        intent.putExtra("newsBean", newsBean);
        intent.putExtra("type", "news");
        intent.putExtra("channelid", newsBean.getContentID());
        startActivity(intent);
    }
}
