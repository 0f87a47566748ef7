/*
 * Singleton, created lazily and thread-safely by the holder class on first get(), that owns one
 * main-looper Handler; stop() drops every callback and message still pending on it.
 */
package tide.juyun.com.listenjuxian;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时停止播放；退出应用时调用 stop 取消
 */
public class QuitTimer {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static QuitTimer get() {
        return SingletonHolder.instance;
    }

    private QuitTimer() {
    }

    /**
     * 取消还没到时间的定时停止
     */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private static class SingletonHolder {
        private static QuitTimer instance = new QuitTimer();
    }
}
