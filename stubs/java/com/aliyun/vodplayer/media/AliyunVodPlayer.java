package com.aliyun.vodplayer.media;

/**
 * Stand-in for the Aliyun VOD player 3.x (not served by any registry): no decoding. It keeps the
 * source, the display and the play state; prepareAsync reports onPrepared on the main thread (and
 * starts when auto play is on); start/pause/stop change isPlaying().
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    /**
     * The error, info and completion listeners are only stored here and never called, while the
     * real Aliyun player reports playback errors, info events and the end of playback through
     * them; prepareAsync here always ends in onPrepared.
     */
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnCompletionListener mOnCompletionListener;
    private SurfaceHolder mSurfaceHolder;
    private AliyunLocalSource mSource;
    private boolean mAutoPlay;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mReleased;

    public AliyunVodPlayer(Context context) {
        mContext = context;
    }

    public void enableNativeLog() {
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mSource = null;
        mPrepared = false;
        mPlaying = false;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setDisplay(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void prepareAsync(AliyunLocalSource source) {
        mSource = source;
        mPrepared = false;
        mPlaying = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
                if (mAutoPlay) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (mPrepared && !mReleased) {
            mPlaying = true;
        }
    }

    public void pause() {
        mPlaying = false;
    }

    public void stop() {
        mPlaying = false;
        mPrepared = false;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mReleased = true;
        mPlaying = false;
        mPrepared = false;
        mOnPreparedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnCompletionListener = null;
        mSurfaceHolder = null;
    }

    public AliyunLocalSource getSource() {
        return mSource;
    }
}
