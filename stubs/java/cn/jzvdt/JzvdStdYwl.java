/*
 * Nothing here plays or fails to load video. onStateError, and with it the retry layer, is reached
 * only when the start button is pressed with no source URL or an empty one. In JiaoZi's player, a
 * playback failure also leads to onStateError.
 */
package cn.jzvdt;

/**
 * Stand-in for the JiaoZi video player fork cn.jzvdt (not served by any registry): the fork's player
 * with a back button in the top bar (reports OnBackFinishEvent), a live flag, and a retry layer shown
 * on a play error whose back button has the id R.id.retry_back (the page binds it).
 */

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JzvdStdYwl extends JzvdStd {
    public ImageView backButton;
    public LinearLayout retryLayout;
    public ImageView retryBack;
    protected boolean mIsLive;
    private OnBackFinishEvent mOnBackFinishEvent;

    public JzvdStdYwl(Context context) {
        super(context);
        initYwl(context);
    }

    public JzvdStdYwl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initYwl(context);
    }

    private void initYwl(Context context) {
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.GONE);
        topContainer.addView(backButton, 0, new LinearLayout.LayoutParams(dp(44), dp(44)));

        retryLayout = new LinearLayout(context);
        retryLayout.setOrientation(LinearLayout.VERTICAL);
        retryLayout.setGravity(Gravity.CENTER);
        retryLayout.setBackgroundColor(Color.BLACK);
        retryLayout.setVisibility(View.GONE);
        TextView tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setText("视频加载失败");
        retryLayout.addView(tip);
        retryBack = new ImageView(context);
        retryBack.setId(R.id.retry_back);
        retryBack.setImageResource(android.R.drawable.ic_menu_revert);
        retryLayout.addView(retryBack, new LinearLayout.LayoutParams(dp(44), dp(44)));
        addView(retryLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setbackButtonVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void isLive(boolean isLive) {
        mIsLive = isLive;
    }

    public void setOnBackFinishEvent(OnBackFinishEvent event) {
        mOnBackFinishEvent = event;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (mOnBackFinishEvent != null) {
                mOnBackFinishEvent.onBackClick();
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        retryLayout.setVisibility(View.VISIBLE);
    }

    public interface OnBackFinishEvent {
        void onBackClick();
    }
}
