/*
 * Started service whose onCreate hands itself to Notifier.get().init; onBind returns null, so
 * clients cannot bind to it.
 */
package com.live.tidemedia.juxian.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台播放服务: 创建时把自己交给 Notifier, 播放由 AliyunVodPlayerUtils 负责
 */
public class PlayService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Notifier.get().init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
