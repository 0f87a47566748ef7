/*
 * Runs the app's main screen: a bottom bar whose tab labels come from a channel list fetched at
 * startup, with each tab backed by a fragment that is built once, tagged with its position, and
 * afterwards only hidden or shown. init() runs the startup steps in order: preferences, window
 * flags, the network receiver, permissions, analytics, EventBus registration and bottom-bar view
 * lookups. It then sends requests for channels, update info, session validity and a privacy
 * notice, and routes any VIEW-intent URI to a detail screen. The bottom bar's click listener is
 * installed by init(Bundle) only once the channel request has succeeded or failed, and that first
 * simulated click builds tab 0. Each onResume refetches app config into shared preferences and
 * refreshes the unread-message dot, while EventBus events switch tabs, rebuild the screen after a
 * font change or toggle the dot.
 */
package tide.juyun.com.ui.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listen.juyun.com.fmlisten.service.AudioPlayer;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.AppconfigBean;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.LoginResponse;
import tide.juyun.com.bean.MessageBean;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.PersonalinfoBean;
import tide.juyun.com.bean.event.FloatBallEvent;
import tide.juyun.com.bean.event.FontChangeEvent;
import tide.juyun.com.bean.event.HidePointEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.NotifierCancelEvent;
import tide.juyun.com.bean.event.PlayVideoStopEvent;
import tide.juyun.com.bean.event.SystemConfig;
import tide.juyun.com.bean.event.WebviewGobackEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.listenjuxian.QuitTimer;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.receiver.NetWorkChangReceiver;
import tide.juyun.com.startcontroller.StartSDKUtils;
import tide.juyun.com.ui.fragment.RecyclerViewMoreHeadFrag;
import tide.juyun.com.ui.fragment.UserMainNewFragment;
import tide.juyun.com.ui.fragment.WebviewFragment;
import tide.juyun.com.ui.view.MainBottomBar;
import tide.juyun.com.ui.view.MessageProtectionDialog;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.NetworkDetector;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.SystemBarTintManager;
import tide.juyun.com.utils.UpdateUtils;
import tide.juyun.com.utils.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * 主页面
 */
public class MainActivitySecond extends BaseActivity {

    /**
     * Tag used by the back-key, permission and third-party auth logs; the other logs in this class
     * pass the literal "MainActivity".
     */
    private static final String TAG = "MainActivity";


    /**
     * The bottom bar view; init() finds the tab labels inside it, and init(Bundle) installs the
     * listener that turns a tab click into a fragment switch.
     */
    @BindView(R.id.bottomBar)
    MainBottomBar mMainBottomBar;


    /**
     * Channels from the main channel request, appended in server order, so index i backs
     * bottom-bar position i for labels, for the click listener's checks and for the list handed to
     * the fragment factory.
     */
    public List<CategoryMore> newsList = new ArrayList<>();
    public static final String SAMPLE_USER_NAME = "sampleUser";

    @BindView(R.id.tv_progress)
    TextView tv_progress;//进度条
    /**
     * Container of the fourth tab; initFragmentData hides it when three or fewer channels arrive.
     */
    @BindView(R.id.rl_fourth)
    RelativeLayout rl_fourth;

    private LinearLayout ll_fifth;

    /**
     * Container of the sixth tab, whose visibility initFragmentData sets after the channel list
     * loads.
     */
    @BindView(R.id.rl_sixth) RelativeLayout rl_sixth;
    /**
     * Server version string from the update check; passed with downLoadUrl to UpdateUtils when an
     * update dialog is shown.
     */
    private String versioncode;
    private String downLoadUrl;

    @BindView(R.id.rl_progress)
    RelativeLayout rl_progress;


    private TextView btn_first; //绑定控件
    private TextView btn_second;
    private TextView btn_third;
    private TextView btn_order;
    private TextView btn_fifth;
    private TextView btn_sixth;
    @BindView(R.id.msgNumID)
    TextView msgNumID;
    /**
     * Unread-message dot, toggled by getMsg and by the HidePointEvent subscriber.
     */
    @BindView(R.id.msgNumMe)
    TextView msgNumMe;
    @BindView(R.id.msgNumOrder)
    TextView msgNumOrder;
    /**
     * 上次按返回键的时间
     */
    private long mLastSystime;

    String mPackName = "com.huawei.demo.weixinasr";

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        LogUtil.e("MainActivity", "系统：" + DeviceInfoUtils.getSystem());
    }

    @Override
    public boolean needOtherstatusbarSet() {
        return true;
    }

    @Override
    public boolean needUserDefinedStatusBar() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {

    }

    /**
     * Below API 23 the status bar is coloured here through StatusBarUtil; from 23 on this method
     * leaves it untouched.
     */
    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT < 23) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.main_title_word_color));
        }
    }

    @Override
    public void initListener() {

    }

    public boolean isChannelOpen = true;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Set to true by successLogin once a session has been stored.
     */
    private boolean isSuccessLogin;
    /**
     * Second-level category from the last NewsBean jump event; it is passed to the fragment
     * factory only when a tab fragment is first built, so tabs that already exist are not rebuilt
     * with it.
     */
    private String mSecondcategory = "";
    /**
     * Read from preferences in init (default true); it picks the status-bar text colour for an
     * existing tab and is passed to the fragment factory for tabs 0 to 4.
     */
    private boolean is_topstyle_white = true;
    /**
     * Copy of the stored list type read at startup; the click listener writes the "list_type"
     * preference directly and does not update this field.
     */
    private String list_type = "0";
    /**
     * Currently selected bottom-bar position; the click listener compares against it before
     * updating, so PlayVideoStopEvent is posted only on a real tab change.
     */
    private int pos = 0;

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void init() {
        // Default "0" applies when no list type has been stored yet.
        list_type = SharePreUtil.getString(mContext, "list_type", "0");//0;1

        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕
        getWindow().addFlags(2);
        // Resets the stored playing-track id to empty on every start of this screen.
        SharePreUtil.saveString(mContext, "playing_music_id", "");


        // Marks the next video play as the first; onDestroy writes the same value again.
        SharePreUtil.saveBoolean(mContext, "is_video_first_play", true);

        // Defaults to true when the preference has never been written.
        is_topstyle_white = SharePreUtil.getBoolean(mContext, "is_top_style_white", true);
        Utils.setStatusBar(this, false, false);

        //设置字体，jiansong.TTF
        if (!SharePreUtil.getBoolean(mContext, "is_font_defaut", true)) {
            // The custom default font is installed only when "is_font_defaut" is false; a font
            // change later arrives as FontChangeEvent, whose handler calls recreate() so this
            // check runs again.
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("font/jiansong.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }


        //注册广播
        registerNetworkStateReceiver();

        //权限处理
        if (Build.VERSION.SDK_INT >= 23) {
            // Six permissions are requested together under request code 123, the only code doNext
            // inspects in the result.
            String mPermissionList[] = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.SYSTEM_ALERT_WINDOW};
            // The whole list is requested whenever Utils.checkPermissionStrings returns true for
            // it.
            if (Utils.checkPermissionStrings(MainActivitySecond.this, mPermissionList)) {
                ActivityCompat.requestPermissions(MainActivitySecond.this, mPermissionList, 123);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                if (Settings.canDrawOverlays(this)) {
                } else {
                }
            }
        }


        // Configures StatService before onResume and onPause start reporting page start and end
        // for this screen.
        initBaidu();
        // Registration with the application object is reversed in onDestroy.
        MyApplication.getInstance().registerActivity(this);
        // Needed for every @Subscribe method below to receive events; onDestroy unregisters it,
        // since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        // The tab labels must be found before the channel response arrives, because
        // initFragmentData writes channel names into these fields.
        btn_first = (TextView) mMainBottomBar.findViewById(R.id.btn_first); //绑定控件
        btn_second = (TextView) mMainBottomBar.findViewById(R.id.btn_second); //绑定控件
        btn_third = (TextView) mMainBottomBar.findViewById(R.id.btn_third); //绑定控件
        btn_order = (TextView) mMainBottomBar.findViewById(R.id.btn_fourth); //绑定控件
        btn_fifth = (TextView) mMainBottomBar.findViewById(R.id.btn_fifth); //绑定控件
        btn_sixth = (TextView) mMainBottomBar.findViewById(R.id.btn_sixth); //绑定控件
        // Wrapper of the fifth tab, shown only when more than four channels arrive.
        ll_fifth = (LinearLayout) mMainBottomBar.findViewById(R.id.ll_fifth); //绑定控件

        // Starts the channel request; the bottom bar has no click listener until this request
        // finishes or fails and init(Bundle) runs.
        getFirstClumnData();

        //检查版本更新
        startService();

        //个人信息页面的数据
        getPersonerData();

        //获取屏幕数据
        getScreenData();


        //接受intent传值
        Intent mgetvalue = getIntent();
        // Only an ACTION_VIEW launch with a data URI opens a detail screen here; onNewIntent
        // handles later URIs without checking the action.
        String maction = mgetvalue.getAction();

        if (Intent.ACTION_VIEW.equals(maction)) {
            Uri uri = mgetvalue.getData();
            if (uri != null) {
                jumptoDetailUri(uri);
            }
        }

        // The "tongji" value is written by getAppConfig's response, so this check sees whatever an
        // earlier response stored; the default "-1" never starts it.
        if (SharePreUtil.getString(this, "tongji", "-1").equals("1")) {
            Utils.startTongji(this);
        }

        // Shows the privacy notice when the stored version code is older than the running one or
        // was never stored; with 5 stored and 6 running it shows, and onAgree stores 6 so the next
        // launch skips it.
        if (SharePreUtil.getInt(mContext, "old_version_code", -1) < Utils.getVersionCode() || SharePreUtil.getInt(mContext, "old_version_code", -1) == -1) {
            //消息提示框
            try{
                // Any exception thrown while starting the request is swallowed, so startup
                // continues without the notice.
                getPersonalinfo();
            }catch (Exception e){}
        }
    }

    /**
     * 获取应用配置
     */
    public void getAppConfig() {
        // Runs on every onResume; each config field is copied into shared preferences under a
        // fixed key so later reads come from storage rather than from this response.
        Utils.OkhttpGet().url(NetApi.APP_CONFIG).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.e("MainActivity", e.toString());
            }

            @Override
            public void onResponse(Call call, String s) {
                LogUtil.e("MainActivity", "s：" + s);
                Log.d("231234", "---:" + s);
                try {
                    // A parse failure or any exception later in this block jumps to the catch,
                    // which writes fallback values for the share and comment keys.
                    AppconfigBean appconfigBean = Utils.fromJson(s, AppconfigBean.class);
                    SharePreUtil.saveString(mContext, "background", appconfigBean.background);
                    SharePreUtil.saveString(mContext, "appconfig_photo", appconfigBean.photo);
                    SharePreUtil.saveString(mContext, "background_photo", appconfigBean.background_photo);
                    Log.d("56482", "---:" + appconfigBean.background_color);
                    // A missing or empty colour is stored as "#FFFFFF", so a colour value is
                    // always written.
                    if (appconfigBean.background_color == null || appconfigBean.background_color.isEmpty()) {
                        SharePreUtil.saveString(mContext, "background_color", "#FFFFFF");
                    } else {
                        SharePreUtil.saveString(mContext, "background_color", appconfigBean.background_color);
                    }

                    SharePreUtil.saveString(mContext, "is_community_relative_show", appconfigBean.showcommunity);
                    SharePreUtil.saveString(mContext, "whole_readcount_show", appconfigBean.showread);
                    SharePreUtil.saveString(mContext, "juxiancreate", appconfigBean.juxiancreate);
                    SharePreUtil.saveString(mContext, "whole_allowcomment", appconfigBean.allowcomment);//控制是否评论

                    SharePreUtil.saveString(mContext, "function_swtich", appconfigBean.function_switch);

                    SharePreUtil.saveString(mContext, "tv_background_photo", appconfigBean.tv_background_photo);

                    SharePreUtil.saveString(mContext, "bugly", appconfigBean.bugly);
                    SharePreUtil.saveString(mContext, "sensitive_word", appconfigBean.sensitive_word);

                    SharePreUtil.saveString(mContext, "Audit_avator", appconfigBean.Audit_avator);
                    SharePreUtil.saveString(mContext, "Audit_nickname", appconfigBean.Audit_nickname);
                    // Read by the bottom-bar listener: position 0 sets "list_type" to "1" only
                    // when this is "1".
                    MyApplication.GET_IS_LEFT = appconfigBean.listType;
                    // A missing or empty statistics flag is stored as "1", so the next init starts
                    // Utils.startTongji.
                    if (appconfigBean.tongji == null || appconfigBean.tongji.isEmpty()) {
                        SharePreUtil.saveString(mContext, "tongji", "1");
                    } else {
                        SharePreUtil.saveString(mContext, "tongji", appconfigBean.tongji);
                    }
                    SharePreUtil.saveString(mContext, "baidu_tongji", appconfigBean.baidu_tongji);

                    LogUtil.e("MainActivity", "bugly：" + SharePreUtil.getString(mContext, "bugly", "-1") + "");
                    LogUtil.e("MainActivity", "tongji：" + SharePreUtil.getString(mContext, "tongji", "-1"));

                    // Reads back the value just saved, with "-1" as the default when nothing was
                    // stored.
                    if (SharePreUtil.getString(mContext, "bugly", "-1").equals("1")) {
                        MyApplication.getInstance().startBugly();
                    }
                    //1：微信，2：新浪微博，3：QQ
                    String third_option = appconfigBean.third_option;
                    // Each digit switches one platform: present means "0", absent means "1"; for
                    // "1,3" QQ and WeChat get "0" and Sina gets "1". The check is a substring
                    // match, so "13" counts as both 1 and 3.
                    if (!TextUtils.isEmpty(third_option)) {
                        if (third_option.contains("3")) {
                            SharePreUtil.saveString(mContext, "is_qq_relative_show", "0");
                        } else {
                            SharePreUtil.saveString(mContext, "is_qq_relative_show", "1");
                        }

                        if (third_option.contains("1")) {
                            SharePreUtil.saveString(mContext, "is_wechat_relative_show", "0");
                        } else {
                            SharePreUtil.saveString(mContext, "is_wechat_relative_show", "1");
                        }

                        if (third_option.contains("2")) {
                            SharePreUtil.saveString(mContext, "is_sina_relative_show", "0");
                        } else {
                            SharePreUtil.saveString(mContext, "is_sina_relative_show", "1");
                        }
                    } else {
                        // With no third_option every platform gets "1", and the read-count and
                        // comment flags saved above are overwritten with "1".
                        SharePreUtil.saveString(mContext, "is_qq_relative_show", "1");
                        SharePreUtil.saveString(mContext, "is_wechat_relative_show", "1");
                        SharePreUtil.saveString(mContext, "is_sina_relative_show", "1");
                        SharePreUtil.saveString(mContext, "whole_readcount_show", "1");
                        SharePreUtil.saveString(mContext, "whole_allowcomment", "1");
                    }
                } catch (Exception e) {


                    // Keys saved before the failing step keep their new values; only these six are
                    // forced, with the three platforms and community set to "0".
                    SharePreUtil.saveString(mContext, "is_qq_relative_show", "0");
                    SharePreUtil.saveString(mContext, "is_wechat_relative_show", "0");
                    SharePreUtil.saveString(mContext, "is_sina_relative_show", "0");
                    SharePreUtil.saveString(mContext, "is_community_relative_show", "0");
                    SharePreUtil.saveString(mContext, "whole_readcount_show", "1");
                    SharePreUtil.saveString(mContext, "whole_allowcomment", "1");
                }
            }
        });
    }

    //注册广播
    private NetWorkChangReceiver netWorkChangReceiver;

    /**
     * Listens for Wi-Fi state, network state and connectivity change broadcasts; the callback only
     * logs when the network becomes available. The receiver is unregistered in onDestroy.
     */
    private void registerNetworkStateReceiver() {
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkChangReceiver, filter);
        netWorkChangReceiver.setStatusMonitor(new NetWorkChangReceiver.NetStatusMonitor() {
            @Override
            public void onNetChange(boolean netStatus) {
                if (netStatus) {
                    LogUtil.e("MainActivity", "收到receiver了");
                }
            }
        });
    }

    /**
     * 个人信息页面的
     */
    private void getPersonerData() {
        // Sends the stored session id, empty when logged out, and hands any non-empty response to
        // successLoginOperate to decide whether the local login survives.
        Utils.OkhttpGet().url(NetApi.USER_IMFORMATION)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        LogUtil.e("MainActivity", "个人界面数据:" + s);
                        if (TextUtils.isEmpty(s)) {

                        } else {
                            if (s == null) {

                            } else {
                                successLoginOperate(s);
                            }
                        }
                    }
                });
    }


    /**
     * 获取屏幕尺寸
     */
    public void getScreenData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        int screenHeigh = dm.heightPixels;
        // Status-bar height, screen width and screen height are stored in SystemConfig so other
        // code can read them without a window.
        int screenTop = SystemConfig.getStatusHeight(mContext);

        SystemConfig.setHight(screenHeigh);
        SystemConfig.setWidth(screenWidth);
        SystemConfig.setTop(screenTop);
    }


    /**
     * Makes the status bar translucent from API 19 and tints it main_blue, then uses reflection to
     * read a dark-mode flag from a vendor LayoutParams class and pass it to Window.setExtraFlags;
     * on devices without that class the exception is swallowed and only the tint applies.
     */
    private void initStatusBar() {

        if (Build.VERSION.SDK_INT >= 19) {//透明状态栏
            setTranslucentStatus(true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.main_blue);
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
        } catch (Exception e) {

        }
    }


    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // The bit is set or cleared and the other window flags are kept, then the attributes
            // are written back so the change takes effect.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 检查版本更新，无网络时提示设置网络
     */
    private void startService() {
        // The update check runs only when NetworkDetector reports a connection; otherwise a dialog
        // offers to open network settings.
        if (NetworkDetector.detect(this)) {
            Utils.OkhttpGet().url(NetApi.URL_UPDATE).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String s) {
                    LogUtil.e("MainActivity", "检测版本返回的数据:" + s);
                    String current_version = "";
                    try {
                        // If the installed version name can't be read it stays empty, and the
                        // empty check below then suppresses the update dialog.
                        current_version = CommonUtils.getVersionName(MainActivitySecond.this);
                    } catch (Exception e) {
                        LogUtil.e("MainActivity", "解析错误1.。。");
                        e.printStackTrace();
                    }
                    try {
                        // getString throws JSONException for any missing key, so a response
                        // lacking a field shows no dialog and is only logged.
                        JSONObject jsobj = new JSONObject(s);
                        versioncode = jsobj.getString("androidversion");
                        downLoadUrl = jsobj.getString("linkurl");
                        String forceupdate = jsobj.getString("forceupdate");//是否强制更新
                        String message = jsobj.getString("summary");//更新内容
                        LogUtil.e("MainActivity", "versioncode==" + versioncode + "current_version==" + current_version);
                        // The dialog appears only when both version strings are non-empty and
                        // compareVersionName ranks the server version above the installed one with
                        // a positive result.
                        if (!current_version.equals("") && !versioncode.equals("") && CommonUtils.compareVersionName(versioncode, current_version) > 0) {
                            UpdateUtils.getInstance(mContext, downLoadUrl, versioncode).showUpdateDialog(message, forceupdate);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.e("MainActivity", "解析错误2.。。");
                    }
                }
            });
        } else {
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
            dialog.setTitle("没有可用的网络");
            dialog.setMessage("是否对网络进行设置?");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int whichBUtton) {
                    try {
                        String sdkVersion = Build.VERSION.SDK;
                        Intent intent;
                        // Build.VERSION.SDK is the API level as a string; above 10 the system
                        // wireless settings action is used, and older levels target the settings
                        // component explicitly.
                        if (Integer.valueOf(sdkVersion) > 10) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        startActivity(intent);
                        // The main screen closes after the settings screen opens, so returning
                        // from settings does not come back to it.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, whichBUtton);

                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int whichBUtton) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, whichBUtton);
                }
            });
            dialog.show();
        }
    }


    /**
     * 设置的登录
     */
    public void loginService() {
        // Re-sends the stored username and session and treats the reply the same way as
        // getPersonerData does, through successLoginOperate.
        HashMap<String, Object> param = new HashMap<>();

        param.put("username", SharePreUtil.getString(this, "username", ""));
        param.put("session", SharePreUtil.getString(this, "session_id", ""));

        Utils.OkhttpPost().url(NetApi.USER_LOGIN).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, String s) {
                if (TextUtils.isEmpty(s)) {

                } else {
                    if (s == null) {

                    } else {
                        successLoginOperate(s);
                    }
                }
            }
        });
    }

    private void successLoginOperate(String s) {
        try {
            // An errcode of 1 keeps the local login; any other code wipes the session, login flag,
            // user id, name, avatar and token. If getErrcode throws, the catch leaves the stored
            // state untouched.
            if (Utils.getErrcode(s) == 1) {

            } else {//过期，需要重新登录

                SharePreUtil.saveString(Utils.getContext(), "session_id", "");
                SharePreUtil.saveBoolean(Utils.getContext(), "login_state", false);
                Utils.setLoginStatus(false);
                SharePreUtil.saveString(Utils.getContext(), "userid", "");
                SharePreUtil.saveString(Utils.getContext(), "username", "");
                SharePreUtil.saveString(Utils.getContext(), "avatar", "");
                SharePreUtil.saveString(Utils.getContext(), "token", "");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 登录成功后保存登录信息
     */
    private void successLogin(String s) {
        // Stores the session and profile from a LoginResponse, posts LoginEventBean with the
        // session id and then closes this activity; a parse failure only logs.
        try {
            LoginResponse loginEntry = Utils.fromJson(s, LoginResponse.class);
            SharePreUtil.saveString(Utils.getContext(), "session_id", loginEntry.getResult().getSessionid());
            SharePreUtil.saveBoolean(Utils.getContext(), "login_state", true);
            Utils.setLoginStatus(true);

            SharePreUtil.saveString(Utils.getContext(), "userid", loginEntry.getResult().getId());
            SharePreUtil.saveString(Utils.getContext(), "username", loginEntry.getResult().getUsername());
            SharePreUtil.saveString(Utils.getContext(), "avatar", loginEntry.getResult().getAvatar());
            isSuccessLogin = true;
            EventBus.getDefault().post(new LoginEventBean("login_success", loginEntry.getResult().getSessionid()));
            finish();
        } catch (Exception e) {
            LogUtil.e("MainActivity", "设置别名成功 ");
            e.printStackTrace();
        }
    }


    /**
     * 初始化底部按钮
     */
    private void init(Bundle savedInstanceState) {

        // Each click stores "list_type", posts PlayVideoStopEvent on a tab change, updates the
        // highlight only for selectable positions and then switches fragments.
        mMainBottomBar.setOnClickListener(new MainBottomBar.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Only position 0 can set the list type to "1", and only when the config's
                // listType is "1"; every other click stores "0".
                if (position == 0 && MyApplication.GET_IS_LEFT.equals("1")) {//标识左边功能打开
                    SharePreUtil.saveString(mContext, "list_type", "1");
                } else {
                    SharePreUtil.saveString(mContext, "list_type", "0");
                }
                if (pos != position) {
                    EventBus.getDefault().post(new PlayVideoStopEvent());
                }

                if (newsList  != null){
                    // Position 5 is selected without consulting the channel list.
                    if (position == 5){//直接处理
                        pos = position;
                        mMainBottomBar.setSelectedButton(pos);
                    }else if (newsList  != null && newsList  .size() == 0){
                    }else if (position >= newsList.size()){

                    }else if (newsList.get(position).getType()  == null){
                    }else if (newsList.get(position).getType() .equals("1")){

                    }else {
                        // Reached only when the list has an entry at this position whose type is
                        // non-null and not "1"; an empty list, a position past the end, a null
                        // type or type "1" leave pos and the highlight unchanged.
                        pos = position;
                        mMainBottomBar.setSelectedButton(pos);
                    }

                    // The switch still runs for positions that were not selected, so a type "1"
                    // channel at position 2 keeps the old highlight while switchFrafmentByPos(2)
                    // runs.
                    switchFrafmentByPos(position);
                }


            }
        });

        // On a fresh start the first tab is clicked programmatically; after a state restore the
        // FragmentManager brings back the tagged fragments, so no click is simulated.
        if (savedInstanceState == null) {
            mMainBottomBar.callOnClickAt(0);
        }
    }


    //判断点击按钮位置选中按钮生成对应Fragment
    private void switchFrafmentByPos(int position) {
        // Skips all fragment work once the activity is finishing or destroyed.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // Fragments are tagged with their position ("0" to "5"), so each position is built only
        // once and later clicks reuse it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(position));
        if (fragment == null) {
            // Positions 0 to 4 come from StartSDKUtils.BottomBarSelect, with 0 as the second
            // argument for position 0 and 2 for the rest; position 5 is the user page. Any other
            // position leaves fragment null, and the method returns below.
            switch (position) {
                case 0:
                    fragment = StartSDKUtils.BottomBarSelect(this,0,is_topstyle_white,position,newsList,mSecondcategory);
                    break;
                case 1:
                    fragment = StartSDKUtils.BottomBarSelect(this,2,is_topstyle_white,position,newsList,mSecondcategory);
                    break;
                case 2:
                    fragment = StartSDKUtils.BottomBarSelect(this,2,is_topstyle_white,position,newsList,mSecondcategory);
                    break;
                case 3:
                    fragment = StartSDKUtils.BottomBarSelect(this,2,is_topstyle_white,position,newsList,mSecondcategory);
                    break;
                case 4:
                    fragment = StartSDKUtils.BottomBarSelect(this,2,is_topstyle_white,position,newsList,mSecondcategory);
                    break;
                case 5:
                    fragment = UserMainNewFragment.newInstance();
                    Utils.setStatusTextColor(false, this);
                    break;
            }
        } else {
            // Fragment已创建时只设置状态栏文字颜色
            if ("3".equals("1")) {
                if (position == 5) {
                    Utils.setStatusTextColor(false, this);
                } else {
                    if (is_topstyle_white) {
                        Utils.setStatusTextColor(true, this);
                    } else {
                        Utils.setStatusTextColor(false, this);

                    }
                }
            } else {
                // For a fragment that already exists only the status-bar text colour is updated:
                // true when the white top style is set, false otherwise.
                if (is_topstyle_white) {
                    Utils.setStatusTextColor(true, this);
                } else {
                    Utils.setStatusTextColor(false, this);
                }
            }
        }

        // Tapping the tab that is already showing returns here, because its fragment is visible.
        if (fragment == null || fragment.isVisible() || isDestroyed()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides every other visible tagged fragment; the bound of 6 matches the tag range "0" to
        // "5".
        for (int i = 0; i < 6; i++) {
            if (i != position) {
                Fragment last = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (last != null && last.isVisible()) {
                    ft.hide(last);
                }
            }
        }
        // A new fragment is added under its position tag, which is what lets the lookup above find
        // it next time; an existing hidden one is just shown.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_content, fragment, String.valueOf(position));
        } else if (fragment.isHidden()) {
            ft.show(fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState, when
        // a plain commit would throw.
        ft.commitAllowingStateLoss();
    }


    private AlertDialog finishAlert;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFlag;

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The double-press exit applies only when both static flags report the top-level web
            // page; otherwise the back press is forwarded to the web content.
            if (WebviewFragment.isFirstFloorWeb && RecyclerViewMoreHeadFrag.isFirstFloorWeb) {
                // With a first press at 10,000 ms, a second at 12,500 ms (2,500 ms later, within
                // 3,000) exits, while one at 13,500 ms (3,500 ms later) just shows the toast again
                // and restarts the window.
                if (mLastSystime == 0 || System.currentTimeMillis() - mLastSystime > 3000) {
                    //第一次按返回键，提示再按一次退出
                    Utils.showToast(MainActivitySecond.this, "再按一次退出程序");
                    LogUtil.i(TAG, "点击back键退出程序");
                    mLastSystime = System.currentTimeMillis();
                    isFlag = true;
                } else {
                    // The notification-cancel event is posted only when jumpTsType is 0.
                    if (MyApplication.jumpTsType == 0) {
                        //关闭通知栏控件
                        EventBus.getDefault().post(new NotifierCancelEvent());
                    }
                    // Both audio players, the quit timer and speech through getmTs() are stopped
                    // so nothing keeps playing after the screen closes.
                    AudioPlayer.get().stopPlayer();
                    tide.juyun.com.listenjuxian.AudioPlayer.get().stopPlayer();
                    QuitTimer.get().stop();
                    MyApplication.getmTs().stopSpeaking();
                    //重置广播状态
                    CustomNotifier.get().showPause(null, null, MyApplication.jumpTsType);
                    CustomNotifier.get().cancelAll();
                    MyApplication.isNotifiFirstPlay = true;
                    MyApplication.isFloatShow = false;
                    //隐藏悬浮图标
                    MyApplication.floatBallView.setVisibility(View.GONE);
                    finish();
                    isFlag = true;
                }


            } else {
                // Returns false without calling super, so the default back handling is skipped and
                // the web content gets a WebviewGobackEvent carrying the key code and event.
                isFlag = false;
                EventBus.getDefault().post(new WebviewGobackEvent(keyCode, event));
            }

        } else {
            isFlag = super.onKeyDown(keyCode, event);
        }
        return isFlag;
    }


    /**
     * Builds a confirm-exit dialog and keeps it in finishAlert; confirming clears the image disk
     * cache, finishes the activity and ends the process.
     */
    protected AlertDialog dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要退出吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ImageLoader.getInstance().clearDiskCache();
                MainActivitySecond.this.finish();
                System.exit(0);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        finishAlert = builder.create();
        return finishAlert;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("MainActivity", "ondestroy");
        // Marks the next video play as the first again, matching the value set in init.
        SharePreUtil.saveBoolean(mContext, "is_video_first_play", true);
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().unregisterActivity(this);
        // The null check covers teardown when init never reached the receiver registration.
        if (netWorkChangReceiver != null) {
            unregisterReceiver(netWorkChangReceiver);
        }

        if (handler != null) {
            handler.removeMessages(0);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(NewsBean newsBean){//直接跳转首页的二级栏目
        // Sent by jumptoDetailUri when the URI's jumptype is "1"; an empty frame does nothing.
        if (newsBean != null){
            {
                LogUtil.e("MainActivity","收到buttonList跳转广播了---------" );
                if (!TextUtils.isEmpty(newsBean.getFrame())){
                    // The category is stored before the click so that a tab fragment built by that
                    // click receives it.
                    mSecondcategory = newsBean.getSecondcategory();
                    if (newsList  != null && "3".equals("1") && Integer.parseInt(newsBean.getFrame()) == newsList.size() + 1){
                        mMainBottomBar.callOnClickAt(Integer.parseInt(newsBean.getFrame()));
                    }else {
                        // frame is 1-based: frame "2" clicks position 1. A non-numeric frame
                        // throws from parseInt inside this subscriber.
                        mMainBottomBar.callOnClickAt(Integer.parseInt(newsBean.getFrame()) - 1);
                    }
                }
            }
        }
    }
    /**
     * 点击悬浮图标，切换到第一个fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(FloatBallEvent floatBallEvent) {
        // Also posted when the privacy notice is declined, just before this activity finishes.
        mMainBottomBar.callOnClickAt(0);
    }

    /**
     * 获取底部频道
     */
    public void getFirstClumnData() {


        // Either outcome of this request ends in init(Bundle), which is the only place the
        // bottom-bar listener is installed.
        Utils.OkhttpGet().url(NetApi.MainChannelList.url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error the bar is wired with an empty channel list, so clicks on
                // positions 0 to 4 change no highlight, while position 5 still selects.
                init(mSavedInstanceState);
            }

            @Override
            public void onResponse(Call call, String s) {

                try {
                    JSONArray arr = new JSONArray(s);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject temp = (JSONObject) arr.get(i);
                        CategoryMore categoryMore = new CategoryMore();
                        // channelName, channelID, listUrl and company are required: if the third
                        // element lacks "company", two entries stay in newsList, labels are not
                        // applied and the catch wires the bar.
                        categoryMore.setChannelName(temp.getString("channelName"));
                        categoryMore.setChannelID(temp.getString("channelID"));
                        categoryMore.setListUrl(temp.getString("listUrl"));
                        categoryMore.setCompany(temp.getBoolean("company"));
                        // baoliao and type share one try, so a missing baoliao also leaves type
                        // null, and the click listener then treats that position as not
                        // selectable.
                        try {
                            categoryMore.setBaoliao(temp.getBoolean("baoliao"));
                            categoryMore.setType(temp.getString("type"));
                        } catch (Exception e) {

                        }
                        newsList.add(categoryMore);
                    }
                    // Labels and tab visibility are applied before the bar is wired.
                    initFragmentData();
                } catch (JSONException e) {
                    init(mSavedInstanceState);
                    e.printStackTrace();
                }
            }
        });
    }

    private void initFragmentData() {
        if (newsList!= null && newsList.size() > 0) {
            // Each label uses the channel name, or the matching string resource when the name is
            // empty.
            btn_first.setText(!TextUtils.isEmpty(newsList.get(0).getChannelName()) ? newsList.get(0).getChannelName() : getResources().getString(R.string.main_bottom_bar_str_1));
        }

        if (newsList!= null && newsList.size() > 1) {
            btn_second.setText(!TextUtils.isEmpty(newsList.get(1).getChannelName()) ? newsList.get(1).getChannelName() : getResources().getString(R.string.main_bottom_bar_str_2));
        }

        if (newsList!= null && newsList.size() > 2) {
            btn_third.setText(!TextUtils.isEmpty(newsList.get(2).getChannelName()) ? newsList.get(2).getChannelName() : getResources().getString(R.string.main_bottom_bar_str_3));
        }

        if (newsList!= null && newsList.size() > 3) {
            btn_order.setText(!TextUtils.isEmpty(newsList.get(3).getChannelName()) ? newsList.get(3).getChannelName() : getResources().getString(R.string.main_bottom_bar_str_4));
        }

        // The fifth tab shows only with more than four channels, and its fallback label is
        // main_bottom_bar_str_6.
        if ((!"3".equals("1") && newsList!= null && newsList.size() > 4) ||( newsList!= null && newsList.size() > 4)) {
            ll_fifth.setVisibility(View.VISIBLE);
            btn_fifth.setText(!TextUtils.isEmpty(newsList.get(4).getChannelName()) ? newsList.get(4).getChannelName() : getResources().getString(R.string.main_bottom_bar_str_6));
        } else {
            ll_fifth.setVisibility(View.GONE);
        }

        if ("3".equals("1")) {
            btn_sixth.setText("我的");
        }

        // With three channels the fourth container is hidden and, from the check above, the fifth
        // too.
        if (newsList!= null && newsList.size() <= 3) {
            rl_fourth.setVisibility(View.GONE);
        } else {
            rl_fourth.setVisibility(View.VISIBLE);
        }




        if ( "3".equals("1") && (newsList == null || newsList.size() <= 4) ){
            rl_sixth.setVisibility(View.VISIBLE);
        } else{
            rl_sixth.setVisibility(View.GONE);
        }

        // Wires the bottom bar once the labels are set.
        init(mSavedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the auth progress dialog, then forwards the result to UMShareAPI so the callbacks
        // in umAuthListenerUserInfo can fire.
        SocializeUtils.safeCloseDialog(dialog);
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        LogUtil.e("MainActivity", "分享了MainActivity");
    }

    private void initBaidu() {
        LogUtil.e("MainActivity", "走百度了。。。。。");
        //会话超时30秒
        StatService.setSessionTimeOut(30);
        //打开统计：
        StatService.setOn(this, 1);
        StatService.setLogSenderDelayed(0);//启动即发消息
        if (SharePreUtil.getString(mContext, "baidu_tongji", "0").equals("1")) {
            StatService.setSendLogStrategy(this,
                    SendStrategyEnum.SET_TIME_INTERVAL,
                    1,	//1~24时间间隔
                    false);
        }
        StatService.setDebugOn(false); //关闭debug开关
    }

    @Override
    public void onPause() {
        LogUtil.e("MainActivity", "onPause");
        super.onPause();
        // Paired with onPageStart in onResume under the same page name so the visit duration is
        // recorded.
        StatService.onPageEnd(this, "主界面");//统计界面
    }

    @Override
    public void onResume() {
        LogUtil.e("MainActivity", "onResume");
        super.onResume();
        // Every return to this screen refreshes the stored config and the unread dot.
        getAppConfig();
        getMsg();
        StatService.onPageStart(this, "主界面");
    }

    private void jumptoDetailUri(Uri uri) {
        String allowcoment = uri.getQueryParameter("allowcoment");
        String url = uri.getQueryParameter("url");
        // The return value of this lookup is not kept.
        uri.getQueryParameter("id");
        String contentId = uri.getQueryParameter("contentID");
        String contentUrl = uri.getQueryParameter("contentUrl");
        String title = uri.getQueryParameter("title"); //分享出去的标题
        String juxian_id = uri.getQueryParameter("juxian_liveid");
        String shareurl = uri.getQueryParameter("shareliveurl"); //聚现的分享的shareliveurl
        String sharepicurl = uri.getQueryParameter("sharepicurl");//分享图标url
        String doc_type2 = uri.getQueryParameter("doc_type");//是哪部模块
        String mediatype2 = uri.getQueryParameter("mediatype");//是否直播
        String secondcategory = uri.getQueryParameter("secondcategory");//第二个频道名
        String jumptype2 = uri.getQueryParameter("jumptype");//是否走广播

        String frame = uri.getQueryParameter("frame");//传递按哪个页面

        NewsBean pushh = new NewsBean();
        pushh.setContentUrl(url);
        pushh.setContentID(contentId);
        // Overrides the earlier value: contentUrl wins when present, otherwise url is used, so
        // "?url=a" alone yields content URL "a".
        pushh.setContentUrl(TextUtils.isEmpty(contentUrl) ? url : contentUrl);
        pushh.setTitle(title);
        pushh.setJuxian_liveid(juxian_id);
        pushh.setShareliveurl(shareurl);
        pushh.setAllowcomment(allowcoment);
        pushh.setSharepicurl(sharepicurl);
        pushh.setDoc_type(doc_type2);
        try {
            // A missing or non-numeric mediatype only logs, leaving whatever value NewsBean
            // already holds.
            pushh.setMediatype(Integer.parseInt(mediatype2));
        } catch (NumberFormatException e) {
            LogUtil.e("MainActivity", "mediatype：" + mediatype2);
        }
        pushh.setSecondcategory(secondcategory);
        pushh.setJumptype(jumptype2);
        pushh.setFrame(frame);
        String doc_type = pushh.getDoc_type();
        String jumptype;
        // A null or empty jumptype becomes "" so the equals check below can't fail on null.
        if (TextUtils.isEmpty(pushh.getJumptype())) {
            jumptype = "";
        } else {
            jumptype = pushh.getJumptype();
        }
        int mediatype = pushh.getMediatype();
        System.out.println("---------" + doc_type + "-------" + pushh.getTitle());

        // jumptype "1" opens no new screen; the bean goes to onShowMessageEvent(NewsBean), which
        // switches to the tab named by frame.
        if (jumptype.equals("1")) {
            EventBus.getDefault().post(pushh);
        } else {
            // Otherwise the main screen is brought up first and a detail screen is chosen from
            // doc_type: 4 live, 5 PDF, 3 topic list, 2 photos, 1 video, 9 indicator list, with the
            // web or default article views as fallbacks.
            Intent pushIntent = new Intent(this, MainActivitySecond.class);
            pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(pushIntent);


            if (!CommonUtils.isNull(doc_type) && "4".equals(doc_type)) {
                StartSDKUtils.startJxLiveManager(this,pushh);
            } else if (!CommonUtils.isNull(doc_type) && "5".equals(doc_type)) {	//打开PDF阅读器
                Intent pdfIntent = new Intent(mContext, PDFViewActivity.class);
                pdfIntent.putExtra("newsBean", pushh);
                pdfIntent.putExtra("url", pushh.getPdf());
                startActivity(pdfIntent);
            } else if (!CommonUtils.isNull(doc_type) && "3".equals(doc_type)) { //话题汇总,点
                CategoryMore categoryMore = new CategoryMore();
                categoryMore.setChannelID(pushh.getContentID());
                categoryMore.setListUrl(pushh.getContentUrl());
                categoryMore.setTitle(pushh.getTitle());
                categoryMore.setExlink(pushh.isExlink());
                categoryMore.setLinkType(pushh.getType());
                Intent intent = new Intent(getApplicationContext(), RecyclerViewMoreHeadAct.class);
                intent.putExtra("category_more", categoryMore);
                startActivity(intent);
            } else if (!CommonUtils.isNull(doc_type) && "2".equals(doc_type)) {	//图集
                Intent intent = new Intent(this, PhotoDetailActivity.class);
                intent.putExtra("newsBean", pushh);
                intent.putExtra("type", "news");
                intent.putExtra("channelid", pushh.getContentID());
                startActivity(intent);
            } else if (!CommonUtils.isNull(doc_type) && "1".equals(doc_type)) {
                // mediatype 0 opens the on-demand player and 1 or 2 the live view; any other value
                // opens nothing beyond the main screen.
                if (mediatype == 0) {	//点播view
                    Intent intent = new Intent(this, VideoInfoIJKPlayerActivity.class);
                    intent.putExtra("newsBean", pushh);
                    intent.putExtra("type", "news");
                    intent.putExtra("channelid", pushh.getContentID());
                    startActivity(intent);
                } else if (mediatype == 1 || mediatype == 2) {	//直播view
                    Intent jmdIntent = new Intent(this, NewLiveJMDActivity.class);
                    jmdIntent.putExtra("newsBean", pushh);
                    jmdIntent.putExtra("type", "news");
                    startActivity(jmdIntent);
                }
            } else if (!CommonUtils.isNull(doc_type) && "9".equals(doc_type)) {
                String url1 = pushh.getContentUrl();
                // A relative path is prefixed with the home URL, so "/list/a" becomes
                // NetApi.getHomeURL() + "/list/a"; absolute http or https URLs pass through
                // unchanged.
                if (url1 != null && !url1.startsWith("http://") && !url1.startsWith("https://"))
                    url1 = NetApi.getHomeURL() + url1;
                Intent intent = new Intent(this, NewsIndicatorActivity.class);
                intent.putExtra("listUrl", url1);
                startActivity(intent);
            } else if (pushh.getContentUrl() != null && pushh.getContentUrl().contains("juxian") || !TextUtils.isEmpty(pushh.getAllowcomment()) && pushh.getAllowcomment().equals("1")) {
                //X5的web类型
                Intent intent = new Intent(this, NewsDetailX5WebActivity.class);
                pushh.setExlink(true);
                intent.putExtra("newsBean", pushh);
                startActivity(intent);


            } else {
                Intent intent = new Intent(this, ScrollviewRecyclerActivity.class);
                intent.putExtra("newsBean", pushh);
                intent.putExtra("type", "news");
                intent.putExtra("channelid", pushh.getContentID());
                startActivity(intent);
            }
        }
    }

    public void refreshLogInfo() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        boolean isAllGrant = true;
        // Only results for request code 123 are examined, and an empty or null result array is
        // skipped.
        if (requestCode == 123 && grantResults != null && grantResults.length > 0){
            for (int i = 0;i < grantResults.length;i++){
                if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                    isAllGrant = false;
                }
                Log.i(TAG,"申请的权限为：" + grantResults[i] + ",申请结果：" + grantResults[i]);
            }
        }
    }
    AlertDialog mPermissionDialog;
    private void  showPermissionDialog() {
        // The dialog is built once and reused on later calls.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // A "package:" URI opens this app's own details page in system
                            // settings, where permissions can be granted by hand.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
                            startActivity(intent);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                        }
                    })
                    .create();
        }
        mPermissionDialog.show();

    }

    //关闭对话框
    private void cancelPermissionDialog(){
        // Dismisses only a dialog that is showing, and not once the activity is destroyed.
        if (mPermissionDialog !=null && mPermissionDialog.isShowing() ){
            if (mContext.isDestroyed()){
                return;
            }else {
                mPermissionDialog.dismiss();
            }
        }
    }





    @Override
    protected void onRestart() {
        LogUtil.e("MainActivity", "onRestart");
        super.onRestart();
    }

    private UMShareAPI umShareAPI;



    private ProgressDialog dialog;
    private UMAuthListener umAuthListenerUserInfo = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            SocializeUtils.safeCloseDialog(dialog);
            // All four values start as null, so a platform other than the three handled below
            // passes nulls to thirdLogin.
            String openid = null, typePlat = null, oauth_username = null, oauth_picurl = null;
            if (data != null) {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    LogUtil.e(TAG, "授权获取获取用户信息成功" + "key:" + entry.getKey() + "----values:" + entry.getValue());
                }
                // QQ and Sina read the user id from "uid" and WeChat from "openid"; all three read
                // "name" and "iconurl".
                if (platform == SHARE_MEDIA.QQ) {
                    openid = data.get("uid");
                    typePlat = "QQ";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    openid = data.get("openid");
                    typePlat = "wechat";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                } else if (platform == SHARE_MEDIA.SINA) {
                    openid = data.get("uid");
                    typePlat = "weibo";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                }
                // The result reaches the user page only if its fragment, tag "5", has already been
                // created.
                if (getSupportFragmentManager().findFragmentByTag("5") != null) {
                    ((UserMainNewFragment) getSupportFragmentManager().findFragmentByTag("5")).thirdLogin(openid, oauth_username, oauth_picurl, typePlat);
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    /**
     * Results come back through onActivityResult, which forwards them to UMShareAPI and so on to
     * umAuthListenerUserInfo.
     */
    private void doAuth(SHARE_MEDIA platform) {
        umShareAPI = UMShareAPI.get(mContext);
        umShareAPI.getPlatformInfo(mContext, platform, umAuthListenerUserInfo);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any URI is routed here, without the ACTION_VIEW check that init applies; getIntent()
        // still returns the launch intent because setIntent is not called.
        Uri uri = intent.getData();
        if (uri != null) {
            jumptoDetailUri(uri);
        }
    }

    /**
     * 修改字体后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(FontChangeEvent bindPhoneEvent) {
        // Recreating the activity reruns init, which rereads "is_font_defaut" and applies the
        // chosen font.
        recreate();
    }

    /**
     * 获取最新消息列表
     */
    private void getMsg() {
        // Uses the stored session; the dot changes only when status is 1 and the result list is
        // non-empty, and other responses leave it as it is.
        Utils.OkhttpGet().url(NetApi.TOPIC_MSG_LIST)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        Log.d("getMsg()", s);
                        try {
                            MessageBean messageBean = Utils.fromJson(s, MessageBean.class);
                            List<Integer> list0 = new ArrayList<>();
                            // list0 just collects one entry per unread item (readstatus 0); only
                            // whether it is empty matters.
                            if (messageBean.status == 1 && messageBean.result != null && !messageBean.result.isEmpty()) {
                                for (int i = 0; i < messageBean.result.size(); i++) {
                                    if (messageBean.result.get(i).readstatus == 0) {
                                        list0.add(0);
                                    }
                                }
                                if (!list0.isEmpty()) {
                                    msgNumMe.setVisibility(View.VISIBLE);
                                    // Posted sticky so subscribers that register later still
                                    // receive the latest state; this activity's own subscriber
                                    // also gets it and sets the same visibility.
                                    EventBus.getDefault().postSticky(new HidePointEvent(false));

                                } else {
                                    msgNumMe.setVisibility(View.GONE);
                                    EventBus.getDefault().postSticky(new HidePointEvent(true));
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("MainActivity", "解析异常");
                        }
                    }
                });
    }

    /**
     * 根据事件显示或隐藏消息红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(HidePointEvent hidePointEvent) {
        // The null check guards delivery before the dot view is bound.
        if (msgNumMe != null) {
            if (hidePointEvent.isIshide()) {
                msgNumMe.setVisibility(View.GONE);
            } else {
                msgNumMe.setVisibility(View.VISIBLE);
            }


        }


    }

    /**
     * 点开app获取信息提示框
     */
    private void getPersonalinfo() {
        // Builds the notice from the response's title, content and button texts; if parsing fails,
        // the exception is swallowed and nothing is shown.
        Utils.OkhttpGet().url(NetApi.PERSONAL_INFO)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        try {
                            PersonalinfoBean personalinfoBean = Utils.fromJson(response, PersonalinfoBean.class);
                            MessageProtectionDialog messageProtectionDialog = new MessageProtectionDialog(mContext, personalinfoBean.getTitle(), personalinfoBean.getContent(), personalinfoBean.getSubmit(), personalinfoBean.getRefuse());
                            messageProtectionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                    //点击返回键 dialog不消失
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        // Consuming back keeps the notice open until one of its
                                        // two buttons is pressed.
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
                                @Override
                                public void onCancel() {
                                    messageProtectionDialog.dismiss();

                                    // Declining switches to tab 0 and closes the activity; no
                                    // version code is stored, so the notice shows again on the
                                    // next launch.
                                    EventBus.getDefault().post(new FloatBallEvent());
                                    finish();
                                }

                                @Override
                                public void onAgree() {
                                    messageProtectionDialog.dismiss();
                                    // Storing the running version code makes the check in init
                                    // false until the version code rises.
                                    SharePreUtil.saveInt(mContext, "old_version_code", Utils.getVersionCode());
                                }
                            });
                            messageProtectionDialog.show();
                        } catch (Exception e) {

                        }
                    }

                });
    }
}
