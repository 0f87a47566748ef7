/*
 * Shows a vertically paged list of short videos, one ShortVideoIJKPlayerFragment per item,
 * starting at the index passed in the intent. The list starts from a serialized CommunityListBean
 * extra. It grows by fetching later pages from the intent's url as the user nears the end. A
 * page-change listener keeps the current index in pos, triggers that loading, snaps the pager
 * while dragging, and posts the selected index on the EventBus. The EventBus subscribers use pos
 * to warn at either end, and a screen-bright wake lock keeps the display on until onDestroy or its
 * timeout.
 */
package tide.juyun.com.ui.activitys;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CommunityListBean;
import tide.juyun.com.bean.CommunityListItemBean;
import tide.juyun.com.bean.event.ListIjkEvent;
import tide.juyun.com.bean.event.VideoScrollLastEvent;
import tide.juyun.com.bean.event.VideoScrollNextEvent;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.custom.FragmentStatePagerAdapter;
import tide.juyun.com.ui.custom.ViewPager;
import tide.juyun.com.ui.fragment.ShortVideoIJKPlayerFragment;
import tide.juyun.com.ui.view.VerticalViewPager;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;

/**
 * 竖滑动短视频列表
 */

public class ScrollShortVideoActivity extends BaseActivity{

    @BindView(R.id.vertical_viewpager)
    VerticalViewPager vertical_viewpager;
    /**
     * Items behind the pager. initView replaces the list with the intent's list, and load-more
     * appends to it.
     */
    private ArrayList<CommunityListItemBean> listItemBeans;
    /**
     * Index of the page currently scrolled to. The adapter reads it, and so do the end-of-list
     * toasts.
     */
    private int pos;
    private String url;
    private IjkPagerAdapter ijkPagerAdapter;
    private android.os.PowerManager.WakeLock wakeLock=null;
    /**
     * Last page number requested. It starts at 1, so the first load-more asks for page 2.
     */
    private int page=1;
    /**
     * 是否正在加载更多
     */
    private boolean isLoading=false;
    /**
     * 是否已无更多数据
     */
    private boolean noMore=false;
    /**
     * 上一次滑动的距离
     */
    private int lastValue = -1;
    /**
     * 滑动类型
     */
    private int scrollType = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_scroll_short;
    }

    /**
     * Registers with the EventBus here and unregisters in onDestroy. The wake lock releases itself
     * after 600000 ms, ten minutes, if onDestroy has not released it first.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.main_title_word_color));
        setStatusBar();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        this.wakeLock=powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.acquire(600000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isHeld skips release when the timeout has already let the lock go, because releasing an
        // unheld wake lock throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // Starts with an empty list so the adapter has something to read if the extra is missing;
        // pos defaults to 0.
        listItemBeans=new ArrayList<>();
        CommunityListBean listBean= (CommunityListBean) getIntent().getSerializableExtra("VideoList");
        pos=getIntent().getIntExtra("pos",0);
        url=getIntent().getStringExtra("url");
        if(listBean!=null){
            // getResult is assigned directly; if it returns null, getCount still reports 0.
            listItemBeans=listBean.getResult();
        }
        ijkPagerAdapter=new IjkPagerAdapter(getSupportFragmentManager());
        vertical_viewpager.setAdapter(ijkPagerAdapter);
        vertical_viewpager.setOffscreenPageLimit(1);
        // setCurrentItem comes after setAdapter so the pager knows the item count when it jumps to
        // pos.
        vertical_viewpager.setCurrentItem(pos);

    }
    //加载更多
    private void onLoadMoreRequested() {
        // onPageScrolled calls this many times per gesture. These flags stop overlapping requests,
        // and they stop all requests once a page has come back empty.
        if (isLoading || noMore) {
            return;
        }
        isLoading=true;
        // page is raised before the request, so the first call asks for page 2 with 10 items.
        // onError lowers it again so the next call retries the same page.
        page++;
        Utils.OkhttpGet()
                .url(url)
                .addParams("site",53)
                .addParams("page",page)
                .addParams("per_num",10)
                .addParams("session", SharePreUtil.getString(mContext,"session_id",""))
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e) {
                        page--;
                        isLoading=false;
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        // isLoading is cleared before parsing, so even a failed parse allows
                        // another attempt.
                        isLoading=false;
                        try {
                            CommunityListBean bean = Utils.fromJson(response, CommunityListBean.class);
                            // Only status 1 is acted on. A null or empty result sets noMore, which
                            // ends further loading. Any other status leaves page raised.
                            if (bean.getStatus()==1) {
                                if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                                    listItemBeans.addAll(bean.getResult());
                                    ijkPagerAdapter.notifyDataSetChanged();
                                } else {
                                    noMore=true;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        vertical_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the top of the visible area, so during a drag pos can
                // still hold the previous page.
                pos=position;
                try {
                    // The test is position+1 > size-2, which is true on the second-to-last and
                    // last pages. With 10 items, positions 8 and 9 request more.
                    if(position+1>listItemBeans.size()-1-1){
                        onLoadMoreRequested();
                    }
                    if (positionOffset != 0) {
                        // 1: the user is dragging
                        if (scrollType == 1) {
                            // While dragging, an offset that shrinks or stays the same compared
                            // with the last call snaps back to position. A growing offset jumps to
                            // position+1; for example, offsets of 120 then 180 pixels select
                            // position+1.
                            if (lastValue >= positionOffsetPixels) {
                                vertical_viewpager.setCurrentItem(position);

                            } else if (lastValue < positionOffsetPixels) {
                                vertical_viewpager.setCurrentItem(position+1);

                            }
                        }
                    }
                    // Saved on every call, including offset 0, so the next comparison uses the
                    // latest pixel offset.
                    lastValue = positionOffsetPixels;
                }catch(Exception e){

                }
            }

            @Override
            public void onPageSelected(int position) {
                // Announces the newly selected index on the EventBus instead of calling a fragment
                // directly.
                EventBus.getDefault().post(new ListIjkEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Holds the latest scroll state, which onPageScrolled compares with 1.
                scrollType = state;
            }
        });
    }
    /**
     * 设置状态栏
     */
    @Override
    public void setStatusBar() {
        // On API 21 and later, content is laid out behind a transparent status bar. On API 19 and
        // 20, the translucent-status flag is added to the window's existing flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=API21
            final int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);//设置option
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        //设置状态栏上字体或图标的颜色
        Utils.setStatusTextColor(false, this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(VideoScrollNextEvent event) {
        // True when pos is at or past the last index. For example, with 5 items, pos 4 gives 5 > 4
        // and shows the toast.
        if(pos+1>listItemBeans.size()-1){
            showToast("已是最后一条");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(VideoScrollLastEvent event) {
        // Only pos 0 shows the first-item toast.
        if(pos-1<0){
            showToast("已是第一条");
        }
    }
    private class IjkPagerAdapter extends FragmentStatePagerAdapter {

        IjkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its item, its own index, the pager's current pos at creation
            // time, and the pager itself.
            ShortVideoIJKPlayerFragment videoIjkFragment = ShortVideoIJKPlayerFragment.getInstance(listItemBeans.get(position),position,pos);
            videoIjkFragment.setViewPager(vertical_viewpager);
            return videoIjkFragment;
        }

        @Override
        public int getCount() {
            // Returns 0 when the list is null, so the pager shows no pages.
            return listItemBeans == null ? 0 : listItemBeans.size();
        }
    }
}
