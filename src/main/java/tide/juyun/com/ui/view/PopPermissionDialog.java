/*
 * Asks for the draw-over-other-apps permission in a dialog that a tap outside cannot close.
 * Confirm shows a toast saying the permission is needed for the floating window, opens the system
 * overlay permission screen for this app, and closes. Cancel records the refusal in the static
 * MyApplication.POP_PERMISSION flag and closes.
 */
package tide.juyun.com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.ContextUtil;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;

public class PopPermissionDialog extends Dialog {


    public PopPermissionDialog(@NonNull Context context) {
        super(context, R.style.MyDilogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_pop_permission);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only cancel sets the flag and confirm leaves it unchanged, so it becomes true
                // after a cancel and never after a confirm.
                MyApplication.POP_PERMISSION = true;
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The package: URI points the settings screen at this app, using the package name
                // from ContextUtil.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ContextUtil.getPackageName()));
                Toast.makeText(getContext(),"需要取得权限以使用悬浮窗", Toast.LENGTH_SHORT).show();
                getContext().startActivity(intent);
                // The dialog is dismissed after the settings screen is started, so it is already
                // closed on return.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
