/*
 * Supplies grid cells for a list of news items, each showing a cover image loaded through
 * Universal Image Loader, the title and a type badge. getView inflates the cell layout only when
 * no recycled view is given and keeps its child views in a ViewHolder stored as the view's tag.
 * Cover paths that do not start with "http" are prefixed with NetApi.getHomeURL(). The badge is
 * considered only when the item's show type is "0"; its text then comes from the document type,
 * the content type and the picture summary.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;

public class SectionGridAdapter extends BaseAdapter {
    private static final String TAG = "PhotoGridAdapter";

    private Context mContext;

    private ArrayList<NewsBean> mPhotoList;

    /**
     * Screen width in pixels, read once at construction and not updated afterwards.
     */
    private int mScreenWidth;

    /**
     * Decode options whose outWidth is set to one third of the screen width, e.g. 360 on a
     * 1080-pixel-wide screen; they are handed to the display options below.
     */
    private BitmapFactory.Options mDecodingOptions;

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private DisplayImageOptions mOptions;

    private LayoutInflater mInflater;

    public SectionGridAdapter(Context context, ArrayList<NewsBean> data) {
        mContext = context;
        mPhotoList = data;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mDecodingOptions = new BitmapFactory.Options();
        // 设置图片的宽度为屏幕宽度的三分之一
        mDecodingOptions.outWidth = mScreenWidth / 3;

        mInflater = LayoutInflater.from(context);

        // One logo serves as the loading, empty-URI and failure image. Images are cached in memory
        // and on disk and decoded as RGB_565, which uses two bytes per pixel instead of four.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_jushi) // resource or drawable
                .showImageForEmptyUri(R.mipmap.logo_jushi) // resource or drawable
                .showImageOnFail(R.mipmap.logo_jushi) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .decodingOptions(mDecodingOptions)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero cells.
        if (mPhotoList == null || mPhotoList.size() == 0) {
            return 0;
        }
        return mPhotoList.size();
    }

    @Override
    public NewsBean getItem(int position) {
        // Returns null only for a null list; an index outside the list still throws from
        // ArrayList.get.
        if (mPhotoList == null) {
            return null;
        }
        return mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Without a context nothing is inflated and null is returned.
        if (mContext != null) {
            NewsBean photoInfo = null;
            // The bounds check leaves photoInfo null for an out-of-range position instead of
            // calling get with it.
            if (mPhotoList != null && position < mPhotoList.size()) {
                photoInfo = getItem(position);
            }
            ViewHolder holder = null;
            // Inflates the cell and looks up its children only for a new view; a recycled view
            // reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.layout_gv_section_item, parent, false);
                holder.iv_item_community = (ImageView) convertView.findViewById(R.id.iv_content);
                holder.tv_button = (TextView) convertView.findViewById(R.id.tv_content_title);
                holder.downZhuanTiTv = (TextView) convertView.findViewById(R.id.down_zhuanti_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A missing item makes the image invisible instead of showing stale content.
            if (photoInfo == null) {
                holder.iv_item_community.setVisibility(View.INVISIBLE);
            } else {

                // 相对路径的图片拼上主站地址
                mImageLoader.displayImage(
                        photoInfo.getPhoto().startsWith("http") ? photoInfo.getPhoto() : NetApi.getHomeURL() + photoInfo.getPhoto(), holder.iv_item_community, mOptions);

                holder.tv_button.setText(photoInfo.getTitle());
            }

            String doc = photoInfo.getDoc_type();
            String content_type = photoInfo.getContent_type();
            String picssumary = photoInfo.getPicssumary();
            // With show type "0", document types "0", "1" and "3" show the content type when it is
            // present. Type "2" prefers the picture summary, then the content type. If neither is
            // present the badge is hidden (its default label is set but not visible), and any
            // other document type hides it.
            if (photoInfo.getShowtype().equals("0")) {
                holder.downZhuanTiTv.setVisibility(View.VISIBLE);

                if ("0".equals(doc)) {
                    if (!TextUtils.isEmpty(content_type)) {
                        holder.downZhuanTiTv.setText(content_type);
                    } else {
                        holder.downZhuanTiTv.setVisibility(View.GONE);
                        holder.downZhuanTiTv.setText("图文");
                    }
                } else if ("1".equals(doc)) {
                    if (!TextUtils.isEmpty(content_type)) {
                        holder.downZhuanTiTv.setText(content_type);
                    } else {
                        holder.downZhuanTiTv.setVisibility(View.GONE);
                        holder.downZhuanTiTv.setText("视频");
                    }
                } else if ("2".equals(doc)) {
                    if (!TextUtils.isEmpty(picssumary)) {
                        holder.downZhuanTiTv.setText(picssumary);
                    } else if (!TextUtils.isEmpty(content_type)) {
                        holder.downZhuanTiTv.setText(content_type);
                    } else {
                        holder.downZhuanTiTv.setVisibility(View.GONE);
                        holder.downZhuanTiTv.setText("图集");
                    }
                } else if ("3".equals(doc)) {
                    if (!TextUtils.isEmpty(content_type)) {
                        holder.downZhuanTiTv.setText(content_type);
                    } else {
                        holder.downZhuanTiTv.setVisibility(View.GONE);
                        holder.downZhuanTiTv.setText("专题");
                    }
                } else {
                    holder.downZhuanTiTv.setVisibility(View.GONE);
                }
            } else {
                // Any show type other than "0" hides the badge.
                holder.downZhuanTiTv.setVisibility(View.GONE);
            }
            view = convertView;
        }
        return view;
    }

    /**
     * Child views of one cell, kept as the view's tag so recycled cells skip findViewById.
     */
    private class ViewHolder {
        ImageView iv_item_community;
        TextView tv_button;
        TextView downZhuanTiTv;
    }
}
