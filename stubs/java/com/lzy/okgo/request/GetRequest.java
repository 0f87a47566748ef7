package com.lzy.okgo.request;

/** Stand-in for OkGo 2.x (not served by any registry): an asynchronous GET whose body goes to a FileCallback. */

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private String mUrl;

    public GetRequest(String url) {
        mUrl = url;
    }

    public void execute(final FileCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(mUrl).get().build();
        } catch (Exception e) {
            // 地址不合法
            callback.postError(null, null, e);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.postError(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.save(call, response);
            }
        });
    }
}
