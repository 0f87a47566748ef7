/*
 * Plays one video or audio stream whose address arrives as an intent extra, inside a custom
 * VideoView with a MediaController. setLayoutId reads the screen size and the extras while
 * supplying the layout id, initData starts loading the stream, and the prepared listener then
 * sizes the view, hides the cover or shows the visualizer for audio, and starts playback. The
 * screen width and height fields feed setVideoScale and are measured again on each configuration
 * change, which flips between fitted and stretched sizing. A playback error shows a blocking
 * dialog, and reaching the end of the stream closes the activity.
 */
package listen.juyun.com.ui.activitys;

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

import listen.juyun.com.R;
import listen.juyun.com.app.JSMyApplication;
import listen.juyun.com.audiowaves.Visualizer;
import listen.juyun.com.base.BaseActivity;
import listen.juyun.com.ui.view.VideoView;
import listen.juyun.com.utils.LogUtil;
import listen.juyun.com.utils.StatusBarUtil;

public class VideoPlayerActivity extends BaseActivity {
    private static final String TAG = "VideoPlayerActivity";

    @BindView(R.id.vv)
    VideoView vv = null;
    @BindView(R.id.v_audio)
    Visualizer visualizer;
    @BindView(R.id.loading_pb)
    LinearLayout loadingLinearLayout;

    @BindView(R.id.cover_img)
    ImageView mCoverImg;
    @BindView(R.id.top_view)
    RelativeLayout mTitleBar;
    @BindView(R.id.back_img)
    ImageView mBackImg;


    private MediaController mediaControls;
    // 当前的播放模式
    private static final int SCREEN_FULL = 0;
    private static final int SCREEN_DEFAULT = 1;

    /**
     * Static, so the last measured size is shared by every instance of this activity;
     * getScreenSize overwrites both values.
     */
    private static int screenWidth = 0, screenHeight = 0;
    // 是否处于暂停状态
    private boolean isPaused = false;
    //播放器是否全屏（全屏=true）
    private boolean isFullScreen = false;
    private String mVideoUrl, mPhoto;

    private boolean mIsControlShow = true; // 播放器是否显示控制

    private boolean mRadio = false;// 是否是音频

    @Override
    public int setLayoutId() {
        // Reads the screen size and intent extras as part of supplying the layout id, so later
        // steps such as playVideo can use mVideoUrl and setVideoScale can use the screen size.
        getScreenSize();
        initFirst();
        // 保持屏幕长亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.jushi_player;
    }

    private void getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();// 屏幕高度
        screenWidth = display.getWidth();
    }

    private void initFirst() {
        Intent intent = getIntent();
        if (intent != null) {
            mVideoUrl = intent.getStringExtra("video");
            mPhoto = intent.getStringExtra("jushi_photo");
            mRadio = intent.getBooleanExtra("mRadio", false);
        }

        // Created once and reused; playVideo attaches it to the view each time it runs.
        if (mediaControls == null) {
            mediaControls = new MediaController(this);
        }
    }

    @Override
    public void init() {
        JSMyApplication.getInstance().registerActivity(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.jushi_translucent), 0);


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        playVideo();
    }

    private void playVideo() {
        // mVideoUrl must already hold the "video" extra read by initFirst; any earlier playback is
        // stopped before the new URI is set.
        Uri uri = Uri.parse(mVideoUrl);
        if (null != uri) {
            vv.stopPlayback();
            try {
                vv.setMediaController(mediaControls);
                vv.setVideoURI(uri);
            } catch (Exception e) {
                // Failures while attaching the controller or URI are only logged, and the view
                // still requests focus afterwards.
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
                vv.stopPlayback();
                String error = "播放失败！";
                // The dialog cannot be cancelled, so its button is the only way out; it stops
                // playback and closes the activity.
                new AlertDialog.Builder(VideoPlayerActivity.this).setTitle("错误").setMessage(error).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        vv.stopPlayback();
                        finish();

                    }
                }).setCancelable(false).show();
                return false;

            }
        });
        vv.setMySizeChangeLinstener(new VideoView.MySizeChangeLinstener() {
            @Override
            public void doMyThings() {
                setVideoScale(SCREEN_DEFAULT);
            }
        });
        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Once prepared, the real video size is known, so the view is fitted to it. For
                // video the cover image is removed; for audio (mRadio) the cover stays and the
                // visualizer is shown, then starts listening after start(). The loading panel and
                // title bar are hidden, and mIsControlShow is set false to match.
                setVideoScale(SCREEN_DEFAULT);
                isFullScreen = false;
                if (!mRadio) {
                    mCoverImg.setVisibility(View.GONE);
                } else {
                    visualizer.setVisibility(View.VISIBLE);
                }
                vv.getDuration();
                LogUtil.i(TAG, "onPrepared");
                vv.start();
                if (mRadio) {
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
                // Reaching the end of the stream closes the player.
                finish();
            }
        });
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps land on the cover image and toggle the title bar; mIsControlShow mirrors
                // its visibility.
                handleVideoViewClick();
            }
        });
    }

    private void handleVideoViewClick() {
        mIsControlShow = !mIsControlShow;
        mTitleBar.setVisibility(mIsControlShow ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        getScreenSize();
        // Each configuration change measures the screen again and flips between the two sizing
        // modes, from full screen back to fitted and otherwise to stretched, then records the new
        // state. If isPaused is set, playback is paused again after resizing.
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
        // Restarts playback whenever the activity returns to the foreground and the view is not
        // already playing.
        if (!vv.isPlaying()) {
            vv.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.i("activity destroy!", "");
        // Stops the stream before unregistering, so nothing keeps playing after the activity is
        // gone.
        vv.stopPlayback();
        JSMyApplication.getInstance().unregisterActivity(this);
        super.onDestroy();
    }

    /**
     * SCREEN_FULL stretches the view to the whole screen; SCREEN_DEFAULT fits the video inside the
     * screen while keeping its aspect ratio. Both cases add FLAG_FULLSCREEN.
     */
    private void setVideoScale(int flag) {

        switch (flag) {
            case SCREEN_FULL:

                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                vv.setVideoScale(screenWidth, screenHeight);
                break;
            case SCREEN_DEFAULT:
                int videoWidth = vv.getVideoWidth();
                int videoHeight = vv.getVideoHeight();
                int mWidth = screenWidth;
                int mHeight = screenHeight - 25;
                if (videoWidth > 0 && videoHeight > 0) {
                    // The cross products compare aspect ratios without division. Example: a
                    // 1080x1920 screen gives a box of 1080x1895; for a 1920x1080 video, 1920*1895
                    // > 1080*1080, so the height becomes 1080*1080/1920 = 607 and the width stays
                    // 1080. Equal ratios, or a video size of zero, leave the box unchanged.
                    if (videoWidth * mHeight > mWidth * videoHeight) {

                        mHeight = mWidth * videoHeight / videoWidth;
                    } else if (videoWidth * mHeight < mWidth * videoHeight) {

                        mWidth = mHeight * videoWidth / videoHeight;
                    }
                }

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 无标题平铺
                vv.setVideoScale(mWidth, mHeight);
                break;
            default:
                break;
        }
    }
}
