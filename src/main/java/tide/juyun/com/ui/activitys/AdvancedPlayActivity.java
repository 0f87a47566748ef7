/*
 * Plays the "video" URL from the intent in a VideoView with the platform MediaController, showing
 * the "photo" cover and the "name" title until playback is ready. initData closes the screen when
 * the URL is empty; otherwise the listeners set in initListener drive the rest. When the player is
 * prepared, the cover and spinner are hidden and playback starts, and when playback completes the
 * screen closes. An error stops playback and shows a dialog whose button closes the screen. The
 * activity registers with MyApplication in init and unregisters in onDestroy.
 */
package tide.juyun.com.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.utils.Utils;

/**
 * 网页里的视频（非 mp4 地址）用系统 VideoView 播放。extra：video 地址、photo 封面、name 标题。
 * 播放完自动关闭，出错时提示后关闭
 */
public class AdvancedPlayActivity extends BaseActivity {

    private VideoView videoView;
    private ImageView iv_cover;
    private View loadingView;
    private String mVideoUrl;

    @Override
    public int setLayoutId() {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_advanced_play;
    }

    @Override
    public void init() {
        MyApplication.getInstance().registerActivity(this);
        mVideoUrl = getIntent().getStringExtra("video");
    }

    @Override
    public void initView() {
        videoView = (VideoView) findViewById(R.id.videoview);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        loadingView = findViewById(R.id.loading);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        String photo = getIntent().getStringExtra("photo");
        if (!TextUtils.isEmpty(photo)) {
            // With no photo extra, the cover keeps the layout's default image.
            Utils.loadingImage(iv_cover, Utils.checkUrl(photo));
        }
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(mVideoUrl)) {
            showToast("视频地址为空");
            // finish does not end this method, so the return is what keeps an empty URL away from
            // setVideoURI.
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Loading runs in the background; start is left to onPrepared, which also hides the cover
        // and the spinner.
        videoView.setVideoURI(Uri.parse(mVideoUrl));
        videoView.requestFocus();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingView.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.stopPlayback();
                loadingView.setVisibility(View.GONE);
                // The dialog is not cancelable, so its button is the only way out, and that button
                // always finishes the activity.
                new AlertDialog.Builder(AdvancedPlayActivity.this).setTitle("错误").setMessage("播放失败！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setCancelable(false).show();
                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor calls the completion listener.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused, not stopped, while the screen is hidden, so the position is kept.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity unregisters from MyApplication and is
        // destroyed.
        videoView.stopPlayback();
        MyApplication.getInstance().unregisterActivity(this);
        super.onDestroy();
    }
}
