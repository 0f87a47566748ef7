/*
 * Requests or releases transient audio focus on the music stream and reports whether the system
 * granted the request.
 */
package tide.juyun.com.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音频焦点
 */
public class MediaUtils {

    /**
     * bMute 为 true 时申请音频焦点 (让别的应用暂停声音), false 时归还
     */
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            // Passing a null listener means this app gets no callback when focus changes later.
            return am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return am.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
