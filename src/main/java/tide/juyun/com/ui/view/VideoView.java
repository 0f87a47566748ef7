/*
 * VideoView that keeps the prepared-listener slot for itself: its own listener records the video
 * size, registers a size-change listener and then forwards to the listener the caller set. Size
 * changes update the stored dimensions, fix the surface buffer size and notify an optional
 * MySizeChangeLinstener. Measuring fills the laid-out size rather than keeping the video's aspect
 * ratio, so the display size is set through setVideoScale.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 可指定显示大小的VideoView：setVideoScale 设置宽高（全屏时拉满屏幕），
 * 视频尺寸变化时通过 MySizeChangeLinstener 通知界面重新计算
 */
public class VideoView extends android.widget.VideoView {
    /**
     * Zero until the player is prepared; getVideoWidth and getVideoHeight return these stored
     * values.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MySizeChangeLinstener mMySizeChangeLinstener;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Field initializers have already run, so mPreparedListener is set here. It is registered
        // through super because the override below only stores the caller's listener.
        super.setOnPreparedListener(mPreparedListener);
    }

    public interface MySizeChangeLinstener {
        void doMyThings();
    }

    public void setMySizeChangeLinstener(MySizeChangeLinstener l) {
        mMySizeChangeLinstener = l;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        // The caller's listener is stored, not installed, and mPreparedListener calls it after
        // reading the sizes.
        mOnPreparedListener = l;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * 设置显示宽高(px)
     */
    public void setVideoScale(int width, int height) {
        // Layout params must already be assigned, so call this after the view is inflated or added
        // to a parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不按视频比例收缩，布局给多大就显示多大
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mp.setOnVideoSizeChangedListener(mSizeChangedListener);
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
        }
    };

    private MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            // Zero sizes leave the surface buffer size as it was.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                getHolder().setFixedSize(mVideoWidth, mVideoHeight);
            }
            if (mMySizeChangeLinstener != null) {
                mMySizeChangeLinstener.doMyThings();
            }
        }
    };
}
