/*
 * Lets a floating view be dragged with the finger and, on release, slides it to the nearer left or
 * right edge. Each touch first passes through onInterceptTouchEvent, which records the down point
 * and starts intercepting only after movement beyond the system touch slop, so taps still reach
 * the children. Once the gesture is taken, onTouchEvent moves the view by each change in raw
 * screen coordinates and calls stickToSide on up or cancel. Inside a WindowManager window it moves
 * the window through updateViewLayout; inside a normal layout it moves itself with setX and setY.
 */
package tide.juyun.com.floatutils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮控件：手指拖动时跟着移动，松手后贴到左边或右边。
 * 放在悬浮窗里（WindowManager.LayoutParams）时移动窗口，放在布局里时移动自身。
 * 轻点仍交给子控件处理。
 */
public class DragView extends FrameLayout {

    private WindowManager mWindowManager;
    private int mTouchSlop;
    private float mDownX, mDownY;
    private float mLastX, mLastY;
    private boolean isDrag;

    public DragView(Context context) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here takes the gesture away from the children, which then receive a
        // cancel. Until then a tap goes to them unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动超过一定距离才算拖动，拦截下来
                if (!isDrag && (Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop)) {
                    isDrag = true;
                }
                break;
        }
        // mLastX still holds the down point here. For example, with a slop of 16, down at 100 and
        // the take-over at 120, the next move to 125 shifts the view by 25, so it catches up with
        // the finger.
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached directly when no child takes the down event. In that case onDown runs twice
        // with the same values, which does no harm.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDrag && (Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop)) {
                    isDrag = true;
                }
                if (isDrag) {
                    moveBy(ev.getRawX() - mLastX, ev.getRawY() - mLastY);
                }
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDrag) {
                    stickToSide();
                }
                isDrag = false;
                break;
        }
        // Always consumes the event, so once a down reaches this view, the rest of the gesture
        // comes here too.
        return true;
    }

    /**
     * Resets the drag flag for every new gesture, so a drag never carries over from the previous
     * one.
     */
    private void onDown(MotionEvent ev) {
        mDownX = mLastX = ev.getRawX();
        mDownY = mLastY = ev.getRawY();
        isDrag = false;
    }

    private void moveBy(float dx, float dy) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
            // Window coordinates are ints, so each change is truncated; for example, a move of 2.7
            // pixels shifts the window by 2.
            lp.x += (int) dx;
            lp.y += (int) dy;
            mWindowManager.updateViewLayout(this, lp);
        } else {
            setX(getX() + dx);
            setY(getY() + dy);
        }
    }

    /**
     * 松手后贴边：中心在左半边贴左边，否则贴右边；上下不超出屏幕
     */
    private void stickToSide() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            final WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            // Example: screen width 1080, view width 120. With lp.x 400 the centre is 460, which
            // is less than 540, so endX is 0. With lp.x 500 the centre is 560, so endX is 960.
            int endX = lp.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
            // y is clamped at once rather than animated, to the range 0 to screen height minus
            // view height; for example, with screen height 2000 and view height 120, a y of 1950
            // becomes 1880. The new value takes effect on the first animation frame.
            lp.y = Math.max(0, Math.min(lp.y, screenHeight - getHeight()));
            ValueAnimator animator = ValueAnimator.ofInt(lp.x, endX);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp.x = (int) animation.getAnimatedValue();
                    // The window can be removed while the animation is still running, and updating
                    // a detached view would throw, so frames after detachment are skipped.
                    if (isAttachedToWindow()) {
                        mWindowManager.updateViewLayout(DragView.this, lp);
                    }
                }
            });
            animator.start();
        } else if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // The same left-or-right rule, measured against the parent's width in floats. Here y
            // is animated together with x instead of jumping.
            float endX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
            float endY = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
            animate().x(endX).y(endY).setDuration(200).start();
        }
    }
}
