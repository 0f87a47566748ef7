/*
 * Maps adapter positions onto four row kinds and keeps the load-more state in three flags.
 * getItemCount and getItemViewType use the same order, so any data position minus
 * getHeaderLayoutCount is a data index; onCreateViewHolder and onBindViewHolder then dispatch on
 * the resulting view type. Load more needs a listener from setOnLoadMoreListener, and each request
 * must be answered with addData and one of loadMoreComplete, loadMoreFail or loadComplete. Header
 * and footer views live in two wrapping LinearLayouts created on first use, and each counts as one
 * row only while it has children.
 */
package com.chad.librarywl.adapter.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Rows are laid out as: one header row (all header views),
 * the data rows (bound in convert), one footer row (all footer views) and, while more pages can be
 * loaded, a load-more row. Binding the load-more row asks the RequestLoadMoreListener for the next
 * page.
 */
public abstract class BaseQuickAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * These view types are reserved for the header, load-more and footer rows, so
     * getDefItemViewType must return other values; a data row of the same value would be created
     * and bound as that special row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * This is the layout for data rows when a subclass keeps the default onCreateDefViewHolder; it
     * is 0 when the adapter is built with the list-only constructor.
     */
    protected int mLayoutResId;
    /**
     * The caller's list is stored as given, not copied, so a change made through it or through
     * getData must be followed by a notify call.
     */
    protected List<T> mData;

    /**
     * Both wrappers are created lazily and may exist with no children; in that case their row
     * count is 0.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    // more pages may follow
    private boolean mNextLoadEnable = false;
    // a page is being loaded
    private boolean mLoadingMoreEnable = false;
    /**
     * Set by showLoadMoreFailedView; while it is true the load-more row shows the retry text and
     * posts no request.
     */
    private boolean mLoadMoreFailed = false;
    // the load-more row shows only once the list holds at least one page
    private int mPageSize = -1;
    /**
     * Requests to the load-more listener are posted to the main thread's queue rather than made
     * inside onBindViewHolder.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mOpenAnimationEnable = false;
    /**
     * This is the highest layout position already animated. It starts at -1 so that position 0
     * animates, and setNewData resets it so a refreshed list animates again.
     */
    private int mLastPosition = -1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // A null list becomes a new empty ArrayList, so mData is never null.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    @Override
    public int getItemCount() {
        // Example: one header row, 10 items, no footer and a showing load-more row give 1 + 10 + 0
        // + 1 = 12 positions.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        // Trace with a header and 10 items: position 0 is HEADER_VIEW, positions 1 to 10 map to
        // data indices 0 to 9, and position 11 passes the data and, with no footer, falls to
        // LOADING_VIEW.
        int adjPosition = position - header;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        // Only the last position reaches this, and only when getLoadMoreViewCount is 1, because
        // getItemCount allows no other position here.
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at this data index.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept for subclasses, while the inflater is refreshed on
        // every call.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        mLayoutInflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
                // The header and footer rows reuse one wrapping layout each, so it is removed from
                // any earlier row that still holds it; a view can have only one parent.
                holder = new BaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = new BaseViewHolder(detach(mFooterLayout));
                break;
            case LOADING_VIEW:
                holder = createLoadMoreHolder(parent);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        // This lets addOnClickListener reach the adapter's child-click listener and its header
        // count.
        holder.adapter = this;
        return (K) holder;
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    private View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Every holder made by onCreateViewHolder is a BaseViewHolder, so this cast holds.
        final BaseViewHolder helper = (BaseViewHolder) holder;
        switch (helper.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(helper);
                break;
            default:
                // The row click is attached only if a listener exists at bind time; a listener set
                // later reaches only rows bound afterwards.
                if (mOnItemClickListener != null) {
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time and shifted past the header row,
                            // so it stays the current data index after inserts above the row.
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                    helper.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    });
                }
                // Binding uses the bind-time position minus the header row; with a header,
                // position 3 binds mData.get(2).
                convert(helper, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
            // header, footer and load-more rows take the full width of a staggered grid
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        } else if (mOpenAnimationEnable && holder.getLayoutPosition() > mLastPosition) {
            // rows grow in the first time they appear
            ObjectAnimator.ofPropertyValuesHolder(holder.itemView,
                    PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f)).setDuration(300).start();
            // Recording the position stops the row from animating again when it scrolls back into
            // view; a row whose position is not above the highest one seen does not animate.
            mLastPosition = holder.getLayoutPosition();
        }
    }

    // ---------------- data ----------------

    public List<T> getData() {
        // This returns the live list itself, not a copy.
        return mData;
    }

    public T getItem(int position) {
        // An out-of-range index, including the negative one a header row would give, yields null
        // instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the list (a refresh): load more starts over.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Paging reopens only when a listener exists, so without one getLoadMoreViewCount stays 0.
        // mPageSize, the header and the footer are all kept.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLoadingMoreEnable = false;
        mLoadMoreFailed = false;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends a loaded page.
     */
    public void addData(List<T> newData) {
        // The load-more count is read before the append because the new size can reach mPageSize
        // and make the row appear.
        int loadMoreCount = getLoadMoreViewCount();
        int start = mData.size();
        mData.addAll(newData);
        mLoadingMoreEnable = false;
        // The inserted rows start after the header row and the old data. Example: with a header
        // and 10 items, adding 5 more inserts positions 11 to 15.
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
        // If the row was absent and now shows, it is announced as inserted at the last position.
        // Otherwise the existing row is rebound, and because mLoadingMoreEnable was just cleared,
        // that bind posts the next request.
        if (loadMoreCount == 0 && getLoadMoreViewCount() == 1) {
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyLoadMoreView();
        }
    }

    // ---------------- header / footer ----------------

    public void addHeaderView(View header) {
        // The header layout takes the first header's context and is reused for every later header;
        // adding a header never removes the earlier ones.
        if (mHeaderLayout == null) {
            mHeaderLayout = createWrapLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * The layout holding the header views, or null when there is no header.
     */
    public LinearLayout getHeaderLayout() {
        return getHeaderLayoutCount() == 1 ? mHeaderLayout : null;
    }

    public int getHeaderLayoutCount() {
        // There is at most one header row however many views were added; three header views still
        // count as 1.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = createWrapLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        // This returns without notifying unless the view is a direct child of the footer layout.
        if (mFooterLayout == null || footer == null || footer.getParent() != mFooterLayout) {
            return;
        }
        mFooterLayout.removeView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private LinearLayout createWrapLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView layout params are used because this layout becomes a row's itemView: full
        // width, wrapped height.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // ---------------- load more ----------------

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        // Setting a listener reopens paging. mPageSize keeps its value, so with the default of -1
        // the row shows as soon as the list has one item.
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        notifyDataSetChanged();
    }

    /**
     * Same as setOnLoadMoreListener(listener), for the RecyclerView this adapter is set on.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
    }

    /**
     * Turns load more on; pageSize is the size of the first page.
     */
    public void openLoadMore(int pageSize) {
        // Example: openLoadMore(20) with 15 items shows no load-more row; once addData brings the
        // list to 20 or more, the row appears.
        this.mPageSize = pageSize;
        mNextLoadEnable = true;
        mLoadingMoreEnable = false;
        mLoadMoreFailed = false;
        notifyDataSetChanged();
    }

    /**
     * No more pages: the load-more row goes away.
     */
    public void loadComplete() {
        // The count is taken before mNextLoadEnable is cleared, because afterwards it is always 0.
        int before = getLoadMoreViewCount();
        mNextLoadEnable = false;
        mLoadingMoreEnable = false;
        mLoadMoreFailed = false;
        if (before == 1) {
            // With the row gone, getItemCount is one smaller and so equals the removed row's old
            // position.
            notifyItemRemoved(getItemCount());
        }
    }

    public void loadMoreEnd() {
        loadComplete();
    }

    /**
     * The page has been loaded and more may follow.
     */
    public void loadMoreComplete() {
        // Clearing mLoadingMoreEnable before the refresh lets the rebound row post the next
        // request.
        mLoadingMoreEnable = false;
        mLoadMoreFailed = false;
        notifyLoadMoreView();
    }

    /**
     * The page failed: the load-more row offers a retry.
     */
    public void showLoadMoreFailedView() {
        mLoadingMoreEnable = false;
        // With this flag set, bindLoadMore shows the retry text and returns before any request is
        // posted.
        mLoadMoreFailed = true;
        notifyLoadMoreView();
    }

    public void loadMoreFail() {
        showLoadMoreFailedView();
    }

    private int getLoadMoreViewCount() {
        // The count is zero without a listener and after loadComplete.
        if (mRequestLoadMoreListener == null || !mNextLoadEnable) {
            return 0;
        }
        // Example: with mPageSize 10, 9 items give 0 and 10 items give 1; an empty list never
        // shows the row.
        return mData.size() > 0 && mData.size() >= mPageSize ? 1 : 0;
    }

    private void notifyLoadMoreView() {
        // Only an existing load-more row is refreshed, and it is always at the last position.
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private BaseViewHolder createLoadMoreHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // This is 12dp converted to pixels; at density 3 it gives 36 px of vertical padding and of
        // gap before the text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, padding, 0, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Child 0 is the progress bar and child 1 the text, and bindLoadMore reads them by these
        // indices.
        layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        return new BaseViewHolder(layout);
    }

    private void bindLoadMore(final BaseViewHolder helper) {
        LinearLayout layout = (LinearLayout) helper.itemView;
        View progressBar = layout.getChildAt(0);
        TextView textView = (TextView) layout.getChildAt(1);
        if (mLoadMoreFailed) {
            progressBar.setVisibility(View.GONE);
            textView.setText("加载失败，点击重试");
            // A tap clears the failure and rebinds this row, which then takes the loading branch
            // and posts a new request.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadMoreFailed = false;
                    notifyItemChanged(helper.getLayoutPosition());
                }
            });
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在加载...");
        // Holders are reused, so this removes any retry click left from an earlier failed state.
        layout.setOnClickListener(null);
        // The flag stops a second request while one is outstanding. addData, loadMoreComplete,
        // loadMoreFail, loadComplete, setNewData and openLoadMore clear it.
        if (!mLoadingMoreEnable) {
            mLoadingMoreEnable = true;
            // asked after the layout pass, so the listener may change the list at once
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The flags are checked again when the post runs, so a loadComplete,
                    // setNewData or cleared listener in between cancels the request.
                    if (mLoadingMoreEnable && mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    // ---------------- animation ----------------

    public void openLoadAnimation() {
        // Only rows attached from now on are affected.
        mOpenAnimationEnable = true;
    }

    public void closeLoadAnimation() {
        mOpenAnimationEnable = false;
    }

    // ---------------- click listeners ----------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        // BaseViewHolder.addOnClickListener reads this listener when convert registers a child
        // view, so set it before rows are bound.
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * The adapter calls this on the main thread when a load-more row is bound. It makes no further
     * request until it hears back through addData or a load-result call.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        /**
         * position is the data index, with the header row excluded.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
