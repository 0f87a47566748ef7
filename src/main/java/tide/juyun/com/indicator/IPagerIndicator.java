/*
 * Callbacks an indicator receives: the three pager events forwarded by the navigator and, after
 * each navigator layout, the measured bounds of every title.
 */
package tide.juyun.com.indicator;

import java.util.List;

/**
 * 标题栏里的指示器（如标题下的线），跟随 ViewPager 的滑动
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 标题布局完成后，导航器把每个标题的位置交给指示器
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
