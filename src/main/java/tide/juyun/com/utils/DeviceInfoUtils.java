/*
 * Reads device facts for reporting: the Android ID, the first non-loopback IPv4 address across the
 * network interfaces, and the OS release string. The ID and address methods return an empty string
 * instead of null or an exception.
 */
package tide.juyun.com.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息
 */
public class DeviceInfoUtils {

    /**
     * 设备标识 (ANDROID_ID)
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null value from settings is mapped to "", so callers can add the result to request
        // parameters directly.
        return id == null ? "" : id;
    }

    /**
     * 本机 IPv4 地址 (非回环), 取不到时为 ""
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are scanned in the order the system lists them, and the
            // first match wins; IPv6 and loopback entries are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any error is only logged, and the method then falls through to return "".
            LogUtil.e("DeviceInfoUtils", "getIPAddress: " + e.getMessage());
        }
        return "";
    }

    /**
     * 系统版本, 如 9
     */
    public static String getSystem() {
        // This is the user-visible release string, not the numeric API level.
        return Build.VERSION.RELEASE;
    }
}
