/*
 * Adds a heart image at the bottom center on each addHeart call, animates it up, sideways and out
 * over two seconds, then removes the view.
 */
package tide.juyun.com.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import tide.app.zstl.R;

/**
 * 点赞飘心：addHeart 从底部中间冒出一颗心，左右摆动着往上飘并渐隐
 */
public class FlutteringLayout extends RelativeLayout {
    private static final int DURATION = 2000;
    private Random mRandom = new Random();

    public FlutteringLayout(Context context) {
        super(context);
    }

    public FlutteringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlutteringLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.ic_zan_done);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        // Distances come from the layout's current size; before layout both are 0, so the heart
        // only fades and grows in place.
        float rise = -getHeight() * 0.8f;
        // drift is in [-width/4, width/4). The X path goes out to drift, then swings back past
        // center to -drift/2.
        float drift = (mRandom.nextFloat() - 0.5f) * getWidth() / 2;
        AnimatorSet set = new AnimatorSet();
        // All five animators run at once and share the set's duration.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0, rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0, drift, -drift / 2),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.5f, 1f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view when the animation ends keeps finished hearts from piling up
                // as children.
                removeView(heart);
            }
        });
        set.start();
    }
}
