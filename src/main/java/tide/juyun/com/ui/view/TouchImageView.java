/*
 * Image view that hands touch handling to a PhotoViewAttacher created in the constructor, which
 * installs itself as the view's touch listener and drives the image matrix. Touch listeners set by
 * callers are kept aside and fed each event from dispatchTouchEvent before normal dispatch, so
 * they observe without replacing the attacher. Long-press and double-tap listeners are routed to
 * the attacher, and each image setter asks the attacher to refit the new image.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import tide.juyun.com.ui.view.photoview.PhotoViewAttacher;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后拖动（手势由PhotoViewAttacher处理）
 * 外部设置的OnTouchListener只是旁听，不会顶掉缩放手势
 */
public class TouchImageView extends ImageView {
    private PhotoViewAttacher mAttacher;
    private OnTouchListener mUserTouchListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attacher's own setOnTouchListener call reaches the override below while mAttacher is
        // still null, so it lands in the real listener slot.
        mAttacher = new PhotoViewAttacher(this);
    }

    /**
     * 是否处于放大状态
     */
    public boolean isZoomed() {
        // Scale 1 is the fitted size, so anything above it means the user has zoomed in.
        return mAttacher.getScale() > 1.0f;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        mAttacher.setOnDoubleTapListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        mAttacher.setOnLongClickListener(l);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Passing the attacher itself again also reaches the real slot, while any other listener
        // only replaces the observer.
        if (mAttacher == null || l == mAttacher) {
            super.setOnTouchListener(l);
        } else {
            mUserTouchListener = l;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The user listener's return value is ignored, so it cannot consume events away from the
        // attacher.
        if (mUserTouchListener != null) {
            mUserTouchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // A ViewPager parent consults this, so it pages only once the zoomed image cannot pan
        // further that way.
        return mAttacher != null && mAttacher.canScrollHorizontally(direction);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The null checks matter because ImageView's constructor may set an image from attributes
        // before mAttacher is assigned.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
