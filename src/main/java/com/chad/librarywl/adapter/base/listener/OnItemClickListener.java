/*
 * Feeds every touch on the RecyclerView to a gesture detector without consuming it, and handles
 * single taps by finding the row under the finger. A tap on a header, footer or load-more row, or
 * on a holder that is not a BaseViewHolder, is ignored. Otherwise the registered child ids are
 * tried in the order they were added; the first child that is shown, enabled and contains the
 * touch gets onItemChildClick. The row itself gets SimpleOnItemClick only if no child matched.
 */
package com.chad.librarywl.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

/**
 * Touch listener for a RecyclerView with a BaseQuickAdapter: a tap on a data row calls
 * SimpleOnItemClick, a tap on one of the row's child views registered with addOnClickListener
 * calls onItemChildClick. The position is the data index (header row not counted).
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // The detector is created on the first event because its context comes from the
        // RecyclerView.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    return onTap(rv, ev);
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView, so scrolling is unaffected.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean onTap(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        int type = holder.getItemViewType();
        if (!(holder instanceof BaseViewHolder) || type == BaseQuickAdapter.HEADER_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // Example: with a header row, the row at layout position 4 reports data index 3.
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View childView = child.findViewById(id);
            if (childView != null && childView.isShown() && childView.isEnabled() && inRangeOfView(childView, e)) {
                onItemChildClick(adapter, childView, position);
                return true;
            }
        }
        SimpleOnItemClick(adapter, child, position);
        return true;
    }

    /**
     * Compares the raw screen coordinates of the touch with the view's on-screen bounds, edges
     * included.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
