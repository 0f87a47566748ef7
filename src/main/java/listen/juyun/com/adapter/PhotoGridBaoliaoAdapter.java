/*
 * Shows the chosen photos and videos in a grid of square cells, each a quarter of the screen wide,
 * with a delete button on every cell. There is no add cell: getCount equals the list size, and
 * every valid position maps to an entity. The caller owns the list and refreshes the adapter after
 * changing it. Delete taps reach the PathListener with the entity.
 */
package listen.juyun.com.adapter;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import listen.juyun.com.R;
import listen.juyun.com.bean.UploadEntity;

public class PhotoGridBaoliaoAdapter extends BaseAdapter {

    private static final String TAG = "PhotoGridAdapter";
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private Context mContext;
    private ArrayList<UploadEntity> mPhotoList;
    private BitmapFactory.Options mDecodingOptions;
    private DisplayImageOptions mOptions;
    private LayoutInflater mInflater;
    private int mScreenWidth;

    public PhotoGridBaoliaoAdapter(Context context, ArrayList<UploadEntity> list) {
        mContext = context;
        mPhotoList = list;
        mScreenWidth=context.getResources().getDisplayMetrics().widthPixels;
        mDecodingOptions = new BitmapFactory.Options();
        // A quarter of the screen width, for example 270 pixels on a 1080-pixel-wide screen, is
        // used both as the decoding width and as the cell size.
        mDecodingOptions.outWidth = mScreenWidth / 4;
        mInflater = LayoutInflater.from(mContext);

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
        // A null list counts as zero cells.
        return mPhotoList == null ? 0 : mPhotoList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mContext == null) {
            return null;
        }
        // Any position outside the list falls through to the null return below.
        if (mPhotoList != null && !mPhotoList.isEmpty() && mPhotoList.size() > position) {
            ViewHolder holder;
            // Only one layout is used here, so a recycled view's holder is reused without checking
            // which layout it came from.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.jushi_publish_photo_grid_item, parent, false);
                holder.photoImg = (ImageView) convertView.findViewById(R.id.photo_img);
                holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
                holder.videoFlagImg = (ImageView) convertView.findViewById(R.id.video_flag_img);
                // Size limits and layout params are set once, when the view is inflated, to make
                // each cell a fixed square a quarter of the screen wide; recycled views keep them.
                holder.photoImg.setMaxWidth(mScreenWidth/4);
                holder.photoImg.setMaxHeight(mScreenWidth/4);
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(mScreenWidth/4,mScreenWidth/4);
                holder.photoImg.setLayoutParams(params);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UploadEntity path = mPhotoList.get(position);
            // Center crop fills the square and trims whichever side of the image is longer.
            holder.photoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (path.isVideo()) {
                // The path is used directly, with no empty check. A video thumbnail is created
                // synchronously, and an image loads asynchronously through the image loader.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                holder.photoImg.setImageBitmap(bitmap);
                holder.videoFlagImg.setVisibility(View.VISIBLE);
            } else {
                mImageLoader.displayImage("file://" + path.getPath(), holder.photoImg, mOptions);
                holder.videoFlagImg.setVisibility(View.GONE);
            }
            holder.deleteImg.setVisibility(View.VISIBLE);
            // The listener receives only the entity, not its position, so the caller has to find
            // the entity in its list.
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPathDeleted(path);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return convertView;
        }
        return null;
    }

    private class ViewHolder {
        ImageView photoImg;
        ImageView videoFlagImg;
        ImageView deleteImg;
    }

    private PathListener mListener;

    /**
     * Implementers must provide both methods; this adapter calls onPathDeleted from the delete
     * button.
     */
    public interface PathListener {
        void onAddPath();

        void onPathDeleted(UploadEntity entity);
    }

    public void setOnPathListener(PathListener listener) {
        mListener = listener;
    }

}
