package com.baidu.mobstat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Baidu Mobile Statistics (mtj-sdk 4.0.7.6 fails bytecode verification under Robolectric): an
 * analytics service is not rebuilt here. It keeps the pages that are open and sends nothing; the settings
 * change nothing here.
 */
public class StatService {

    public static final int EXCEPTION_LOG = 1;

    private static final Map<String, Long> sOpenPages = new HashMap<>();

    public static synchronized void onPageStart(Context context, String pageName) {
        sOpenPages.put(pageName, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        sOpenPages.remove(pageName);
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setOn(Context context, int flags) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int hours, boolean debug) {
    }

    public static void setDebugOn(boolean debugOn) {
    }
}
