/*
 * Hosts two tabbed pages in a ViewPager with a scrollable title indicator above them. The first
 * page is a FocusWriteFragment for submitting, and the second is a NewthingsOfMyFragment listing
 * the user's own submissions. onCreate sets the status-bar style, then initView asks for storage
 * and camera permissions on API 23+ and finds the views. initData reads the intent extras and sets
 * the header title. initDisplay fills newsList with two tab entries before attaching the pager
 * adapter and the indicator, because both take their tab and page counts from that list.
 */
package tide.juyun.com.ui.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.indicator.CommonNavigator;
import tide.juyun.com.indicator.CommonNavigatorAdapter;
import tide.juyun.com.indicator.IPagerIndicator;
import tide.juyun.com.indicator.IPagerTitleView;
import tide.juyun.com.indicator.LinePagerIndicator;
import tide.juyun.com.indicator.MagicIndicator;
import tide.juyun.com.indicator.ScaleTransitionPagerTitleView;
import tide.juyun.com.indicator.SimplePagerTitleView;
import tide.juyun.com.indicator.ViewPagerHelper;
import tide.juyun.com.ui.fragment.FocusWriteFragment;
import tide.juyun.com.ui.fragment.NewthingsOfMyFragment;
import tide.juyun.com.utils.FitStateUI;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;

public class ReportActivity extends FragmentActivity {

    /**
     * Extra "showcategory" (default 0), passed only to the first page.
     */
    private int   mShowcategory;
    private MagicIndicator top_tablayout;
    private ViewPager      viewPager;
    private ImageView news_detail_back;
    /**
     * Extra "serial", passed to both pages.
     */
    private String mSerial = "";
    private RecyclerViewMoreBean mCategoryMore;
    private TextView news_detail_top_title;
    /**
     * Request code shared by requestPermissions in initView and the check in
     * onRequestPermissionsResult.
     */
    private static  final int TAKE_PHOTO_REQUEST_CODE = 20;

    /**
     * Tab entries whose channel names become the titles. initDisplay makes it hold two entries,
     * and both adapters size themselves from it.
     */
    public List<CategoryMore> newsList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // API 23+ uses the immersive status-bar mode. Older devices tint the status bar instead,
        // and any failure there is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
       FitStateUI.setImmersionStateMode(this);
        }else{
            try {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.main_title_word_color));
            } catch (Exception e) {

            }

        }
        initView();
        initData();

    }


    private void initView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

            // When Utils.checkPermissionStrings returns true for this list, all three permissions
            // are requested together under TAKE_PHOTO_REQUEST_CODE.
            if (Utils.checkPermissionStrings(ReportActivity.this, mPermissionList)) {
                ActivityCompat.requestPermissions(ReportActivity.this, mPermissionList, TAKE_PHOTO_REQUEST_CODE);
            }
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        top_tablayout = (MagicIndicator) findViewById(R.id.top_tablayout);
        news_detail_back = (ImageView) findViewById(R.id.news_detail_back);
        news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
    }



    public void initData() {
        Intent intent = getIntent();
        if (intent != null)
            mCategoryMore  = (RecyclerViewMoreBean) intent.getSerializableExtra("recyclerview_more");
        mSerial = intent.getStringExtra("serial");
        mShowcategory = intent.getIntExtra("showcategory", 0);
        // Uses the bean's button name as the header text, or a fixed default when it is null or
        // empty.
        news_detail_top_title.setText(TextUtils.isEmpty(mCategoryMore.getButtonname())?"全民爆料":mCategoryMore.getButtonname());
        news_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initDisplay();

    }
    private void initDisplay() {
        // Builds exactly two tab entries. Index 0 takes the submission title and index 1 the
        // own-list title, each falling back to fixed text when the bean's value is empty.
        for (int i = 0; i < 2; i++) {
            CategoryMore category = new CategoryMore();
            if (i==0){
                category.setChannelName(TextUtils.isEmpty(mCategoryMore.getBaoliaotitle())?"我要爆料":mCategoryMore.getBaoliaotitle());
            }else if (i==1){
                category.setChannelName(TextUtils.isEmpty(mCategoryMore.getMybaoliaotitle())?"我的爆料":mCategoryMore.getMybaoliaotitle());
            }

            newsList.add(category);
        }
        ChannelsAdapter mAdapter = new ChannelsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        initIndicatorZomm();
        viewPager.setCurrentItem(0);
    }
    private void initIndicatorZomm() {
        top_tablayout.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);//居中显示
        commonNavigator.setSmoothScroll(true);//滑动平滑
        commonNavigator.setScrollPivotX(0.8f);
        //让indicator显示在上面
        commonNavigator.setIndicatorOnTop(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                // Tab count equals the number of entries in newsList, so two tabs appear after
                // initDisplay.
                return newsList == null ? 0 : newsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(newsList.get(index).getChannelName());
                // The "is_font_defaut" preference defaults to true. Only when it is false is the
                // bundled asset font loaded for the tab titles.
                if (!SharePreUtil.getBoolean(ReportActivity.this, "is_font_defaut", true)) {
                    simplePagerTitleView.setTypeface(Typeface.createFromAsset(getAssets(), "font/jiansong.ttf"));
                } else {
                    simplePagerTitleView.setTypeface(Typeface.DEFAULT);
                }
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_title_word_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_blue));
                // Tapping a title moves the pager to the captured index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(Utils.dip2px(40));//线的宽度，可以修改去适应效果
                indicator.setMode(1);
                indicator.setColors(ReportActivity.this.getResources().getColor(R.color.main_blue));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every tab gets equal weight, so with adjust mode on the two titles split the
                // width evenly.
                return 1.0f;
            }

        });

        top_tablayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(top_tablayout, viewPager);


    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // Only the first result is checked. A denial shows a toast, but the screen stays
                // open and both pages still load.
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ReportActivity.this, "Android 6.0以上系统不打开相应权限无法正常使用功能", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }
    /**
     * Creates the page fragments on demand. As a state pager adapter, it may destroy and recreate
     * them when they go off screen.
     */
    private class ChannelsAdapter extends FragmentStatePagerAdapter {

        public ChannelsAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // The position is taken modulo the list size. With two entries, 0 gives the submission
            // fragment and 1 the own-list fragment. A remainder with no case returns null.
            switch (position % newsList.size()) {
                case 0:
                    fragment = new FocusWriteFragment(mSerial,mShowcategory);
                    break;
                case 1:
                    fragment = new NewthingsOfMyFragment(mSerial);
                    break;

            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Page count matches the tab count from newsList, keeping the pager and indicator in
            // step.
            return newsList == null || newsList.size() == 0 ? 0 : newsList.size();

        }

        /**
         * 本方法决定tab的标题
         */
        @Override
        public CharSequence getPageTitle(int position) {

            // The title is read from the same newsList entry that names the indicator tab.
            return newsList==null?"":"" + newsList.get(position).getChannelName();
        }

    }

}
