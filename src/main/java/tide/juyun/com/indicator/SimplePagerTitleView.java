/*
 * Text title that switches between two colours on selection and ignores the scroll progress
 * callbacks, so its colour changes are instant; subclasses override those callbacks to animate.
 */
package tide.juyun.com.indicator;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字标题：选中和未选中两种颜色
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        // A null attribute set means no XML attributes apply; the view is configured entirely in
        // code.
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10 dp of side padding with rounding and no vertical padding, so the centred text sits in
        // the middle of whatever height the title is given.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }

    /**
     * Colours are only stored; they show at the next onSelected or onDeselected.
     */
    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
