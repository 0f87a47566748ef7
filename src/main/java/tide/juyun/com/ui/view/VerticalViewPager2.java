/*
 * Subclass of VerticalViewPager that adds no behavior of its own; both constructors pass straight
 * to the parent.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二版短视频页（ScrollShortVideoActivity2）用的竖向 ViewPager，
 * 与 VerticalViewPager 同一布局（activity_scroll_short），所以直接继承它
 */
public class VerticalViewPager2 extends VerticalViewPager {

    public VerticalViewPager2(Context context) {
        super(context);
    }

    public VerticalViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
