/*
 * A LinearLayoutManager whose smooth-scroll speed comes from one field. setSpeedSlow and
 * setSpeedFast change that field, and each smoothScrollToPosition call builds a new scroller that
 * reads it.
 */
package tide.juyun.com.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 可调平滑滚动速度的 LinearLayoutManager (轮播用)
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    // 每英寸滚动用时 (毫秒), 越大越慢
    private float mMillisecondsPerInch = 25f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is milliseconds per inch divided by the screen dpi. For example,
                // 25 ms at 480 dpi gives about 0.052 ms per pixel, so 1000 pixels take about 52
                // ms.
                return mMillisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setSpeedSlow() {
        // At 150 ms per inch, scrolling is six times slower than the starting value of 25.
        mMillisecondsPerInch = 150f;
    }

    public void setSpeedFast() {
        // At 10 ms per inch, scrolling is 2.5 times faster than the starting value of 25.
        mMillisecondsPerInch = 10f;
    }
}
