/*
 * Static helper that reads the status bar height from the platform's dimen resource. It also keeps
 * screen height, width and top offset in static fields that any caller can set.
 */
package tide.juyun.com.bean.event;

import android.content.Context;

/**
 * 屏幕尺寸与状态栏高度
 */
public class SystemConfig {
    private static int hight;
    private static int width;
    private static int top;

    public static int getStatusHeight(Context context) {
        int statusHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the method returns 0 in that
        // case.
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    public static void setHight(int hight) {
        SystemConfig.hight = hight;
    }

    public static void setWidth(int width) {
        SystemConfig.width = width;
    }

    public static void setTop(int top) {
        SystemConfig.top = top;
    }
}
