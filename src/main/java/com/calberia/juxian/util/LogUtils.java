/*
 * Writes tagged messages to the Android log at error or info level; a null message is logged as
 * the text null.
 */
package com.calberia.juxian.util;

import android.util.Log;

/**
 * 发布端日志
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
