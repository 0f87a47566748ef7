package com.zhy.http.okhttp.request;

/** Stand-in for okhttputils 2.6 (not served by any registry): runs the GET on okhttp3, callbacks on the main thread. */

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static OkHttpClient sClient;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private String mUrl;

    public RequestCall(String url) {
        mUrl = url;
    }

    /**
     * One client with 10-second connect and read timeouts, built on first use and shared by every
     * RequestCall; nothing outside this class configures it.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public <T> void execute(final Callback<T> callback) {
        // The id passed to every callback is always 0, as GetBuilder here offers no way to set
        // one.
        final int id = 0;
        Request request;
        try {
            request = new Request.Builder().url(mUrl).get().build();
        } catch (final Exception e) {
            // 地址为空或不合法
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                }
            });
            return;
        }
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (final Exception e) {
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
