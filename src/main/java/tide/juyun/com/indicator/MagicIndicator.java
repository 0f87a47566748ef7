/*
 * Host placed in a layout that holds one navigator as a full-size child and passes pager callbacks
 * through to it; while no navigator is set, the callbacks are ignored.
 */
package tide.juyun.com.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 放在布局里的标题栏容器，装一个 CommonNavigator，把 ViewPager 的滑动转给它
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again is a no-op, so it is not rebuilt.
        if (mNavigator == navigator) {
            return;
        }
        // Any previous navigator is removed before the new one is added and built; passing null
        // just empties the container.
        removeAllViews();
        mNavigator = navigator;
        if (mNavigator != null) {
            addView(mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mNavigator.onAttachToMagicIndicator();
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
