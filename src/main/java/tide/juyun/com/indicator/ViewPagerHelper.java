/*
 * Connects a ViewPager to a MagicIndicator by forwarding all three page change callbacks, and
 * records the selected page in a static field shared by every binding.
 */
package tide.juyun.com.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * 把 MagicIndicator 绑到 ViewPager 上：翻页时标题栏跟着变
 */
public class ViewPagerHelper {
    /**
     * 当前选中的标题位置（翻页时更新，点标题时调用方也会先写入）
     */
    public static int selePos;

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Updated on each page selection of any bound pager, because the field is static.
                selePos = position;
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // 标题栏从 ViewPager 当前页开始
        selePos = viewPager.getCurrentItem();
        // Called directly because adding a listener does not report the page that is already
        // current.
        magicIndicator.onPageSelected(selePos);
    }

    /**
     * @param listenPos 听书栏目（channelType "listenbook"）的位置，-1 表示没有
     */
    public static void bind(int listenPos, Context context, MagicIndicator magicIndicator, ViewPager viewPager) {
        // Performs the same binding as the two-argument form.
        bind(magicIndicator, viewPager);
    }
}
