/*
 * Fills a grid with the chosen photos or videos followed by an add cell, for picking media to
 * publish. getCount adds one cell after the items until the list holds nine. getView picks the
 * layout by position: a position inside the list gets a thumbnail with a delete button, and the
 * position just past the end gets the add button. The list is held by reference, so the caller
 * changes it and refreshes the adapter. Delete and add taps go to the PathListener, which decides
 * what to change.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import listen.juyun.com.R;
import listen.juyun.com.bean.UploadEntity;

public class PhotoGridAdapter extends BaseAdapter {

    private static final String TAG = "PhotoGridAdapter";
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private Context mContext;
    private ArrayList<UploadEntity> mPhotoList;
    private BitmapFactory.Options mDecodingOptions;
    private DisplayImageOptions mOptions;
    private LayoutInflater mInflater;
    private int mScreenWidth;

    public PhotoGridAdapter(Context context, ArrayList<UploadEntity> list) {
        mContext = context;
        mPhotoList = list;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mDecodingOptions = new BitmapFactory.Options();
        // Decoding width is a third of the screen width, for example 360 on a 1080-pixel-wide
        // screen; these options are passed to the image loader below.
        mDecodingOptions.outWidth = mScreenWidth / 3;
        mInflater = LayoutInflater.from(mContext);

        // The logo is shown while loading, for an empty URI and on failure. Images are cached in
        // memory and on disk, EXIF orientation is taken into account, and images are decoded as
        // RGB_565, which uses two bytes per pixel.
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
        // Examples: a null or empty list gives 1, the add cell alone; 4 items give 5; 9 items give
        // 9, so once nine are picked no add cell remains.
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
        // Callers must pass a position inside the list; the add cell's position equals the list
        // size, and ArrayList.get throws for that position.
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
        // The item branch runs only for positions inside a non-empty list; every other position,
        // including position 0 of an empty list, shows the add cell.
        if (mPhotoList != null && position < mPhotoList.size() && !mPhotoList.isEmpty()) {
            ViewHolder holder;
            // Two layouts share this grid, so a recycled view may carry the other layout's holder.
            // A null photoImg marks an add-cell view, which is inflated fresh instead of being
            // reused.
            if (convertView == null || ((ViewHolder) convertView.getTag()).photoImg == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.jushi_publish_photo_grid_item, parent, false);
                holder.photoImg = (ImageView) convertView.findViewById(R.id.photo_img);
                holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
                holder.videoFlagImg = (ImageView) convertView.findViewById(R.id.video_flag_img);
                holder.iv_photo_sign = (ImageView) convertView.findViewById(R.id.iv_photo_sign);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UploadEntity path = mPhotoList.get(position);
            // Both are set visible on every bind because the empty-path branches below hide them,
            // and a recycled view would otherwise stay hidden.
            holder.deleteImg.setVisibility(View.VISIBLE);
            holder.iv_photo_sign.setVisibility(View.VISIBLE);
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
            // The captured path and position give the listener the entity and position from this
            // bind.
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
        } else {
            ViewHolder holder;
            // The same recycling check for the add layout: a holder without publish_add_photo_iv
            // came from an item view, so a new view is inflated.
            if (convertView == null || ((ViewHolder) convertView.getTag()).publish_add_photo_iv == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.jushi_dynamic_add_item, parent, false);
                holder.publish_add_photo_iv = (ImageView) convertView.findViewById(R.id.publish_add_photo_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The button is hidden when nine items are held, although getCount already keeps this
            // cell out of the grid at that count.
            if (mPhotoList != null && mPhotoList.size() == 9) {
                holder.publish_add_photo_iv.setVisibility(View.GONE);
            }
            holder.publish_add_photo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mListener != null) {
                        // The add cell's position equals the current list size.
                        mListener.onAddPath(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return convertView;
    }

    /**
     * One holder type serves both layouts. Only the fields of the inflated layout are set and the
     * others stay null, which the recycling checks above rely on.
     */
    private class ViewHolder {
        ImageView photoImg;
        ImageView videoFlagImg;
        ImageView deleteImg;
        ImageView publish_add_photo_iv;
        ImageView iv_photo_sign;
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
