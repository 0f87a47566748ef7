/*
 * Error-level logger under one tag that stays silent until enableLog(true) is called; the switch
 * is static and shared by all callers.
 */
package com.live.tidemedia.juxian.util;

import android.util.Log;

/**
 * 直播模块日志, enableLog(true) 后才输出
 */
public class LogUtils {
    private static final String TAG = "JxLive";
    private static boolean isLog = false;

    public static void enableLog(boolean enable) {
        isLog = enable;
    }

    public static void e(String msg) {
        if (isLog) {
            // Concatenating with an empty string turns a null message into the text null.
            Log.e(TAG, "" + msg);
        }
    }
}
