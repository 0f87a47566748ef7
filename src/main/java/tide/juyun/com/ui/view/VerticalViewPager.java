/*
 * Vertical pager built on a horizontal pager base class. Each touch event has its x and y swapped
 * before the base class sees it, so vertical drags read as horizontal ones, and a page transformer
 * moves each page vertically instead of sideways.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的 ViewPager（短视频上下滑）：
 * 页面变换把横向位移换成竖向位移，触摸事件交换 x / y 后交给 ViewPager 处理
 */
public class VerticalViewPager extends tide.juyun.com.ui.custom.ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages more than one page away from the current one are hidden.
                if (position < -1 || position > 1) {
                    page.setAlpha(0);
                } else {
                    page.setAlpha(1);
                    // 抵消横向滑动，改为竖向
                    page.setTranslationX(page.getWidth() * -position);
                    // E.g. at position 0.5 the page is pulled back by half its width and pushed
                    // down by half its height.
                    page.setTranslationY(position * page.getHeight());
                }
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 交换触摸点的 x 和 y（按宽高比例换算）
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // The swap is scaled by the view's proportions: on a 1080×1920 view, a touch at (0, 1920)
        // maps to (1080, 0), and (540, 960) maps to itself.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 换回来，子控件收到的仍是原坐标
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
