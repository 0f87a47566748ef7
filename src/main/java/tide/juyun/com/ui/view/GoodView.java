/*
 * A popup holding one TextView that shows "+1", custom text or an image above an anchor view, then
 * floats up and fades. The popup is sized to the content plus a 40dp strip, so the content has
 * room to rise inside it. Every content setter remeasures to keep that size current. show
 * positions the popup, starts the rise-and-fade animation, and dismisses the popup once the
 * animation ends.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 点赞/收藏时在按钮上方弹出"+1"或图标，向上飘并渐隐
 */
public class GoodView extends PopupWindow {
    private static final int DURATION = 800;
    private TextView mGood;
    // 向上飘的距离(px)
    private int mDistance;

    public GoodView(Context context) {
        super(context);
        mDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        RelativeLayout layout = new RelativeLayout(context);
        mGood = new TextView(context);
        mGood.setIncludeFontPadding(false);
        mGood.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mGood.setTextColor(Color.parseColor("#f66467"));
        mGood.setText("+1");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(mGood, lp);
        setContentView(layout);
        // Being neither focusable nor touchable, the popup does not take input from the window
        // beneath it.
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        measure();
    }

    /**
     * 文字：内容、颜色、字号(sp)
     */
    public void setTextInfo(String text, int textColor, int textSize) {
        // Clears any image set by setImage so the text shows alone.
        mGood.setBackgroundDrawable(null);
        mGood.setText(text);
        mGood.setTextColor(textColor);
        mGood.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        measure();
    }

    /**
     * 图片代替文字
     */
    public void setImage(Drawable drawable) {
        // Empties the text so only the background drawable shows.
        mGood.setText("");
        mGood.setBackgroundDrawable(drawable);
        measure();
    }

    private void measure() {
        // Unspecified specs give the content's natural size. For example, 30x24 px content yields
        // a popup 30 px wide and 24 px plus mDistance tall.
        mGood.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setWidth(mGood.getMeasuredWidth());
        setHeight(mGood.getMeasuredHeight() + mDistance);
    }

    /**
     * 在v的正上方弹出
     */
    public void show(View v) {
        // A popup still showing from an earlier tap is dismissed first so it can reopen at the new
        // anchor.
        if (isShowing()) {
            dismiss();
        }
        // Centers the popup over the anchor: an anchor 100 px wide and a popup 40 px wide give
        // offsetX 30.
        int offsetX = (v.getWidth() - getWidth()) / 2;
        // showAsDropDown places the popup below the anchor, so subtracting both heights lifts the
        // popup's bottom to the anchor's top.
        int offsetY = -v.getHeight() - getHeight();
        showAsDropDown(v, offsetX, offsetY);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -mDistance));
        set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        set.setDuration(DURATION);
        // Keeps the raised, faded state after the animation ends, so the content does not flash
        // back before dismissal.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted rather than done inside the animation callback, and it
                // checks isShowing in case the popup is already gone.
                mGood.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mGood.startAnimation(set);
    }
}
