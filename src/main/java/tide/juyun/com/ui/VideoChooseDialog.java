/*
 * Bottom-anchored dialog offering camera, album and cancel choices. The AlertDialog is built
 * lazily on the first show(); later calls reuse it and only re-show it when it is hidden. A camera
 * tap reports 2 and an album tap reports 3 to the ItemClickListener, and both then dismiss the
 * dialog; cancel only dismisses. The camera row is visible only when the two-argument constructor
 * was given true.
 */
package tide.juyun.com.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;

public class VideoChooseDialog implements View.OnClickListener {
    private AlertDialog mDialog;
    private Context mContext;
    private View mContentView;
    private TextView mCameraTv;
    private TextView mAlbumTv;
    private TextView mCancelTv;
    private ItemClickListener mListener;
    /**
     * Stays false with the one-argument constructor, which hides the camera row.
     */
    private boolean mCameraShow;

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        void OnItemClick(int position);
    }

    public VideoChooseDialog(Context context) {
        init(context);
    }

    public VideoChooseDialog(Context context, boolean cameraShow) {
        this.mCameraShow = cameraShow;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * The first call builds the dialog, and build() shows it itself, so there is no second show()
     * here.
     */
    public void show() {
        if (mDialog == null) {
            build(mContext);
        } else if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Visibility and listeners are set while building, so changing mCameraShow afterwards has no
     * effect on an existing dialog.
     */
    private void build(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
        // 设置 点击旁边是否可以取消
        mDialog.setCanceledOnTouchOutside(true);
        // 设置 Dialog 显示在底部
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mContentView = LayoutInflater.from(context).inflate(R.layout.video_pop_layout, null);
        mCameraTv = (TextView) mContentView.findViewById(R.id.camera_tv);
        mAlbumTv = (TextView) mContentView.findViewById(R.id.album_tv);
        mCancelTv = (TextView) mContentView.findViewById(R.id.cancel_tv);

        if (mCameraShow) {
            mCameraTv.setVisibility(View.VISIBLE);
        } else {
            mCameraTv.setVisibility(View.GONE);
        }

        mCameraTv.setOnClickListener(this);
        mAlbumTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        // 设置 Dialog 出入动画
        mDialog.getWindow().setWindowAnimations(R.style.dialog_in_out);
        // show() runs before setLayout and setContentView, so the full-width, wrap-height size and
        // the custom view are applied to the window that show() created.
        mDialog.show();

        // 设置 Dialog 中的控件占空间大小
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(mContentView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks on any other view id fall through without dismissing, but still reach the
        // tracking call below.
        switch (v.getId()) {
            case R.id.camera_tv:
                if (mListener != null) {
                    mListener.OnItemClick(2);
                }
                dismiss();
                break;
            case R.id.album_tv:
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

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

}
