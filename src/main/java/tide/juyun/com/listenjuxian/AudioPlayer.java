/*
 * Single shared audio player built on one MediaPlayer, holding a playlist and a four-value state
 * that each public call checks first. play resets the player and prepares asynchronously; the
 * prepared callback starts playback only if the state is still preparing, and completion moves to
 * the next item or stops. While playing, a main-thread runnable sends progress to registered
 * listeners every 300 ms. Start, pause and stop also update the static playing flag and the
 * notification, and start and stop request and give up audio focus.
 */
package tide.juyun.com.listenjuxian;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.listenjuxian.model.Music;
import tide.juyun.com.utils.LogUtil;

/**
 * 音频播放器（单例，MediaPlayer）：音频文章、广播的播放列表、播放/暂停/拖动，
 * 进度和状态通过 OnPlayerEventListener 回调，同时更新通知栏
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    /**
     * The state changes only in play, startPlayer, pausePlayer and stopPlayer; the other methods
     * check it to decide which MediaPlayer calls are valid.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    // 进度刷新间隔
    private static final long TIME_UPDATE = 300L;

    private MediaPlayer mediaPlayer;
    private Handler handler;
    private AudioManager audioManager;
    private List<Music> musicList = new ArrayList<>();
    /**
     * Callbacks iterate over a copy of this list, so a listener can add or remove listeners during
     * a callback.
     */
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private OnPrepareListener onPrepareListener;
    /**
     * -1 means no item has been chosen yet; deleteAll resets it to this value.
     */
    private int position = -1;
    private int state = STATE_IDLE;

    public static AudioPlayer get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * Created when get() is first called, through class loading of the holder.
         */
        private static AudioPlayer instance = new AudioPlayer();
    }

    private AudioPlayer() {
        // Main-looper handler, so progress callbacks run on the UI thread whichever thread first
        // calls get().
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A stop during preparation changes the state, so a late prepared event does not
                // start playback.
                if (isPreparing()) {
                    startPlayer();
                }
                // The prepare listener is told in every case, even when playback was not started.
                if (onPrepareListener != null) {
                    onPrepareListener.onPrepared(mp);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 列表里还有下一首就接着放，否则停下
                if (position >= 0 && position < musicList.size() - 1) {
                    play(position + 1);
                } else {
                    stopPlayer();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "播放出错 what=" + what + " extra=" + extra);
                stopPlayer();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        // Duplicates are ignored, so each listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void setOnPrepareListener(OnPrepareListener listener) {
        onPrepareListener = listener;
    }

    public void addMusic(Music music) {
        musicList.add(music);
    }

    /**
     * 停止播放并清空播放列表
     */
    public void deleteAll() {
        stopPlayer();
        musicList.clear();
        // After this, a playPause tries item 0 of whatever list is added next.
        position = -1;
    }

    /**
     * 播放列表里第 position 首
     */
    public void play(int position) {
        // Out-of-range indexes, including every index on an empty list, are ignored without
        // touching the current playback.
        if (position < 0 || position >= musicList.size()) {
            return;
        }
        this.position = position;
        Music music = musicList.get(position);
        // Progress updates stop while the new item prepares; startPlayer posts them again.
        handler.removeCallbacks(mPublishRunnable);
        try {
            // reset returns the player to the idle state that setDataSource requires, whether it
            // was playing, paused or finished.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getPath());
            mediaPlayer.prepareAsync();
            // Set only after prepareAsync succeeds; if any step throws, stopPlayer runs instead
            // and the state ends idle.
            state = STATE_PREPARING;
        } catch (Exception e) {
            LogUtil.e(TAG, "无法播放：" + music.getPath());
            e.printStackTrace();
            stopPlayer();
        }
        // Listeners get onChange even when the item failed to load, so the item they show follows
        // position.
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onChange(music);
        }
    }

    /**
     * 播放中 → 暂停，暂停 → 继续，准备中 → 停止，未播放 → 从当前这一首开始
     */
    public void playPause() {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            // Idle: restart the current item, or item 0 if none was chosen.
            play(position < 0 ? 0 : position);
        }
    }

    private void startPlayer() {
        // Starting is valid only from these two states; in any other state the call returns
        // without change.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        // If focus is refused, nothing starts and the state stays preparing or paused.
        if (requestAudioFocus()) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            // post starts the self-repeating progress runnable; removeCallbacks in play, pause and
            // stop halts it.
            handler.post(mPublishRunnable);
            MyApplication.isNotifiPlaying = true;
            CustomNotifier.get().showPlay(null, getTitle(), 1);
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerStart();
            }
        }
    }

    private void pausePlayer() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(mPublishRunnable);
        MyApplication.isNotifiPlaying = false;
        CustomNotifier.get().showPause(null, getTitle(), 1);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerPause();
        }
    }

    /**
     * 停止播放，播放列表保留
     */
    public void stopPlayer() {
        // Already idle: nothing to do, and listeners are not notified again.
        if (isIdle()) {
            return;
        }
        mediaPlayer.reset();
        state = STATE_IDLE;
        handler.removeCallbacks(mPublishRunnable);
        // Focus is given up here only, not on pause.
        abandonAudioFocus();
        MyApplication.isNotifiPlaying = false;
        CustomNotifier.get().showPause(null, getTitle(), 1);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            // Listeners get onPlayerPause for a stop as well.
            listener.onPlayerPause();
        }
    }

    /**
     * 跳到 msec 毫秒处（播放或暂停时有效）
     */
    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            // Listeners get the target position at once instead of waiting for the next tick, even
            // while paused, when the runnable is not running.
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPublish(msec, getMaxAudioposition());
            }
        }
    }

    /**
     * 当前音频总时长，毫秒；还没准备好时为 0
     */
    public long getMaxAudioposition() {
        if (isPlaying() || isPausing()) {
            // getDuration is read only in the playing or paused states, where the media is
            // prepared.
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    private boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    private boolean isIdle() {
        return state == STATE_IDLE;
    }

    private String getTitle() {
        // Null when there is no valid current item, as after deleteAll.
        if (position >= 0 && position < musicList.size()) {
            return musicList.get(position).getTitle();
        }
        return null;
    }

    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself until it is removed; progress is sent only while
            // playing.
            if (isPlaying()) {
                long progress = mediaPlayer.getCurrentPosition();
                long max = mediaPlayer.getDuration();
                for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                    listener.onPublish(progress, max);
                }
            }
            handler.postDelayed(this, TIME_UPDATE);
        }
    };

    // 其它应用或视频播放器拿走音频焦点时暂停
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only permanent or transient loss pauses; a duckable loss and regained focus do
            // nothing, so playback never resumes by itself.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                pausePlayer();
            }
        }
    };

    private AudioManager getAudioManager() {
        // Looked up lazily from the application context on the first focus request.
        if (audioManager == null) {
            audioManager = (AudioManager) MyApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    private boolean requestAudioFocus() {
        // Only a granted request starts playback; the same listener object is passed to request
        // and abandon, which is how the system matches the two calls.
        return getAudioManager().requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandonAudioFocus() {
        getAudioManager().abandonAudioFocus(focusChangeListener);
    }

    /**
     * 音频准备完成
     */
    public interface OnPrepareListener {
        void onPrepared(MediaPlayer mp);
    }
}
