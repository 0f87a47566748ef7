/*
 * Pixel helpers based on the context's display metrics.
 */
package com.live.tidemedia.juxian.util;

import android.content.Context;

public class Utils {

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 25dp at density 1.5 gives
        // 38, not 37.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Alias that gives the same result as dip2px.
     */
    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
