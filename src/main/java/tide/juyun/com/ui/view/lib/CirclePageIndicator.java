/*
 * Page-dot indicator that registers itself as a page-change listener on the pager given to
 * setViewPager and draws one dot per adapter page, with the selected page opaque white and the
 * others translucent. The page count is read from the pager's adapter on each measure and draw.
 * The selected position comes only from onPageSelected, and all three page callbacks are forwarded
 * to an optional extra listener.
 */
package tide.juyun.com.ui.view.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播下面的圆点：每页一个点，当前页的点实心高亮
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Index of the selected page as last reported, taken modulo the page count when drawn.
     */
    private int mCurrentPage;
    private float mRadius;
    private float mGap;
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A 3 dp radius and 6 dp gap converted to pixels, so at density 2 they are 6 px and 12 px.
        mRadius = 3 * density;
        mGap = 6 * density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(0x88FFFFFF);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        // Re-binding the same pager does nothing, which avoids adding this listener twice.
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            // Detaching from the old pager stops it from driving these dots.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        // 用 add 而不是 set：调用方之后再给 ViewPager 设监听，圆点也照样跟着走
        mViewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page instead of waiting for the next selection.
        mCurrentPage = viewPager.getCurrentItem();
        // A layout pass is requested because the page count, and so the width, may differ from the
        // old pager.
        requestLayout();
        invalidate();
    }

    /**
     * 翻页事件也转给这个监听
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    protected int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // E.g. 4 pages at 6 px radius and 12 px gap give 4×12 + 3×12 = 84 px, plus padding and 1;
        // resolveSize then fits this to the parent's constraint.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // 一排点居中
        float total = count * 2 * mRadius + (count - 1) * mGap;
        // Centers the row in the padded area: the left edge is the padding plus (content width −
        // row width) / 2.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The modulo keeps the highlight on a drawn dot even if the stored position is not below
        // the count.
        int current = mCurrentPage % count;
        for (int i = 0; i < count; i++) {
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(cx, cy, mRadius, i == current ? mPaintFill : mPaintPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection changes redraw; scroll offsets are passed on but do not move the filled
        // dot.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
