/*
 * startVideo here decodes nothing and goes from preparing straight to playing within the same
 * call. JiaoZi's player instead prepares a media player and only turns to playing once that player
 * reports it is ready.
 */
package cn.jzvdt;

/**
 * Stand-in for the JiaoZi video player fork cn.jzvdt (not served by any registry): a FrameLayout with
 * a top bar and a start button built in code, no decoding. It keeps the source and the play state
 * (normal/preparing/playing/pause/error); the start button plays and pauses it, and one player at a
 * time is the current one (CURRENT_JZVD) that the static lifecycle calls act on.
 */

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Jzvd extends FrameLayout implements View.OnClickListener {
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_ERROR = 7;

    /** 当前播放的播放器 */
    public static Jzvd CURRENT_JZVD;
    /** 退到后台前的状态 */
    private static int ON_PLAY_PAUSE_TMP_STATE = 0;

    public int currentState = STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public JZDataSource jzDataSource;

    public ImageView startButton;
    public ViewGroup topContainer;

    public Jzvd(Context context) {
        super(context);
        initJzvd(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initJzvd(context);
    }

    private void initJzvd(Context context) {
        setBackgroundColor(Color.BLACK);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        topContainer = top;
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** screen：0 普通，1 列表 */
    public void setUp(String url, String title, int screen) {
        // 同一地址重复 setUp（列表刷新）保持当前状态
        if (jzDataSource != null && url != null && url.equals(jzDataSource.url)) {
            jzDataSource.title = title;
            currentScreen = screen;
            return;
        }
        jzDataSource = new JZDataSource(url, title);
        currentScreen = screen;
        onStateNormal();
    }

    /** 换地址：回到未播放状态，再点开始就播新地址 */
    public void changeUrl(String url, String title, long seekToInMs) {
        if (jzDataSource == null) {
            jzDataSource = new JZDataSource(url, title);
        } else {
            jzDataSource.url = url;
            jzDataSource.title = title;
        }
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (jzDataSource == null || TextUtils.isEmpty(jzDataSource.url)) {
                onStateError();
                return;
            }
            if (currentState == STATE_PLAYING) {
                onStatePause();
            } else if (currentState == STATE_PAUSE) {
                onStatePlaying();
            } else {
                startVideo();
            }
        }
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        onStatePreparing();
        // 没有解码，准备完即开始
        onStatePlaying();
    }

    public void reset() {
        onStateNormal();
    }

    public void onStateNormal() {
        currentState = STATE_NORMAL;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStatePreparing() {
        currentState = STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = STATE_PLAYING;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void onStatePause() {
        currentState = STATE_PAUSE;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStateError() {
        currentState = STATE_ERROR;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD == null) {
            return;
        }
        if (CURRENT_JZVD.currentState == STATE_NORMAL || CURRENT_JZVD.currentState == STATE_ERROR) {
            releaseAllVideos();
        } else {
            ON_PLAY_PAUSE_TMP_STATE = CURRENT_JZVD.currentState;
            CURRENT_JZVD.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.currentState == STATE_PAUSE) {
            // 退后台前是暂停的，回来仍暂停
            if (ON_PLAY_PAUSE_TMP_STATE != STATE_PAUSE) {
                CURRENT_JZVD.onStatePlaying();
            }
            ON_PLAY_PAUSE_TMP_STATE = 0;
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }
}
