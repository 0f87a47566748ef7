/*
 * Abstract pass-through over FragmentStatePagerAdapter that only forwards the FragmentManager;
 * subclasses still supply getItem and getCount.
 */
package tide.juyun.com.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 频道页的 Fragment 适配器基类（按页保存状态，翻走的频道页会被销毁）
 */
public abstract class FragmentStatePagerAdapterCompat extends FragmentStatePagerAdapter {

    public FragmentStatePagerAdapterCompat(FragmentManager fm) {
        super(fm);
    }
}
