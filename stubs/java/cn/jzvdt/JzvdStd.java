/*
 * The cover, the title and the share button are built in code. JiaoZi's standard player inflates
 * its controls from a layout and also has a seek bar, time labels and a fullscreen button, none of
 * which exist here.
 */
package cn.jzvdt;

/**
 * Stand-in for the JiaoZi video player fork cn.jzvdt (not served by any registry): the standard player,
 * adding a cover image (thumbImageView), the title and a share button (calls the source's share
 * listener) to Jzvd.
 */

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    public ImageView thumbImageView;
    public TextView titleTextView;
    public ImageView shareButton;

    public JzvdStd(Context context) {
        super(context);
        initStd(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStd(context);
    }

    private void initStd(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 封面垫在最底层
        addView(thumbImageView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleTextView.setPadding(dp(12), 0, dp(12), 0);
        topContainer.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        shareButton = new ImageView(context);
        shareButton.setImageResource(android.R.drawable.ic_menu_share);
        shareButton.setOnClickListener(this);
        topContainer.addView(shareButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        titleTextView.setText(title);
    }

    @Override
    public void changeUrl(String url, String title, long seekToInMs) {
        super.changeUrl(url, title, seekToInMs);
        titleTextView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            if (jzDataSource != null && jzDataSource.getShareListener() != null) {
                jzDataSource.getShareListener().onShare();
            }
            return;
        }
        super.onClick(v);
    }
}
