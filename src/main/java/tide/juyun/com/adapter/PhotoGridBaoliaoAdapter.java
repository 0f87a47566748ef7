/*
 * Feeds a grid that shows only the picked photos and videos from an UploadEntity list, with no add
 * cell, so the cell count equals the list size. Each cell is a fixed square a quarter of the
 * screen wide, holding a thumbnail and a delete button. getView binds the entry at each position,
 * and delete taps reach the PathListener with the entity alone. The list is kept by reference, so
 * caller changes appear once the grid rebinds.
 */
package tide.juyun.com.adapter;

import android.content.Context;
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
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.UploadEntity;

public class PhotoGridBaoliaoAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<UploadEntity> mPhotoList;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private BitmapFactory.Options mDecodingOptions;
    private DisplayImageOptions mOptions;
    private LayoutInflater mInflater;
    private int mScreenWidth;
    private PathListener mListener;
    private static final String TAG = "PhotoGridAdapter";

    /**
     * Uses the same loader options as the add-cell grids, but outWidth is a quarter of the screen
     * width, for example 270 on a 1080 px screen. This matches the cell size set in getView.
     */
    public PhotoGridBaoliaoAdapter(Context ctx, ArrayList<UploadEntity> photoList) {
        mContext = ctx;
        mPhotoList = photoList;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mDecodingOptions = new BitmapFactory.Options();
        mDecodingOptions.outWidth = mScreenWidth / 4;
        mInflater = LayoutInflater.from(mContext);
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_jushi) //default image
                .showImageForEmptyUri(R.mipmap.logo_jushi) // empty image url
                .showImageOnFail(R.mipmap.logo_jushi) // fail image
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .decodingOptions(mDecodingOptions)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public int getCount() {
        // There is no trailing add cell: a null list gives 0 cells, and three entries give 3.
        return mPhotoList == null ? 0 : mPhotoList.size();
    }

    public UploadEntity getItem(int position) {
        return mPhotoList == null ? null : mPhotoList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if(mContext == null) {
            return null;
        }
        final UploadEntity path;
        // Because the count equals the list size, positions normally fall inside the list; any
        // other position returns null instead of a view.
        if(mPhotoList != null && !mPhotoList.isEmpty()&&mPhotoList.size()>position) {
            ViewHolder holder;
            // Only one layout is used, so any recycled view is reused as it is. Sizing happens
            // once, at inflation: max width, max height and RelativeLayout params are all set to a
            // quarter of the screen width, which makes the photo a fixed square.
            if(convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.publish_photo_grid_item,parent,false);
                holder.photoImg = (ImageView) convertView.findViewById(R.id.photo_img);
                holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
                holder.videoFlagImg = (ImageView) convertView.findViewById(R.id.video_flag_img);
                holder.photoImg.setMaxWidth(mScreenWidth / 4);
                holder.photoImg.setMaxHeight(mScreenWidth / 4);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mScreenWidth / 4, mScreenWidth / 4);
                holder.photoImg.setLayoutParams(params);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            path = mPhotoList.get(position);
            // CENTER_CROP fills the square and crops the longer side of the picture.
            holder.photoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // There is no empty-path branch here. Every entry is drawn either as a video frame,
            // after cancelling any pending loader task on the view, or as a photo loaded from a
            // file URI.
            if(path.isVideo()){
                mImageLoader.cancelDisplayTask(holder.photoImg);
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                holder.photoImg.setImageBitmap(bitmap);
                holder.videoFlagImg.setVisibility(View.VISIBLE);
            } else {
                mImageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(path.getPath()), holder.photoImg, mOptions);
                holder.videoFlagImg.setVisibility(View.GONE);
            }
            // The delete button is shown for every entry. Its listener is replaced on each bind,
            // so it captures this position's entity.
            holder.deleteImg.setVisibility(View.VISIBLE);
            holder.deleteImg.setOnClickListener(new View.OnClickListener(){
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onPathDeleted(path);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            return null;
        }

        return convertView;
    }


    private class ViewHolder {
        ImageView photoImg;
        ImageView deleteImg;
        ImageView videoFlagImg;
    }

    public void setOnPathListener(PathListener listener) {
        this.mListener = listener;
    }
    /**
     * Callbacks carry no position; the receiver identifies the item by the entity itself.
     */
    public interface PathListener {
        void onAddPath();
        void onPathDeleted(UploadEntity entity);
    }


}
