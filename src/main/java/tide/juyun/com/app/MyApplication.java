/*
 * Application subclass that, at process start, stores static handles to itself and the app
 * context, then sets up image loading, xUtils, the font, speech synthesis and the floating ball
 * view, and fetches the advert config into preferences. Many public static fields hold playback
 * and float state as mutable globals for other code. Order in onCreate matters: the context is
 * assigned first because the preference read, the synthesizer and the float view all use it.
 */
package tide.juyun.com.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.floatutils.FloatBallView;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.listenjuxian.model.Music;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * 应用入口：全局上下文、Activity管理、悬浮球、语音播报和播放状态
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    private static MyApplication instance;
    /**
     * Holds the application context, so keeping it static does not pin any Activity.
     */
    private static Context context;
    // 语音播报（文章朗读）
    private static SpeechSynthesizer mTs;

    // 悬浮球及其封面图
    public static FloatBallView floatBallView;
    public static RoundedImageView riv_float;
    // 悬浮球是否在显示
    public static boolean isFloatShow = false;
    // 悬浮球点开的新闻 / 听书的音频
    public static NewsBean floatNewsBean;
    public static Music musicTingshu;
    public static String totalUrl;
    // 播放模式：-1 没有播放，1 音频
    public static int playMode = -1;
    // 通知栏：是否第一次播放、是否正在播放
    public static boolean isNotifiFirstPlay = true;
    public static boolean isNotifiPlaying = false;
    // 0：直播，1：听书
    public static int jumpTsType = 0;
    public static boolean isTsFirstPlay = true;
    // 配置里的 listType
    public static String GET_IS_LEFT = "0";
    // 用户拒绝过悬浮窗权限
    public static boolean POP_PERMISSION = false;
    public static boolean isFontDefaut = true;

    // 屏幕宽度
    public int width;

    /**
     * Guards startBugly so repeat calls log only once.
     */
    private boolean isBuglyStarted = false;
    /**
     * Kept in registration order with duplicates rejected.
     */
    private List<Activity> mActivityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static SpeechSynthesizer getmTs() {
        return mTs;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Assigned before everything below; initImageLoader and the preference reads use this
        // static.
        context = getApplicationContext();
        // Width in pixels at startup; it is not updated later, for example on rotation.
        width = getResources().getDisplayMetrics().widthPixels;

        initImageLoader();
        //直播模块的网络和图片 (xUtils)
        x.Ext.init(this);

        //字体，默认系统字体
        isFontDefaut = SharePreUtil.getBoolean(context, "is_font_defaut", true);
        // An empty path keeps the system font, otherwise the bundled font is used;
        // "is_font_defaut" defaults to true.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(isFontDefaut ? "" : "font/jiansong.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        //语音合成
        mTs = SpeechSynthesizer.createSynthesizer(context);

        //悬浮球
        floatBallView = new FloatBallView(context);
        // riv_float is taken from the float ball's layout so other code can set its cover image.
        riv_float = (RoundedImageView) floatBallView.findViewById(R.id.riv_float);

        //广告, 列表第一次加载时读 advert
        Utils.OkhttpGet().url(NetApi.ADAVERT).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                // The response is stored raw; onError does nothing, so a failed fetch leaves any
                // earlier saved value.
                SharePreUtil.saveString(context, "advert", s);
            }
        });
    }

    private void initImageLoader() {
        // Memory and disk caching are on and EXIF orientation is honoured, applied as defaults for
        // every display call.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 崩溃统计（配置里 bugly 为 1 时开启）。没有崩溃上报SDK，这里只记下已开启
     */
    public void startBugly() {
        if (isBuglyStarted) {
            return;
        }
        isBuglyStarted = true;
        LogUtil.e(TAG, "崩溃统计已开启");
    }

    public void registerActivity(Activity activity) {
        // The contains check keeps each Activity listed at most once.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void unregisterActivity(Activity activity) {
        // Removing an activity that was never registered does nothing.
        mActivityList.remove(activity);
    }

    /**
     * 敏感词检测开关（应用配置 sensitive_word）
     */
    public static boolean isHaveSensitiveWord() {
        // A missing setting defaults to "0", so checking is off unless the stored value is exactly
        // "1".
        return "1".equals(SharePreUtil.getString(context, "sensitive_word", "0"));
    }
}
