package com.dou361.ijkplayer.widget;

/**
 * Stand-in for the dou361 ijkplayer fork's PlayerView (not served by any registry): the video page's
 * player, no decoding (see BasePlayerView); its duration is unknown, and the back key first turns a
 * landscape screen back to portrait.
 */

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

public class PlayerView extends BasePlayerView<PlayerView> {
    private ShareListener mShareListener;

    public PlayerView(Activity activity, View rootView) {
        super(activity, rootView);
    }

    public PlayerView pausePlay() {
        mPlaying = false;
        return this;
    }

    public void setShareListener(ShareListener listener) {
        mShareListener = listener;
    }

    public void hideAllUI() {
        setControlPanelShowing(false);
    }

    /** 没有解码，时长未知 */
    public long getDuration() {
        return 0;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        toggleProcessDurationOrientation();
    }

    /** 横屏时返回竖屏并消费返回键 */
    public boolean onBackPressed() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public interface ShareListener {
        void share();
    }
}
