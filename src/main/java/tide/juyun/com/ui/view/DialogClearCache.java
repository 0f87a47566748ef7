/*
 * A dialog with the app's dialog theme and a fixed layout, which touches outside the window cannot
 * dismiss.
 */
package tide.juyun.com.ui.view;

import android.app.Dialog;
import android.content.Context;

import tide.app.zstl.R;

/**
 * 清理缓存时的等待框
 */
public class DialogClearCache extends Dialog {

    public DialogClearCache(Context context) {
        super(context, R.style.MyDilogTheme);
        setContentView(R.layout.dialog_clear_cache);
        setCanceledOnTouchOutside(false);
    }
}
