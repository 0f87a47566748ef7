/*
 * Builds, on first show, a bottom-anchored AlertDialog with camera, album, video camera and video
 * album rows plus cancel, and forwards the chosen row to an ItemClickListener as an integer code.
 * The constructors only store the Context and two visibility flags. build reads those flags once,
 * when the dialog is first created, and later show calls reuse the same dialog. Every option click
 * reports first and then dismisses.
 */
package listen.juyun.com.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listen.juyun.com.R;

/**
 * 相机相册弹框
 * dismiss监听记得在Activity 中dismiss
 */

@SuppressWarnings("deprecation")
public class CameraAlbumDialog implements View.OnClickListener{

	private TextView mCameraTv, mAlbumTv, mCancelTv,mCameraTv2,mAlbumTv2;
	private Context mContext;
	private View mContentView;
	private ItemClickListener mListener;
	/**
	 * When true the two video rows are shown; otherwise both are hidden.
	 */
	private boolean mVideoShow =false;
	/**
	 * Left false by the one- and two-argument constructors, so the camera row is hidden unless the
	 * three-argument constructor passes true.
	 */
	private boolean mCameraShow;
	private AlertDialog mDialog;
	public CameraAlbumDialog(Context context){
		init(context);
	}

	public CameraAlbumDialog(Context context,boolean isVideo){
		init(context);
		this.mVideoShow = isVideo;
	}

	public CameraAlbumDialog(Context context,boolean isVideo,boolean isCamera){
		init(context);
		this.mVideoShow = isVideo;
		this.mCameraShow = isCamera;
	}

	/**
	 * 设置监听
	 * @param listener
	 */
	public void setOnItemClickListener(ItemClickListener listener){
		mListener = listener;
	}
	
	private void init(Context context){
		this.mContext = context;
	}

	/**
	 * The first call builds and shows the dialog; later calls only reshow it, so the flags and
	 * layout from that first build stay in effect.
	 */
	public void show(){
		if(mDialog==null){
			build(mContext);
		}else {
			if(!mDialog.isShowing()){
				mDialog.show();
			}
		}
	}

    /**
	 * 初始化Dialog 和布局
	 */
	private void build(Context context){
		mDialog = new AlertDialog.Builder(context).create();
		// Tapping outside closes the dialog without reaching the listener.
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.getWindow().setGravity(Gravity.BOTTOM);

		LayoutInflater inflater = LayoutInflater.from(context);
		mContentView = inflater.inflate(R.layout.jushi_camera_album_pop_layout,null);
		mCameraTv = (TextView) mContentView.findViewById(R.id.camera_tv);
		mAlbumTv = (TextView) mContentView.findViewById(R.id.album_tv);
		mCancelTv = (TextView) mContentView.findViewById(R.id.cancel_tv);

		mCameraTv2 = (TextView) mContentView.findViewById(R.id.camera_tv2);
		mAlbumTv2 = (TextView) mContentView.findViewById(R.id.album_tv2);

		if(mVideoShow){
			mCameraTv2.setVisibility(View.VISIBLE);
			mAlbumTv2.setVisibility(View.VISIBLE);
		}else{
			mCameraTv2.setVisibility(View.GONE);
			mAlbumTv2.setVisibility(View.GONE);
		}

		if(mCameraShow){
			mCameraTv.setVisibility(View.VISIBLE);
		}else {
			mCameraTv.setVisibility(View.GONE);
		}
		// All five rows route to this class's onClick, which tells them apart by view id.
		mCameraTv.setOnClickListener(this);
		mAlbumTv.setOnClickListener(this);
		mCancelTv.setOnClickListener(this);
		mCameraTv2.setOnClickListener(this);
		mAlbumTv2.setOnClickListener(this);

		mDialog.getWindow().setWindowAnimations(R.style.product_popwindow_anim_style);
		// The dialog is shown before its window size and content are set. The full-width layout is
		// applied to the shown window, and setContentView then replaces the AlertDialog's own
		// content with the inflated layout.
		mDialog.show();
		mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(mContentView);

	}

	/**
	 * 按钮事件
	 * @param v
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int i = v.getId();
		// The listener gets 0 for camera, 1 for album, 2 for the video camera and 3 for the video
		// album, and runs before the dialog is dismissed. Cancel only dismisses and reports nothing.
		if (i == R.id.camera_tv) {
			if (mListener != null) {
				mListener.OnItemClick(0);
			}
			dismiss();

		} else if (i == R.id.album_tv) {
			if (mListener != null) {
				mListener.OnItemClick(1);
			}
			dismiss();

		} else if (i == R.id.camera_tv2) {
			if (mListener != null) {
				mListener.OnItemClick(2);
			}
			dismiss();

		} else if (i == R.id.album_tv2) {
			if (mListener != null) {
				mListener.OnItemClick(3);
			}
			dismiss();

		} else if (i == R.id.cancel_tv) {
			dismiss();

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * 退出
	 */
	public void dismiss(){
		// Does nothing before the first show or when the dialog is already hidden.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * 点击监听
	 *
	 */
	public interface ItemClickListener{
		abstract void OnItemClick(int position);
	}

}
