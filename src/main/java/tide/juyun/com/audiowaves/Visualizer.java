/*
 * Draws a row of bars whose heights follow the sound currently being played. startListening opens
 * a platform capture on session 0 and registers a listener. Each waveform capture goes through
 * updateVisualizer, which stores the bytes in mBytes and requests a redraw. onDraw then samples
 * those bytes into BAR_COUNT bars. release shuts the capture down, both before a new capture
 * starts and when the view leaves its window.
 */
package tide.juyun.com.audiowaves;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import tide.juyun.com.utils.LogUtil;

/**
 * 音频柱状图：startListening 后从系统输出混音取波形数据，画成一排随声音跳动的竖条
 */
public class Visualizer extends View {
    private static final String TAG = "Visualizer";
    /**
     * onDraw divides both the view width and the captured samples by this count.
     */
    private static final int BAR_COUNT = 32;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] mBytes;
    /**
     * Written with its full name because this view has the same simple name. It is null when not
     * listening or when startup failed.
     */
    private android.media.audiofx.Visualizer mVisualizer;

    public Visualizer(Context context) {
        super(context);
        init();
    }

    public Visualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Visualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setColor(Color.parseColor("#f66467"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 开始采集正在播放的声音（会话0 = 输出混音）
     */
    public void startListening() {
        // Drops any earlier capture first, so calling this twice does not leave an old session
        // running.
        release();
        try {
            mVisualizer = new android.media.audiofx.Visualizer(0);
            // The capture size and listener are set while the effect is disabled; it is enabled
            // only at the end.
            mVisualizer.setEnabled(false);
            // Index 1 of the size range is the largest capture size the device allows.
            mVisualizer.setCaptureSize(android.media.audiofx.Visualizer.getCaptureSizeRange()[1]);
            // The flags passed with this listener request waveform data only, at half the maximum
            // capture rate, so onFftDataCapture is left empty.
            mVisualizer.setDataCaptureListener(new android.media.audiofx.Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(android.media.audiofx.Visualizer visualizer, byte[] waveform, int samplingRate) {
                    updateVisualizer(waveform);
                }

                @Override
                public void onFftDataCapture(android.media.audiofx.Visualizer visualizer, byte[] fft, int samplingRate) {
                }
            }, android.media.audiofx.Visualizer.getMaxCaptureRate() / 2, true, false);
            mVisualizer.setEnabled(true);
        } catch (RuntimeException e) {
            // 没有录音权限或设备不支持
            LogUtil.e(TAG, "startListening failed: " + e.getMessage());
            mVisualizer = null;
        }
    }

    private void updateVisualizer(byte[] bytes) {
        mBytes = bytes;
        // postInvalidate may be called from any thread, so the redraw request works wherever the
        // capture callback runs.
        postInvalidate();
    }

    private void release() {
        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
            mVisualizer.release();
            mVisualizer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops and frees the capture so it is not kept once the view is gone.
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBytes == null || mBytes.length == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float barWidth = (float) width / BAR_COUNT;
        // Example: a width of 320 gives barWidth 10 and gap 2.5, so each bar is 7.5 px wide and
        // centred in its 10 px slot.
        float gap = barWidth / 4;
        // Example: 1024 bytes give step 32, so bar i reads byte 32*i. With fewer than 32 bytes,
        // step is 1 and the Math.min below keeps the index in range.
        int step = Math.max(1, mBytes.length / BAR_COUNT);
        for (int i = 0; i < BAR_COUNT; i++) {
            int index = Math.min(i * step, mBytes.length - 1);
            // 波形数据是以128为中心的无符号8位采样
            float amplitude = Math.abs((mBytes[index] & 0xff) - 128) / 128f;
            // Keeps a 2 px minimum so silent bars stay visible.
            float barHeight = Math.max(2, amplitude * height);
            float left = i * barWidth + gap / 2;
            // Bars grow upward from the bottom edge.
            canvas.drawRect(left, height - barHeight, left + barWidth - gap, height, mPaint);
        }
    }
}
