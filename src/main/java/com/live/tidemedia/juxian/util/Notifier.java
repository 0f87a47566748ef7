/*
 * Shows and updates one status-bar notification for the playing item. showPlay builds a custom
 * RemoteViews layout with title, summary, a play/pause button and a cover fetched by Glide. It
 * adds a tap intent that reopens LibLiveActivity from the session values kept in
 * AliyunVodPlayerUtils. The cover loads asynchronously, so its callback reposts only if its
 * RemoteViews is still the current one. The play icon is chosen to contrast with the notification
 * background, judged from the text color of the platform's default notification layout.
 */
package com.live.tidemedia.juxian.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.live.tidemedia.juxian.LibLiveActivity;
import com.live.tidemedia.juxian.R;
import com.live.tidemedia.juxian.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class Notifier {
    /**
     * Every post and repost uses this one id, so each new notification replaces the previous one
     * instead of stacking.
     */
    private static final int NOTIFICATION_ID = 0x111;
    private PlayService playService;
    private NotificationManager notificationManager;
    /**
     * The last built notification and its views: the cover callback compares against
     * currentRemoteViews and reposts currentNotification.
     */
    private Notification currentNotification;
    private RemoteViews currentRemoteViews;

    /**
     * Holder idiom: the instance is created on the first get() call and is thread-safe through
     * class initialization.
     */
    public static Notifier get() {
        return Notifier.SingletonHolder.instance;
    }

    private Notifier() {
    }

    public void init(PlayService playService) {
        this.playService = playService;
        notificationManager = (NotificationManager) playService.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showPlay(Context context, final InfoBean music, boolean isplay) {
        // Taken from the given context on each call, replacing any manager set by init.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (music != null) {
            // Marks that a notification is shown; a null item posts nothing and leaves the flag
            // unchanged.
            AliyunVodPlayerUtils.get().isNotifilerShow = true;
            buildNotification(context, music, isplay);
            notificationManager.notify(NOTIFICATION_ID, buildNotification(context, music, isplay));
        }

    }

    public void cancelAll() {
        // Clearing the current views makes any cover load still in flight skip its repost, so a
        // cancelled notification is not shown again.
        currentRemoteViews = null;
        notificationManager.cancelAll();
    }

    private Notification buildNotification(Context context,
                                           InfoBean music, boolean isPlaying) {
        Log.e("TAG", "hahha  " + AliyunVodPlayerUtils.get().isLibLiveDestory);
        // The tap intent carries the session values needed to reopen the live screen.
        Intent intent = new Intent(context, LibLiveActivity.class);
        intent.putExtra("id", AliyunVodPlayerUtils.get().acttivityId);
        intent.putExtra("session", AliyunVodPlayerUtils.get().userSession);
        intent.putExtra("username", AliyunVodPlayerUtils.get().liveUserName);
        intent.putExtra("useravatar", AliyunVodPlayerUtils.get().liveUserAvatar);
        intent.putExtra("userid", AliyunVodPlayerUtils.get().liveUserId);
        intent.putExtra("token", AliyunVodPlayerUtils.get().userToken);
        intent.putExtra("anony", AliyunVodPlayerUtils.get().userAnonymous);
        intent.putExtra("company", AliyunVodPlayerUtils.get().id);
        // Media-account extras are added only for a nonzero MmediaId, with site fixed at 54.
        if (AliyunVodPlayerUtils.get().MmediaId != 0) {
            intent.putExtra("mediaId", AliyunVodPlayerUtils.get().MmediaId);
            intent.putExtra("focusMedia", AliyunVodPlayerUtils.get().MfocusMedia);
            intent.putExtra("mediaInfo", AliyunVodPlayerUtils.get().MmediaInfo);
            intent.putExtra("site", 54);
        }


        intent.setAction(Intent.ACTION_VIEW);
        // CLEAR_TOP with SINGLE_TOP reuses a running LibLiveActivity at the top of the stack
        // instead of stacking a new one; NEW_TASK is needed because the context may not be an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so a tap
        // always reopens with the latest session values.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentCancel = new Intent("mee.wcy.music.STATUS_BAR_ACTIONS");
        intentCancel.putExtra("extra", "notification_cancelled");
        // Request code 1 keeps this apart from the play/pause broadcast, which uses the same
        // action with code 0. PendingIntent matching ignores extras, so equal codes would share
        // one intent.
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, 1,
                intentCancel,
                PendingIntent.FLAG_ONE_SHOT
        );
        RemoteViews remoteViews = getRemoteViews(context, music, isPlaying);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingIntentCancel)
                .setSmallIcon(R.drawable.jushi_ic_notification)
                .setCustomContentView(remoteViews);
        Notification notification = builder.build();
        // Stored before returning so the cover callback can repost this exact notification.
        currentNotification = notification;
        currentRemoteViews = remoteViews;
        return notification;
    }

    /**
     * 将Drawable转换为Bitmap
     *
     * @param drawable 图片
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable hands back its own bitmap; any other drawable is drawn at its intrinsic
        // size onto a new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    private RemoteViews getRemoteViews(Context context,
                                       InfoBean music, boolean isPlaying) {
        String title = music.getTitle();
        String subtitle = music.getSummary();
        // Built fresh on each call; the Glide target captures this local instance, not the field.
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.jushi_notification);

        Glide.with(context.getApplicationContext())
                .load(music.getCoverpicture())
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                        //在这里处理得到的cover
                        Bitmap loadedImage = drawableToBitmap(resource);
                        if (resource != null) {
                            remoteViews.setImageViewBitmap(R.id.image, loadedImage);
                            // Identity check: a later showPlay or cancelAll changes
                            // currentRemoteViews, so a stale cover load updates only its own views
                            // and posts nothing.
                            if (remoteViews == currentRemoteViews) {
                                notificationManager.notify(NOTIFICATION_ID, currentNotification);
                            }
                        }
                    }
                });

        // Text is set synchronously, so the first post shows title and summary before the cover
        // arrives.
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text, subtitle);

        boolean isLightNotificationTheme = isLightNotificationTheme(context);

        Intent playIntent = new Intent("mee.wcy.music.STATUS_BAR_ACTIONS");
        playIntent.putExtra("extra", "play_pause");
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(context, 0,
                playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // The icon reflects isPlaying at build time; a state change needs a new showPlay call to
        // update it.
        remoteViews.setImageViewResource(R.id.iv_pause, getPlayIconRes(isLightNotificationTheme, isPlaying));
        remoteViews.setOnClickPendingIntent(R.id.iv_pause, playPendingIntent);

        return remoteViews;
    }

    /**
     * A light theme (dark text) gets the dark icon set and a dark theme the light one; playing
     * shows pause, otherwise play.
     */
    private int getPlayIconRes(boolean isLightNotificationTheme, boolean isPlaying) {
        if (isPlaying) {
            return isLightNotificationTheme ? R.drawable.jushi_ic_status_bar_pause_dark_selector
                    : R.drawable.jushi_ic_status_bar_pause_light_selector;
        } else {
            return isLightNotificationTheme ? R.drawable.jushi_ic_status_bar_play_dark_selector
                    : R.drawable.jushi_ic_status_bar_play_light_selector;
        }
    }

    /**
     * 判断状态栏或通知栏是否是浅色背景(黑色字体)，目前做法是判断通知栏标题的文字颜色
     *
     * @return 如果状态栏文字是白色，返回false；如果是黑色，返回true。
     */
    private boolean isLightNotificationTheme(Context context) {
        int notificationTextColor = getNotificationTextColor(context);
        // Text close to black means a light background.
        return isSimilarColor(Color.BLACK, notificationTextColor);
    }

    private int getNotificationTextColor(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Notification notification = builder.build();
        int layoutId;
        int textColor;
        // Built from an empty builder only to read the platform's default layout; if it has no
        // contentView, black is assumed.
        RemoteViews contentView = notification.contentView;
        if (contentView == null) {
            textColor = Color.BLACK;
        } else {
            layoutId = contentView.getLayoutId();
            // Inflated without a parent only to inspect its colors; it is never shown.
            ViewGroup notificationLayout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
            // 方法一
            TextView title = (TextView) notificationLayout.findViewById(android.R.id.title);
            if (title != null) {
                textColor = title.getCurrentTextColor();
            } else {
                // 方法二
                textColor = findTextColor(notificationLayout);
            }
        }

        return textColor;
    }

    private int findTextColor(ViewGroup notificationLayout) {
        List<TextView> textViewList = new ArrayList<>();
        findTextView(notificationLayout, textViewList);
        float maxTextSize = -1;
        TextView maxTextView = null;
        for (TextView textView : textViewList) {
            // Strict greater-than keeps the first of several equally large views; the largest text
            // is taken to be the title.
            if (textView.getTextSize() > maxTextSize) {
                maxTextSize = textView.getTextSize();
                maxTextView = textView;
            }
        }
        if (maxTextView != null) {
            return maxTextView.getCurrentTextColor();
        } else {
            // Black when the layout has no TextView at all.
            return Color.BLACK;
        }
    }

    /**
     * 查找布局中的所有TextView
     *
     * @param views 找到的TextView列表
     */
    private void findTextView(View view, List<TextView> views) {
        // Depth-first walk: ViewGroups are checked first, so only leaf TextViews are collected, in
        // layout order.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                findTextView(viewGroup.getChildAt(i), views);
            }
        } else if (view instanceof TextView) {
            views.add((TextView) view);
        }
    }

    /**
     * 判断两个颜色是否相近
     *
     * @param color1 颜色1
     * @param color2 颜色2
     */
    private boolean isSimilarColor(int color1, int color2) {

        // 去掉透明度，只比较RGB
        int baseColor = 0xFF000000;
        int simpleColor1 = color1 | baseColor;
        int simpleColor2 = color2 | baseColor;
        int r1 = Color.red(simpleColor1) - Color.red(simpleColor2);
        int g1 = Color.green(simpleColor1) - Color.green(simpleColor2);
        int b1 = Color.blue(simpleColor1) - Color.blue(simpleColor2);
        // Euclidean RGB distance, with anything below 180 counted as similar. Black against
        // 0x606060 gives 96·√3 ≈ 166 (similar), against 0x757575 gives 117·√3 ≈ 203 (not similar),
        // and against white gives about 442.
        double distance1 = Math.sqrt(r1 * r1 + g1 * g1 + b1 * b1);
        if (distance1 < 180) {
            return true;
        }
        return false;
    }

    private static class SingletonHolder {
        private static Notifier instance = new Notifier();
    }
}
