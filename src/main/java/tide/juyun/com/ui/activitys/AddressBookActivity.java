/*
 * Two-tab screen that shows a follow list ("关注") and a fan list ("粉丝") in a ViewPager linked to a
 * TabLayout. init reads the starting tab from the intent extra "position" and may switch the
 * global Calligraphy font. initData builds the two CategoryMore tab entries and then calls
 * initAdapter. initAdapter attaches ChannelsAdapter, restyles each tab through reflection, and
 * selects the starting tab. onResume and onPause bracket Baidu mobstat page timing under the name
 * "通讯录".
 */
package tide.juyun.com.ui.activitys;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.fragment.FocusCountLeftFragment;
import tide.juyun.com.ui.fragment.FocusCountRigFragment;
import tide.juyun.com.ui.fragment.RecyclerViewMoreFragment;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AddressBookActivity extends BaseActivity {
    private static final String TAG = "AddressBookActivity";

    private List<CategoryMore> newsList = new ArrayList<>();
    private ChannelsAdapter mAdapter;
    private int mPosition;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Override
    public int setLayoutId() {
        return R.layout.activity_addressbook;
    }

    @Override
    public void init() {

        // Defaults to tab 0 when the extra is absent.
        mPosition = getIntent().getIntExtra("position",0);

        // The custom font is used only when "is_font_defaut" is explicitly stored as false. The
        // same check is repeated per tab in initAdapter so the tab titles match.
        if (!SharePreUtil.getBoolean(mContext, "is_font_defaut", true)) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("font/jiansong.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Two entries are built, one per tab. Both carry NetApi.TOPIC_WATCH_INFO, and their
        // channel names become the tab titles.
        for (int z = 0; z < 2; z++) {
            CategoryMore bean1 = new CategoryMore();
            if (z == 0){
                bean1.setChannelName("关注");
                bean1.setListUrl(NetApi.TOPIC_WATCH_INFO);
            }else if(z ==1){
                bean1.setChannelName("粉丝");
                bean1.setListUrl(NetApi.TOPIC_WATCH_INFO);
            }
            bean1.setExlink(false);
            bean1.setCommunity(false);
            newsList.add(bean1);
        }
        // initAdapter must run after newsList is filled, because getCount and getPageTitle read
        // it.
        initAdapter();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.img_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.iv_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private class ChannelsAdapter extends FragmentStatePagerAdapter {

        public ChannelsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            boolean listMoreFlag = true;
            if (!listMoreFlag) {
                CategoryMore entity = null;
                if (newsList == null) {
                    entity = null;
                } else {
                    entity = newsList.get(position);
                }

                if (entity == null) {
                    System.out.println("这里返回为空");
                    fragment = null;
                } else {
                    System.out.println("----");
                    fragment = RecyclerViewMoreFragment.getInstance(entity);
                }
            } else {
                System.out.println("----=============");
                CategoryMore entity = null;
                if (newsList == null) {
                    entity = null;
                } else {
                    entity = newsList.get(position);
                }

                if (entity == null) {
                    System.out.println("这里返回为空");
                    fragment = null;
                } else {
                    // Page 0 gets FocusCountLeftFragment and every other page gets
                    // FocusCountRigFragment. Both receive the same URL constant and their
                    // position, and the entry itself is used only for the null check.
                    if (position == 0) {
                        fragment = FocusCountLeftFragment.getInstance(position, NetApi.TOPIC_WATCH_INFO);
                    } else {
                        fragment = FocusCountRigFragment.getInstance(position, NetApi.TOPIC_WATCH_INFO);
                    }
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, otherwise its size, which is 2 after initData.
            return newsList == null || newsList.size() == 0 ? 0 : newsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Concatenating with "" turns a null channel name into the text "null" rather than
            // throwing.
            return newsList == null ? "" : "" + newsList.get(position).getChannelName();
        }
    }

    private void initAdapter() {
        try {
            mAdapter = new ChannelsAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            tablayout.setupWithViewPager(viewPager);
            try {
                // Reads TabLayout's private tab strip and each tab's private text view by field
                // name. If those names are absent, the exception is caught and printed and the
                // tabs keep their default look.
                Field mTabStripField = tablayout.getClass().getDeclaredField("mTabStrip");
                mTabStripField.setAccessible(true);
                LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tablayout);
                // Despite its name, dp10 holds 25dp converted to pixels, used as the left and
                // right margin of each tab.
                int dp10 = Utils.dip2px(25);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    if (!SharePreUtil.getBoolean(mContext, "is_font_defaut", true)) {
                        Typeface mtf = Typeface.createFromAsset(mContext.getAssets(), "font/jiansong.ttf");//根据路径得到Typeface
                        mTextView.setTypeface(mtf);
                    } else {
                        mTextView.setTypeface(Typeface.DEFAULT);
                    }
                    tabView.setPadding(0, 0, 0, 0);
                    int width = 0;
                    // Before layout the width is still 0. measure(0, 0) uses an unspecified spec,
                    // so the text's natural width is used instead. A tab whose title measures
                    // 120px then gets width 120 with 25dp on each side and zero padding.
                    width = mTextView.getWidth();
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "initAdapter出错");
        }
        // Runs after the adapter is attached so the tab from the intent is selected.
        viewPager.setCurrentItem(mPosition);
    }


    /**
     * Ends the stats page started in onResume under the same name, so each visible period is
     * timed.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "通讯录");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "通讯录");
    }
}
