/*
 * Subclasses the support library's FragmentStatePagerAdapter without adding behaviour, so
 * subclasses still provide getItem and getCount.
 */
package tide.juyun.com.ui.custom;

import android.support.v4.app.FragmentManager;

/**
 * 配合 tide.juyun.com.ui.custom.ViewPager 用的按页保存状态的 Fragment 适配器
 */
public abstract class FragmentStatePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
