/*
 * Subclasses the support ViewPager with its two standard constructors and adds no behaviour of its
 * own. Its OnPageChangeListener adds nothing to the support interface, so an implementation can be
 * used wherever the support listener is expected.
 */
package tide.juyun.com.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 项目自己的 ViewPager（竖向翻页的 VerticalViewPager 以它为基础）
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 翻页监听（与 support 库的同义，可直接 addOnPageChangeListener）
     */
    public interface OnPageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {
    }
}
