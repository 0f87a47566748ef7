package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.CheckWordBean;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.RefreshChatHomeEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.view.CommentPuPopCommNoBG2;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 聊天室：一篇稿件（直播频道）的评论列表。下拉刷新、上拉加载，
 * 宿主发评论成功后（RefreshChatHomeEvent）刷新；可以给评论点赞、回复评论
 */
public class CommentFirDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerview;
    private TextView tv_empty;
    private ComunityTopicListdapter mAdapter;
    private ArrayList<FavorBean2> mlist = new ArrayList<>();
    private NewsBean mNewBean;
    private String contentId = "";
    // 是否隐藏“回复”
    private boolean isReplayHidden;
    private int page = 1;
    // 回复的评论id和“@用户名:”
    private String secondComment = "";
    private String commentName = "";

    public static CommentFirDetailFragment getInstance(NewsBean newsBean, boolean isReplayHidden) {
        CommentFirDetailFragment fragment = new CommentFirDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsBean", newsBean);
        bundle.putBoolean("isReplayHidden", isReplayHidden);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_commentfir;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            mNewBean = (NewsBean) getArguments().getSerializable("newsBean");
            isReplayHidden = getArguments().getBoolean("isReplayHidden", false);
        }
        if (mNewBean != null) {
            contentId = !TextUtils.isEmpty(mNewBean.getContentID()) ? mNewBean.getContentID() : mNewBean.getId();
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
        mAdapter = new ComunityTopicListdapter(mContext, mlist);
        mAdapter.setReplayHidden(isReplayHidden);
        mAdapter.openLoadAnimation();
        recyclerview.setAdapter(mAdapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FavorBean2 item = (FavorBean2) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    showToast("请先登录！");
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_replay: //回复评论
                        secondComment = item.getGlobalID();
                        commentName = "@" + item.getUsername() + ":";
                        doReply();
                        break;
                    case R.id.iv_video_zan: //评论点赞
                        doDianZan((ImageView) view, item);
                        break;
                }
            }
        });
        EventBus.getDefault().register(this);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 宿主发评论成功后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatHome(RefreshChatHomeEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST)
                .addParams("globalid", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                swipeLayout.setRefreshing(false);
                showEmpty();
            }

            @Override
            public void onResponse(Call call, String s) {
                swipeLayout.setRefreshing(false);
                try {
                    FavorBean2Response response = Utils.fromJson(s, FavorBean2Response.class);
                    mlist.clear();
                    if (response != null && response.getResult() != null && response.getResult().getList() != null) {
                        mlist.addAll(response.getResult().getList());
                        mAdapter.setTotalCount(response.getResult().getTotal());
                    }
                    mAdapter.setNewData(mlist);
                    mAdapter.setOnLoadMoreListener(CommentFirDetailFragment.this);
                    mAdapter.openLoadMore(mlist.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showEmpty();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST)
                .addParams("globalid", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                page--;
                mAdapter.showLoadMoreFailedView();
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    FavorBean2Response response = Utils.fromJson(s, FavorBean2Response.class);
                    if (response != null && response.getResult() != null && response.getResult().getList() != null
                            && response.getResult().getList().size() > 0) {
                        mAdapter.addData(response.getResult().getList());
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.loadComplete();
                }
            }
        });
    }

    private void showEmpty() {
        tv_empty.setVisibility(mlist.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 评论点赞：返回的提示里有“取消”表示取消了点赞
     */
    private void doDianZan(final ImageView view, final FavorBean2 item) {
        Utils.OkhttpGet().url(NetApi.DIANZHAN)
                .addParams("id", item.getGlobalID())
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
                .addParams("docid", item.getId())
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("访问接口出错！");
            }

            @Override
            public void onResponse(Call call, String s) {
                if (Utils.getErrMsg(s).contains("取消")) {
                    view.setImageResource(R.mipmap.ic_dianzan);
                } else {
                    view.setImageResource(R.mipmap.ic_zan_done);
                }
            }
        });
    }

    private void doReply() {
        CommentPuPopCommNoBG2 commentPublishPop = new CommentPuPopCommNoBG2(mContext, commentName);
        commentPublishPop.showWindow();
        commentPublishPop.setOnItemClickListener(new CommentPuPopCommNoBG2.ItemClickListener() {
            @Override
            public void OnItemClick(int item, String content) {
                if (item == 0) {
                    submitReply(content);
                }
            }
        });
    }

    private void submitReply(final String content) {
        // 去掉前面的“@用户名:”
        final String text = !TextUtils.isEmpty(content) && content.startsWith(commentName)
                ? content.substring(commentName.length()) : content;
        if (TextUtils.isEmpty(text)) {
            showToast("评论不能为空");
            return;
        }
        if (MyApplication.isHaveSensitiveWord()) {
            Utils.OkhttpGet().url(NetApi.CHECK_WORD).addParams("word", text).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String response) {
                    try {
                        CheckWordBean checkWordBean = Utils.fromJson(response, CheckWordBean.class);
                        if (checkWordBean.getCode() == 200 && checkWordBean.getType() == 0) {
                            subComment(text);
                        } else {
                            subComment(text.replace(checkWordBean.getWord(), "xxx"));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            subComment(text);
        }
    }

    private void subComment(String content) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
        param.put("title", mNewBean == null ? "" : mNewBean.getTitle());
        param.put("url", mNewBean == null ? "" : Utils.getSubStringBySign(mNewBean.getContentUrl(), "userid"));
        param.put("userid", SharePreUtil.getString(mContext, "userid", ""));
        param.put("item_gid", contentId);
        param.put("content", content);
        param.put("parent", secondComment);
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.URL_COMMENT).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("评论失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                showToast(Utils.getErrMsg(s));
                if (Utils.getErrcode(s) == 1) {
                    secondComment = "";
                    commentName = "";
                    onRefresh();
                }
            }
        });
    }
}
