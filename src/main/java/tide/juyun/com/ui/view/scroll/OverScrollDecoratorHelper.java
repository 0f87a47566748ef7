/*
 * Replaces a ScrollView's touch listener with one that moves the first child by translationY at
 * half the finger distance once the view cannot scroll further in the drag direction, then
 * animates it back to zero on release. Returning false leaves events to the ScrollView's own
 * scrolling, while returning true during an offset drag keeps the ScrollView from also scrolling.
 */
package tide.juyun.com.ui.view.scroll;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 给ScrollView加上回弹效果：滑到顶/底后继续拖动，内容跟手移动（带阻尼），松手弹回
 */
public class OverScrollDecoratorHelper {
    // 阻尼：手指移动距离与内容移动距离之比
    private static final float DRAG_RATIO = 0.5f;
    /**
     * Bounce-back animation length in milliseconds.
     */
    private static final int BOUNCE_BACK_DURATION = 300;

    public static void setUpOverScroll(final ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // NaN marks that there is no previous point, e.g. when the first event seen is a MOVE.
            private float mLastY = Float.NaN;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first child is moved, and a ScrollView with no child is left alone.
                View child = scrollView.getChildAt(0);
                if (child == null) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastY = event.getY();
                        // Touching during a bounce-back stops it where it is, so the drag
                        // continues from that offset.
                        child.animate().cancel();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Float.isNaN(mLastY)) {
                            mLastY = event.getY();
                            return false;
                        }
                        float dy = event.getY() - mLastY;
                        mLastY = event.getY();
                        float offset = child.getTranslationY();
                        // At rest the edge check decides; once offset, each move keeps adjusting
                        // the offset until it returns to zero.
                        if (offset == 0) {
                            boolean pullDownAtTop = dy > 0 && !scrollView.canScrollVertically(-1);
                            boolean pullUpAtBottom = dy < 0 && !scrollView.canScrollVertically(1);
                            if (!pullDownAtTop && !pullUpAtBottom) {
                                // 正常滚动
                                return false;
                            }
                        }
                        // E.g. dragging 40 px down at the top moves the content 20 px.
                        float newOffset = offset + dy * DRAG_RATIO;
                        // 拖回原位后交还给ScrollView正常滚动
                        if ((offset > 0 && newOffset < 0) || (offset < 0 && newOffset > 0)) {
                            // Crossing zero snaps to zero, so an overscroll at the top cannot turn
                            // into one at the bottom within one move.
                            newOffset = 0;
                        }
                        child.setTranslationY(newOffset);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mLastY = Float.NaN;
                        if (child.getTranslationY() != 0) {
                            // The release is consumed only when a bounce-back starts.
                            child.animate().translationY(0).setDuration(BOUNCE_BACK_DURATION).start();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }
}
