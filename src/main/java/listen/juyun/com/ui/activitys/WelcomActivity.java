/*
 * Shows a launch splash that fetches a start image and an optional jump link from the server, then
 * opens MainActivity. init sets up StatService analytics, hides the status bar, registers the
 * activity and calls startService. With a network, a parsed response loads the image and schedules
 * message 0 on mHandler three seconds later, which calls startMain; a request error goes to
 * startMain at once. Tapping the image while a jump link is known cancels that message and opens
 * the main screen with a web page on top. Without a network, a dialog offers the wireless settings
 * or closes the splash.
 */
package listen.juyun.com.ui.activitys;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import listen.juyun.com.R;
import listen.juyun.com.app.JSMyApplication;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import listen.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.NetworkDetector;
import listen.juyun.com.utils.StringUtil;
import listen.juyun.com.utils.Utils;

import okhttp3.Call;

/**
 * 描述： 欢迎界面
 */

public class WelcomActivity extends AppCompatActivity {


    ImageView ivWelcomeBg;
    public static Point p;

    /**
     * mUrl holds the start image address and url holds the jump link, both read from the same
     * response.
     */
    private String mUrl = "", url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jushi_activity_welcome);
        initView();
        init();
        initListener();
    }

    public void init() {

        this.initBaidu();

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        JSMyApplication.getInstance().registerActivity(this);
        startService();                                //调用获取启动图的接口
    }

    /**
     * Configures StatService before any page is tracked: session timeout 30, analytics switched
     * on, logs sent with no delay on a time-interval strategy with value 1, and debug output off.
     */
    private void initBaidu() {
        // 设置启动的session time out时间
        StatService.setSessionTimeOut(30);

        StatService.setOn(this, 1);

        // 设置发送策略
        StatService.setLogSenderDelayed(0);
        StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);

        // 关闭debug模式
        StatService.setDebugOn(false);

    }

    public void initView() {
        ivWelcomeBg = (ImageView) findViewById(R.id.iv_welcome_bg);
    }

    void startService() {

        // NetworkDetector decides between fetching the start image and offering network settings.
        if (NetworkDetector.detect(getApplicationContext())) {

            Utils.OkhttpGet().url(NetApi.START_PIC_URL).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Callbacks can arrive after the user has left; the isFinishing check stops a
                    // closing activity from launching MainActivity or touching its views.
                    if (isFinishing()) {
                        return;
                    }
                    startMain();
                }

                @Override
                public void onResponse(String response, int id) {
                    if (isFinishing()) {
                        return;
                    }
                    // An empty body still waits the full three seconds on the default background.
                    if (TextUtils.isEmpty(response)) {
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                        return;
                    }

                    try {

                        // If either parse throws, the splash goes straight to the main screen
                        // without waiting.
                        mUrl = Utils.getPhotoUrl(response);
                        url = Utils.getJumpUrl(response);
                    } catch (Exception e) {
                        startMain();
                        return;
                    }

                    Utils.loadingImageAppicon(WelcomActivity.this, ivWelcomeBg, mUrl);

                    // Message 0 is the only message sent to mHandler; the click handler and
                    // onDestroy remove it.
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                }
            });
        } else if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否对网络进行设置?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        Intent intent = null;
                        // Build.VERSION.SDK is the API level as a string. Above 10 the public
                        // wireless-settings action is used; otherwise the settings component is
                        // named directly. Any failure here, such as no matching activity, is only
                        // printed, and the splash stays open.
                        String sdkVersion = Build.VERSION.SDK;
                        if (Integer.valueOf(sdkVersion) > 10) {

                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");

                        }
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Created with the default constructor during activity construction, so it runs on the main
     * thread; every message it receives leads to startMain.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startMain();
        }
    };


    /**
     * @use 进入主页面
     */
    private void startMain() {
        CommonUtils.launchActivity(WelcomActivity.this, MainActivity.class);
        // Finishing after launching means back from MainActivity does not return to the splash.
        finish();
    }

    public void initData() {
    }

    public void showImage(ArrayList<String> list) {
        if (list != null) {
            // Picks one entry at random between index 0 and size-1 and loads it, then zooms it to
            // 1.12 times over 2000 ms after a 100 ms delay.
            int page = StringUtil.getRandomNumber(0, list.size() - 1);
            Utils.loadingImage(ivWelcomeBg, list.get(page));
            ivWelcomeBg.animate().scaleX(1.12F).scaleY(1.12F).setDuration(2000).setStartDelay(100).start();
        }
    }

    public void initListener() {


        ivWelcomeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a jump link was parsed. Removing message 0 first stops the timer
                // from starting a second MainActivity, and MainActivity is started before
                // WebAndRecyclerActivity so the web page sits on top and going back lands on the
                // main screen.
                if (!CommonUtils.isNull(url)) {


                    mHandler.removeMessages(0);
                    Intent intent1 = new Intent(WelcomActivity.this, MainActivity.class);
                    startActivity(intent1);

                    Intent intent = new Intent(WelcomActivity.this, WebAndRecyclerActivity.class);
                    NewsBean dataBean = new NewsBean();
                    dataBean.setContentUrl(url);
                    intent.putExtra("newsBean", dataBean);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 0, so a destroyed splash does not start MainActivity.
        mHandler.removeMessages(0);
        JSMyApplication.getInstance().unregisterActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause, so StatService measures the time spent on the splash
        // page.
        StatService.onPageStart(this, "启动页");
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "启动页");
    }
}
