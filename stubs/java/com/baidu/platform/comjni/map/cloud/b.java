package com.baidu.platform.comjni.map.cloud;

/**
 * Stand-in for the Baidu map SDK's cloud HTTP callback (not served by any registry): hands the body
 * to a.f(String) on the main thread (a.g). A failure is handed on as a body whose status is the
 * error code, so a delivers an empty result with that status to its listener.
 */

import com.baidu.mapapi.http.AsyncHttpClient;

class b extends AsyncHttpClient.ProtoResultCallback {
    private final a a;

    b(a center) {
        a = center;
    }

    @Override
    public void onSuccess(String result) {
        deliver(result);
    }

    @Override
    public void onFailure(int errorCode) {
        deliver("{\"status\":" + errorCode + "}");
    }

    private void deliver(final String body) {
        if (a.a()) {
            a.f(body);
        } else {
            a.g.post(new Runnable() {
                @Override
                public void run() {
                    a.f(body);
                }
            });
        }
    }
}
