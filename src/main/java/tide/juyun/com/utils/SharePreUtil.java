/*
 * Stores key-value data in three private SharedPreferences files: a general one and two holding
 * boolean like and follow flags. Either flag file can be cleared without touching the others.
 * Every write calls commit, which writes to disk synchronously and blocks the calling thread until
 * it finishes.
 */
package tide.juyun.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置: 普通数据存 "config"; 短视频点赞/关注状态分别存在自己的文件 "zan" / "watch", 可整体清空
 */
public class SharePreUtil {

    private static final String CONFIG = "config";
    private static final String ZAN = "zan";
    private static final String WATCH = "watch";

    /**
     * Each call looks the file up by name, and the platform returns the same cached instance for a
     * given name within a process.
     */
    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context, CONFIG).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context, CONFIG).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context, CONFIG).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // Passing a null value to putString removes the key.
        sp(context, CONFIG).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context, CONFIG).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context, CONFIG).edit().putInt(key, value).commit();
    }

    /**
     * Reads from the like file, so a key saved with saveBoolean into the general file is not
     * visible here.
     */
    public static boolean getBooleanZan(Context context, String key, boolean defValue) {
        return sp(context, ZAN).getBoolean(key, defValue);
    }

    public static void saveBooleanZan(Context context, String key, boolean value) {
        sp(context, ZAN).edit().putBoolean(key, value).commit();
    }

    public static void removeAllDataZan(Context context) {
        // clear() wipes every key in the like file only; the general and follow files stay intact.
        sp(context, ZAN).edit().clear().commit();
    }

    public static boolean getBooleanWatch(Context context, String key, boolean defValue) {
        return sp(context, WATCH).getBoolean(key, defValue);
    }

    public static void saveBooleanWatch(Context context, String key, boolean value) {
        sp(context, WATCH).edit().putBoolean(key, value).commit();
    }

    public static void removeAllDataWatch(Context context) {
        // Wipes only the follow file; the general and like files keep their data.
        sp(context, WATCH).edit().clear().commit();
    }
}
