/*
 * Draws the ImageView's content clipped to the largest circle centered in the view.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按控件内切圆裁剪图片
 */
public class CirclePhoto extends ImageView {
    private Path mPath = new Path();

    public CirclePhoto(Context context) {
        super(context);
    }

    public CirclePhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        // For a 100x80 view, the circle is centered at (50, 40) with radius 40, half the smaller
        // side.
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Saving and restoring the canvas limits the clip to the image drawing.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
