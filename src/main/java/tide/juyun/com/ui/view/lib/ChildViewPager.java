/*
 * Subclass of tide.juyun.com.ui.view.ChildViewPager in the lib package, with constructors that
 * only pass through to it.
 */
package tide.juyun.com.ui.view.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 轮播 ViewPager（布局里用这个名字），做法同 tide.juyun.com.ui.view.ChildViewPager
 */
public class ChildViewPager extends tide.juyun.com.ui.view.ChildViewPager {

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
