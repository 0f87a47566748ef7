package com.dou361.ijkplayer.shortVideo;

/**
 * Stand-in for the dou361 ijkplayer fork's ShortPlayerView (not served by any registry): the short-video
 * page's player, no decoding (see BasePlayerView); it also keeps the position, the mobile-network flag
 * and the page's scroll listener.
 */

import android.app.Activity;
import android.view.View;

import com.dou361.ijkplayer.widget.BasePlayerView;

public class ShortPlayerView extends BasePlayerView<ShortPlayerView> {
    private boolean mNetWorkTypeTie;
    private int mCurrentPosition;
    private OnScrollListener mOnScrollListener;

    public ShortPlayerView(Activity activity, View rootView) {
        super(activity, rootView);
    }

    /** true 隐藏控制面板 */
    public void hideControlPanl(boolean isHide) {
        setControlPanelShowing(!isHide);
    }

    /** 移动网络播放提示 */
    public void setNetWorkTypeTie(boolean isGprsTie) {
        mNetWorkTypeTie = isGprsTie;
    }

    /** 上下滑动翻页 */
    public void setOnScrollListenr(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** 没有解码，进度只随 seekTo 变化（毫秒） */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void seekTo(int position) {
        mCurrentPosition = position;
    }

    public interface OnScrollListener {
        void onPageNext();

        void onPageLast();
    }
}
