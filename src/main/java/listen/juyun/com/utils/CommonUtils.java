/*
 * Adds SDK launch helpers on top of the host's CommonUtils, whose static methods it inherits.
 */
package listen.juyun.com.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 常用方法：isNull 等沿用宿主的 CommonUtils，这里只补 SDK 多用的
 */
public class CommonUtils extends tide.juyun.com.utils.CommonUtils {

    /**
     * 打开界面（不带参数）
     */
    public static void launchActivity(Context context, Class<?> activity) {
        // No NEW_TASK flag is added, so pass an Activity context.
        Intent intent = new Intent(context, activity);
        context.startActivity(intent);
    }
}
