/*
 * Runs one request: execute builds the okhttp Request, enqueues it on the shared client, and turns
 * a build failure, network failure, non-2xx status or body read error into onError, or a readable
 * body into onResponse. Each callback is posted to the main thread, while the body is read and
 * logged on okhttp's worker thread first.
 */
package tide.juyun.com.okhttputils.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import tide.juyun.com.log.CreateLogManager;
import tide.juyun.com.okhttputils.OkHttpUtils;
import tide.juyun.com.okhttputils.builder.OkHttpRequestBuilder;
import tide.juyun.com.okhttputils.callback.StringCallback;

/**
 * 一次请求: execute 异步发出, 结果切回主线程交给 StringCallback
 */
public class RequestCall {

    private OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public void execute(final StringCallback callback) {
        final long start = System.currentTimeMillis();
        Request request;
        try {
            // Building the request here turns a bad url into an onError with a null call, instead
            // of an exception thrown at the caller.
            request = builder.generateRequest();
        } catch (Exception e) {
            // url 为空或不合法
            sendError(null, e, callback);
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // isSuccessful means a status from 200 to 299; anything else is reported as an
                    // IOException carrying the code.
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed , reponse's code is : " + response.code()), callback);
                        return;
                    }
                    // Reading the whole body here keeps network I/O off the main thread; the text
                    // is held in a final local for the posted Runnable.
                    final String body = response.body().string();
                    writeLog(start, body);
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(call, body);
                        }
                    });
                } catch (IOException e) {
                    sendError(call, e, callback);
                } finally {
                    // Closing in finally releases the connection on the error and early-return
                    // paths too.
                    response.close();
                }
            }
        });
    }

    /**
     * 接口日志 (开关在 CreateLogManager 里)
     */
    private void writeLog(long start, String body) {
        CreateLogManager manager = CreateLogManager.getInstance();
        // setRequest and writeTxtToFile are two steps on a shared singleton; holding its lock
        // keeps one response's body from being paired with another request's URL when responses
        // arrive concurrently.
        synchronized (manager) {
            manager.setRequest(body);
            manager.writeTxtToFile(start, builder.getLogUrl());
        }
    }

    private static void sendError(final Call call, final Exception e, final StringCallback callback) {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }
}
