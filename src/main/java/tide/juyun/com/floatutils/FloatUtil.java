/*
 * Adds a floating view as its own window through the application-context WindowManager. It checks
 * the overlay permission first and then makes the view visible. It builds and adds window
 * parameters only when the view has no parent yet, so calling again on an attached view just shows
 * it again at whatever position it has.
 */
package tide.juyun.com.floatutils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import tide.juyun.com.utils.LogUtil;

/**
 * 悬浮窗：把控件（悬浮球）加到窗口上
 */
public class FloatUtil {
    private static final String TAG = "FloatUtil";

    /**
     * 显示悬浮控件。已经加到窗口上的只重新显示，位置不变（保留用户拖动后的位置）
     *
     * @param view         悬浮控件
     * @param gravity      对齐方式，如 Gravity.LEFT | Gravity.TOP
     * @param type         窗口类型：8.0 起 TYPE_APPLICATION_OVERLAY(2038)，之前 TYPE_TOAST(2005)
     * @param point        初始位置 x、y
     * @param params       自定义窗口参数，为 null 时按上面几个参数生成
     * @param notFocusable 为 true 时悬浮窗不抢焦点，按键和输入法仍归下面的界面
     * @return 是否显示了
     */
    public static boolean showFloatView(View view, int gravity, int type, Point point,
                                        WindowManager.LayoutParams params, boolean notFocusable) {
        Context context = view.getContext().getApplicationContext();
        // 悬浮窗类型的窗口要有“显示在其他应用上层”的权限，没有时加窗口会抛异常
        if (type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            LogUtil.e(TAG, "没有悬浮窗权限");
            // Returning false here means nothing was added and the view's visibility is left
            // untouched.
            return false;
        }
        // Visibility is set before the parent check, so a view that was hidden while still
        // attached becomes visible again without being added a second time.
        view.setVisibility(View.VISIBLE);
        if (view.getParent() != null) {
            // A non-null parent is taken to mean the view is already in the window, so it is not
            // added again and its current params and position are kept.
            return true;
        }
        // Caller-supplied params are used as they are; gravity, type, point and notFocusable are
        // then ignored.
        if (params == null) {
            params = new WindowManager.LayoutParams();
            params.type = type;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = gravity;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the floating view's bounds go to the
            // windows behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (notFocusable) {
                params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            // With gravity LEFT | TOP, a point of (0, 200) places the view at the left edge, 200
            // px down; without a point the offsets stay 0 from the gravity corner.
            if (point != null) {
                params.x = point.x;
                params.y = point.y;
            }
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, params);
        return true;
    }
}
