/*
 * Singleton that keeps one media notification in step with playback, holding the current title,
 * playing flag and type across calls. showPlay and showPause set the flag and hand off to notify,
 * which fills in a missing context and title and posts under one fixed ID, so each update replaces
 * the last. startCheck and backCheck reuse the remembered title and type, and the channel is
 * created the first time a manager is fetched on API 26 or later.
 */
package tide.juyun.com.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import tide.juyun.com.utils.LogUtil;

/**
 * 通知栏播放控件：显示当前播放的标题和播放/暂停状态，同一时间只有一条
 */
public class CustomNotifier {
    private static final String TAG = "CustomNotifier";
    /**
     * One fixed ID means each post replaces the previous notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 0x112;
    private static final String CHANNEL_ID = "play";

    // 当前播放的标题
    private String mTitle;
    private boolean isPlaying;
    // 1：音频文章，其它：听书 / 直播
    private int mType;

    public static CustomNotifier get() {
        // The holder class creates the instance on the first get(), lazily and once, through JVM
        // class initialisation.
        return SingletonHolder.instance;
    }

    private CustomNotifier() {
    }

    /**
     * 开始播放时调用：记下标题，通知栏显示为播放中
     *
     * @return 能否显示悬浮窗（悬浮窗权限）
     */
    public boolean startCheck(String title) {
        mTitle = title;
        // Passes the stored mType, so the type from the last show call is kept.
        showPlay(null, null, mType);
        // Overlay permission exists from API 23; older versions report true.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(MyApplication.getContext());
        }
        return true;
    }

    /**
     * 离开播放详情页时调用：通知栏保留这一条的标题
     */
    public void backCheck(String title) {
        mTitle = title;
        // While paused only the title is stored; the notification stays as it is until the next
        // showPlay or showPause.
        if (isPlaying) {
            showPlay(null, null, mType);
        }
    }

    /**
     * title 为空时用当前标题
     */
    public void showPlay(Context context, String title, int type) {
        // The flag is set before notify so buildNotification picks the matching icon and text.
        isPlaying = true;
        notify(context, title, type);
    }

    public void showPause(Context context, String title, int type) {
        isPlaying = false;
        notify(context, title, type);
    }

    public void cancelAll() {
        // Cancels every notification this app has posted; mTitle and isPlaying are left unchanged.
        getManager(MyApplication.getContext()).cancelAll();
    }

    private void notify(Context context, String title, int type) {
        if (context == null) {
            context = MyApplication.getContext();
        }
        if (title != null) {
            mTitle = title;
        }
        // type replaces mType even when nothing gets posted below.
        mType = type;
        // 还没有播放过任何内容
        if (mTitle == null) {
            return;
        }
        getManager(context).notify(NOTIFICATION_ID, buildNotification(context));
        LogUtil.e(TAG, (isPlaying ? "播放：" : "暂停：") + mTitle);
    }

    private Notification buildNotification(Context context) {
        // 点击通知回到应用
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent for the package, a bare Intent is used.
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent; FLAG_IMMUTABLE is
        // needed when targeting API 31 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Ongoing only while playing, so a paused notification can be swiped away.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(isPlaying ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(mTitle)
                .setContentText(isPlaying ? "正在播放" : "已暂停")
                .setContentIntent(pendingIntent)
                .setOngoing(isPlaying)
                .build();
    }

    private NotificationManager getManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26; this one is created once with low importance and reused
        // after that.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "播放", NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    private static class SingletonHolder {
        private static CustomNotifier instance = new CustomNotifier();
    }
}
