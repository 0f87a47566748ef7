/*
 * Loads the icon font from assets on the first call and caches it in a static field. If loading
 * throws, the default typeface is cached instead, so a failed load isn't retried.
 */
package com.calberia.juxian.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 图标字体 (assets/iconfont.ttf); 没有打包字体时用默认字体
 */
public class IconfontUtils {

    private static Typeface mTypeface;

    public static Typeface getTypeface(Context context) {
        if (mTypeface == null) {
            try {
                mTypeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (Exception e) {
                mTypeface = Typeface.DEFAULT;
            }
        }
        return mTypeface;
    }
}
