/*
 * Sets up a home-tab header whose status bar, top bar and channel bar share one background image.
 * The title and tab text are set to white first. If the background_photo string saved in
 * preferences is empty, the parent's header style is used. Otherwise Glide loads the image
 * asynchronously, and when it arrives each bar gets its own drawable built from it.
 */
package tide.juyun.com.ui.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import tide.app.zstl.R;
import tide.juyun.com.utils.SharePreUtil;

/**
 * 首页的背景图样式（MainActivityBgImg 的第1个栏目）：顶部栏背景是后台配置的图片 background_photo，文字为白色
 */
public class NewsFragmentIndicatorImg extends NewsFragmentIndicator {

    public static Fragment getInstance(int type, String listUrl, boolean company, int size) {
        return setArgs(new NewsFragmentIndicatorImg(), type, listUrl, company);
    }

    @Override
    protected void setHeaderStyle() {
        String photo = SharePreUtil.getString(mContext, "background_photo", "");
        // Both text colours are set before the empty check, so they are applied before either the
        // parent style or the image path runs.
        tv_home_top_title.setTextColor(getResources().getColor(R.color.white));
        tv_title_tab.setTextColor(getResources().getColor(R.color.white));
        if (TextUtils.isEmpty(photo)) {
            super.setHeaderStyle();
            return;
        }
        Glide.with(mContext).load(photo).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The image can arrive late; when channel_total is null the callback returns
                // without touching any view.
                if (channel_total == null) {
                    return;
                }
                // 状态栏、顶部栏和频道栏都用这张图做背景
                view_status.setBackground(resource.getConstantState().newDrawable());
                ll_top_new.setBackground(resource.getConstantState().newDrawable());
                rl_home_top.setBackground(resource.getConstantState().newDrawable());
                channel_total.setBackground(resource.getConstantState().newDrawable());
            }
        });
    }

    /**
     * Unselected tab titles are also white, so they stay readable on the image.
     */
    @Override
    protected int getTitleNormalColor() {
        return getResources().getColor(R.color.white);
    }
}
