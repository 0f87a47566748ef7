/*
 * Another vertically paged short-video list, read from the same intent extras as
 * ScrollShortVideoActivity. It pages through a VerticalViewPager2 with a VerticalViewPagerAdapter
 * that is given the item list and start index. More items are requested from the intent's url only
 * when the second-to-last page is selected. The request has no in-flight or end-of-list guard.
 * EventBus subscribers show a toast when a next or previous event arrives at either end of the
 * list, and a ten-minute screen-bright wake lock is held until onDestroy.
 */
package tide.juyun.com.ui.activitys;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.adapter.VerticalViewPagerAdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CommunityListBean;
import tide.juyun.com.bean.CommunityListItemBean;
import tide.juyun.com.bean.event.VideoScrollLastEvent;
import tide.juyun.com.bean.event.VideoScrollNextEvent;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.view.VerticalViewPager2;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;

/**
 * 竖滑动短视频列表
 */

public class ScrollShortVideoActivity2 extends BaseActivity{

    @BindView(R.id.vertical_viewpager)
    VerticalViewPager2 vertical_viewpager;
    /**
     * Items given to the adapter in initView; load-more appends to this list.
     */
    private ArrayList<CommunityListItemBean> listItemBeans;
    /**
     * Index of the selected page. It is passed to the adapter at start and updated in
     * onPageSelected.
     */
    private int pos;
    private String url;
    private VerticalViewPagerAdapter ijkPagerAdapter;
    private android.os.PowerManager.WakeLock wakeLock=null;
    /**
     * Last page number requested; starts at 1, so the first load-more asks for page 2.
     */
    private int page=1;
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
     * Registers with the EventBus here and unregisters in onDestroy. The wake lock times out after
     * 600000 ms, ten minutes, if onDestroy has not released it.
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
        EventBus.getDefault().unregister(this);
        // isHeld skips release when the timeout has already freed the lock, because releasing an
        // unheld wake lock throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // The list stays empty if the VideoList extra is missing; pos defaults to 0.
        listItemBeans=new ArrayList<>();
        CommunityListBean listBean= (CommunityListBean) getIntent().getSerializableExtra("VideoList");
        pos=getIntent().getIntExtra("pos",0);
        url=getIntent().getStringExtra("url");
        if(listBean!=null){
            listItemBeans=listBean.getResult();
        }
        ijkPagerAdapter=new VerticalViewPagerAdapter(getSupportFragmentManager());
        // The adapter is given the list and the start index before it is attached to the pager.
        ijkPagerAdapter.setUrlList(listItemBeans);
        ijkPagerAdapter.setVpPos(pos);
        vertical_viewpager.setOffscreenPageLimit(1);
        vertical_viewpager.setAdapter(ijkPagerAdapter);
        // Called after setAdapter so the pager knows the item count when it jumps to pos.
        vertical_viewpager.setCurrentItem(pos);


    }
    //加载更多
    private void onLoadMoreRequested() {
        // Each call raises page and sends a request at once. For example, the first call asks for
        // page 2 with 10 items per page.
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
                        // A failed request lowers page again so the next trigger retries the same
                        // page.
                        page--;
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        try {
                            CommunityListBean bean = Utils.fromJson(response, CommunityListBean.class);
                            // Items are appended and the adapter notified only for status 1 with a
                            // non-empty result. Otherwise the list stays unchanged and page stays
                            // raised.
                            if (bean.getStatus()==1) {
                                if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                                    listItemBeans.addAll(bean.getResult());
                                    ijkPagerAdapter.notifyDataSetChanged();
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
        vertical_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos=position;
                // Because this is an equality test, the request fires only when exactly the
                // second-to-last page is selected. With 10 items that is position 8; once the list
                // grows to 20, the trigger moves to 18.
                if(position==listItemBeans.size()-2){
                    onLoadMoreRequested();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
        // pos is updated in onPageSelected, so these checks use the current
        // position.
        if(pos+1>listItemBeans.size()-1){
            showToast("已是最后一条");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(VideoScrollLastEvent event) {
        // Only pos 0 shows the first-item toast; for the next event, pos at the last index shows
        // the last-item toast.
        if(pos-1<0){
            showToast("已是第一条");
        }
    }

}
