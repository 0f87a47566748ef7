/*
 * Builds a ProgressDialog with the given message but does not show it. The back key cancels it
 * according to the flag, and touches outside never dismiss it.
 */
package tide.juyun.com.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {

    public static ProgressDialog creatProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
