/*
 * Reads an int setting from the app's private shared preferences file named by NAME, returning
 * defValue when that key has no stored value.
 */
package com.calberia.juxian.util;

import android.content.Context;

/**
 * 发布端的设置 (分辨率 ratioid, 机位 seatid ...)
 */
public class PreActUtil {

    private static final String NAME = "juxian_config";

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
