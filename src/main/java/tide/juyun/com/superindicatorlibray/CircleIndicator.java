/*
 * Adds only constructors: all drawing and paging behaviour comes from CirclePageIndicator, and the
 * two-argument form lets it be declared in XML layouts.
 */
package tide.juyun.com.superindicatorlibray;

import android.content.Context;
import android.util.AttributeSet;

import tide.juyun.com.ui.view.lib.CirclePageIndicator;

/**
 * 轮播图下面的圆点，用法同 CirclePageIndicator：setViewPager(LoopViewPager)
 */
public class CircleIndicator extends CirclePageIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
