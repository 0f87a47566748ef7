/*
 * Keeps one Toast built on the application context; later calls only change its text and show it
 * again, so rapid messages replace each other instead of queuing.
 */
package tide.juyun.com.listenjuxian;

import android.widget.Toast;

import tide.juyun.com.app.MyApplication;

/**
 * 全局提示，连续提示时只换文字不叠加
 */
public class ToastUtils {
    private static Toast sToast;

    public static void show(String text) {
        if (sToast == null) {
            sToast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.show();
    }
}
