package com.calberia.juxian.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calberia.juxian.R;
import com.calberia.juxian.activity.dynamic.PictureLoadActivity;
import com.calberia.juxian.bean.UploadEntity;

import java.util.ArrayList;

// 组照片的gridview适配器
@SuppressWarnings("deprecation")
public class PhotoGridAdapter extends BaseAdapter {

	private static final String TAG = PhotoGridAdapter.class.getSimpleName();

	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private ArrayList<UploadEntity> mPhotoList;
	private LayoutInflater mInflater;
	private PictureLoadActivity mActivity;
	private DisplayImageOptions mOptions;
	private BitmapFactory.Options mDecodingOptions;
	private int mScreenWidth;
	private PathListener mListener;

	public PhotoGridAdapter(PictureLoadActivity context, ArrayList<UploadEntity> photoList) {
		this.mActivity = context;
		this.mPhotoList = photoList;
		this.mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
		mDecodingOptions = new BitmapFactory.Options();
		// A quarter of the screen width, e.g. 270 px on a 1080 px screen, goes into the decoding
		// options and also sizes each cell.
		mDecodingOptions.outWidth = mScreenWidth / 4;
		mInflater = LayoutInflater.from(context);
		mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.juxian_img_default)
				.showImageForEmptyUri(R.mipmap.juxian_img_default)
				.showImageOnFail(R.mipmap.juxian_img_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.decodingOptions(mDecodingOptions)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// A null list shows no cells, not even the add cell. Otherwise the add cell follows the
		// items, e.g. 4 entries give 5 cells with position 4 as the add cell, and an empty list
		// shows only the add cell.
		return mPhotoList == null ? 0 : mPhotoList.size() + 1;
	}

	@Override
	public UploadEntity getItem(int position) {
		return mPhotoList == null ? null : mPhotoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only positions inside the list bind an item row; all others fall through to the add
		// cell.
		if (mPhotoList != null && position < mPhotoList.size()) {
			if (mActivity == null) {
				return null;
			}

			ViewHolder holder;
			// The add cell has no holder tag, so a recycled add cell is inflated anew as an item row.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.juxian_layout_item_pic_new, parent, false);
				holder.photoImg = (ImageView)convertView.findViewById(R.id.image_pic_content);
				holder.deleteImg = (ImageView)convertView.findViewById(R.id.image_pic_delete);
				holder.editText = (EditText)convertView.findViewById(R.id.et_pic_content);
				// Sizing and holder setup happen only at inflation; the per-position binding below
				// runs on every call.
				holder.photoImg.setMaxWidth(mScreenWidth / 4);
				holder.photoImg.setMaxHeight(mScreenWidth / 4);
				holder.photoImg.setLayoutParams(new RelativeLayout.LayoutParams(mScreenWidth / 4, mScreenWidth / 4));

				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}

			final UploadEntity path = mPhotoList.get(position);

			holder.photoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

			if (path.isVideo()) {
				// Stop any photo load still pending on this recycled ImageView so it cannot
				// replace the video thumbnail when it finishes.
				mImageLoader.cancelDisplayTask(holder.photoImg);
				// The thumbnail is decoded synchronously on each bind, with no caching.
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
				holder.photoImg.setImageBitmap(bitmap);
			}else {
				mImageLoader.displayImage("file://" + path.getPath(), holder.photoImg, mOptions);
			}
			holder.deleteImg.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind so it captures the entry now shown in this
			// row.
			holder.deleteImg.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
					if(mListener != null){
						mListener.onPathDeleted(path);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}else {
			// The add cell is inflated anew on each call and left untagged, so it is never reused
			// as an item row.
			convertView = mInflater.inflate(R.layout.juxian_publish_add_item, parent, false);
			convertView.findViewById(R.id.publish_add_photo_iv).setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
					mActivity.a();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}
		return convertView;
	}

	public void setOnPathListener(PathListener listener) {
		this.mListener = listener;
	}

	private class ViewHolder{
		ImageView photoImg;
		ImageView deleteImg;
		EditText editText;
	}

	/**
	 * onPathDeleted receives the entry itself, not its position.
	 */
	public static interface PathListener{
		public void onAddPath();
		public void onPathDeleted(UploadEntity path);
	}
}
