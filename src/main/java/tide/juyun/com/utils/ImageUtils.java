/*
 * Wraps Glide requests that load an image URL into an ImageView in several cache modes: default
 * caching, full disk caching, no caching, no caching without animation, bitmap decoding chosen by
 * screen density, and loading into the view's background. Each request is tied to the lifecycle of
 * the given context, except GildeWithNoCache2, which uses the application context.
 */
package tide.juyun.com.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide 加载图片
 */
public class ImageUtils {

    /**
     * 默认缓存
     */
    public static void setImageLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 内存和磁盘都缓存 (背景图)
     */
    public static void GildeWithCacheImg(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
        // disk.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 不缓存, 每次取最新的图
     */
    public static void GildeWithNoCache(Context context, String url, ImageView imageView) {
        // Skipping both caches forces a fresh fetch on every call, so an image changed on the
        // server under the same URL still shows up.
        Glide.with(context).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 不缓存且不做渐显动画 (圆形/圆角控件用渐显会显示异常).
     * 用于悬浮球: 它在应用级的窗口上, 页面关闭时 (onDestroy) 也要加载, 所以按应用的生命周期加载
     */
    public static void GildeWithNoCache2(Context context, String url, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 不缓存; 低密度屏 (xhdpi 以下) 用 RGB_565 解码, 省内存
     */
    public static void GildeWithNoCacheByDpi(Context context, String url, ImageView imageView) {
        float density = context.getResources().getDisplayMetrics().density;
        // A density below 2 decodes as RGB_565, which uses two bytes per pixel instead of four and
        // has no alpha. For example, density 1.5 picks RGB_565 and density 3.0 picks ARGB_8888.
        Glide.with(context).load(url).asBitmap()
                .format(density < 2 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 不缓存, 图片设为控件背景
     */
    public static void GildeWithNoCacheImgBG(Context context, String url, final ImageView imageView) {
        Glide.with(context).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setBackground(resource);
                    }
                });
    }
}
