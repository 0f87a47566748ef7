/*
 * Draws the image clipped to a rounded rectangle covering the whole view, with a corner radius
 * fixed at construction and center-crop scaling so the image fills the corners.
 */
package com.live.tidemedia.juxian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片 (直播列表封面)
 */
public class RoundRadiusImageView extends ImageView {

    private Path mPath = new Path();
    private RectF mRect = new RectF();
    private float mRadius;

    /**
     * The shorter constructors chain to the three-argument one, so every creation path sets the
     * radius and scale type.
     */
    public RoundRadiusImageView(Context context) {
        this(context, null);
    }

    public RoundRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5 dp turned into pixels; for example density 3 gives a 15-pixel corner radius.
        mRadius = 5 * context.getResources().getDisplayMetrics().density;
        // Called after super has read the attributes, so this overrides any scaleType given in
        // layout XML.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect is refreshed from the current size on each draw before the path is rebuilt.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
