/*
 * Bound service whose onBind returns one shared PlayBinder, so every bind gets the same binder; a
 * caller in the same process casts the IBinder to PlayBinder and calls getService to reach this
 * instance directly.
 */
package tide.juyun.com.listenjuxian;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 音频播放服务：界面绑定后通过 PlayBinder 拿到服务，播放本身由 AudioPlayer 完成
 */
public class PlayService extends Service {

    private final PlayBinder mBinder = new PlayBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }
}
