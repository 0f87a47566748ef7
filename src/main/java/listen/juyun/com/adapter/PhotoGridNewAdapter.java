/*
 * Fills a grid with the chosen photos or videos and, below nine items, one add cell after them.
 * Every cell uses one layout that holds both an image section and an add section, and getView
 * switches which section is visible. A position inside the list shows the media thumbnail with a
 * delete button, and the position just past the list shows the add button. The list is held by
 * reference; the caller changes it in response to the PathListener callbacks and refreshes the
 * adapter.
 */
package listen.juyun.com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import listen.juyun.com.R;
import listen.juyun.com.bean.UploadEntity;

public class PhotoGridNewAdapter extends BaseAdapter {

    private static final String TAG = "PhotoGridAdapter";
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private Context mContext;
    private ArrayList<UploadEntity> mPhotoList;
    private BitmapFactory.Options mDecodingOptions;
    private DisplayImageOptions mOptions;
    private LayoutInflater mInflater;
    private int mScreenWidth;

    public PhotoGridNewAdapter(Context context, ArrayList<UploadEntity> list) {
        mContext = context;
        mPhotoList = list;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mDecodingOptions = new BitmapFactory.Options();
        // Decoding width is a third of the screen width, for example 360 on a 1080-pixel-wide
        // screen.
        mDecodingOptions.outWidth = mScreenWidth / 3;
        mInflater = LayoutInflater.from(mContext);

        // Uses the same loader settings as the other grids: a logo placeholder, memory and disk
        // caching, EXIF orientation and RGB_565 decoding.
        mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.jushi_logo_jushi)
                // resource or drawable
                .showImageForEmptyUri(R.mipmap.jushi_logo_jushi) // resource or drawable
                .showImageOnFail(R.mipmap.jushi_logo_jushi) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .decodingOptions(mDecodingOptions)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // Examples: a null or empty list gives 1, the add cell alone; 3 items give 4; 9 items give
        // 9, so no add cell remains at the cap.
        if (mPhotoList != null && mPhotoList.size() != 0) {
            if (mPhotoList.size() == 9) {
                return 9;
            } else {
                return mPhotoList.size() + 1;
            }
        }
        return 1;
    }

    @Override
    public UploadEntity getItem(int position) {
        // Valid only for positions inside the list; the add cell's position equals the list size,
        // and get throws for that position.
        return mPhotoList == null ? null : mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mContext == null) {
            return null;
        }
        ViewHolder holder;
        // One layout serves both item cells and the add cell, so any recycled view can be reused
        // without checking its holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.jushi_publish_photo_item, parent, false);
            holder.photoImg = (ImageView) convertView.findViewById(R.id.photo_img);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.videoFlagImg = (ImageView) convertView.findViewById(R.id.video_flag_img);
            holder.iv_photo_sign = (ImageView) convertView.findViewById(R.id.iv_photo_sign);
            holder.publish_add_photo_iv = (ImageView) convertView.findViewById(R.id.publish_add_photo_iv);
            holder.ll_img=(LinearLayout) convertView.findViewById(R.id.ll_img);
            holder.ll_add_img=(LinearLayout) convertView.findViewById(R.id.ll_add_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions inside a non-empty list are item cells; all other positions become the add
        // cell.
        if (mPhotoList != null && position < mPhotoList.size() && !mPhotoList.isEmpty()) {
            final UploadEntity path = mPhotoList.get(position);
            // Both sections are set on every bind because a recycled view may have been showing
            // the other one.
            holder.ll_img.setVisibility(View.VISIBLE);
            holder.ll_add_img.setVisibility(View.GONE);
            // Reset on every bind because the empty-path branches below hide it.
            holder.deleteImg.setVisibility(View.VISIBLE);
            // A video thumbnail is built synchronously from the path; an empty path, for either a
            // video or an image, shows the add-picture placeholder with the delete and sign icons
            // hidden.
            if (path.isVideo()) {
                if (!TextUtils.isEmpty(path.getPath())) {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                    holder.photoImg.setImageBitmap(bitmap);
                    holder.videoFlagImg.setVisibility(View.VISIBLE);
                } else {
                    holder.videoFlagImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.photoImg.setImageResource(R.mipmap.jushi_icon_addpic_unfocused);
                    holder.iv_photo_sign.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(path.getPath())) {
                    mImageLoader.displayImage("file://" + path.getPath(), holder.photoImg, mOptions);
                    holder.videoFlagImg.setVisibility(View.GONE);
                } else {
                    holder.videoFlagImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.photoImg.setImageResource(R.mipmap.jushi_icon_addpic_unfocused);
                    holder.iv_photo_sign.setVisibility(View.GONE);
                }
            }
            // The captured entity and position from this bind are passed to the listener.
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPathDeleted(path, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The add button is hidden here only at the nine-item cap; below that, this branch
            // leaves its visibility as the recycled view had it.
            if (mPhotoList.size() == 9) {
                holder.publish_add_photo_iv.setVisibility(View.GONE);
            }
        } else {
            // Add cell: the image section is hidden, and the add section and its button are shown.
            holder.ll_img.setVisibility(View.GONE);
            holder.ll_add_img.setVisibility(View.VISIBLE);
            holder.publish_add_photo_iv.setVisibility(View.VISIBLE);
        }
        // Attached in both branches; it reports the position of the cell it was bound to, which
        // for the add cell equals the list size.
        holder.publish_add_photo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAddPath(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * One holder carries the views of both sections because every cell shares one layout.
     */
    private class ViewHolder {
        ImageView photoImg;
        ImageView videoFlagImg;
        ImageView deleteImg;
        ImageView iv_photo_sign;
        LinearLayout ll_add_img;
        LinearLayout ll_img;
        ImageView publish_add_photo_iv;
    }

    private PathListener mListener;

    public interface PathListener {
        void onAddPath(int position);

        void onPathDeleted(UploadEntity entity, int position);
    }

    public void setOnPathListener(PathListener listener) {
        mListener = listener;
    }

}
