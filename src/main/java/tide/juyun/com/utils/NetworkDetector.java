/*
 * Reports whether the device has an active network that is connected; when there is no active
 * network the result is false, not an exception.
 */
package tide.juyun.com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络是否可用
 */
public class NetworkDetector {

    public static boolean detect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
