/*
 * Loading indicator that draws one bitmap at a time, moving it up and back down while an oval
 * shadow below shrinks and grows. start builds an endless ValueAnimator over 0 to 1 to 0; each
 * update stores the fraction and redraws, and each repeat moves to the next bitmap. onDraw derives
 * the bitmap's position and the shadow's width from that fraction and the view size. stop, which
 * also runs on detach, cancels the animator and resets the fraction so the bitmap rests on the
 * ground. Bitmaps come only from addBitmap; with none added, nothing is drawn.
 */
package com.live.tidemedia.juxian.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载动画: 图片轮流上下弹跳, 下方有随高度变化的影子
 */
public class BounceLoadingView extends View {

    /**
     * Decoded in addBitmap and kept for the view's life; mIndex cycles through them.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mShadowRect = new RectF();
    private ValueAnimator mAnimator;
    /**
     * Length in ms of one full up-and-down cycle; only start reads it, so a change applies on the
     * next start.
     */
    private int mDuration = 800;
    /**
     * Index of the bitmap being drawn; it wraps modulo the list size, so it stays in range.
     */
    private int mIndex = 0;
    /**
     * 0 means resting on the ground and 1 means the highest point.
     */
    private float mFraction = 0f;

    public BounceLoadingView(Context context) {
        this(context, null);
    }

    public BounceLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowPaint.setColor(Color.LTGRAY);
    }

    public void addBitmap(int resId) {
        // Resources that fail to decode return null and are skipped.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null) {
            mBitmapList.add(bitmap);
        }
    }

    public void setShadowColor(int color) {
        mShadowPaint.setColor(color);
        invalidate();
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void start() {
        // Cancels any running animator first, so repeated start calls never leave two running.
        stop();
        // Rises and falls within one duration, so each repeat starts from the ground.
        mAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        mAnimator.setDuration(mDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces Float values, so the cast matches.
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // 每弹一次换下一张图
                if (!mBitmapList.isEmpty()) {
                    mIndex = (mIndex + 1) % mBitmapList.size();
                }
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            // cancel stops further updates, and the reference is dropped so start builds a new
            // animator.
            mAnimator.cancel();
            mAnimator = null;
        }
        mFraction = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 60dp; resolveSize lets an exact spec override it and caps it at an at-most
        // limit.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmapList.isEmpty()) {
            return;
        }
        Bitmap bitmap = mBitmapList.get(mIndex);
        int w = getWidth();
        int h = getHeight();
        float shadowH = h / 10f;
        float size = Math.min(w, h) / 2f;
        float bottom = h - shadowH * 1.5f;
        // The top rises from its resting spot to 0; e.g. in a 200x200 view shadowH is 20, size 100
        // and bottom 170, so top is 70 at fraction 0 and 0 at fraction 1.
        float top = bottom - size - mFraction * (bottom - size);
        // 图片越高影子越小
        float shadowW = size * (1f - mFraction * 0.5f);
        // The shadow fills the band from 1.5 to 0.5 shadow heights above the bottom; its width
        // shrinks from size to half of size at the peak, e.g. 100 to 50.
        mShadowRect.set((w - shadowW) / 2f, h - shadowH * 1.5f, (w + shadowW) / 2f, h - shadowH * 0.5f);
        canvas.drawOval(mShadowRect, mShadowPaint);
        RectF dst = new RectF((w - size) / 2f, top, (w + size) / 2f, top + size);
        // A null source rect scales the whole bitmap into dst, so any bitmap size fills the
        // square.
        canvas.drawBitmap(bitmap, null, dst, mPaint);
    }
}
