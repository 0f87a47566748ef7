/*
 * Backs a grid of locally stored UploadEntity items, photos or videos, followed by an add cell
 * whose button calls the owning activity's a(). getCount decides whether the add cell exists.
 * getView tells the add cell from item rows by comparing the position with the list size. Photos
 * load asynchronously through the shared Universal Image Loader, using the options built in the
 * constructor, while videos get a thumbnail decoded on the spot. Removal is reported through
 * PathListener.onPathDeleted, both from each row's delete button and when a photo's file turns out
 * to be missing.
 */
package com.calberia.juxian.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calberia.juxian.R;
import com.calberia.juxian.activity.livemanager.PicTextActivity;
import com.calberia.juxian.bean.UploadEntity;
import com.calberia.juxian.util.LogUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;

// 生产组照片的gridview适配器
@SuppressWarnings("deprecation")
public class PhotoDynamicGridAdapter extends BaseAdapter {

    private static final String TAG = PhotoDynamicGridAdapter.class.getSimpleName();

    /**
     * Process-wide singleton, so its caches and pending display tasks are shared with any other
     * code that uses ImageLoader.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Held by reference and never modified here, so any change to the list comes from its owner.
     */
    private ArrayList<UploadEntity> mPhotoList;
    private LayoutInflater mInflater;
    private PicTextActivity mActivity;
    private DisplayImageOptions mOptions;
    private BitmapFactory.Options mDecodingOptions;
    /**
     * Screen width in pixels; a third of it sizes each square cell, e.g. a 1080 px screen gives
     * 360 px cells.
     */
    private int mScreenWidth;
    private PathListener mListener;

    public PhotoDynamicGridAdapter(PicTextActivity context, ArrayList<UploadEntity> photoList) {
        this.mActivity = context;
        this.mPhotoList = photoList;
        this.mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        mDecodingOptions = new BitmapFactory.Options();
        mDecodingOptions.outWidth = mScreenWidth / 3;
        mInflater = LayoutInflater.from(context);
        // Loading, empty-URI and failure all show the same placeholder. RGB_565 uses 2 bytes per
        // pixel instead of the 4 of ARGB_8888, halving bitmap memory but dropping alpha.
        // considerExifParams applies the photo's EXIF rotation.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.juxian_nor_pic)
                .showImageForEmptyUri(R.mipmap.juxian_nor_pic)
                .showImageOnFail(R.mipmap.juxian_nor_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .decodingOptions(mDecodingOptions)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // No list or an empty one yields a single cell, the add cell. Exactly three items yield
        // three cells and no add cell. Any other size adds one, e.g. 2 items give 3 cells, with
        // position 2 as the add cell.
        if (mPhotoList == null || mPhotoList.size() == 0) {
            return 1;
        }else if (mPhotoList.size() == 3){
            return 3;
        }
        return mPhotoList.size() + 1;
    }

    @Override
    public UploadEntity getItem(int position) {
        // Only valid for positions below the list size; the add cell's position has no entry.
        return mPhotoList == null ? null : mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions at or past the list size are the add cell. It is inflated fresh on every call,
        // ignoring convertView, and never gets a tag, which the tag check below relies on.
        if (mPhotoList == null || position >= mPhotoList.size()) {
            View view = mInflater.inflate(R.layout.juxian_dynamic_add_item, parent, false);
            ImageView addView = (ImageView)view.findViewById(R.id.publish_add_photo_iv);
            if (mPhotoList != null && mPhotoList.size() == 3) {
                addView.setVisibility(View.GONE);
            }

            addView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    mActivity.a();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return view;
        }else {
            if (mActivity == null) {
                return null;
            }

            ViewHolder holder;

            // A recycled add cell arrives with a null tag, so it is replaced by a newly inflated
            // item row instead of being cast to a holder.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.juxian_dynamic_photo_grid_item, parent, false);
                holder.photoImg = (ImageView)convertView.findViewById(R.id.photo_img);
                holder.deleteImg = (ImageView)convertView.findViewById(R.id.delete_img);
                holder.videoFlagImg = (ImageView)convertView.findViewById(R.id.video_flag_img);
                // Holder setup and sizing happen only at inflation; the per-position binding after
                // this block runs on every call.
                holder.photoImg.setMaxWidth(mScreenWidth / 3);
                holder.photoImg.setMaxHeight(mScreenWidth / 3);
                holder.photoImg.setLayoutParams(new RelativeLayout.LayoutParams(mScreenWidth / 3, mScreenWidth / 3));

                convertView.setTag(holder);

            }else {
                holder = (ViewHolder)convertView.getTag();
            }

            final UploadEntity path = mPhotoList.get(position);

            holder.photoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (path.isVideo()) {
                // Cancel any photo load still pending on this recycled ImageView, so it cannot
                // finish later and replace the video thumbnail.
                mImageLoader.cancelDisplayTask(holder.photoImg);
                // The thumbnail is decoded synchronously on the calling thread each time the row
                // is bound and is not cached.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                holder.photoImg.setImageBitmap(bitmap);
                holder.videoFlagImg.setVisibility(View.VISIBLE);
            }else {
                mImageLoader.displayImage("file://" + path.getPath(), holder.photoImg, mOptions, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        LogUtils.e("图片加载失败的原因---------->",String.valueOf(failReason.getCause()));
                        // Only a missing file triggers removal, through the same onPathDeleted
                        // callback as the delete button; other failures just leave the placeholder
                        // shown.
                        if(failReason.getCause() instanceof FileNotFoundException &&
                                mListener != null){
                            mListener.onPathDeleted(path);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
                // A recycled row may have shown a video, so the flag is cleared for photos.
                holder.videoFlagImg.setVisibility(View.GONE);
            }

            holder.deleteImg.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind so that it captures this position's entry;
            // a recycled row never deletes the entry it showed before.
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
        }
        return convertView;
    }

    public void setOnPathListener(PathListener listener){
        this.mListener = listener;
    }

    private class ViewHolder{
        ImageView photoImg;
        ImageView deleteImg;
        ImageView videoFlagImg;//视频标识显示
    }

    /**
     * onPathDeleted receives the entry itself rather than its position.
     */
    public static interface PathListener{
        public void onAddPath();
        public void onPathDeleted(UploadEntity path);
    }
}
