package com.dou361.ijkplayer.widget;

/**
 * Stand-in for the dou361 ijkplayer fork's PlayerView (not served by any registry): a helper over the
 * page's root view, no decoding. It keeps what the page sets (title, sources, flags, listeners) and
 * the play state, and puts its thumbnail and cover ImageViews at the back of the "app_video_box"
 * view (or the root view) when that is a FrameLayout/RelativeLayout.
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

public class PlayerView {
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
    private boolean mPlaying;
    private boolean mDestroyed;
    private boolean mControlPanelShowing = true;

    private OnPlayTryAgainListenerListener mOnPlayTryAgain;
    private OnControlPanelVisibilityChangeListener mOnControlPanelVisibilityChange;
    private OnGPRSPlayListener mOnGPRSPlayListener;
    private ShareListener mShareListener;

    public PlayerView(Activity activity, View rootView) {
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

    public PlayerView setTitle(String title) {
        mTitle = title;
        return this;
    }

    /** 0 为竖屏布局，1 为横屏布局 */
    public PlayerView setProcessDurationOrientation(int orientation) {
        mProcessDurationOrientation = orientation;
        return this;
    }

    /** 随屏幕方向切换进度条布局 */
    public PlayerView toggleProcessDurationOrientation() {
        return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1);
    }

    public PlayerView setScaleType(int scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public PlayerView forbidTouch(boolean forbidTouch) {
        mForbidTouch = forbidTouch;
        return this;
    }

    public PlayerView hideSteam(boolean isHide) {
        mHideSteam = isHide;
        return this;
    }

    public PlayerView hideCenterPlayer(boolean isHide) {
        mHideCenterPlayer = isHide;
        return this;
    }

    public PlayerView setIsVideoFirstPlay(boolean isFirstPlay) {
        mIsVideoFirstPlay = isFirstPlay;
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            listener.onShowThumbnail(mIvThumbnail);
        }
        return this;
    }

    public PlayerView showMyselfThum(OnShowMyselfThumbnailListener listener) {
        if (listener != null) {
            listener.onShowMyselfThumbnail(mIvMyselfThum);
        }
        return this;
    }

    public PlayerView setPlaySource(List<VideoijkBean> list) {
        mPlaySources.clear();
        if (list != null) {
            mPlaySources.addAll(list);
        }
        mCurrentUrl = mPlaySources.isEmpty() ? null : mPlaySources.get(0).getUrl();
        return this;
    }

    public PlayerView setPlaySource(String url) {
        VideoijkBean bean = new VideoijkBean();
        bean.setStream("标清");
        bean.setUrl(url);
        List<VideoijkBean> list = new ArrayList<VideoijkBean>();
        list.add(bean);
        return setPlaySource(list);
    }

    /** 收费提示：isCharge 为 true 时最多播放 maxPlaytime 秒 */
    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime) {
        mIsCharge = isCharge;
        mMaxPlaytime = maxPlaytime;
        return this;
    }

    public PlayerView startPlay() {
        if (!mDestroyed && !TextUtils.isEmpty(mCurrentUrl)) {
            mStarted = true;
            mPlaying = true;
        }
        return this;
    }

    public PlayerView pausePlay() {
        mPlaying = false;
        return this;
    }

    public PlayerView setOnPlayTryAgain(OnPlayTryAgainListenerListener listener) {
        mOnPlayTryAgain = listener;
        return this;
    }

    public PlayerView setOnControlPanelVisibilityChangListenter(OnControlPanelVisibilityChangeListener listener) {
        mOnControlPanelVisibilityChange = listener;
        return this;
    }

    public PlayerView setOnGPRSPlayListener(OnGPRSPlayListener listener) {
        mOnGPRSPlayListener = listener;
        return this;
    }

    public void setShareListener(ShareListener listener) {
        mShareListener = listener;
    }

    /** 底部控制栏 */
    public void setPlayerBottomBarVisi(boolean visible) {
        setControlPanelShowing(visible);
    }

    public void setMyselffThumImageVisi(boolean visible) {
        mIvMyselfThum.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideAllUI() {
        setControlPanelShowing(false);
    }

    private void setControlPanelShowing(boolean showing) {
        if (mControlPanelShowing != showing) {
            mControlPanelShowing = showing;
            if (mOnControlPanelVisibilityChange != null) {
                mOnControlPanelVisibilityChange.change(showing);
            }
        }
    }

    /** 没有解码，时长未知 */
    public long getDuration() {
        return 0;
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

    public interface ShareListener {
        void share();
    }
}
