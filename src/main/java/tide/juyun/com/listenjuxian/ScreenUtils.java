/*
 * Converts dp to pixels with the system density, rounding to nearest: 10dp at density 2.75 gives
 * 28.
 */
package tide.juyun.com.listenjuxian;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
