/*
 * Builds one channel tile, an image plus a title, from a HomeHot.ListChannel by inflating
 * view_management_section_item into this LinearLayout. The data constructor inflates, sets up the
 * image loader, finds the two views and then fills them. The XML constructor only inflates and
 * finds the views.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import tide.app.zstl.R;
import tide.juyun.com.bean.HomeHot;
import tide.juyun.com.utils.LogUtil;

public class ManagementSectionItem extends LinearLayout {
    private LayoutInflater mInflater;
    private ImageView mRoundImageView;
    private TextView mTitle;

    private ImageLoader mImageLoader;
    private DisplayImageOptions options;

    public ManagementSectionItem(Context context,HomeHot.ListChannel listChannel) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_management_section_item, this);
        // This is the library's process-wide ImageLoader, and displayImage needs it initialised
        // before this tile is built. The options show the logo while loading, for an empty URI and
        // on failure; they decode to RGB_565 at two bytes per pixel and cache on disk.
        mImageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_jushi)
                .showImageForEmptyUri(R.mipmap.logo_jushi)
                .showImageOnFail(R.mipmap.logo_jushi)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .build();
        // initView must run before setData, because setData writes into the views it finds.
        initView();
        setData(listChannel);
    }

    public ManagementSectionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_management_section_item, this);
        initView();
    }

    private void initView() {
        mRoundImageView = (ImageView) findViewById(R.id.management_item_photo_rv);
        mTitle = (TextView) findViewById(R.id.management_item_title);

    }

    /**
     * Reached only from the data constructor, so tiles inflated from XML keep the layout's own
     * image and text. Concatenating with "" gives a String whatever getTitle returns; a null title
     * shows as the text null.
     */
    private void setData(HomeHot.ListChannel listChannel) {
        LogUtil.i("ManagementSectionItem",listChannel.toString());
        mTitle.setText("" + listChannel.getTitle());
        mImageLoader.displayImage(listChannel.getPhoto(),mRoundImageView,options);
    }
}
