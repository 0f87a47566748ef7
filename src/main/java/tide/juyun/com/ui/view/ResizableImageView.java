/*
 * Image view whose measured width is the width the parent's spec offers and whose height follows
 * the drawable's aspect ratio; without a usable drawable it measures like a plain ImageView.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度铺满，高度按图片宽高比计算
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Drawables without an intrinsic size (such as colors, which report -1) skip the ratio,
        // which also avoids dividing by zero.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounded up, so a 1080 px width with a 400×300 image gives 1080 × 300 / 400 = 810 px,
            // and fractional results never lose a pixel.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
