/*
 * Shows a two-button dialog from the dialog_permission layout in the dialog_permission style.
 * Agree passes the context to Utils.getAppDetailSettingIntent and closes the dialog; cancel only
 * closes it. Each click is then reported to the Sensors analytics helper.
 */
package tide.juyun.com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;
import tide.juyun.com.utils.Utils;

/**
 * @describe 自定义权限弹窗
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.dialog_permission);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No cancel setting is changed here, so tapping outside or pressing back behaves as the
        // style and Dialog defaults decide.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        TextView tv_agree = (TextView) findViewById(R.id.tv_agree);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The helper is called before dismiss, and both buttons close the dialog within
                // the same click.
                Utils.getAppDetailSettingIntent(getContext());
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

}
