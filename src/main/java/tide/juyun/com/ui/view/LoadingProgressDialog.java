/*
 * Centred loading dialog with a custom style and layout that a tap outside it does not cancel.
 */
package tide.juyun.com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import tide.app.zstl.R;

/**
 * 自定义的加载等待弹框
 */
public class LoadingProgressDialog extends Dialog {

    public LoadingProgressDialog(Context context) {
        super(context, R.style.LoadingProgressDialog);
        setContentView(R.layout.loadingprogressdialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
    }

}
