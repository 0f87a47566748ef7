/*
 * Extends the colour-blending title with size changes: each state callback first lets the parent
 * set the colour, then scales the view between mMinScale and full size by the same fraction.
 */
package tide.juyun.com.indicator;

import android.content.Context;

/**
 * 颜色渐变之外，选中的标题放大，未选中的缩小到 mMinScale
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        super.onLeave(index, totalCount, leavePercent);
        // Leaving at 0.5 with a minimum of 0.75 gives 1 - 0.25 * 0.5 = 0.875, and entering at 0.5
        // gives the same, so the two titles meet halfway.
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        super.onEnter(index, totalCount, enterPercent);
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
