/*
 * Shares each gesture with its parent. On touch-down it forbids the parent from intercepting. As
 * soon as the finger has moved sideways farther than the touch slop and farther than it moved
 * vertically, it lets the parent take over. Up or cancel always lets the parent intercept again.
 */
package tide.juyun.com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 直播消息列表：竖向滑动自己滚动，横向滑动交给父布局
 */
public class HSlidableListView extends ListView {
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public HSlidableListView(Context context) {
        this(context, null);
    }

    public HSlidableListView(Context context, AttributeSet attrs) {
        // Defaulting to listViewStyle keeps the usual ListView look when the view is built from
        // code.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public HSlidableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Distances are measured from the down point: with a slop of 16px, a move of dx
                // 30, dy 10 hands off, while dx 30, dy 40 does not. Once handed off, the gesture
                // is not taken back before the next down.
                if (dx > mTouchSlop && dx > dy) {
                    // 横向：让父布局拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
