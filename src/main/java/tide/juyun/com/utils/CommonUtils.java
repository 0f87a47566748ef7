/*
 * Static helpers for string and JSON checks, the current time, reading and comparing app version
 * names, and starting dial, activity and video intents. Each method stands alone, and the class
 * keeps no state.
 */
package tide.juyun.com.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用方法
 */
public class CommonUtils {

    /**
     * null, 空串, 全空白或 "null" 都算空
     */
    public static boolean isNull(String str) {
        // Trimming catches input that is only whitespace, but the "null" check uses the untrimmed
        // string, so " null " is not treated as empty.
        return str == null || TextUtils.isEmpty(str.trim()) || "null".equals(str);
    }

    /**
     * Any exception from the JSONObject constructor yields false, so a JSON array string such as
     * "[1]" counts as not JSON.
     */
    public static boolean isJsonFormat(String str) {
        try {
            new JSONObject(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDate2() {
        // A new formatter is built on each call and uses the device's default locale and time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Throws when the package manager cannot find this package, so callers must catch the
     * exception.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * 按段比较两个版本名 ("1.10" 比 "1.9" 新), 前者较新时为正
     */
    public static int compareVersionName(String a, String b) {
        // Segments are split on dots and compared pairwise, and a missing segment counts as "0",
        // so "1.2" equals "1.2.0". For example, "1.10" against "1.9" compares 10 with 9 and
        // returns a positive value.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                // Numeric segments compare as longs. If either segment of a pair is not a number,
                // that pair falls back to lexicographic string order.
                c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 打开拨号界面
     */
    public static void dail(Context context, String phone) {
        // The number is appended to a tel: URI as it is; ACTION_DIAL only opens the dialer with
        // the number filled in and does not place a call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 交给系统播放器播放视频
     */
    public static void startVideo(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        context.startActivity(intent);
    }
}
