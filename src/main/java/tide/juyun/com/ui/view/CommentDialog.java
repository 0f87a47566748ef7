/*
 * Full dialog that lists comments for one item, fetched page by page from
 * NetApi.TOPIC_COMMENT_LIST, with a button that opens a comment-writing popup. setListData and
 * onCreate each start onRefresh once both itemid and the adapter exist, so the item id can be
 * supplied before or after the dialog is shown. onRefresh loads page 1 and resets the list.
 * onLoadMoreRequested, called by BaseQuickAdapter, appends the next page, or adds an end-of-list
 * footer when a page is empty or fails. The shared page counter ties the two requests together.
 * Text submitted in the popup is forwarded to the ItemClickListener, and every dismiss notifies
 * the DismissListener.
 */
package tide.juyun.com.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.Utils;

/**
 * 评论的dialog
 */
public class CommentDialog extends Dialog implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerview;
    private ComunityTopicListdapter newsAdapter;
    private ItemClickListener mListener;
    private Activity activity;
    private TextView tv_content, tv_comment;
    private ImageView iv_back;
    // 末尾布局
    private View notLoadingView;
    private String itemid;
    private DismissListener dismissListener;
    /**
     * 1-based page number: onRefresh resets it, load-more increments it, and a failed load-more
     * rolls it back.
     */
    int page = 1;
    /**
     * Text handed to the popup as its initial content. It starts null and is only ever set to an
     * empty string after a submission.
     */
    private String commentContent;
    private CommentPuPopCommNoBG commentPublishPop;

    public CommentDialog(@NonNull Activity context) {
        super(context, R.style.ActionSheetDialogStyle2);
        // The activity is kept for the layout manager, the toasts and the comment popup.
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // Taps outside do not close the dialog, so it closes through the back icon or a dismiss()
        // call.
        setCanceledOnTouchOutside(false);
        // The adapter starts with no data; onRefresh fills it.
        newsAdapter = new ComunityTopicListdapter(null);
        newsAdapter.setOnLoadMoreListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_content = (TextView) findViewById(R.id.tv_content);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(newsAdapter);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_comment = (TextView) findViewById(R.id.tv_comment);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CommentDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doComment(commentContent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Covers the case where setListData ran before show(): the adapter was still null then, so
        // no fetch was made.
        if(itemid != null){
            onRefresh();
        }
    }

    /**
     * If this is called before onCreate, the fetch waits for onCreate; otherwise the list reloads
     * from page 1 at once.
     */
    public void setListData(String itemid){
        this.itemid = itemid;
        if(newsAdapter != null){
            onRefresh();
        }
    }

    @Override
    public void dismiss() {
        // The listener is notified after the window closes, and on every path that reaches
        // dismiss(), including the back icon.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.setClick();
        }
    }

    public interface DismissListener {
        void setClick();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private void doComment(String commentName) {
        // The dialog itself is passed to the popup, and the popup's listener is attached right
        // after it is shown.
        commentPublishPop = new CommentPuPopCommNoBG(activity, commentName, this);
        commentPublishPop.showWindow();
        commentPublishPop.setOnItemClickListener(new CommentPuPopCommNoBG.ItemClickListener() {
            @Override
            public void OnItemClick(int item, String content) {
                // Only code 0 is handled: the text goes to this dialog's listener, and the stored
                // content is cleared.
                switch (item) {
                    case 0:
                        if (mListener != null) {
                            mListener.OnItemClick(content);
                        }
                        commentContent = "";
                        break;
                }
            }
        });
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        void OnItemClick(String content);
    }

    public void onRefresh( ) {
        // Resetting to 1 means the next load-more asks for page 2.
        page = 1;
        Utils.OkhttpGet().url(NetApi.TOPIC_COMMENT_LIST).addParams("globalid", itemid).addParams("page", page + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed first load shows a toast and the empty-state text, and leaves any
                // earlier list in place.
                Toast.makeText(activity, "网络异常，加载失败", Toast.LENGTH_SHORT).show();
                tv_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    FavorBean2Response favorResponse = Utils.fromJson(s, FavorBean2Response.class);
                    // The list must be present and non-empty. An exception while parsing or
                    // reading the result is caught below and only logged, so the empty-state text
                    // does not appear in that case.
                    if (favorResponse != null && favorResponse.getResult().getList() != null && favorResponse.getResult().getList().size() > 0) {
                        recyclerview.setVisibility(View.VISIBLE);
                        newsAdapter.setNewData(favorResponse.getResult().getList());
                        newsAdapter.closeLoadAnimation();
                        // The first page's size and the server total are passed to the adapter for
                        // its load-more handling, and any end-of-list footer from an earlier
                        // session is removed.
                        newsAdapter.openLoadMore(favorResponse.getResult().getList().size());
                        newsAdapter.removeAllFooterView();
                        newsAdapter.setTotalCount(favorResponse.getResult().getTotal());
                        tv_content.setVisibility(View.GONE);
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        tv_content.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves before the request. Example: if page 2 fails, onError sets it back to
        // 1, so the next attempt asks for page 2 again.
        page++;
        Utils.OkhttpGet().url(NetApi.TOPIC_COMMENT_LIST).addParams("globalid", itemid).addParams("page", page + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                page--;
                newsAdapter.loadComplete();
                if (notLoadingView == null) {
                    // The footer is inflated once and reused on later end-of-list or error states.
                    notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, (ViewGroup) recyclerview.getParent(), false);
                }
                newsAdapter.removeAllFooterView();
                // A View can have only one parent, so the footer is detached from its previous
                // parent before it is added again.
                ViewParent parent = notLoadingView.getParent();
                if (parent != null) {
                    ViewGroup parent1 = (ViewGroup) parent;
                    parent1.removeView(notLoadingView);
                }
                newsAdapter.addFooterView(notLoadingView);
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    FavorBean2Response homeCommonBean = Utils.fromJson(s, FavorBean2Response.class);
                    // A non-empty page is appended. An empty page is treated as the end of the
                    // list and shows the footer.
                    if (homeCommonBean != null && homeCommonBean.getResult().getList() != null && homeCommonBean.getResult().getList().size() > 0) {
                        newsAdapter.addData(homeCommonBean.getResult().getList());
                    } else {
                        newsAdapter.loadComplete();
                        if (notLoadingView == null) {
                            notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, (ViewGroup) recyclerview.getParent(), false);
                        }
                        newsAdapter.removeAllFooterView();
                        newsAdapter.addFooterView(notLoadingView);
                    }
                } catch (Exception e) {
                    // A parse failure is handled like the end of the list, but page is not rolled
                    // back here.
                    e.printStackTrace();
                    newsAdapter.loadComplete();
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, (ViewGroup) recyclerview.getParent(), false);
                    }
                    newsAdapter.removeAllFooterView();
                    newsAdapter.addFooterView(notLoadingView);
                }

            }
        });

    }
}
