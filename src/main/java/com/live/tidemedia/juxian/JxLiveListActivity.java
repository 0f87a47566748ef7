/*
 * Shows a paged, pull-to-refresh list of live broadcasts for the company id in the launching
 * intent and opens the tapped one through JxLiveManager. Refresh (refreshMode 1) requests page 1
 * and replaces the list, while load-more (mode 2) requests page + 1 and appends. getDatafromServer
 * captures the mode when it sends, so each response is merged by the mode that produced it. count
 * holds the list size once an empty page arrives, which onLoad uses to stop asking for more.
 */
package com.live.tidemedia.juxian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.live.tidemedia.juxian.adapter.JxLiveListAdapter;
import com.live.tidemedia.juxian.bean.LiveListBean;
import com.live.tidemedia.juxian.bean.LiveListEntity;
import com.live.tidemedia.juxian.bean.NetConstant;
import com.live.tidemedia.juxian.customListview.LoadListView;
import com.live.tidemedia.juxian.ui.BaseActivity;
import com.live.tidemedia.juxian.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JxLiveListActivity extends BaseActivity {

    private JxLiveListAdapter jxLiveListAdapter;
    /**
     * Static, so these values are shared by all instances and overwritten by each launch; they are
     * forwarded when a broadcast is opened.
     */
    private static String liveUserName, liveUserId;
    /**
     * 1 requests page 1 and replaces the list; 2 requests the next page and appends to it.
     */
    public  int refreshMode = 1;
    private List<LiveListBean> mList;
    private LiveListEntity liveListEntity;
    private LoadListView mlistView;
    private ImageView iv_back;
    private static String liveUserAvatar;
    private int companyId = 0;
    /**
     * 0 until an empty page arrives, then the list size at that moment; onLoad stops requesting
     * once the size equals it, and refresh resets it to 0.
     */
    private int count = 0;
    /**
     * Last page merged: set to 1 by refresh and incremented only by a non-empty load-more page.
     */
    private int page = 0;
    private String token;
    private TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_activity_live_list);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        mlistView = (LoadListView) findViewById(R.id.list_live);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("直播列表");
        jxLiveListAdapter = new JxLiveListAdapter(this);
        mlistView.setAdapter(jxLiveListAdapter);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; sent as the id of every list request.
        companyId = getIntent().getIntExtra("company", 0);
        liveUserName = intent.getStringExtra("username");
        liveUserAvatar = intent.getStringExtra("useravatar");
        liveUserId = intent.getStringExtra("userid");
        token = intent.getStringExtra("token");

    }

    private void initData() {
        getDatafromServer();
        mlistView.setReflashInterface(new LoadListView.RLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh waits one second before switching to mode 1 and fetching.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMode = 1;
                        getDatafromServer();
                    }
                }, 1000);
            }
        });
        mlistView.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                refreshMode = 2;
                // Example: refresh loads 10 rows, then load-more gets an empty page, so count
                // becomes 10, equal to the size, and the next pull only toasts and ends loading.
                // An empty first page also matches, since both values are 0.
                if (mList == null) {
                    getDatafromServer();
                } else if (count == mList.size()) {
                    Toast.makeText(JxLiveListActivity.this, "已经加载完毕", Toast.LENGTH_SHORT).show();
                    mlistView.loadCompleted();
                } else {
                    getDatafromServer();
                }
            }
        });
    }

    private void setListener() {
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are shifted by one against mList, so position 0 has no entry; it is
                // ignored, as are clicks before any data arrives.
                if (mList == null) {
                } else if (position - 1 == -1) {
                } else {

                    LiveListBean listBean = mList.get(position - 1);
                    int liveid = listBean.getId();
                    // Every broadcast opened from this list is passed anonymous as true.
                    JxLiveManager.startLiveHome(JxLiveListActivity.this, liveid, liveUserName, liveUserAvatar, liveUserId, token, true);
                }
            }
        });
    }

    private void getDatafromServer() {
        RequestParams params = new RequestParams(NetConstant.LIVE_LIST);
        // Captured now so the response is merged by the mode of its own request, even if
        // refreshMode changes while it is in flight.
        final int mode = refreshMode;
        params.addBodyParameter("id", "" + companyId);
        // Example: with page 2 loaded, load-more asks for page 3; refresh always asks for page 1.
        params.addBodyParameter("page", "" + (refreshMode == 1 ? 1 : page + 1));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求成功:" + result);
                liveListEntity = LiveListEntity.objectFromData(result);
                if (liveListEntity.getStatus() == 200) {
                    if (mode == 1) {
                        page = 1;
                        count = 0;
                        mList = liveListEntity.getResult();
                        jxLiveListAdapter.setNewData(mList);
                        jxLiveListAdapter.notifyDataSetChanged();
                    } else {
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        mList.addAll(liveListEntity.getResult());
                        // An empty page marks the end; otherwise page advances so the next
                        // load-more asks for the following one.
                        if (liveListEntity.getResult().isEmpty()) {
                            count = mList.size();
                        } else {
                            page++;
                        }
                        jxLiveListAdapter.setNewData(mList);
                        jxLiveListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 status shows the server message and leaves the list unchanged.
                    Toast.makeText(JxLiveListActivity.this, liveListEntity.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(JxLiveListActivity.this, "网络连接不可用", Toast.LENGTH_LONG).show();
                LogUtils.e(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Once the request ends, the refresh indicator stops a second later and the
                // load-more indicator at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mlistView.reflashComplete();
                    }
                }, 1000);
                mlistView.loadCompleted();
            }
        });

    }
}
