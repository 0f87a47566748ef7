/*
 * Shows a pull-to-refresh list of hot topics, fetched from one of two endpoints chosen by the
 * boolean fragment argument. The base fragment supplies the first response in `string`, and
 * onSubLoadFirst parses it into topicCategoryBean and picks the loading page state. initData then
 * builds the adapter from that parsed result, and initListener wires refresh, paging and item
 * clicks. Refresh and load-more both issue GET requests to the same url and share the page
 * counter. A tapped row opens PublicUseFirstActivity with a CategoryMore describing that topic.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.TopicDetailAdapter;
import tide.juyun.com.base.NetworkBaseFragment;
import tide.juyun.com.base.NetworkSuperFragment;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.HotTopicBean;
import tide.juyun.com.bean.TopicCategoryBean;
import tide.juyun.com.constants.Constants;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.MainActivitySecond;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.LoadingPage;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.Utils;

public class HotTopicFragment extends NetworkBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "FocusTopicFragment";
    @BindView(R.id.recyclerview)
    FixedRecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Set by setUrl, then reused by every refresh and load-more request.
     */
    private String url;
    /**
     * Sent as the "page" query parameter. Refresh resets it to 1, load-more moves it forward, and
     * load-more steps it back when a request fails.
     */
    private int page = 1;
    private TopicDetailAdapter mTopicDetaiAdapter;
    /**
     * initData reads this without a null check, so onSubLoadFirst must have parsed it first.
     */
    private HotTopicBean topicCategoryBean;
    private List<TopicCategoryBean.TopicCategoryItemBean.Child> mList = new ArrayList<>();
    /**
     * Inflated at most once by showLoadCompleteView and then reused as the footer.
     */
    private View notLoadingView;
    /**
     * True selects the category endpoint and turns off load-more in initListener.
     */
    private boolean isBig;


    /**
     * The flag is stored in the argument Bundle under "type", so setUrl can read it back from
     * getArguments().
     */
    public static HotTopicFragment getInstance(boolean isBig) {
        HotTopicFragment communityListFragment = new HotTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isBig);
        communityListFragment.setArguments(bundle);
        return communityListFragment;
    }


    @Override
    public void isSubHideHead() {
        // Clears the global head flag before asking the base class to hide its header.
        Constants.ISHASHEAD = false;
        subHideHead(true);
    }

    @Override
    public String setUrl() {
        // Falls back to false when no "type" argument is set, which gives the TOPIC_CANWATCH
        // endpoint.
        isBig = getArguments().getBoolean("type", false);
        if (isBig) {
            url = NetApi.TOPIC_HOT_CATEGORY;//话题中心
        } else {
            url = NetApi.TOPIC_CANWATCH;
        }
        return url;
    }


    @Override
    public LoadingPage.ResultState onSubLoadFirst() {
        LoadingPage.ResultState resultState;
        try {
            topicCategoryBean = Utils.fromJson(string, HotTopicBean.class);
            if (topicCategoryBean.status == 1) {
                if (topicCategoryBean.getResult() != null && (topicCategoryBean.getResult().size()) > 0) {
                    resultState = LoadingPage.ResultState.STATE_SUCCESSED;
                } else {
                    setEmptyHintImage(R.mipmap.no_data);
                    setEmptyHintText("暂时没有热门话题哦");
                    onSetSubEmptyClick(new NetworkSuperFragment.OnSubEmptyClickInterface() {
                        @Override
                        public void onSubEmptyClick() {
                            Intent goHomeIntent = new Intent(mContext, MainActivitySecond.class);
                            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivitySecond in
                            // the task and closes the activities above it, instead of stacking a
                            // new copy.
                            goHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mContext.startActivity(goHomeIntent);
                        }
                    });
                    resultState = LoadingPage.ResultState.STATE_EMPTY;
                }
            } else {
                setEmptyHintText("暂时没有热门话题哦");
                resultState = LoadingPage.ResultState.STATE_EMPTY;
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or reading the result is reported as the error
            // state, not the empty state.
            LogUtil.e(TAG, "解析异常");
            resultState = LoadingPage.ResultState.STATE_ERROR;
        }
        return resultState;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void init() {
        swipeLayout.setColorSchemeResources(R.color.main_blue, com.zxinglib.R.color.colorAccent);
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // When the result is null, mList keeps its initial empty list, so the adapter is never
        // given null.
        if (topicCategoryBean.getResult() != null) {
            mList = topicCategoryBean.getResult();
        }
        mTopicDetaiAdapter = new TopicDetailAdapter((ArrayList) mList, false, isBig, false);
        recyclerview.setAdapter(mTopicDetaiAdapter);
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this);
        // Only the non-category list pages; the category list is loaded in one request.
        if (!isBig) {
            mTopicDetaiAdapter.setOnLoadMoreListener(this);
        }
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row object is read back from the adapter, so rows added by load-more are
                // found by the same position.
                TopicCategoryBean.TopicCategoryItemBean.Child communityListItemBean = (TopicCategoryBean.TopicCategoryItemBean.Child) adapter.getItem(position);
                LogUtil.e(TAG, "position===" + position);
                if (communityListItemBean != null) {
                    //跳转到话题详情
                    CategoryMore category = new CategoryMore();
                    category.setTitle(communityListItemBean.getTitle());
                    category.setTopiccategory(communityListItemBean.getTopiccategory());
                    category.setListUrl(NetApi.TOPIC_CATEGORY_LIST);
                    category.setExlink(false);
                    Intent hotDetailIntent = new Intent(mContext, PublicUseFirstActivity.class);
                    // Both extras are read by PublicUseFirstActivity to decide what to show and
                    // which topic list to load.
                    hotDetailIntent.putExtra("page_login", 30);
                    hotDetailIntent.putExtra("category_more", category);
                    startActivity(hotDetailIntent);
                }

            }
        });
    }


    @Override
    public void onRefresh() {
        // Refresh always starts again from the first page, no matter how far load-more has gone.
        page = 1;//初始化
        Utils.OkhttpGet()
                .url(url)
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("刷新失败");
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        HotTopicBean homeCommonBean = Utils.fromJson(response, HotTopicBean.class);
                        // On status 1 the list is replaced with the new result, and any "no more"
                        // footer is dropped so paging can show it again.
                        if (homeCommonBean.status == 1) {
                            mList.clear();
                            if (homeCommonBean.getResult() != null) {
                                mList = homeCommonBean.getResult();
                            }
                            mTopicDetaiAdapter.setNewData(mList);
                            mTopicDetaiAdapter.removeAllFooterView();
                            swipeLayout.setRefreshing(false);
                        } else {
                            // Status 0 means no data, so the list is emptied. Any other non-1
                            // status only stops the spinner and keeps the rows already shown.
                            if (homeCommonBean.status == 0) {//无数据，显示空界面
                                mList.clear();
                                mTopicDetaiAdapter.setNewData(mList);
                                mTopicDetaiAdapter.removeAllFooterView();
                            }
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. For example, going from 2 to 3 and then failing
        // returns it to 2, so the next attempt asks for page 3 again.
        page++;
        Utils.OkhttpGet()
                .url(url)
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showLoadCompleteView();
                        page--;
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        HotTopicBean goodsRecommentBean = Utils.fromJson(response, HotTopicBean.class);
                        // A successful but empty page ends paging without rolling the counter
                        // back. A non-1 status rolls it back.
                        if (goodsRecommentBean.status == 1) {
                            if (goodsRecommentBean.getResult() != null
                                    && goodsRecommentBean.getResult().size() > 0) {
                                mTopicDetaiAdapter.addData(goodsRecommentBean.getResult());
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
     * Stops the adapter's loading state, then shows the "no more" footer once.
     */
    private void showLoadCompleteView() {
        mTopicDetaiAdapter.loadComplete();
        // The footer can only be inflated while the fragment is attached to an activity; without
        // it, only loadComplete takes effect.
        if (notLoadingView == null && getActivity() != null) {
            notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerview.getParent(), false);
        }
        if (notLoadingView == null) {
            return;
        }
        // Clears earlier footers first, so repeated calls don't stack copies.
        mTopicDetaiAdapter.removeAllFooterView();
        ViewParent parent = notLoadingView.getParent();
        // A View can have only one parent, so the footer is detached from any previous parent
        // before it is added again.
        if (parent != null) {
            ViewGroup p = (ViewGroup) parent;
            p.removeView(notLoadingView);
        }
        mTopicDetaiAdapter.addFooterView(notLoadingView);
    }


}
