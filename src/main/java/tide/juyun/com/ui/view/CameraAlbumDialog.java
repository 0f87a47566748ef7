/*
 * Bottom-anchored dialog that offers camera, album, a second camera row, a second album row and
 * cancel, and maps each pick to an integer code for a listener. The constructors only set the two
 * visibility flags, and onCreate reads them when the dialog is first shown, so the flags take
 * effect only if they are set before show(). onCreate sets row and divider visibility from the
 * flags, then runs a short chain of divider checks. onClick sends codes 0 to 3 for the four rows
 * and then dismisses; cancel only dismisses.
 */
package tide.juyun.com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;
import tide.juyun.com.utils.SharePreUtil;

/**
 * 弹起本地图片选择
 */
public class CameraAlbumDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ItemClickListener mListener;
    private TextView mCameraTv, mAlbumTv,mCameraTv2, mAlbumTv2,mCancelTv;
    private View line_1,line_2,line_3;
    /**
     * When true, the second album row and line_3 are shown; it defaults to false.
     */
    private boolean mVideoShow = false;

    /**
     * When true, the camera row is shown; it stays false unless a constructor sets it.
     */
    private boolean mCameraShow;
    public CameraAlbumDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle3);
        init(context);
    }

    /**
     * This constructor always shows the camera row and hides the video rows.
     */
    public CameraAlbumDialog(Context context ,int pos) {
        super(context, R.style.ActionSheetDialogStyle3);
        init(context);
        mVideoShow = false;
        mCameraShow = true;
    }

    public CameraAlbumDialog(Context context ,boolean videoShow) {
        super(context, R.style.ActionSheetDialogStyle3);
        init(context);
        // Only the video flag is set here, so the camera row stays hidden.
        mVideoShow = videoShow;
    }

    public CameraAlbumDialog(Context context , boolean videoShow ,boolean carmeraShow) {
        super(context, R.style.ActionSheetDialogStyle3);
        init(context);
        // The video rows depend on the stored "function_swtich" preference, not on videoShow.
        // Example: a stored "0,1" contains "1" and shows them, while an empty or missing value
        // hides them.
        String function_switch = SharePreUtil.getString(context, "function_swtich", "");
        mVideoShow = !TextUtils.isEmpty(function_switch) && function_switch.contains("1");
        mCameraShow = carmeraShow;
    }

    private void init(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_album_pop_layout);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        mCameraTv = (TextView) findViewById(R.id.camera_tv);
        mAlbumTv = (TextView) findViewById(R.id.album_tv);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mCameraTv2 = (TextView) findViewById(R.id.camera_tv2);
        mAlbumTv2 = (TextView) findViewById(R.id.album_tv2);

        line_1 = findViewById(R.id.line_1);
        line_2 = findViewById(R.id.line_2);
        line_3 = findViewById(R.id.line_3);
        // camera_tv2 is hidden in both branches; only album_tv2 and line_3 follow the flag.
        if(mVideoShow){
            mCameraTv2.setVisibility(View.GONE);
            mAlbumTv2.setVisibility(View.VISIBLE);
            line_3.setVisibility(View.VISIBLE);
        }else{
            mCameraTv2.setVisibility(View.GONE);
            mAlbumTv2.setVisibility(View.GONE);
            line_3.setVisibility(View.GONE);
        }

        // line_1 ends up GONE in both branches, which the divider checks below rely on.
        if(mCameraShow){
            mCameraTv.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.GONE);
        }else{
            mCameraTv.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
        }
        // Each check reads the result of the previous one, so the order matters. Because line_1 is
        // already GONE, line_2 hides whenever line_3 is GONE. Example: with mVideoShow false,
        // line_3 is GONE, so line_2 becomes GONE, and the third check then keeps line_3 GONE.
        if(line_1.getVisibility() == View.GONE && line_3.getVisibility() == View.GONE){
            line_2.setVisibility(View.GONE);
        }

        if(line_2.getVisibility() == View.GONE && line_3.getVisibility() == View.GONE){
            line_1.setVisibility(View.GONE);
        }

        if(line_1.getVisibility() == View.GONE && line_2.getVisibility() == View.GONE){
            line_3.setVisibility(View.GONE);
        }
        mCameraTv.setOnClickListener(this);
        mAlbumTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mCameraTv2.setOnClickListener(this);
        mAlbumTv2.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Codes: camera_tv 0, album_tv 1, camera_tv2 2, album_tv2 3. The listener is called before
        // dismiss, and a null listener just closes the dialog.
        switch (v.getId()) {
            case R.id.camera_tv:
                if (mListener != null) {
                    mListener.OnItemClick(0);
                }
                dismiss();
                break;
            case R.id.album_tv:
                if (mListener != null) {
                    mListener.OnItemClick(1);
                }
                dismiss();
                break;
            case R.id.camera_tv2:
                if (mListener != null) {
                    mListener.OnItemClick(2);
                }
                dismiss();
                break;
            case R.id.album_tv2:
                if (mListener != null) {
                    mListener.OnItemClick(3);
                }
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        /**
         * Receives the 0 to 3 code chosen in onClick.
         */
        void OnItemClick(int item);
    }
}
