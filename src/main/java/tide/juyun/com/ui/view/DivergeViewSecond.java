/*
 * Animates icons that rise from the bottom center, drift sideways and fade over 1.5 seconds. Each
 * startDiverges call adds one Item holding its start time and a random sideways factor. onDraw
 * computes every item's position from elapsed time, drops finished items, and keeps requesting
 * frames while any remain.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import tide.app.zstl.R;

/**
 * 发散动画：startDiverges 从底部中间发出一个图标，向上飞并向两侧散开、渐隐
 */
public class DivergeViewSecond extends View {
    private static final long DURATION = 1500;
    private List<Item> mItems = new ArrayList<Item>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Random mRandom = new Random();
    private Bitmap mBitmap;

    public DivergeViewSecond(Context context) {
        super(context);
    }

    public DivergeViewSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DivergeViewSecond(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startDiverges() {
        if (mBitmap == null) {
            // The bitmap is decoded once, on the first call, and reused afterward.
            mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_zan_done);
        }
        Item item = new Item();
        item.start = SystemClock.uptimeMillis();
        // 终点横向偏移：-1 ~ 1 倍半宽
        item.endX = (mRandom.nextFloat() * 2 - 1);
        mItems.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mItems.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float centerX = getWidth() / 2f;
        Iterator<Item> it = mItems.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            // Progress runs from 0 to 1 over DURATION. For example, 750 ms in gives 0.5, which
            // places the icon halfway up, half its sideways shift out, and at alpha 127.
            float progress = (now - item.start) / (float) DURATION;
            if (progress >= 1) {
                it.remove();
                continue;
            }
            float x = centerX + item.endX * centerX * progress - mBitmap.getWidth() / 2f;
            float y = (getHeight() - mBitmap.getHeight()) * (1 - progress);
            mPaint.setAlpha((int) (255 * (1 - progress)));
            canvas.drawBitmap(mBitmap, x, y, mPaint);
        }
        if (!mItems.isEmpty()) {
            // Frames continue only while items remain, so redrawing stops after the last one
            // expires.
            postInvalidateOnAnimation();
        }
    }

    private static class Item {
        long start;
        float endX;
    }
}
