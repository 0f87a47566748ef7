/*
 * Plays one media URL from the launching intent full screen, with a radio mode that keeps the
 * cover image and shows an audio visualizer. setLayoutId reads the intent extras and the screen
 * size into fields as it supplies the layout id, and initData hands the URL to the VideoView. The
 * prepared listener attached in initListener then sizes the view, starts playback and hides the
 * loading and title overlays. An error shows a dialog that ends the activity, and completion ends
 * it too. The screen size held in static fields is reused by setVideoScale whenever the video size
 * or the configuration changes.
 */
package tide.juyun.com.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.audiowaves.Visualizer;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.ui.view.VideoView;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.StatusBarUtil;

public class VideoPlayerActivity extends BaseActivity {
    private final static String TAG = "VideoPlayerActivity";
    @BindView(R.id.vv)
    VideoView vv = null;
    @BindView(R.id.loadingLinearLayout)
    LinearLayout loadingLinearLayout;
    @BindView(R.id.conver_img)
    ImageView mCoverImg;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleBar;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.visualizer)
    Visualizer visualizer;
    private MediaController mediaControls;
    private boolean isPaused = false;
    /**
     * Records which scale was applied last: onPrepared resets it to false, and each configuration
     * change flips it.
     */
    private boolean isFullScreen = false;
    /**
     * Whether the title bar counts as shown; it starts true, onPrepared sets it false as it hides
     * the bar, and each cover tap flips it.
     */
    private boolean mIsControlShow = true;
    /**
     * Modes for setVideoScale; any other value matches no case and changes nothing.
     */
    private final static int SCREEN_FULL = 0;
    private final static int SCREEN_DEFAULT = 1;
    /**
     * Static, so the size is shared by all instances and overwritten by each getScreenSize call.
     */
    private static int screenWidth = 0, screenHeight = 0;
    private String mVideoUrl;
    private boolean mRadio = false;
    private String mPhoto;

    @Override
    public int setLayoutId() {
        // The screen size and intent extras are read here because playVideo and setVideoScale
        // depend on them later.
        getScreenSize();
        initFirst();
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.player;
    }

    /**
     * Called again on configuration changes, since the display's width and height swap on
     * rotation.
     */
    private void getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
    }

    private void initFirst() {
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults, leaving mVideoUrl null and radio mode
        // off.
        if (intent != null) {
            mVideoUrl = intent.getStringExtra("video");
            mPhoto = intent.getStringExtra("photo");
            mRadio = intent.getBooleanExtra("mRadio", false);
        }
        // The controller is created once and reused by playVideo.
        if (mediaControls == null) {
            mediaControls = new MediaController(this);
        }
    }

    @Override
    public void init() {
        // Registration is paired with unregisterActivity in onDestroy.
        MyApplication.getInstance().registerActivity(this);
        //透明状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.translucent), 0);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        playVideo();
    }

    private void playVideo() {
        Uri uri = Uri.parse(mVideoUrl);
        if (uri != null) {
            // Stopping first releases any earlier stream before the new URI is set.
            vv.stopPlayback();
            try {
                vv.setMediaController(mediaControls);
                vv.setVideoURI(uri);
            } catch (Exception e) {
                // Failures from setMediaController or setVideoURI are logged here and not
                // rethrown.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            vv.requestFocus();
        }
    }

    @Override
    public void initListener() {
        vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The dialog cannot be cancelled, so its button is the only way out; it stops
                // playback again, finishes the activity and reports the tap through trackDialog.
                vv.stopPlayback();
                String error = "播放失败！";
                new AlertDialog.Builder(VideoPlayerActivity.this).setTitle("错误").setMessage(error).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        vv.stopPlayback();
                        VideoPlayerActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setCancelable(false).show();
                return false;
            }
        });
        vv.setMySizeChangeLinstener(new VideoView.MySizeChangeLinstener() {
            @Override
            public void doMyThings() {
                // A size change recomputes the fitted scale from the new video dimensions.
                setVideoScale(SCREEN_DEFAULT);
            }
        });
        // media listener
        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The video dimensions are known once prepared, so the fitted scale is applied
                // here, and the mode flag is reset to match.
                setVideoScale(SCREEN_DEFAULT);
                isFullScreen = false;
                // Video mode hides the cover; radio mode keeps it and shows the visualizer
                // instead.
                if (!mRadio) {
                    mCoverImg.setVisibility(View.GONE);
                } else {
                    visualizer.setVisibility(View.VISIBLE);
                }
                vv.getDuration();
                LogUtil.i(TAG, "onPrepared");
                vv.start();
                if (mRadio) {
                    // The visualizer starts listening only after playback has started, and only in
                    // radio mode.
                    visualizer.startListening();
                }
                loadingLinearLayout.setVisibility(View.GONE);
                mTitleBar.setVisibility(View.GONE);
                mIsControlShow = false;
            }
        });
        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // 视频播放完成
                VideoPlayerActivity.this.finish();
            }
        });
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                VideoPlayerActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // After preparing in video mode the cover is GONE, so this toggle only works before
        // preparation or in radio mode.
        mCoverImg.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                handleVideoViewClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void handleVideoViewClick() {
        mIsControlShow = !mIsControlShow;
        mTitleBar.setVisibility(mIsControlShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The size is refreshed first because setVideoScale reads it; the branch applies the mode
        // opposite to the flag and then flips the flag, so after onPrepared the first change goes
        // full screen and the second goes back to the fitted size.
        super.onConfigurationChanged(newConfig);
        getScreenSize();
        if (isFullScreen) {
            setVideoScale(SCREEN_DEFAULT);
        } else {
            setVideoScale(SCREEN_FULL);
        }
        isFullScreen = !isFullScreen;

        if (isPaused) {
            vv.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restarts playback on resume when the view is not playing, before the superclass call.
        if (!vv.isPlaying()) {
            vv.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.i("activity destroy!", "");
        // Playback is stopped before the activity unregisters itself.
        vv.stopPlayback();
        MyApplication.getInstance().unregisterActivity(this);
        super.onDestroy();
    }

    /**
     * SCREEN_FULL stretches the view to the whole screen; SCREEN_DEFAULT fits the video's aspect
     * ratio into the screen width and the screen height less 25 pixels.
     */
    private void setVideoScale(int flag) {

        switch (flag) {
            case SCREEN_FULL:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                vv.setVideoScale(screenWidth, screenHeight);
                break;
            case SCREEN_DEFAULT:
                // 按视频宽高比缩放到屏幕内
                int videoWidth = vv.getVideoWidth();
                int videoHeight = vv.getVideoHeight();
                int mWidth = screenWidth;
                int mHeight = screenHeight - 25;

                // With unknown (zero) video dimensions the view keeps the full available area, for
                // example 1080x1895 on a 1080x1920 screen.
                if (videoWidth > 0 && videoHeight > 0) {
                    // Cross-multiplying compares aspect ratios without division: a 1280x720 video
                    // on a 1080x1895 area gives 1280*1895 greater than 1080*720, so the height
                    // becomes 1080*720/1280 = 607 after integer division; a 720x1280 video takes
                    // the other branch, and its width becomes 1895*720/1280 = 1065.
                    if (videoWidth * mHeight > mWidth * videoHeight) {
                        mHeight = mWidth * videoHeight / videoWidth;
                    } else if (videoWidth * mHeight < mWidth * videoHeight) {
                        mWidth = mHeight * videoWidth / videoHeight;
                    }
                }
                // Both modes set the fullscreen window flag, so the status bar stays hidden
                // whichever scale is chosen.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                vv.setVideoScale(mWidth, mHeight);
                break;
        }
    }

}
