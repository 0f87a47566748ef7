package com.baidu.mapapi.http;

/**
 * Stand-in for the Baidu map SDK's async HTTP client (not served by any registry): GET on okhttp3;
 * the callback runs on okhttp's worker thread.
 */

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AsyncHttpClient {
    /** 网络不通或地址不合法 */
    public static final int ERROR_NETWORK = -1;

    private static OkHttpClient sClient;

    public AsyncHttpClient() {
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public void get(String url, final ProtoResultCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(ERROR_NETWORK);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(ERROR_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // HTTP 错误以状态码回报
                        callback.onFailure(response.code());
                        return;
                    }
                    callback.onSuccess(response.body().string());
                } catch (IOException e) {
                    callback.onFailure(ERROR_NETWORK);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** 请求结果回调 */
    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailure(int errorCode);
    }
}
