/*
 * Lets the host app do the sharing. PicTextActivity calls onShareOpen after a dynamic is
 * published.
 */
package com.calberia.juxian.listener;

import android.content.Context;

/**
 * 发布端的分享交给宿主
 */
public interface OnJXShareClickCallBack {
    void onShareOpen(Context context, String url, String title, String summary, String photo);

    void onShareEnd();
}
