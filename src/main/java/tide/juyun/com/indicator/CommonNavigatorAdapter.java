/*
 * Supplies the navigator with its title count, one title view per index, an optional indicator,
 * and per-title weights that are used only in adjust mode.
 */
package tide.juyun.com.indicator;

import android.content.Context;

/**
 * 给 CommonNavigator 提供标题和指示器
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * 返回 null 表示不要指示器
     */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * 自适应模式下每个标题所占的比重
     */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
