/*
 * Plays one list of Music items through a single MediaPlayer held by a shared instance. play
 * copies the list and prepares an item asynchronously. The prepared, completion and error
 * callbacks move a four-value state and the current index, and every change is announced to
 * registered listeners. playPause and pause act on that state. stopPlayer releases the MediaPlayer
 * but keeps the list and index, so the next play builds a fresh player and the current item can be
 * replayed.
 */
package listen.juyun.com.fmlisten.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tide.juyun.com.app.MyApplication;
import tide.juyun.com.listenjuxian.model.Music;
import tide.juyun.com.utils.LogUtil;

/**
 * 听书 SDK 的音频播放（MediaPlayer，单例）：一个播放列表，播放 / 暂停 / 停止，
 * 一条放完接着放下一条。离开 SDK 界面后继续在后台播放，宿主退出时调用 stopPlayer。
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    private static AudioPlayer instance;

    private MediaPlayer mMediaPlayer;
    /**
     * Owned copy of the caller's list, so when MainActivity clears its own list in showList,
     * playback is unaffected.
     */
    private final List<Music> mMusicList = new ArrayList<>();
    /**
     * -1 until the first play; getPlayMusic returns null for it.
     */
    private int mPosition = -1;
    private int mState = STATE_IDLE;
    private final List<OnPlayerEventListener> mListeners = new ArrayList<>();

    /**
     * 播放状态监听
     */
    public interface OnPlayerEventListener {
        // 换了节目、开始、暂停或停止
        void onPlayerStateChanged(Music music);

        // 播放失败
        void onPlayerError(Music music);
    }

    public static synchronized AudioPlayer get() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    private AudioPlayer() {
    }

    /**
     * A listener added twice is kept once.
     */
    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 换成新的播放列表，从 position 开始播放
     */
    public void play(List<Music> list, int position) {
        mMusicList.clear();
        mMusicList.addAll(list);
        // The list is replaced even when position is out of range and nothing plays.
        play(position);
    }

    private void play(int position) {
        // Also absorbs the -1 index when playPause runs before anything was played.
        if (position < 0 || position >= mMusicList.size()) {
            return;
        }
        mPosition = position;
        Music music = mMusicList.get(position);
        // A local path wins; the network URL is used only when the path is empty.
        String path = TextUtils.isEmpty(music.getPath()) ? music.getNeturl() : music.getPath();
        try {
            if (mMediaPlayer == null) {
                createPlayer();
            }
            // reset returns a reused player to its idle state so setDataSource is allowed.
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(path);
            // Returns at once; playback starts in onPrepared.
            mMediaPlayer.prepareAsync();
            mState = STATE_PREPARING;
            // 宿主的悬浮球用它“继续听”
            MyApplication.musicTingshu = music;
            MyApplication.isTsFirstPlay = false;
            // Listeners hear PREPARING first; the switch to PLAYING comes from onPrepared.
            notifyStateChanged();
        } catch (Exception e) {
            LogUtil.e(TAG, "播放失败: " + path + " " + e);
            mState = STATE_IDLE;
            notifyError(music);
        }
    }

    private void createPlayer() {
        // The callbacks are attached once per MediaPlayer; stopPlayer discards the instance, so
        // play makes a new one with fresh callbacks.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 准备期间被暂停或停止的，不再自动开始
                if (mState == STATE_PREPARING) {
                    mp.start();
                    mState = STATE_PLAYING;
                    notifyStateChanged();
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Example: three items and item 2 ends; 3 < 3 fails, so the state goes IDLE with
                // mPosition left at 2, and playPause then replays item 2.
                if (mPosition + 1 < mMusicList.size()) {
                    play(mPosition + 1);
                } else {
                    mState = STATE_IDLE;
                    notifyStateChanged();
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "onError what=" + what + " extra=" + extra);
                mState = STATE_IDLE;
                // reset brings the player back to idle so the next play can set a new source.
                mp.reset();
                notifyError(getPlayMusic());
                // Returning true marks the error handled, so MediaPlayer does not also call
                // onCompletion and advance to the next item.
                return true;
            }
        });
    }

    /**
     * 播放中则暂停，暂停中则继续，停止后重新播放当前这条
     */
    public void playPause() {
        // A tap while preparing cancels by stopping and releasing the player.
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            // mMediaPlayer is non-null here: only stopPlayer clears it, and stopPlayer also leaves
            // the state IDLE.
            mMediaPlayer.start();
            mState = STATE_PLAYING;
            notifyStateChanged();
        } else {
            // IDLE: replays the current item from the start; with index -1, play returns without
            // doing anything.
            play(mPosition);
        }
    }

    public void pause() {
        // A preparing item is not paused; only PLAYING moves to PAUSE.
        if (!isPlaying()) {
            return;
        }
        mMediaPlayer.pause();
        mState = STATE_PAUSE;
        notifyStateChanged();
    }

    /**
     * 停止播放并释放播放器，列表保留
     */
    public void stopPlayer() {
        if (mMediaPlayer != null) {
            // reset before release; setting the field to null makes the next play create a new
            // player.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Notifies only on a real change, so a second stopPlayer is silent.
        if (mState != STATE_IDLE) {
            mState = STATE_IDLE;
            notifyStateChanged();
        }
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isPausing() {
        return mState == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return mState == STATE_PREPARING;
    }

    /**
     * 当前这条（没有时为 null）
     */
    public Music getPlayMusic() {
        if (mPosition < 0 || mPosition >= mMusicList.size()) {
            return null;
        }
        return mMusicList.get(mPosition);
    }

    /**
     * 播放列表（副本）
     */
    public List<Music> getMusicList() {
        return new ArrayList<>(mMusicList);
    }

    private void notifyStateChanged() {
        // Listeners must accept a null music when no index is valid.
        Music music = getPlayMusic();
        // Iterates a snapshot, so a listener may add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (OnPlayerEventListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerStateChanged(music);
        }
    }

    private void notifyError(Music music) {
        for (OnPlayerEventListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerError(music);
        }
    }
}
