/*
 * Thin wrapper over ChildViewPager that maps one boolean onto the parent's startAutoShow and
 * destory methods.
 */
package tide.juyun.com.superindicatorlibray;

import android.content.Context;
import android.util.AttributeSet;

import tide.juyun.com.ui.view.ChildViewPager;

/**
 * 轮播图 ViewPager：setLooperPic(true) 时自动循环翻页（到最后一张回到第一张）
 */
public class LoopViewPager extends ChildViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true calls startAutoShow and false calls destory; the flag itself is not stored.
     */
    public void setLooperPic(boolean looperPic) {
        if (looperPic) {
            startAutoShow();
        } else {
            destory();
        }
    }
}
