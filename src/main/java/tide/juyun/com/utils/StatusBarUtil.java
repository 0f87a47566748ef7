/*
 * Reads the status bar height from the system dimension resource and paints the status bar in a
 * color darkened by an optional black overlay. The two-argument setColor delegates with alpha 0,
 * and calculateStatusColor does the darkening.
 */
package tide.juyun.com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏颜色 / 高度
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension resource.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * @param statusBarAlpha 盖在颜色上的黑色透明度 0-255, 0 为原色
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drawing system bar backgrounds and clearing translucency are both needed for
            // setStatusBarColor to take effect on API 21 and later.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
        }
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded, and the color's own alpha is kept.
        // For example, alpha 51 gives a factor of 0.8, so red 200 becomes 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(Color.alpha(color), red, green, blue);
    }
}
