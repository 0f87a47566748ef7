package com.dou361.ijkplayer.widget;

/**
 * Part of the stand-ins for the dou361 ijkplayer fork's PlayerView and ShortPlayerView (not served by any
 * registry): what both players do, as a helper over the page's root view, no decoding. It keeps what the
 * page sets (title, sources, flags, listeners) and the play state, and puts its thumbnail and cover
 * ImageViews at the back of the "app_video_box" view (or the root view) when that is a
 * FrameLayout/RelativeLayout. Its setters return the player's own type.
 */

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnControlPanelVisibilityChangeListener;
import com.dou361.ijkplayer.listener.OnGPRSPlayListener;
import com.dou361.ijkplayer.listener.OnPlayTryAgainListenerListener;
import com.dou361.ijkplayer.listener.OnShowMyselfThumbnailListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class BasePlayerView<T extends BasePlayerView<T>> {
    protected final Activity mActivity;
    protected final View mRootView;
    /** 视频封面 */
    private final ImageView mIvThumbnail;
    /** 自己的封面（音频时显示） */
    private final ImageView mIvMyselfThum;

    private String mTitle;
    private List<VideoijkBean> mPlaySources = new ArrayList<VideoijkBean>();
    private String mCurrentUrl;
    private int mProcessDurationOrientation;
    private int mScaleType;
    private boolean mForbidTouch;
    private boolean mHideSteam;
    private boolean mHideCenterPlayer;
    private boolean mIsVideoFirstPlay;
    private boolean mIsCharge;
    private int mMaxPlaytime;

    private boolean mStarted;
    protected boolean mPlaying;
    private boolean mDestroyed;
    private boolean mControlPanelShowing = true;

    /**
     * The try-again and GPRS listeners are only stored and never called here, whereas the library
     * calls them after a failed play and when playing over mobile data is accepted.
     */
    private OnPlayTryAgainListenerListener mOnPlayTryAgain;
    private OnControlPanelVisibilityChangeListener mOnControlPanelVisibilityChange;
    private OnGPRSPlayListener mOnGPRSPlayListener;

    protected BasePlayerView(Activity activity, View rootView) {
        mActivity = activity;
        mRootView = rootView;
        mIvThumbnail = new ImageView(activity);
        mIvThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvMyselfThum = new ImageView(activity);
        mIvMyselfThum.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvMyselfThum.setVisibility(View.GONE);
        attachViews();
    }

    private void attachViews() {
        View box = null;
        if (mRootView != null) {
            int id = mActivity.getResources().getIdentifier("app_video_box", "id", mActivity.getPackageName());
            box = id != 0 ? mRootView.findViewById(id) : null;
            if (box == null) {
                box = mRootView;
            }
        }
        if (box instanceof FrameLayout || box instanceof RelativeLayout) {
            FrameLayout layer = new FrameLayout(mActivity);
            layer.addView(mIvThumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layer.addView(mIvMyselfThum, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) box).addView(layer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    /** 0 为竖屏布局，1 为横屏布局 */
    public T setProcessDurationOrientation(int orientation) {
        mProcessDurationOrientation = orientation;
        return (T) this;
    }

    /** 随屏幕方向切换进度条布局 */
    public T toggleProcessDurationOrientation() {
        return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1);
    }

    /**
     * These option setters, down to setIsVideoFirstPlay, only record their value and nothing here
     * reads it back, while the library applies them to video scaling, touch gestures and the
     * stream and centre play buttons.
     */
    public T setScaleType(int scaleType) {
        mScaleType = scaleType;
        return (T) this;
    }

    public T forbidTouch(boolean forbidTouch) {
        mForbidTouch = forbidTouch;
        return (T) this;
    }

    public T hideSteam(boolean isHide) {
        mHideSteam = isHide;
        return (T) this;
    }

    public T hideCenterPlayer(boolean isHide) {
        mHideCenterPlayer = isHide;
        return (T) this;
    }

    public T setIsVideoFirstPlay(boolean isFirstPlay) {
        mIsVideoFirstPlay = isFirstPlay;
        return (T) this;
    }

    public T showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            listener.onShowThumbnail(mIvThumbnail);
        }
        return (T) this;
    }

    public T showMyselfThum(OnShowMyselfThumbnailListener listener) {
        if (listener != null) {
            listener.onShowMyselfThumbnail(mIvMyselfThum);
        }
        return (T) this;
    }

    public T setPlaySource(List<VideoijkBean> list) {
        mPlaySources.clear();
        if (list != null) {
            mPlaySources.addAll(list);
        }
        mCurrentUrl = mPlaySources.isEmpty() ? null : mPlaySources.get(0).getUrl();
        return (T) this;
    }

    public T setPlaySource(String url) {
        VideoijkBean bean = new VideoijkBean();
        bean.setStream("标清");
        bean.setUrl(url);
        List<VideoijkBean> list = new ArrayList<VideoijkBean>();
        list.add(bean);
        return setPlaySource(list);
    }

    /** 收费提示：isCharge 为 true 时最多播放 maxPlaytime 秒 */
    public T setChargeTie(boolean isCharge, int maxPlaytime) {
        mIsCharge = isCharge;
        mMaxPlaytime = maxPlaytime;
        return (T) this;
    }

    /**
     * Only flags change here: no video is opened or drawn, so playing stays true until onPause,
     * pausePlay or onDestroy, whereas the library plays the current URL through its ijkplayer
     * view; the charge limit from setChargeTie never cuts play off either.
     */
    public T startPlay() {
        if (!mDestroyed && !TextUtils.isEmpty(mCurrentUrl)) {
            mStarted = true;
            mPlaying = true;
        }
        return (T) this;
    }

    public T setOnPlayTryAgain(OnPlayTryAgainListenerListener listener) {
        mOnPlayTryAgain = listener;
        return (T) this;
    }

    public T setOnControlPanelVisibilityChangListenter(OnControlPanelVisibilityChangeListener listener) {
        mOnControlPanelVisibilityChange = listener;
        return (T) this;
    }

    public T setOnGPRSPlayListener(OnGPRSPlayListener listener) {
        mOnGPRSPlayListener = listener;
        return (T) this;
    }

    /** 底部控制栏 */
    public void setPlayerBottomBarVisi(boolean visible) {
        setControlPanelShowing(visible);
    }

    public void setMyselffThumImageVisi(boolean visible) {
        mIvMyselfThum.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setControlPanelShowing(boolean showing) {
        if (mControlPanelShowing != showing) {
            mControlPanelShowing = showing;
            if (mOnControlPanelVisibilityChange != null) {
                mOnControlPanelVisibilityChange.change(showing);
            }
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getScreenOrientation() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void onPause() {
        mPlaying = false;
    }

    /** 已开始播放过的源继续播放 */
    public void onResume() {
        if (mStarted && !mDestroyed) {
            mPlaying = true;
        }
    }

    public void onDestroy() {
        mDestroyed = true;
        mPlaying = false;
    }
}
