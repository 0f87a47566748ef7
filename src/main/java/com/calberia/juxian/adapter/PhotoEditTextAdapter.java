/*
 * Backs a list of PhotoBean rows, each with an image, a caption EditText and a delete button;
 * caption edits are written straight back into the bean at the row's position. Rows are recycled.
 * Each EditText keeps its position in its tag, and the TextWatcher added once at inflation reads
 * that tag, so it updates the bean the row currently shows. Images come from a remote http source
 * or a local path, loaded through the shared Universal Image Loader. An id of 0 marks a bean not
 * yet uploaded: only those can have their image replaced via PathListener.onAddPath, while
 * deletion is reported for any row.
 */
package com.calberia.juxian.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calberia.juxian.R;
import com.calberia.juxian.activity.pictext.PicTextEditActivity;
import com.calberia.juxian.bean.PhotoBean;
import com.calberia.juxian.util.CommonUtils;
import com.calberia.juxian.util.LogUtils;
import com.calberia.juxian.util.ToastUtils;

import java.util.List;

// 组照片的gridview适配器
public class PhotoEditTextAdapter extends BaseAdapter {

	private static final String TAG = PhotoEditTextAdapter.class
			.getSimpleName();
	/**
	 * Position of the EditText last touched, recorded on finger lift; it stays -1 until a field is
	 * touched.
	 */
	private Integer index = -1;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private List<PhotoBean> mPhotoList;
	private LayoutInflater mInflater;
	private PicTextEditActivity mActivity;
	private DisplayImageOptions mOptions;
	private BitmapFactory.Options mDecodingOptions;
	private int mScreenWidth;
	private PathListener mListener;

	public PhotoEditTextAdapter(PicTextEditActivity context,
								List<PhotoBean> photoList) {
		this.mActivity = context;
		this.mPhotoList = photoList;
		this.mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
		mDecodingOptions = new BitmapFactory.Options();
		// A quarter of the screen width goes into the decoding options; loading, empty-URI and
		// failure all show the same placeholder icon.
		mDecodingOptions.outWidth = mScreenWidth / 4;
		mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.juxian_video_logo)
				.showImageForEmptyUri(R.mipmap.juxian_video_logo)
				.showImageOnFail(R.mipmap.juxian_video_logo).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.decodingOptions(mDecodingOptions)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).build();

	}

	@Override
	public int getCount() {
		return mPhotoList.size();
	}

	@Override
	public PhotoBean getItem(int position) {
		return mPhotoList == null ? null : mPhotoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// Listeners are attached only when a row is inflated; afterwards everything that depends
		// on position reaches them through the view tags refreshed below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.juxian_layout_item_pic_new, parent, false);
			holder.photoImg = (ImageView) convertView
					.findViewById(R.id.image_pic_content);
			// The photo tag is set when the row is created and again on reuse. An image is displayed
			// only while the item's source equals this tag.
			holder.photoImg.setTag(mPhotoList.get(position).getSource());
			holder.editText = (EditText) convertView
					.findViewById(R.id.et_pic_content);
			holder.deleteImg = (ImageView) convertView
					.findViewById(R.id.image_pic_delete);
			holder.editText.setTag(position);
			holder.editText.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					if(motionEvent.getAction() == MotionEvent.ACTION_UP){
						// 手指抬起时记录当前输入框所在的位置
						index = (Integer) view.getTag();
					}

					// Returning false leaves the touch unconsumed, so the EditText still takes
					// focus and places the cursor.
					return false;
				}
			});
			holder.editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
					LogUtils.e("输入框字符", charSequence.toString()+"");
				}

				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (editable != null ) {
						// 当输入框里面的内容发生变化的时候回调的方法
						Integer position = (Integer) holder.editText.getTag();
						// The position is read from the tag at the moment of the edit rather than
						// from the getView argument, because this watcher outlives the binding
						// that created it.
						mPhotoList.get(position).setContent(editable.toString());
					}

				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// 重新设置Tag,即为了重新设值
			holder.editText.setTag(position);
			holder.photoImg.setTag(mPhotoList.get(position).getSource());
		}

		final PhotoBean uploadPath = mPhotoList.get(position);
		String content = uploadPath.getContent();
		String path = uploadPath.getSource();
		LogUtils.e("图片的内容",position+"   "+content);
        if(path != null && !CommonUtils.isNull(path) && path.startsWith("http") && uploadPath.getSource().equals(holder.photoImg.getTag())){
            mImageLoader.displayImage(path, holder.photoImg, mOptions);
			LogUtils.e("图片的地址",position+"   "+uploadPath.getSource());
        } else if( path != null && !CommonUtils.isNull(path) && !path.startsWith("http") && uploadPath.getSource().equals(holder.photoImg.getTag())) {
            mImageLoader.displayImage("file://" + path, holder.photoImg, mOptions);
		} else if(CommonUtils.isNull(path) && (mPhotoList.get(position).getId() != 0)){
			holder.photoImg.setImageResource(R.mipmap.juxian_video_logo);//设置默认图标
		}

		// Empty content clears the field so a recycled row does not keep the previous caption;
		// that setText also fires the watcher, which stores "" as the bean's content.
		if (content != null && !CommonUtils.isNull(content)) {
			holder.editText.setText(content);
		}else {
			holder.editText.setText("");
		}

		holder.photoImg.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				LogUtils.e("资源的问题",mPhotoList.get(position).getSource());
				// With a listener set and an id of 0, the image can be replaced. Otherwise,
				// including when no listener is set, a toast says uploaded entries allow only text
				// edits.
				if (mListener != null && (mPhotoList.get(position).getId()==0)) {
					mListener.onAddPath(position,uploadPath);
				}else {
					ToastUtils.displayToast(mActivity, "已上传图文只能修改文字");
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		holder.deleteImg.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				if (mListener != null) {
					// Reports the position together with the bean's id, so the listener gets 0 for
					// an entry never uploaded.
					mListener.onPathDeleted(position,uploadPath.getId());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

        return convertView;
	}

	public void setOnPathListener(PathListener listener) {
		this.mListener = listener;
	}


    private class ViewHolder {
		ImageView photoImg;
		EditText editText;
		ImageView deleteImg;

	}

	/**
	 * Both callbacks carry the position captured when the row was last bound.
	 */
	public static interface PathListener {
		public void onAddPath(int position,PhotoBean photoBean);
		public void onPathDeleted(int position,int id);
	}

}
