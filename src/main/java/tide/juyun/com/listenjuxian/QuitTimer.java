package tide.juyun.com.listenjuxian;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时停止播放；退出应用时调用 stop 取消
 */
public class QuitTimer {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mQuitRunnable = new Runnable() {
        @Override
        public void run() {
            AudioPlayer.get().stopPlayer();
        }
    };

    public static QuitTimer get() {
        return SingletonHolder.instance;
    }

    private QuitTimer() {
    }

    /**
     * milli 毫秒后停止播放，再次调用会重新计时
     */
    public void start(long milli) {
        stop();
        if (milli > 0) {
            mHandler.postDelayed(mQuitRunnable, milli);
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mQuitRunnable);
    }

    private static class SingletonHolder {
        private static QuitTimer instance = new QuitTimer();
    }
}
