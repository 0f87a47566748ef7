/*
 * Bottom sheet that reuses the camera/album layout, with visibility driven by a hide-video flag
 * and a report flag, and maps each row tap to a code for a listener. Both constructors only store
 * the flags, and onCreate applies them when the dialog is first shown. onCreate first toggles the
 * second camera row and its divider, then runs the divider checks, and finally applies report
 * mode, which overrides everything above it. Clicks send 0 to 3 for the four rows and then
 * dismiss; cancel only dismisses.
 */
package tide.juyun.com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;

public class CameraAlbumVideoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ItemClickListener mListener;
    private TextView mCameraTv, mAlbumTv, mCancelTv,mCameraTv2,mAlbumTv2;
    /**
     * When true, camera_tv2 and line_3 are hidden; when false, both are forced visible.
     */
    private boolean mVideoHide = false;
    private View line_1,line_2,line_3;
    /**
     * Report mode hides both camera rows, the second album row and every divider, leaving album_tv
     * and cancel.
     */
    private boolean isReport = false;
    public CameraAlbumVideoDialog(Context context, boolean videoHide) {
        super(context, R.style.ActionSheetDialogStyle3);
        mVideoHide = videoHide;
    }

    public CameraAlbumVideoDialog(Context context, boolean videoHide , boolean isReport) {
        super(context, R.style.ActionSheetDialogStyle3);
        mVideoHide = videoHide;
        this.isReport = isReport;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_album_pop_layout);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        mCameraTv = (TextView) findViewById(R.id.camera_tv);
        mAlbumTv = (TextView) findViewById(R.id.album_tv);
        mCameraTv2 = (TextView) findViewById(R.id.camera_tv2);
        mAlbumTv2 = (TextView) findViewById(R.id.album_tv2);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        line_1 = findViewById(R.id.line_1);
        line_2 = findViewById(R.id.line_2);
        line_3 = findViewById(R.id.line_3);
        // album_tv2 is not touched here and keeps whatever visibility the layout gives it.
        if(mVideoHide){
            mCameraTv2.setVisibility(View.GONE);
            line_3.setVisibility(View.GONE);
        }else{
            mCameraTv2.setVisibility(View.VISIBLE);
            line_3.setVisibility(View.VISIBLE);
        }

        // line_1 and line_2 start from their layout visibility, and each check reads the one
        // before. Example: with mVideoHide true and line_1 GONE in the layout, line_2 becomes
        // GONE, and the third check then leaves line_3 GONE.
        if(line_1.getVisibility() == View.GONE && line_3.getVisibility() == View.GONE){
            line_2.setVisibility(View.GONE);
        }

        if(line_2.getVisibility() == View.GONE && line_3.getVisibility() == View.GONE){
            line_1.setVisibility(View.GONE);
        }

        if(line_1.getVisibility() == View.GONE && line_2.getVisibility() == View.GONE){
            line_3.setVisibility(View.GONE);
        }
        // This runs after the divider checks, so report mode wins regardless of mVideoHide.
        if (isReport) {
            mCameraTv.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
            line_2.setVisibility(View.GONE);
            mCameraTv2.setVisibility(View.GONE);
            line_3.setVisibility(View.GONE);
            mAlbumTv2.setVisibility(View.GONE);
        }

        mCameraTv.setOnClickListener(this);
        mAlbumTv.setOnClickListener(this);
        mCameraTv2.setOnClickListener(this);
        mAlbumTv2.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Same codes as the other picker dialog: camera_tv 0, album_tv 1, camera_tv2 2, album_tv2
        // 3. The listener is called before dismiss.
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

    public interface ItemClickListener {
        void OnItemClick(int item);
    }
}
