/*
 * Process-wide holder for one Aliyun VOD player plus the session values of the current live
 * screen. init builds the player with its listeners and surface, and startPlay prepares a source.
 * start, pause and setPlayState drive playback, while an optional state listener mirrors each
 * change, and stopPlay releases the player. Notifier reads the public fields to rebuild the intent
 * that reopens the live screen.
 */
package com.live.tidemedia.juxian.util;

import android.content.Context;
import android.view.SurfaceView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerUtils {
    public int id;
    public int acttivityId;
    public String liveUserName;
    public String liveUserId;
    public String liveUserAvatar;
    public String userSession;
    public boolean userAnonymous = true;
    public Context liveactivity;
    public String ssoAddress;
    public String userToken;
    public AliyunVodPlayer mAliyunVodPlayer;
    public boolean AliIsPause = false;
    /**
     * True whenever no player is active: stopPlay sets it and init clears it.
     */
    public boolean isLibLiveDestory = true;
    public boolean isNotifilerShow = false;
    private OnPlayStateListener monPlayStateListener;
    public int MmediaId = 0;
    public String MmediaInfo = "";
    public String MfocusMedia = "";

    /**
     * Holder idiom: the instance is created on the first get() call, and class initialization
     * makes that creation thread-safe without locking.
     */
    public static AliyunVodPlayerUtils get() {
        return AliyunVodPlayerUtils.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AliyunVodPlayerUtils instance = new AliyunVodPlayerUtils();
    }


    public void init(Context context,
                     IAliyunVodPlayer.OnPreparedListener mOnPreparedListener,
                     IAliyunVodPlayer.OnErrorListener mOnErrorListener,
                     IAliyunVodPlayer.OnInfoListener mOnInfoListener,
                     IAliyunVodPlayer.OnCompletionListener mOnCompletionListener,
                     SurfaceView mSurfaceView) {
        isLibLiveDestory = false;
        if (mAliyunVodPlayer == null) {
            mAliyunVodPlayer = new AliyunVodPlayer(context);
        } else {
            stopPlay();
            // The existing player has just been stopped and released, and stopPlay set this flag
            // back to true, so it is cleared again here.
            isLibLiveDestory = false;
            mAliyunVodPlayer = null;
            mAliyunVodPlayer = new AliyunVodPlayer(context);
        }
        //通过这个开关打开日志
        mAliyunVodPlayer.enableNativeLog();
        mAliyunVodPlayer.reset();
        mAliyunVodPlayer.setOnPreparedListener(mOnPreparedListener);
        mAliyunVodPlayer.setOnErrorListener(mOnErrorListener);
        mAliyunVodPlayer.setOnInfoListener(mOnInfoListener);
        mAliyunVodPlayer.setOnCompletionListener(mOnCompletionListener);
        mAliyunVodPlayer.setDisplay(mSurfaceView.getHolder());
        // With auto-play off, prepareAsync only prepares; playback waits for an explicit start().
        mAliyunVodPlayer.setAutoPlay(false);

    }

    public boolean isplaying() {
        return mAliyunVodPlayer != null ? mAliyunVodPlayer.isPlaying() : false;
    }

    public void setPlayState() {
        if (mAliyunVodPlayer != null) {
            // AliIsPause flips on each call: true pauses and resets it, false starts and sets it,
            // so successive calls alternate between starting and pausing.
            if (AliIsPause) {
                pause();
                AliIsPause = false;
            } else {
                AliIsPause = true;
                start();

            }
        }
    }

    /**
     * Needs init first. It wraps the string as a local source and prepares it asynchronously,
     * reporting through the prepared or error listener given to init.
     */
    public void startPlay(String mDataSource) {
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(mDataSource);
        AliyunLocalSource mLocalSource = asb.build();
        mAliyunVodPlayer.prepareAsync(mLocalSource);
        if (mAliyunVodPlayer == null) {
        }


    }

    public void pause() {

        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.pause();
            // The state listener is told only when a player exists, so it mirrors real player
            // calls.
            if (monPlayStateListener != null) {
                monPlayStateListener.pause();
            }
        }
    }

    public void start() {
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.start();
            if (monPlayStateListener != null) {
                monPlayStateListener.start();
            }
        }
    }

    public void stopPlay() {
        isLibLiveDestory = true;
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.stop();
        }
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.release();
        }
        // Cleared so that isplaying and the control methods treat the player as gone until init
        // runs again.
        mAliyunVodPlayer = null;

    }

    public interface OnPlayStateListener {
        void pause();

        void start();
    }

    public void setOnPrepareListener(OnPlayStateListener onPrepareListener) {
        monPlayStateListener = onPrepareListener;
    }


}
