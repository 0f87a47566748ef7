/*
 * A LinearLayout that fixes one side from the other through a ratio read from XML. With
 * orientation 0 the height follows an exact width; with 1 the width follows an exact height.
 * onMeasure rewrites the derived spec to EXACTLY and lets LinearLayout measure the children as
 * usual.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import tide.app.zstl.R;

/**
 * Description:按比例决定宽高的LinearLayout，orientation为0时由宽度算高度，为1时由高度算宽度
 */

public class RatioLayout extends LinearLayout {
    private float mRatio;
    private int orientation;
    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        // Both attributes are read by index from the RatioLayout styleable. An absent ratio means
        // 1.0, which is square, and an absent orientation means 0.
        mRatio = ta.getFloat(0, 1.0f);
        orientation = ta.getInt(1, 0);
        ta.recycle();
    }

    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Orientation values other than 0 and 1 leave both specs as the parent gave them.
        if (orientation == 0){
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // Applies only when the parent fixed the width but not the height, so an exactly sized
            // height always wins. A zero ratio is skipped so the division below never divides by
            // zero.
            if (widthMode == MeasureSpec.EXACTLY
                    && heightMode != MeasureSpec.EXACTLY && mRatio != 0) {
                // 指定宽度确定，宽度由外部决定。
                // 根据图片宽度进行计算图片高度。
                int print_width = widthSize - getPaddingLeft() - getPaddingRight();
                // Padding is removed before dividing and added back after. For example, with width
                // 1080, 20px padding on every side and ratio 1.5, 1040 / 1.5 truncates to 693 and
                // the height is 733.
                int print_height = (int) (print_width / mRatio);
                int heightSize = print_height + getPaddingTop() + getPaddingBottom();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.EXACTLY);
            }
        }else if (orientation == 1){
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            if (heightMode == MeasureSpec.EXACTLY
                    && widthMode != MeasureSpec.EXACTLY && mRatio != 0) {
                // 指定高度确定，高度由外部决定。
                // 根据高度进行计算宽度。
                int print_height = heightSize - getPaddingTop() - getPaddingBottom();
                // The height is divided by the ratio here as well, so ratio 2 with a 600px content
                // height gives a 300px content width.
                int print_width = (int) (print_height / mRatio);
                int widthSize = print_width + getPaddingLeft() + getPaddingRight();
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.EXACTLY);
            }
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
