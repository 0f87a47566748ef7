/*
 * Adds pinch zoom, double-tap zoom, panning and long-press to an ImageView by making itself the
 * view's touch and layout listener and switching it to matrix scaling. Two matrices are kept: a
 * base matrix that fits the drawable centered in the padded view, and a supplementary matrix
 * holding the user's zoom and pan. Their product is what the view draws. Each gesture edits the
 * supplementary matrix and then calls checkAndDisplayMatrix, which recenters or clamps the image
 * before pushing the combined matrix to the view; update must be called when the drawable changes,
 * and layout changes refit the base matrix.
 */
package tide.juyun.com.ui.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给ImageView加上缩放查看：双指缩放、双击放大/还原、放大后拖动，长按回调
 * 图片先按FIT_CENTER放进控件，缩放倍数在1~3之间
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Zoom limits are relative to the fitted size: pinch zoom stays between MIN and MAX, and
     * double tap toggles between MIN and MID.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    private ImageView mImageView;
    // 图片适配控件的基础矩阵
    private final Matrix mBaseMatrix = new Matrix();
    // 用户缩放、拖动
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch objects reused on each gesture: the combined matrix, the image's on-screen bounds,
     * and the nine matrix values read by getScale.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private View.OnLongClickListener mLongClickListener;
    private GestureDetector.OnDoubleTapListener mDoubleTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // The view forwards its raw events here, and onTouch consumes them while a drawable is
        // set.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // MATRIX scale type makes the view draw with the matrix passed to setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Rejects a non-finite factor before it can reach the matrix.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // 限制在最小、最大倍数之间
                if (scale * factor > MAX_SCALE) {
                    // Trims the factor to land exactly on the limit: at scale 2.5 a factor of 1.5
                    // would give 3.75, so it becomes 3 / 2.5 = 1.2.
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                }
                // Scaling about the focus point keeps the spot between the fingers under the
                // fingers.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndDisplayMatrix();
                return true;
            }
        });

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolling is ignored while pinching, so two-finger moves only zoom.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are the previous position minus the current one, so they are
                // negated to move the image with the finger; checkAndDisplayMatrix then clamps any
                // overshoot past an edge.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                // 已经拖到左右边缘，交给父控件（ViewPager翻页）
                ViewParent parent = mImageView.getParent();
                // distanceX > 0 means the finger moves left, toward content on the right; when
                // nothing is left there, the parent may intercept again.
                if (parent != null && !canScrollHorizontally(distanceX > 0 ? 1 : -1)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }
        });
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps and double-tap events go only to the caller's listener and are
                // reported unhandled without one.
                return mDoubleTapListener != null && mDoubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A caller listener that returns true replaces the built-in zoom toggle.
                if (mDoubleTapListener != null && mDoubleTapListener.onDoubleTap(e)) {
                    return true;
                }
                // 双击：小于中间倍数则放大到中间倍数，否则还原
                float scale = getScale();
                // E.g. from 1.0 the factor is 2 / 1 = 2, and from 2.5 it is 1 / 2.5 = 0.4, back to
                // the fit; the tap point stays fixed during the scale.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return mDoubleTapListener != null && mDoubleTapListener.onDoubleTapEvent(e);
            }
        });
        // Fits whatever drawable is already set; if the view has no size yet, the base matrix
        // stays identity until onLayoutChange runs.
        update();
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        mDoubleTapListener = listener;
    }

    /**
     * 图片换了之后重新适配，缩放还原
     */
    public void update() {
        // Drops the previous image's zoom and pan before refitting.
        mSuppMatrix.reset();
        updateBaseMatrix();
        checkAndDisplayMatrix();
    }

    /**
     * Reads only the X scale of the supplementary matrix, so 1 means the fitted size. That matrix
     * receives only uniform scales and translations, so X stands for both axes.
     */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * 放大后还能否朝该方向拖动（direction>0 向右看更多内容）
     */
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        // The bounds are in view coordinates after both matrices, and a 1 px tolerance on each
        // side keeps rounding from reporting a tiny leftover as scrollable.
        int viewWidth = getViewWidth();
        if (direction > 0) {
            return rect.right > viewWidth + 1;
        } else {
            return rect.left < -1;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the event is not consumed, so the view handles it normally.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 放大状态下先不让父控件拦截
                if (parent != null) {
                    // When zoomed in, the parent is asked not to intercept so drags pan the image;
                    // at fit size the parent may take the gesture, e.g. to page.
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    // Clearing the request at gesture end lets the next gesture start free.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Both detectors see each event, and returning true keeps later events of the gesture
        // coming to this listener.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only when the bounds really moved or resized; the user matrix is kept, and
        // checkAndDisplayMatrix re-clamps it to the new size.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix();
            checkAndDisplayMatrix();
        }
    }

    private int getViewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable d = mImageView.getDrawable();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        // Skips fitting until the view is laid out and the drawable has a size, leaving the base
        // matrix as identity.
        if (d == null || viewWidth <= 0 || viewHeight <= 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER scales uniformly to fit inside and centers: a 2000×1000 image in a 1000×1600 view
        // scales by 0.5 to 1000×500 and is offset (1600 − 500) / 2 = 550 px down.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Returns the shared mDisplayRect, which the next call overwrites, or null without a
        // drawable.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * 图片比控件小则居中，比控件大则不留空白边
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float deltaX = 0, deltaY = 0;
            int viewWidth = getViewWidth();
            int viewHeight = getViewHeight();
            // E.g. a 500 px tall image in a 1600 px view with its top at 300 moves by (1600 − 500)
            // / 2 − 300 = 250 so that its top sits at 550.
            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
            // The correction is folded into the user matrix, so later gestures start from the
            // clamped position.
            mSuppMatrix.postTranslate(deltaX, deltaY);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        } else {
            // Without a drawable there is nothing to clamp, but the matrices are still combined
            // and applied.
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        mImageView.setImageMatrix(mDrawMatrix);
    }
}
