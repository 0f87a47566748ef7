/*
 * Drives a MagicIndicator without a ViewPager by replaying the callback sequence a pager would
 * send: settling, then selected, then a stream of scrolled events from the old index to the new
 * one, then idle. A ValueAnimator produces the fractional page position, and mLastSelectedIndex
 * records where the next animation starts.
 */
package tide.juyun.com.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 不经 ViewPager.OnPageChangeListener 驱动 MagicIndicator：选中某页时，
 * 用动画把指示器从上一页移到这一页
 */
public class FragmentContainerHelper {
    private MagicIndicator mMagicIndicator;
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        // Selecting the current index does nothing, so no state change or animation is sent.
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
            // end() fires the running animation's end listener, so the old run sends idle before
            // the new settling state.
            mScrollAnimator.end();
        }
        // Settling first makes the navigator treat the selection as a scroll rather than an idle
        // jump.
        mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        mMagicIndicator.onPageSelected(selectedIndex);
        mScrollAnimator = ValueAnimator.ofFloat(mLastSelectedIndex, selectedIndex);
        mScrollAnimator.setDuration(mDuration);
        mScrollAnimator.setInterpolator(mInterpolator);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Splits the animated value into a page and an offset: 1.4 becomes position 1 with
                // offset 0.4, and going backward from 3 to 1, 2.6 gives position 2 with offset
                // 0.6.
                int position = (int) Math.floor(value);
                mMagicIndicator.onPageScrolled(position, value - position, 0);
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
        });
        // Updated before start, so a call made during this animation begins from the new target.
        mLastSelectedIndex = selectedIndex;
        mScrollAnimator.start();
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }
}
