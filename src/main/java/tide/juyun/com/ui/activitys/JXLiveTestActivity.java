/*
 * A form screen with three text fields, for an activity id, a token and a session. One button
 * fills all three with fixed values. The other button runs validateJump(), which stores the
 * trimmed text in fields and stops at the first empty one. It then runs jumplive(), which parses
 * the id as an int. Every click is reported to the analytics helper.
 */
package tide.juyun.com.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;

public class JXLiveTestActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etId;
    private EditText etToken;
    private EditText etSession;
    private TextView testJump;
    private TextView jump;

    /**
     * Filled by validateJump() and read later by jumplive(), so validation must run first.
     */
    private String id;
    private String token;
    private String session;

    private JXLiveTestActivity activity = this;
    private ImageView iv_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxlivetest);
        init();
    }

    private void init() {
        etId = (EditText) findViewById(R.id.et_actid);
        etToken = (EditText) findViewById(R.id.et_acttoken);
        etSession = (EditText) findViewById(R.id.et_actsession);
        testJump = (TextView) findViewById(R.id.tv_jump_test);
        jump = (TextView) findViewById(R.id.tv_jump);
        testJump.setOnClickListener(this);
        jump.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any click, matched or not, reaches trackViewOnClick at the end of the method.
        switch (v.getId()) {
            case R.id.tv_jump_test:
                // fill in test values
                etId.setText("3646");
                etSession.setText("YOUR_SESSION_ID");
                etToken.setText("YOUR_TOKEN");
                break;
            case R.id.tv_jump:
                // validateJump() has already shown its own toast, so this just stops.
                if (!validateJump())
                    break;
                jumplive();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean validateJump() {
        id = etId.getText().toString().trim();
        token = etToken.getText().toString().trim();
        session = etSession.getText().toString().trim();
        // The fields are checked in order id, token, session; the first empty one gets the toast
        // and the focus, so one tap shows at most one message.
        if (isNull(id)) {
            displayToast(activity, "请输入活动id");
            etId.requestFocus();
            return false;
        } else if (isNull(token)) {
            displayToast(activity, "请输入token");
            etToken.requestFocus();
            return false;
        } else if (isNull(session)) {
            displayToast(activity, "请输入session");
            etSession.requestFocus();
            return false;
        }
        return true;
    }

    private void jumplive() {
        int id_int;
        try {
            // Non-numeric or out-of-range text, e.g. "36a" or "3000000000", throws here and shows
            // the id prompt again.
            id_int = Integer.valueOf(id);
        } catch (NumberFormatException e) {
            displayToast(activity, "请输入活动id");
            etId.requestFocus();
            return;
        }
    }

    private void jumpLiveTest() {
        int id_int = Integer.valueOf(id);
    }

    public static boolean isNull(String String) {
        // Returns true for null, for blank text and for "null" in any case, e.g. "NULL"; the
        // "null" check uses untrimmed text, so " null " matches only after trimming, as
        // validateJump does.
        return (String == null) || ("".equals(String.trim())) || ("null".equalsIgnoreCase(String));
    }

    public static void displayToast(Context context, String str) {
        // Shown with LENGTH_LONG, and the given context is used as is.
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        toast.show();
    }
}
