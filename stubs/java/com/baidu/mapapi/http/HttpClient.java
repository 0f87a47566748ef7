package com.baidu.mapapi.http;

/**
 * Stand-in for the Baidu map SDK's HTTP helper (not served by any registry). The auth token is what
 * the SDK's key check issues; no key check runs here, so there is no token (null).
 */

import android.os.Build;

import com.baidu.platform.comjni.util.AppMD5;

public class HttpClient {

    public static String getAuthToken() {
        return null;
    }

    /** 设备信息，拼在请求串后面 */
    public static String getPhoneInfo() {
        return "&os=android"
                + "&mb=" + AppMD5.encodeUrlParamsValue(Build.MODEL)
                + "&sv=" + AppMD5.encodeUrlParamsValue(Build.VERSION.RELEASE)
                + "&sdk=" + Build.VERSION.SDK_INT;
    }
}
