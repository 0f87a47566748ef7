/*
 * Static helpers shared across the app. They build GET and POST requests through the app's
 * OkHttpUtils wrapper, parse the common JSON reply, load images with Universal Image Loader, and
 * adjust the screen, keyboard and status bar. Others handle strings and dates, measure and clear
 * caches, and send statistics requests whose replies are only logged. Several methods take the
 * application context from MyApplication instead of a passed one. getErrcode writes the shared
 * static errmsg, which keeps that value until the next call.
 */
package tide.juyun.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.bean.VideoPlayingBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.OkHttpUtils;
import tide.juyun.com.okhttputils.builder.GetBuilder;
import tide.juyun.com.okhttputils.builder.PostFormBuilder;
import tide.juyun.com.okhttputils.callback.StringCallback;

/**
 * 公共工具: 网络请求入口, 接口返回解析 ({"status":1,"message":"...","result":...}), 图片加载, 屏幕和输入法等
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * 最近一次 getErrcode 解析到的 message
     */
    public static String errmsg = "";

    /**
     * One Gson instance is reused by fromJson for every parse.
     */
    private static Gson gson = new Gson();

    // ---------------- 网络请求 ----------------

    public static GetBuilder OkhttpGet() {
        return OkHttpUtils.get();
    }

    /**
     * 带预置参数的 GET, context 作为请求的 tag
     */
    public static GetBuilder OkhttpGet(Map<String, String> params, Context context) {
        return OkHttpUtils.get().params(params).tag(context);
    }

    public static PostFormBuilder OkhttpPost() {
        return OkHttpUtils.post();
    }

    /**
     * 带预置参数的 POST (表单), context 作为请求的 tag
     */
    public static PostFormBuilder OkhttpPost(Map<String, Object> params, Context context) {
        return OkHttpUtils.post().params(params).tag(context);
    }

    // ---------------- 接口返回解析 ----------------

    /**
     * 返回的 status, 同时把 message 记到 errmsg; 解析不了时为 0
     */
    public static int getErrcode(String s) {
        // Status is read with optInt, so a missing or non-numeric status gives 0, the same value
        // as an unparseable reply. Only errmsg tells the two apart. For example,
        // {"status":1,"message":"ok"} returns 1 and sets errmsg to "ok".
        try {
            JSONObject jsonObject = new JSONObject(s);
            // errmsg is set before status is read, so a reply without a status still updates it,
            // and a reply without a message sets it to "".
            errmsg = jsonObject.optString("message");
            return jsonObject.optInt("status");
        } catch (Exception e) {
            // Any parse failure replaces errmsg with a fixed network-error text.
            errmsg = "网络异常";
            return 0;
        }
    }

    /**
     * 返回的 message, 解析不了时为 ""
     */
    public static String getErrMsg(String s) {
        try {
            return new JSONObject(s).optString("message");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 返回里的整数字段, 没有时为 0
     */
    public static int getOtherMeg(String s, String key) {
        try {
            // optInt also converts a numeric string such as "5" to 5; a missing key or an
            // unconvertible value gives 0.
            return new JSONObject(s).optInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 返回里的字符串字段, 没有时为 ""
     */
    public static String getOtherMegString(String s, String key) {
        try {
            // optString turns a non-string value into its text, so the number 5 becomes "5"; a
            // missing key gives "".
            return new JSONObject(s).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gson 解析, 失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Null is returned both on bad JSON and on a type mismatch, so callers must check for
            // null. Gson also returns null without throwing for null or empty input.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e(TAG, "fromJson error: " + e.getMessage());
            return null;
        }
    }

    // ---------------- 上下文 / 界面 ----------------

    public static Context getContext() {
        // The application context, which is not tied to any activity.
        return MyApplication.getContext();
    }

    public static View inflate(int layoutId) {
        // Inflates with the application context and no parent, so the root tag's layout parameters
        // are dropped and no activity theme applies.
        return View.inflate(getContext(), layoutId, null);
    }

    public static void runOnUiThread(Runnable runnable) {
        // The runnable is posted to the main looper's queue even when the caller is already on the
        // main thread, so it runs after the current work finishes.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread or
        // through runOnUiThread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Uses the same rounding as ScreenUtil.dip2px but with the application context's density.
        return (int) (dip * density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        // applyDimension returns a float that the cast truncates. For example, 3 dp at density
        // 2.625 is 7.875 and becomes 7, where dip2px would give 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, int sp) {
        // Uses the scaled density, so the user's system font-size setting changes the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 底部虚拟按键高度 = 屏幕真实高度 - 可用高度
     */
    public static int getVirtualBarHeight(Context context) {
        // getRealMetrics includes system decorations and getMetrics does not, so the difference is
        // the bar height. For example, 2340 real and 2214 usable give 126; the result is 0 when no
        // navigation bar takes space.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.heightPixels - usable.heightPixels;
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText must be attached to a window for its token to identify the keyboard's
        // target.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when it is hidden and hides it when it is shown; HIDE_NOT_ALWAYS
        // skips hiding a keyboard that was opened with SHOW_FORCED.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 状态栏透明, 内容延伸到状态栏下
     *
     * @param useThemestatusBarColor   true: 状态栏用主题色 (colorPrimary), false: 透明
     * @param withoutUseStatusBarColor true: 不改状态栏文字颜色, false: 6.0 以上用深色文字
     */
    public static void setStatusBar(Activity activity, boolean useThemestatusBarColor, boolean withoutUseStatusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar while
            // the insets stay constant.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemestatusBarColor) {
                TypedValue value = new TypedValue();
                // With resolveRefs true, a colorPrimary that is a reference is followed to its
                // final color in value.data.
                activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
                activity.getWindow().setStatusBarColor(value.data);
            } else {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 have no setStatusBarColor, so they only get a translucent status bar.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            activity.getWindow().setAttributes(params);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !withoutUseStatusBarColor) {
            // This call replaces the earlier flags: LAYOUT_STABLE is dropped and LIGHT_STATUS_BAR
            // is added, which gives dark status bar icons.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏文字颜色: isWhite 为 true 时白色文字, 否则深色文字 (6.0 以上)
     */
    public static void setStatusTextColor(boolean isWhite, Context context) {
        // A non-activity context, or an API level below 23 where LIGHT_STATUS_BAR does not exist,
        // leaves the status bar untouched.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = ((Activity) context).getWindow().getDecorView();
        // Starts from the current flags so only the light-status-bar bit changes, and the others,
        // such as the fullscreen layout set by setStatusBar, stay.
        int flags = decorView.getSystemUiVisibility();
        if (isWhite) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 三个分享平台都没开 (配置里都不是 "0") 时隐藏分享按钮
     */
    public static void hiddenShare(ImageView iv_share) {
        Context context = iv_share.getContext();
        // Missing settings default to "1". The button is hidden only when none of the three values
        // is "0"; a single "0" makes it visible.
        if (!SharePreUtil.getString(context, "is_qq_relative_show", "1").equals("0")
                && !SharePreUtil.getString(context, "is_wechat_relative_show", "1").equals("0")
                && !SharePreUtil.getString(context, "is_sina_relative_show", "1").equals("0")) {
            iv_share.setVisibility(View.GONE);
        } else {
            iv_share.setVisibility(View.VISIBLE);
        }
    }

    // ---------------- 图片 (Universal Image Loader, 由 MyApplication 初始化) ----------------

    public static void loadingImage(ImageView imageView, String url) {
        // Caches in memory and on disk. ImageLoader must be initialized before any of these calls,
        // or displayImage throws.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 低密度屏 (xhdpi 以下) 用 RGB_565 解码, 省内存
     */
    public static void loadingImageByDpi(Context context, ImageView imageView, String url) {
        float density = context.getResources().getDisplayMetrics().density;
        // Uses the same density rule as ImageUtils.GildeWithNoCacheByDpi, but this version keeps
        // both caches.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(density < 2 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void loadingImageNoCache(ImageView imageView, String url) {
        // Uses neither cache, so every call downloads the image again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 头像: 加载前先清空, 复用的列表项不会闪出别人的头像
     */
    public static void loadingImageUserIcon(ImageView imageView, String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    // ---------------- 字符串 / 日期 ----------------

    /**
     * 相对地址补上 home 地址
     */
    public static String checkUrl(String url) {
        // Empty URLs and absolute URLs, meaning any containing "://", pass through unchanged. One
        // leading slash is dropped before joining, so "/img/a.png" becomes the home URL plus
        // "img/a.png".
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return NetApi.getHomeURL() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 截掉 sign 及其后的部分 (连同前面的 ? 或 &)
     */
    public static String getSubStringBySign(String s, String sign) {
        // Returns s unchanged when it is null or does not contain sign; otherwise it cuts at the
        // first occurrence. For example, "a.mp4?token=1" with sign "token" gives "a.mp4", because
        // the trailing ? is removed.
        if (s == null || !s.contains(sign)) {
            return s;
        }
        String sub = s.substring(0, s.indexOf(sign));
        if (sub.endsWith("?") || sub.endsWith("&")) {
            sub = sub.substring(0, sub.length() - 1);
        }
        return sub;
    }

    /**
     * 全角转半角
     */
    public static String ToDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes 32, a plain space. Codes 65281 to 65374 shift down by 65248, so
            // 65313 becomes 65, "A". All other characters are kept.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 小程序地址按 "," 拆分: xiaochengxu,原始id[,页面路径]
     */
    public static List<String> stringToList(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // Empty or null input gives null, not an empty list. split drops trailing empty parts, so
        // "a,b," gives [a, b]. The list is fixed-size, so add and remove throw.
        return Arrays.asList(s.split(","));
    }

    /**
     * 不含汉字 (字母/数字标题更窄)
     */
    public static boolean test(String s) {
        // Looks for any character in the common CJK range. "abc123" returns true, "ab中" returns
        // false, and null input throws.
        return !Pattern.compile("[\u4e00-\u9fa5]").matcher(s).find();
    }

    /**
     * 比较 yyyy-MM-dd HH:mm:ss 格式的两个时间: date1 晚于 date2 返回 1, 早于返回 -1, 相等或无法解析返回 0
     */
    public static int compare_date(String date1, String date2) {
        // A new formatter is built on each call. parse reads only a leading match, so text after
        // the seconds is ignored.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            }
        } catch (ParseException | NullPointerException e) {
            LogUtil.e(TAG, "compare_date: " + e.getMessage());
        }
        return 0;
    }

    public static String stampToDate(long time) {
        // time is in milliseconds since the epoch and is formatted in the default time zone, so a
        // value in seconds must be multiplied by 1000 first.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    // ---------------- 应用 / 系统 ----------------

    public static int getVersionCode() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 means the version code could not be read.
            return 0;
        }
    }

    public static String getAppName(Context context) {
        // The label as the launcher shows it, resolved from the application info.
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static boolean isWeixinAvilible(Context context) {
        // Scans the installed packages for one fixed package name and returns at the first match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ("com.tencent.mm".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 有未授予的权限时返回 true
     */
    public static boolean checkPermissionStrings(Context context, String[] permissions) {
        // Returns true at the first permission that is not granted; an empty array gives false.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package:<name> URI selects this app's details page, and NEW_TASK allows starting it
        // from a non-activity context.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 相册返回的 Uri 转成文件路径
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        // A file URI maps straight to its path; any other scheme is queried for the media DATA
        // column.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // path stays null when the provider returns no cursor or no rows, and a provider
            // without the column makes getColumnIndexOrThrow throw.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    // ---------------- 登录 / 推送别名 (无推送 SDK, 别名只记在本地) ----------------

    public static void setLoginStatus(boolean isLogin) {
        // Writes to the general config file through the application context.
        SharePreUtil.saveBoolean(getContext(), "login_state", isLogin);
    }

    public static void savePushAlias(Context context, String alias) {
        SharePreUtil.saveString(context, "push_alias", alias);
    }

    public static void unsetAlias(Context context) {
        // Stores an empty string instead of removing the key, so readers get "" rather than their
        // default value.
        SharePreUtil.saveString(context, "push_alias", "");
    }

    // ---------------- 缓存 ----------------

    /**
     * 缓存大小 (字节): 内部和外部缓存目录
     */
    public static long getCacheSize() {
        // Sums both cache trees; getFolderSize returns 0 for a null external directory, for
        // example when external storage is unavailable.
        long size = getFolderSize(getContext().getCacheDir());
        size += getFolderSize(getContext().getExternalCacheDir());
        return size;
    }

    public static void clearCache() {
        // Only the contents are removed; both cache directories themselves stay.
        deleteFolderFile(getContext().getCacheDir());
        deleteFolderFile(getContext().getExternalCacheDir());
    }

    public static String getFormatSize(double size) {
        // Units are powers of 1024, shown with two decimals rounded half up, and anything under
        // 1024 bytes prints "0K". For example, 1572864 bytes is 1536 KB, which is 1.5 MB and
        // prints "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    private static long getFolderSize(File file) {
        // Works recursively: a file adds its length and a directory adds the sum of its children.
        // When listFiles returns null, that directory counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 删除目录下的内容, 目录本身保留
     */
    private static void deleteFolderFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are emptied before f.delete(), because File.delete fails on a non-empty
                // directory; failed deletes are ignored.
                if (f.isDirectory()) {
                    deleteFolderFile(f);
                }
                f.delete();
            }
        }
    }

    // ---------------- 统计 ----------------

    /**
     * 启动统计
     */
    public static void startTongji(Context context) {
        // version stays "" when the lookup fails, and the request is still sent.
        String version = "";
        try {
            version = CommonUtils.getVersionName(context);
        } catch (Exception e) {
            LogUtil.e(TAG, "getVersionName error");
        }
        // Reports an app start with the device ID, the stored user ID, the version name and the OS
        // release; the site value is fixed.
        OkhttpGet().url(NetApi.TONGJI_START)
                .addParams("type", "start")
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(context))
                .addParams("userid", SharePreUtil.getString(context, "userid", ""))
                .addParams("version", version)
                .addParams("system", DeviceInfoUtils.getSystem())
                .addParams("site", "173")
                .build()
                .execute(new TongjiCallback("startTongji"));
    }

    /**
     * 视频播放统计
     */
    public static void videoPlayingTongji(Context context, VideoPlayingBean bean) {
        // Every field comes from the bean's getters, so bean must not be null.
        OkhttpGet().url(NetApi.TONGJI_BROADCAST)
                .addParams("videoid", bean.getVideoId())
                .addParams("title", bean.getTitle())
                .addParams("videourl", bean.getVideoUrl())
                .addParams("wapurl", bean.getWapUrl())
                .addParams("duration", bean.getDuration())
                .addParams("bitrate", bean.getBitrate())
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(context))
                .addParams("userid", SharePreUtil.getString(context, "userid", ""))
                .addParams("site", "173")
                .build()
                .execute(new TongjiCallback("videoPlayingTongji"));
    }

    /**
     * 统计接口的返回不影响界面, 只记日志
     */
    private static class TongjiCallback extends StringCallback {
        /**
         * The label put in front of each log line to show which request replied.
         */
        private String name;

        TongjiCallback(String name) {
            this.name = name;
        }

        @Override
        public void onError(Call call, Exception e) {
            // Errors are only logged, with no retry and no message to the user.
            LogUtil.e(TAG, name + " error: " + e.getMessage());
        }

        @Override
        public void onResponse(Call call, String response) {
            // A successful reply is logged at info level and not parsed.
            LogUtil.i(TAG, name + ": " + response);
        }
    }
}
