/*
 * Adds colour blending to the plain text title while scrolling, using ArgbEvaluator between the
 * two colours inherited from SimplePagerTitleView.
 */
package tide.juyun.com.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * 滑动时文字颜色在未选中色和选中色之间渐变
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // Fraction 0 gives the selected colour and 1 the normal colour; values in between mix the
        // two channel by channel.
        setTextColor((Integer) mEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor((Integer) mEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
