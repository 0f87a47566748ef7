/*
 * Swipe-back container: bindActivity moves the activity's decor child into this layout and puts
 * this layout in its place, so the whole screen can be translated. onInterceptTouchEvent records
 * each gesture's start in raw screen coordinates and claims gestures that begin within 30 dp of
 * the left edge and move right past the slop more than vertically. onTouchEvent then drags the
 * content and, on release, either slides it off and finishes the activity or animates it back.
 */
package tide.juyun.com.ui.view.slideback;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑返回：包住Activity的整个界面，从左边缘向右拖动时界面跟手移动，
 * 超过三分之一宽度松手则关闭Activity，否则弹回
 */
public class SlidingLayout extends FrameLayout {
    private static final int ANIM_DURATION = 200;
    private Activity mActivity;
    private View mContentView;
    private final int mTouchSlop;
    // 只有从左边缘开始的拖动才触发
    private final int mEdgeSize;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mSliding;

    public SlidingLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 30 dp converted to pixels; a drag starting further right never slides the content.
        mEdgeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 把Activity的根布局移到本控件中
     */
    public void bindActivity(Activity activity) {
        mActivity = activity;
        // Call after the activity has set its content, since the decor view's first child is taken
        // as the content root.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decorView.getChildAt(0);
        decorView.removeView(mContentView);
        addView(mContentView);
        // This layout becomes the decor's child with the old root inside it, so translating
        // mContentView moves the whole screen.
        decorView.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates stay valid while the content moves under the finger.
                mDownX = mLastX = ev.getRawX();
                mDownY = ev.getRawY();
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = Math.abs(ev.getRawY() - mDownY);
                // E.g. with a 16 px slop, a touch starting at 10 px that moves 20 px right and 5
                // px down is claimed, while one starting at 200 px never is.
                if (mDownX < mEdgeSize && dx > mTouchSlop && dx > dy) {
                    mSliding = true;
                    mLastX = ev.getRawX();
                    // Returning true routes the rest of the gesture to onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before bindActivity there is no content to move.
        if (mContentView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 边缘按下而下面没有控件接收时也要收到后续事件
                return mDownX < mEdgeSize;
            case MotionEvent.ACTION_MOVE:
                // Reached when onTouchEvent got the DOWN itself, so sliding can start here; this
                // path does not compare against vertical movement.
                if (!mSliding) {
                    float dx = event.getRawX() - mDownX;
                    if (mDownX < mEdgeSize && dx > mTouchSlop) {
                        mSliding = true;
                    }
                }
                if (mSliding) {
                    // Moves by the change since the last event, clamped so the content never goes
                    // left of its start.
                    float translation = mContentView.getTranslationX() + event.getRawX() - mLastX;
                    mContentView.setTranslationX(Math.max(0, translation));
                }
                mLastX = event.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    mSliding = false;
                    // E.g. on a 1080 px wide layout, releasing past 360 px closes, while releasing
                    // at 300 px springs back.
                    if (mContentView.getTranslationX() > getWidth() / 3f) {
                        mContentView.animate().translationX(getWidth()).setDuration(ANIM_DURATION)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Passing 0 and 0 turns off the closing transition because
                                        // the content has already slid away.
                                        mActivity.finish();
                                        mActivity.overridePendingTransition(0, 0);
                                    }
                                }).start();
                    } else {
                        mContentView.animate().translationX(0).setDuration(ANIM_DURATION).start();
                    }
                }
                // UP and CANCEL are consumed even when not sliding.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
