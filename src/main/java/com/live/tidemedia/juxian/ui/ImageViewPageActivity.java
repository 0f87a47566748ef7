/*
 * Full-screen image viewer that reads a photo list and a start index from the launching intent. It
 * pages through the photos with one fragment per photo, built from the photo's large-image URL,
 * and tracks the page currently shown. The save button forwards to a listener set through
 * setOnSaveClickListener, and the back button closes the screen.
 */
package com.live.tidemedia.juxian.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.live.tidemedia.juxian.R;
import com.live.tidemedia.juxian.bean.DynamicBean;
import com.live.calberia.juxian.fragment.ImageViewPageFragment;
import com.live.tidemedia.juxian.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ImageViewPageActivity extends AppCompatActivity {

    ViewPager viewPager;
    /**
     * Parcelable photo list from the "image" extra; it may be null, and then the pager shows no
     * pages.
     */
    private ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> imageList;
    /**
     * Starting index from the "position" extra, default 0, then updated on each page selection.
     */
    private int mPosition;
    private ImageViewPageActivity mActivity = this;
    private ImageView tv_save;
    private ImageView imageBack;
    private int size;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_activity_image_view_page);
        // API levels above 19 get a translucent status bar so the content can draw behind it.
        if (Build.VERSION.SDK_INT > 19) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Saving is left entirely to the listener; with none registered, the click only
                // records the tracking event.
                if (mListener != null) {
                    mListener.onSave();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewPager = findViewById(R.id.view_pager);
        imageBack = findViewById(R.id.imageback);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Intent intent = getIntent();
        imageList = intent.getParcelableArrayListExtra("image");
        mPosition = intent.getIntExtra("position", 0);
        // The adapter gets the same list reference, so the page count and the page contents come
        // from one source.
        viewPager.setAdapter(new ImageViewPageActivity.PagerAdapter(getSupportFragmentManager(), imageList, mPosition));
        // ViewPager clamps the index to the page range, so an out-of-range position lands on the
        // first or last image.
        viewPager.setCurrentItem(mPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Static nested, so the adapter holds no reference to the activity and reaches data only
     * through the list and index passed in.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {

        private ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> imgList;
        /**
         * Starting index, used only in the log line in getItem.
         */
        private int id;

        private PagerAdapter(FragmentManager fragmentManager, ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> list, int position) {
            super(fragmentManager);
            imgList = list;
            id = position;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list so the pager stays empty instead of throwing.
            return imgList == null ? 0 : imgList.size();
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.e("位置是===========》" + position + "id======================>" + id);

            // FragmentPagerAdapter calls this only for pages not yet created in the fragment
            // manager; each page shows the photo's getBig() URL.
            return ImageViewPageFragment.newInstance(imgList.get(position).getBig());
        }
    }

    OnSaveClickListener mListener;

    public interface OnSaveClickListener {
        void onSave();
    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {
        mListener = listener;
    }
}
