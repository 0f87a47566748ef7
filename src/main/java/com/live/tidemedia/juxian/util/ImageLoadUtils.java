/*
 * Loads an image URL into an ImageView through xUtils. The request is a 120 dp square,
 * center-cropped and memory-cached, with a placeholder shown while loading and on failure.
 */
package com.live.tidemedia.juxian.util;

import android.widget.ImageView;

import com.live.tidemedia.juxian.R;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ImageLoadUtils {
    private static ImageOptions imageOptions;

    public static void loadImage(String url, ImageView mView) {
        // Options are rebuilt on each call; dip2px converts 120 dp to pixels for the current
        // screen density.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))//设置图片大小
                .setUseMemCache(true)//设置使用内存的缓存
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.jx_nor_pic)//设置下载中的图片
                .setFailureDrawableId(R.mipmap.jx_nor_pic)
                .build();
        x.image().bind(mView, url, imageOptions);
    }
}
