/*
 * A ViewPager that keeps parent views from intercepting its touches, reports taps that move less
 * than the touch slop, and can page forward on a timer. One Runnable posted to a main-looper
 * Handler drives the timer: it advances one page and reposts itself every 5 seconds. Touch-down
 * cancels the pending run, and lifting or cancelling the gesture reposts it while auto-show is on.
 * Detaching removes the callback and reattaching reposts it. startAutoShow and destory set the
 * flag that governs those reposts.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 嵌在列表里的轮播 ViewPager：
 * 横向滑动不让父控件抢走，轻点回调 OnSingleTouchListener，可自动轮播
 */
public class ChildViewPager extends ViewPager {
    /**
     * 自动轮播间隔
     */
    private static final int AUTO_SHOW_INTERVAL = 5000;

    private OnSingleTouchListener onSingleTouchListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoShow;
    private float mDownX;
    private float mDownY;
    /**
     * System touch slop in pixels for this context; a gesture shorter than this on both axes
     * counts as a tap.
     */
    private int mTouchSlop;

    private Runnable mAutoShowRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter, or with a single page, nothing moves, but the runnable still
            // reschedules itself below.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    setCurrentItem(next, true);
                } else {
                    // Past the last page it jumps back to the first without animation. For
                    // example, with 3 pages and page 2 showing, next is 3, which is not less than
                    // 3, so page 0 is shown.
                    setCurrentItem(0, false);
                }
            }
            mHandler.postDelayed(this, AUTO_SHOW_INTERVAL);
        }
    };

    public ChildViewPager(Context context) {
        this(context, null);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // 手指按住时不自动翻页，也不让父控件拦截
                mHandler.removeCallbacks(mAutoShowRunnable);
                // Requested on down and again on every move, so enclosing scrolling parents do not
                // take the gesture from the pager.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs both X and Y travel under the slop. It is reported before the
                // auto-show timer restarts.
                if (Math.abs(ev.getX() - mDownX) < mTouchSlop && Math.abs(ev.getY() - mDownY) < mTouchSlop) {
                    onSingleTouch();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (mAutoShow) {
                    mHandler.postDelayed(mAutoShowRunnable, AUTO_SHOW_INTERVAL);
                }
                break;
        }
        // The base class still receives every event, so swiping works alongside these checks.
        return super.onTouchEvent(ev);
    }

    private void onSingleTouch() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch(this);
        }
    }

    /**
     * 开始自动轮播
     */
    public void startAutoShow() {
        mAutoShow = true;
        // Removing first means repeated calls leave only one pending run.
        mHandler.removeCallbacks(mAutoShowRunnable);
        mHandler.postDelayed(mAutoShowRunnable, AUTO_SHOW_INTERVAL);
    }

    /**
     * 停止自动轮播
     */
    public void destory() {
        mAutoShow = false;
        mHandler.removeCallbacks(mAutoShowRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoShowRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoShow) {
            mHandler.removeCallbacks(mAutoShowRunnable);
            mHandler.postDelayed(mAutoShowRunnable, AUTO_SHOW_INTERVAL);
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch(View v);
    }
}
