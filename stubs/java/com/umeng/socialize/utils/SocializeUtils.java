package com.umeng.socialize.utils;

/** Stand-in for the Umeng share SDK (not served by any registry): show/close a progress dialog without crashing. */

import android.app.Dialog;

public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
