/*
 * Makes the status bar translucent on API 19 and later so activity content can draw beneath it; on
 * older releases the call does nothing.
 */
package tide.juyun.com.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class FitStateUI {

    public static void setImmersionStateMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
