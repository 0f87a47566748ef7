/*
 * Keeps a process-wide list of open SDK activities; MainActivity adds itself in init and removes
 * itself in onDestroy.
 */
package listen.juyun.com.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 听书 SDK 的全局帮手（单例）：记下 SDK 打开着的界面。
 * SDK 嵌在宿主里运行，Application 仍是宿主的 MyApplication。
 */
public class JSMyApplication {

    private static JSMyApplication instance;

    private List<Activity> mActivityList = new ArrayList<>();

    private JSMyApplication() {
    }

    public static synchronized JSMyApplication getInstance() {
        if (instance == null) {
            instance = new JSMyApplication();
        }
        return instance;
    }

    public void registerActivity(Activity activity) {
        // Duplicates are skipped, so one unregister removes the activity entirely.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void unregisterActivity(Activity activity) {
        // Removing an activity that isn't in the list does nothing.
        mActivityList.remove(activity);
    }
}
