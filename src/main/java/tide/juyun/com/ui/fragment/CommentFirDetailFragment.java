/*
 * Shows the comments of one article, with pull-to-refresh, paged loading and replies to single
 * comments. onViewCreated sets up the views and the adapter, registers with EventBus and loads
 * page 1, and onDestroyView unregisters again. A RefreshChatHomeEvent reloads page 1. Each
 * load-more step advances page and moves it back if the request fails. A reply stores the target
 * comment's id and an "@name:" prefix, opens a compose popup, removes the prefix, runs a word
 * check and posts the comment, and a successful post clears the reply state and refreshes the
 * list.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.RefreshChatHomeEvent;
import tide.juyun.com.ui.activitys.ArticleHelper;
import tide.juyun.com.ui.view.CommentPuPopCommNoBG2;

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
    /**
     * An empty id is still passed to the comment requests, because nothing in this class checks it
     * before they run.
     */
    private String contentId = "";
    // 是否隐藏“回复”
    private boolean isReplayHidden;
    /**
     * Holds the last page that was requested. onRefresh resets it to 1, and a failed load-more
     * request moves it back down.
     */
    private int page = 1;
    // 回复的评论id和“@用户名:”
    private String secondComment = "";
    private String commentName = "";

    /**
     * Both values travel in the arguments bundle and are read back in init.
     */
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
        // Without arguments, isReplayHidden stays false and mNewBean stays null.
        if (getArguments() != null) {
            mNewBean = (NewsBean) getArguments().getSerializable("newsBean");
            isReplayHidden = getArguments().getBoolean("isReplayHidden", false);
        }
        if (mNewBean != null) {
            // Unlike a plain null check, this also falls back to getId when ContentID is an empty
            // string.
            contentId = !TextUtils.isEmpty(mNewBean.getContentID()) ? mNewBean.getContentID() : mNewBean.getId();
        }
    }

    /**
     * The three setup hooks stay empty because the view work happens in onViewCreated, where the
     * inflated view is available.
     */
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
        // The reply-hidden flag must reach the adapter before it is attached to the list.
        mAdapter.setReplayHidden(isReplayHidden);
        mAdapter.openLoadAnimation();
        recyclerview.setAdapter(mAdapter);
        // 回复评论；评论点赞换图标和赞数
        recyclerview.addOnItemTouchListener(new ArticleHelper.CommentClickListener(mContext) {
            @Override
            public void onReply(FavorBean2 item) {
                secondComment = item.getGlobalID();
                commentName = "@" + item.getUsername() + ":";
                doReply();
            }
        });
        // Registering here and unregistering in onDestroyView ties refresh events to the view's
        // lifetime.
        EventBus.getDefault().register(this);
        // The first load starts without calling setRefreshing(true), so no spinner shows during
        // it.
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
        // Starting over from page 1 makes the next load-more request page 2.
        page = 1;
        ArticleHelper.getCommentList(mContext, contentId, page, new ArticleHelper.ListCallback() {
            @Override
            public void onError() {
                swipeLayout.setRefreshing(false);
                // If a refresh fails, the list keeps its earlier items, and the empty label
                // reflects whatever is still in it.
                showEmpty();
            }

            @Override
            public void onList(FavorBean2Response response) {
                swipeLayout.setRefreshing(false);
                ArticleHelper.setFirstPage(mAdapter, mlist, response);
                mAdapter.setOnLoadMoreListener(CommentFirDetailFragment.this);
                // Load-more is armed again after each first page, using the number of items now in
                // mlist.
                mAdapter.openLoadMore(mlist.size());
                showEmpty();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, if page is 1, this requests page 2. If that request fails, page goes back
        // to 1, so the next attempt asks for page 2 again.
        page++;
        ArticleHelper.getCommentList(mContext, contentId, page, new ArticleHelper.ListCallback() {
            @Override
            public void onError() {
                page--;
                mAdapter.showLoadMoreFailedView();
            }

            @Override
            public void onList(FavorBean2Response response) {
                // Only a non-empty page is appended. A null or empty response ends loading with
                // loadComplete.
                if (response != null && response.getResult() != null && response.getResult().getList() != null
                        && response.getResult().getList().size() > 0) {
                    mAdapter.addData(response.getResult().getList());
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadComplete();
                }
            }
        });
    }

    private void showEmpty() {
        // The label depends only on mlist, which the adapter is built over and which setFirstPage
        // is given.
        tv_empty.setVisibility(mlist.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void doReply() {
        // The popup is opened with the "@name:" prefix already in place.
        CommentPuPopCommNoBG2 commentPublishPop = new CommentPuPopCommNoBG2(mContext, commentName);
        commentPublishPop.showWindow();
        commentPublishPop.setOnItemClickListener(new CommentPuPopCommNoBG2.ItemClickListener() {
            @Override
            public void OnItemClick(int item, String content) {
                // Only item 0 leads to a post; other item values are ignored.
                if (item == 0) {
                    submitReply(content);
                }
            }
        });
    }

    private void submitReply(String content) {
        // 去掉前面的“@用户名:”
        String text = !TextUtils.isEmpty(content) && content.startsWith(commentName)
                ? content.substring(commentName.length()) : content;
        if (TextUtils.isEmpty(text)) {
            showToast("评论不能为空");
            return;
        }
        // Only the text returned by the word check is posted, not the text that was typed.
        ArticleHelper.checkWord(text, new ArticleHelper.WordCallback() {
            @Override
            public void onChecked(String checked) {
                subComment(checked);
            }
        });
    }

    private void subComment(String content) {
        // The title and page URL fall back to "" when there is no article. A non-empty
        // secondComment makes the post a reply to that comment.
        ArticleHelper.postComment(mContext, mNewBean == null ? "" : mNewBean.getTitle(),
                mNewBean == null ? "" : mNewBean.getContentUrl(), contentId, content, secondComment, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    // The reply state is cleared only after a successful post; a failed post
                    // leaves it in place.
                    secondComment = "";
                    commentName = "";
                    onRefresh();
                }
            }
        });
    }
}
