/*
 * Custom-drawn text title that paints its label twice: once in the normal colour over the full
 * width, then in the clip colour inside a clipped rectangle whose width follows the scroll
 * fraction. The navigator callbacks only set the side and fraction of that rectangle and
 * invalidate; onDraw does all the painting. onMeasure sizes the view from the same paint, so the
 * text width and the view width agree.
 */
package tide.juyun.com.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * 文字标题：滑动时选中色像被剪裁一样从一侧盖过普通文字
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    /**
     * 被选中色盖住的比例 0~1
     */
    private float mClipPercent;
    /**
     * true：选中色在左边（进入）；false：在右边（离开）
     */
    private boolean mClipFromLeft = true;
    private final Paint mPaint;

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        // 10 dp converted to pixels with rounding; density 3 gives 10 * 3 + 0.5 = 30.5, which
        // becomes 30 px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) (getTextWidth() + 0.5f) + getPaddingLeft() + getPaddingRight();
        // Height uses the full font box from top to bottom so descenders are not cut off;
        // resolveSize lets an exact or at-most spec from the parent override the wanted size.
        int height = (int) (fm.bottom - fm.top + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = (getWidth() - getTextWidth()) / 2;
        // fm.top is negative and fm.bottom positive, so this baseline centres the font box
        // vertically: with height 60, top -20 and bottom 5, y = (60 - 5 + 20) / 2 = 37.5.
        float y = (getHeight() - fm.bottom - fm.top) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);

        // save and restore limit the clip to the second draw, so later drawing on this canvas is
        // not confined to the rectangle.
        canvas.save();
        if (mClipFromLeft) {
            canvas.clipRect(0, 0, getWidth() * mClipPercent, getHeight());
        } else {
            // When leaving, the covered part is anchored to the right edge: a percent of 0.3 on a
            // 100 px view clips x from 70 to 100.
            canvas.clipRect(getWidth() * (1 - mClipPercent), 0, getWidth(), getHeight());
        }
        mPaint.setColor(mClipColor);
        canvas.drawText(mText, x, y, mPaint);
        canvas.restore();
    }

    /**
     * Package-visible so CommonNavigator can compute the text bounds that the line indicator uses
     * in wrap-content mode.
     */
    float getTextWidth() {
        return mPaint.measureText(mText);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mClipPercent = 1;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mClipPercent = 0;
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // 选中态向右边退去
        mClipFromLeft = false;
        // leavePercent 0 keeps the title fully covered and 1 uncovers it; 0.25 leaves 75% covered.
        mClipPercent = 1 - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        mClipFromLeft = true;
        mClipPercent = enterPercent;
        invalidate();
    }

    public void setText(String text) {
        // Null becomes an empty string, so measureText and drawText always get a string;
        // requestLayout is needed because the measured width depends on the text.
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }
}
