package com.zhy.http.okhttp.builder;

/** Stand-in for okhttputils 2.6 (not served by any registry): builds a GET with query parameters. */

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder {
    private String mUrl;
    private Map<String, String> mParams = new LinkedHashMap<String, String>();

    public GetBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public GetBuilder addParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public RequestCall build() {
        String url = mUrl;
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // A null or unparsable URL keeps its params off; RequestCall.execute then reports the bad
        // URL through onError.
        if (httpUrl != null && !mParams.isEmpty()) {
            HttpUrl.Builder b = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
            url = b.build().toString();
        }
        return new RequestCall(url);
    }
}
