/*
 * Feeds a grid of picked photos and videos plus a trailing add cell. It uses a single layout in
 * which each cell switches between an image part and an add part. getCount caps the number of
 * cells at mLargeCount, which defaults to 9 and can be changed with setLargeCount. getView binds
 * entries inside the list as images with a delete button, and shows the add part for the position
 * after them. Taps go to the one PathListener: onPathDeleted with the entity and position, or
 * onAddPath with the position.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.UploadEntity;

public class PhotoGridNewAdapter extends BaseAdapter {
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
     * This is the maximum number of cells, and also the entry count at which the add button is
     * hidden.
     */
    private int mLargeCount=9;

    public PhotoGridNewAdapter(Context ctx, ArrayList<UploadEntity> photoList) {
        mContext = ctx;
        mPhotoList = photoList;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mDecodingOptions = new BitmapFactory.Options();
        // Uses a third of the screen width as the decode width, as in PhotoGridAdapter, for
        // example 360 on a 1080 px screen.
        mDecodingOptions.outWidth = mScreenWidth / 3;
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

    // one extra cell for the add button, capped at mLargeCount
    public int getCount() {
        // Traces with mLargeCount at 9: an empty list gives 1; 5 entries give 6; 8 give 9; 9 or
        // more give 9, so once the list is full the add cell gets no position.
        if(mPhotoList == null || mPhotoList.size() == 0) {
            return 1;
        } else if(mPhotoList.size() >= mLargeCount) {
            return mLargeCount;
        } else {
            return mPhotoList.size() + 1;
        }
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
        ViewHolder holder;
        // One layout holds both the image part and the add part, so any recycled view can be
        // reused. Every bind must therefore set both parts' visibility, since the view may have
        // been either kind before.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.publish_photo_item, parent, false);
            holder.photoImg = (ImageView) convertView.findViewById(R.id.photo_img);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.videoFlagImg = (ImageView) convertView.findViewById(R.id.video_flag_img);
            holder.iv_photo_sign = (ImageView) convertView.findViewById(R.id.iv_photo_sign);

            holder.publish_add_photo_iv = (ImageView) convertView.findViewById(R.id.publish_add_photo_iv);
            holder.ll_img = (LinearLayout) convertView.findViewById(R.id.ll_img);
            holder.ll_add_img = (LinearLayout) convertView.findViewById(R.id.ll_add_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(mPhotoList != null && position < mPhotoList.size() && !mPhotoList.isEmpty()) {
            final UploadEntity path= mPhotoList.get(position);
            holder.ll_img.setVisibility(View.VISIBLE);
            holder.ll_add_img.setVisibility(View.GONE);
            // Delete is shown first and hidden again below for an empty-path entry; the last call
            // decides.
            holder.deleteImg.setVisibility(View.VISIBLE);
            if(path.isVideo()){
                if (!TextUtils.isEmpty(path.getPath())) {
                    // Cancelling the pending load before setting the frame stops a late photo load
                    // from this view's earlier use from replacing it.
                    mImageLoader.cancelDisplayTask(holder.photoImg);
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                    holder.photoImg.setImageBitmap(bitmap);
                    holder.videoFlagImg.setVisibility(View.VISIBLE);
                } else {
                    holder.videoFlagImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.photoImg.setImageResource(R.mipmap.icon_addpic_unfocused);
                    holder.iv_photo_sign.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(path.getPath())) {
                    mImageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(path.getPath()), holder.photoImg, mOptions);
                    holder.videoFlagImg.setVisibility(View.GONE);
                } else {
                    holder.videoFlagImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.photoImg.setImageResource(R.mipmap.icon_addpic_unfocused);
                    holder.iv_photo_sign.setVisibility(View.GONE);
                }
            }

            // The listener is attached again on each bind so it captures this position's entity
            // and index.
            holder.deleteImg.setOnClickListener(new View.OnClickListener(){
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onPathDeleted(path,position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // With the list exactly at mLargeCount the add button is hidden; an add-cell bind
            // makes it visible again below.
            if(mPhotoList.size()==mLargeCount){
                holder.publish_add_photo_iv.setVisibility(View.GONE);
            }
        } else {
            // Positions past the list show only the add part. The button is made visible again
            // because a reused view may have had it hidden.
            holder.ll_img.setVisibility(View.GONE);
            holder.ll_add_img.setVisibility(View.VISIBLE);
            holder.publish_add_photo_iv.setVisibility(View.VISIBLE);
        }
        // Attached on every bind, so it reports the position last bound to this view; for the add
        // cell that position equals the list size.
        holder.publish_add_photo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onAddPath(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        return convertView;
    }

    /**
     * Changes the cap read by getCount and getView; the grid applies it the next time the adapter
     * is queried.
     */
    public void setLargeCount(int size){
        mLargeCount=size;
    }
    private class ViewHolder {
        ImageView photoImg;
        ImageView deleteImg;
        ImageView videoFlagImg;
        ImageView iv_photo_sign;
        LinearLayout ll_add_img;
        LinearLayout ll_img;
        ImageView publish_add_photo_iv;
    }

    public void setOnPathListener(PathListener listener) {
        this.mListener = listener;
    }
    /**
     * onAddPath receives the tapped cell's position; onPathDeleted receives the entity and its
     * grid position.
     */
    public interface PathListener {
        void onAddPath(int position);
        void onPathDeleted(UploadEntity entity,int position);
    }


}
