/*
 * ListView with a pull-to-refresh text header and a load-more text footer, both added in init as
 * non-selectable rows. onScroll records the last visible position and the total row count.
 * onScrollStateChanged uses them to fire onLoad when scrolling stops at the end, and isLoading
 * blocks further loads until loadCompleted. onTouchEvent moves the header through NONE, PULL,
 * RELEASE and REFRESHING by changing its padding, and a release in RELEASE calls onRefresh. The
 * header then stays open until reflashComplete is called.
 */
package com.live.tidemedia.juxian.customListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新, 滑到底部加载更多的列表. 头部占第 0 个位置, 数据从位置 1 开始.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private TextView mHeader;
    private TextView mFooter;
    private int mHeaderHeight;
    private int mState = STATE_NONE;
    /**
     * Y position where the pull started while the list was at its top, or -1 when no pull is
     * armed.
     */
    private float mStartY = -1;
    private boolean isLoading = false;
    private int mLastVisible;
    private int mTotalCount;
    private ILoadListener mLoadListener;
    private RLoadListener mRefreshListener;

    public LoadListView(Context context) {
        super(context);
        init(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 50dp in px, e.g. 150 at density 3.
        int footerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText("下拉刷新");
        // Measuring with unspecified specs gives the header's natural height before any layout
        // pass.
        mHeader.measure(0, 0);
        mHeaderHeight = mHeader.getMeasuredHeight();
        // A negative top padding equal to the header's height hides it above the list.
        setHeaderPadding(-mHeaderHeight);
        addHeaderView(mHeader, null, false);

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setHeight(footerHeight);
        mFooter.setText("正在加载...");
        mFooter.setVisibility(GONE);
        // Once added, the footer is included in getFooterViewsCount, which onScrollStateChanged
        // subtracts.
        addFooterView(mFooter, null, false);
        setOnScrollListener(this);
    }

    private void setHeaderPadding(int top) {
        mHeader.setPadding(0, top, 0, 0);
    }

    public void setInterface(ILoadListener listener) {
        mLoadListener = listener;
    }

    public void setReflashInterface(RLoadListener listener) {
        mRefreshListener = listener;
    }

    /**
     * 加载更多结束
     */
    public void loadCompleted() {
        // Must be called after each onLoad, or no further load-more will fire.
        isLoading = false;
        mFooter.setVisibility(GONE);
    }

    /**
     * 刷新结束
     */
    public void reflashComplete() {
        // Must be called once the refresh work is done; until then moves are ignored and the
        // header stays shown.
        mState = STATE_NONE;
        mHeader.setText("下拉刷新");
        setHeaderPadding(-mHeaderHeight);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A last visible position of total - 1 means the footer row is on screen; e.g. 10 data
        // rows plus header and footer give a total of 12, so loading fires only at position 11.
        // The count check skips a list that holds only the header and footer.
        if (scrollState == SCROLL_STATE_IDLE && mLastVisible == mTotalCount - 1 && !isLoading
                && mTotalCount > getHeaderViewsCount() + getFooterViewsCount()) {
            isLoading = true;
            mFooter.setVisibility(VISIBLE);
            if (mLoadListener != null) {
                mLoadListener.onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Positions here count the header and footer rows.
        mLastVisible = firstVisibleItem + visibleItemCount - 1;
        mTotalCount = totalItemCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Arms the pull only if the header row is the first visible row.
                mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_REFRESHING) {
                    break;
                }
                // Also arms the pull mid-gesture once the list has scrolled back to its top.
                if (mStartY < 0 && getFirstVisiblePosition() == 0) {
                    mStartY = ev.getY();
                }
                if (mStartY >= 0) {
                    // Half the finger distance, so the header follows at half speed; e.g. a 300px
                    // drag gives 150.
                    int space = (int) ((ev.getY() - mStartY) / 2);
                    // Upward moves leave the padding and state unchanged.
                    if (space > 0) {
                        setHeaderPadding(space - mHeaderHeight);
                        // E.g. with a header height of 60, a space of 150 sets RELEASE and a space
                        // of 40 keeps PULL.
                        if (space > mHeaderHeight) {
                            mState = STATE_RELEASE;
                            mHeader.setText("松开刷新");
                        } else {
                            mState = STATE_PULL;
                            mHeader.setText("下拉刷新");
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_RELEASE) {
                    mState = STATE_REFRESHING;
                    mHeader.setText("正在刷新...");
                    // Padding 0 keeps the header fully shown while refreshing.
                    setHeaderPadding(0);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                } else if (mState == STATE_PULL) {
                    // Released before the threshold, so the header collapses without a refresh.
                    reflashComplete();
                }
                // Disarms the pull, so the next gesture must start at the top again.
                mStartY = -1;
                break;
        }
        // ListView always handles the event too, so scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * 加载更多
     */
    public interface ILoadListener {
        void onLoad();
    }

    /**
     * 下拉刷新
     */
    public interface RLoadListener {
        void onRefresh();
    }
}
