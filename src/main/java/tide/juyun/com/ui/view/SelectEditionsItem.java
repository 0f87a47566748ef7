/*
 * Builds an edition tile, an image and a title, from a HomeHot.ListChannel by inflating
 * view_select_edition_item into this LinearLayout. Only the data constructor creates the image
 * loader and its options and fills the views. The XML and plain-context constructors inflate and
 * find the views and nothing more.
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

public class SelectEditionsItem extends LinearLayout {
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;
    private LayoutInflater mInflater;
    private ImageView mRoundImageView;
    private TextView mTitle;

    public SelectEditionsItem(Context context, HomeHot.ListChannel listChannel) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_select_edition_item, this);
        mImageLoader = ImageLoader.getInstance();
        // The options show the logo while loading, for an empty URI and on failure; they decode as
        // RGB_565 and cache on disk. They are built anew for each tile.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_jushi)
                .showImageForEmptyUri(R.mipmap.logo_jushi)
                .showImageOnFail(R.mipmap.logo_jushi)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .build();
        initView();
        // setData must follow initView, which finds the views it writes to.
        setData(listChannel);
    }

    public SelectEditionsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_select_edition_item, this);
        initView();
    }

    public SelectEditionsItem(Context context) {
        // Passing null attrs means no XML attributes apply to this LinearLayout.
        super(context, null);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_select_edition_item, this);
        initView();
    }

    private void initView() {
        mRoundImageView = (ImageView) findViewById(R.id.select_item_photo_rv);
        mTitle = (TextView) findViewById(R.id.select_item_title);
    }

    private void setData(HomeHot.ListChannel listChannel) {
        // Concatenating with "" makes a String of the title, so a null title shows as the text
        // null.
        mTitle.setText("" + listChannel.getTitle());
        // The library loads the image asynchronously; the logo stays until the photo arrives, or
        // the failure image replaces it.
        mImageLoader.displayImage(listChannel.getPhoto(), mRoundImageView, options);
    }
}
