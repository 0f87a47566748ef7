package com.umeng.socialize.utils;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): remembers the app context handed to
 * UMShareAPI.get / ShareAction and answers its package name.
 */

import android.content.Context;

public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getPackageName() {
        if (sContext != null) {
            return sContext.getPackageName();
        }
        return "tide.app.zstl";
    }
}
