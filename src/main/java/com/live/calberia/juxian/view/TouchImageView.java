/*
 * Keeps one Matrix and a scale mScale held between 1 and MAX_SCALE. Until the first pinch or
 * double tap, the image is drawn with FIT_CENTER. startMatrix then copies that fitted matrix and
 * switches to MATRIX mode, and later scaling and dragging change the copy. A double tap toggles
 * between 2x at the tap point and the fitted view. While the image is zoomed or a second finger is
 * down, the parent is told not to intercept touches.
 */
package com.live.calberia.juxian.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放, 放大后可拖动的图片; 双击还原. 未放大时把滑动留给外层 ViewPager.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is clamped so the running scale stays within 1 to MAX_SCALE. Example:
                // at 3.5, a gesture factor of 1.5 would give 5.25, so the factor becomes 4 / 3.5
                // and mScale lands on 4.
                float target = mScale * factor;
                if (target < 1f) {
                    factor = 1f / mScale;
                } else if (target > MAX_SCALE) {
                    factor = MAX_SCALE / mScale;
                }
                // This must run before postScale so that the first change starts from the fitted
                // matrix rather than an identity one.
                startMatrix();
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    // The detector reports distance as the previous point minus the current one,
                    // so it is negated to move the image with the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(mMatrix);
                    return true;
                }
                // Returning false at scale 1 leaves the drag unhandled, and onTouchEvent lets the
                // parent intercept it.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    reset();
                } else {
                    startMatrix();
                    // The scale is set outright to 2 because this branch runs only at scale 1, the
                    // lower clamp.
                    mScale = 2f;
                    mMatrix.postScale(2f, 2f, e.getX(), e.getY());
                    setImageMatrix(mMatrix);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * 第一次缩放时从当前的居中显示开始
     */
    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    private void reset() {
        mScale = 1f;
        // FIT_CENTER recomputes the fitted matrix, and startMatrix refills the cleared mMatrix on
        // the next zoom.
        mMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // Example: one finger at scale 1 lets the parent intercept, so an outer pager can
            // swipe; a second finger or any zoom keeps the events here.
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        }
        // Always consuming keeps the rest of the gesture coming to this view, which is why clicks
        // are raised from onSingleTapConfirmed.
        return true;
    }
}
