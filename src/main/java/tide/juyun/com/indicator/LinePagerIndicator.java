/*
 * Draws one rounded bar along the bottom edge, with its two ends interpolated between the bounds
 * of two titles. The navigator must supply title positions through onPositionDataProvide before
 * onPageScrolled can place anything. Each scroll event recomputes the rectangle and, if colours
 * are set, the paint colour; onDraw only paints the stored rectangle. The mode decides which
 * bounds of a title the bar spans.
 */
package tide.juyun.com.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中标题下面的一条线，随 ViewPager 滑动在标题间移动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * 线和标题一样宽
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * 线和标题文字一样宽
     */
    public static final int MODE_WRAP_CONTENT = 1;
    /**
     * 线宽固定为 mLineWidth
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Defaults are set in the constructor: 3 dp high, and 10 dp wide, which is used only by
     * MODE_EXACTLY.
     */
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    /**
     * While this is empty, scrolling never changes the paint colour.
     */
    private List<Integer> mColors = new ArrayList<>();
    /**
     * Holds the navigator's own list object, which the navigator clears and refills on each
     * layout, so it always reflects the latest layout.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onPageScrolled has computed a rectangle, because a new RectF is
        // empty.
        if (mLineRect.width() <= 0) {
            return;
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Indexes are clamped to the list, so on the last page next equals current and the line
        // stays put; with 5 titles, position 4 gives 4 for both.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));

        if (!mColors.isEmpty()) {
            // Colours cycle by page: with 3 colours, page 4 uses colour 1 and page 5 colour 2; abs
            // keeps the index non-negative.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) mEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }

        float leftX = left(current);
        float nextLeftX = left(next);
        float rightX = right(current);
        float nextRightX = right(next);
        // 左边沿和右边沿各按自己的插值器走，线会先拉长再收短
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar hugs the bottom edge, reaching up mLineHeight pixels from getHeight().
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    private float left(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentLeft;
        } else if (mMode == MODE_EXACTLY) {
            // A fixed-width bar centred on the title: centre 150 with a 30 px width spans 135 to
            // 165.
            return data.horizontalCenter() - mLineWidth / 2;
        }
        return data.mLeft;
    }

    private float right(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentRight;
        } else if (mMode == MODE_EXACTLY) {
            return data.horizontalCenter() + mLineWidth / 2;
        }
        return data.mRight;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    /**
     * Mode, height, width and the interpolators are read only in onPageScrolled, so the bar
     * changes at the next scroll event.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /**
     * 多个颜色时，滑到每一页换下一个颜色
     */
    public void setColors(Integer... colors) {
        // Replaces the previous colours; the first one is applied at once, so the bar has a colour
        // before any scroll.
        mColors.clear();
        for (Integer color : colors) {
            mColors.add(color);
        }
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
        invalidate();
    }
}
