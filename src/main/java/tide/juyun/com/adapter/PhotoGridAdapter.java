/*
 * Feeds a grid of picked photos and videos from an UploadEntity list, followed by a trailing add
 * cell. getCount decides how many cells exist. getView picks one of two layouts per position:
 * positions inside the list get an image cell with a thumbnail and a delete button, and any later
 * position gets the add cell. Both kinds of cell report taps through the single PathListener set
 * with setOnPathListener. The list is kept by reference rather than copied, so caller changes
 * appear once the grid rebinds.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.UploadEntity;

public class PhotoGridAdapter extends BaseAdapter {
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
     * Reads the screen width once and writes a third of it into the decoding options' outWidth,
     * for example 360 on a 1080 px screen. The loader options also enable memory and disk caching,
     * EXIF rotation and RGB_565, which uses two bytes per pixel instead of four for ARGB_8888.
     */
    public PhotoGridAdapter(Context ctx, ArrayList<UploadEntity> photoList) {
        mContext = ctx;
        mPhotoList = photoList;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mDecodingOptions = new BitmapFactory.Options();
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

    // one extra cell for the add button, unless the grid already holds 9 items
    public int getCount() {
        // Traces: a null or empty list gives 1, the add cell alone; 4 entries give 5; exactly 9
        // entries give 9, so there is no add cell; 10 entries give 11, because only a size of
        // exactly 9 is capped.
        if(mPhotoList == null || mPhotoList.size() == 0) {
            return 1;
        } else if(mPhotoList.size() == 9) {
            return 9;
        } else {
            return mPhotoList.size() + 1;
        }
    }

    public UploadEntity getItem(int position) {
        // Returns null only when no list was given; otherwise it indexes the list directly by grid
        // position.
        return mPhotoList == null ? null : mPhotoList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Without a context nothing can be inflated, so no view is returned.
        if(mContext == null) {
            return null;
        }
        final UploadEntity path;
        // A position inside the list shows that entry. Every other position, including position 0
        // of a null or empty list, falls through to the add cell.
        if(mPhotoList != null && position < mPhotoList.size() && !mPhotoList.isEmpty()) {
            ViewHolder holder;
            // Both layouts share one ViewHolder class, so a recycled view is reused only if its
            // holder has photoImg set, meaning it came from the photo layout; an old add-cell view
            // is replaced by a fresh inflation.
            if(convertView == null || ((ViewHolder) convertView.getTag()).photoImg == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.publish_photo_grid_item,parent,false);
                holder.photoImg = (ImageView) convertView.findViewById(R.id.photo_img);
                holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
                holder.videoFlagImg = (ImageView) convertView.findViewById(R.id.video_flag_img);
                holder.iv_photo_sign = (ImageView) convertView.findViewById(R.id.iv_photo_sign);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            path = mPhotoList.get(position);
            // Videos get a micro-size frame from ThumbnailUtils on the calling thread. Any pending
            // loader task on this ImageView is cancelled first, so a late photo load from the
            // view's earlier use cannot overwrite the frame.
            if(path.isVideo()){
                if (!TextUtils.isEmpty(path.getPath())) {
                    mImageLoader.cancelDisplayTask(holder.photoImg);
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                    holder.photoImg.setImageBitmap(bitmap);
                    holder.videoFlagImg.setVisibility(View.VISIBLE);
                    holder.deleteImg.setVisibility(View.VISIBLE);
                    holder.iv_photo_sign.setVisibility(View.VISIBLE);
                } else {
                    holder.videoFlagImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.photoImg.setImageResource(R.mipmap.icon_addpic_unfocused);
                    holder.iv_photo_sign.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(path.getPath())) {
                    // Photos load asynchronously from the local path, which is wrapped into a file
                    // URI and loaded with the shared options.
                    mImageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(path.getPath()), holder.photoImg, mOptions);
                    holder.videoFlagImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.VISIBLE);
                    holder.iv_photo_sign.setVisibility(View.VISIBLE);
                } else {
                    holder.videoFlagImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.photoImg.setImageResource(R.mipmap.icon_addpic_unfocused);
                    holder.iv_photo_sign.setVisibility(View.GONE);
                }
            }

            // The listener is attached again on every bind, because the final path and position
            // captured here change each time the view is reused.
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
        } else {
            ViewHolder holder;
            // Uses the same reuse test for the add layout: only a view whose holder has
            // publish_add_photo_iv is reused.
            if(convertView == null || ((ViewHolder) convertView.getTag()).publish_add_photo_iv == null){
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.dynamic_add_item,parent,false);
                holder.publish_add_photo_iv = convertView.findViewById(R.id.publish_add_photo_iv);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            // At 9 entries the add button is hidden.
            if(mPhotoList != null && mPhotoList.size() == 9){
                holder.publish_add_photo_iv.setVisibility(View.GONE);
            }
            // Passes this cell's position, which for the trailing add cell equals the list size,
            // for example 3 with three entries.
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
        }

        return convertView;
    }


    /**
     * One holder shape serves both layouts. Fields missing from the inflated layout stay null, and
     * the reuse checks in getView test exactly that.
     */
    private class ViewHolder {
        ImageView photoImg;
        ImageView deleteImg;
        ImageView videoFlagImg;
        ImageView iv_photo_sign;
        ImageView publish_add_photo_iv;
    }

    public void setOnPathListener(PathListener listener) {
        this.mListener = listener;
    }
    /**
     * onAddPath comes from the add cell; onPathDeleted comes from a cell's delete button, with the
     * entity and its grid position.
     */
    public interface PathListener {
        void onAddPath(int position);
        void onPathDeleted(UploadEntity entity,int position);
    }


}
