package com.lzy.okgo;

/** Stand-in for OkGo 2.x (not served by any registry): GET requests on okhttp3, used here for file downloads. */

import com.lzy.okgo.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkHttpClient sClient;

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
