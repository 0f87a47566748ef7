/*
 * Static entry point: get() and post() return a new builder for each request, while the
 * OkHttpClient and the main-thread Handler are each created once, lazily, under the class lock,
 * and shared by every request.
 */
package tide.juyun.com.okhttputils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import tide.juyun.com.okhttputils.builder.GetBuilder;
import tide.juyun.com.okhttputils.builder.PostFormBuilder;

/**
 * 网络请求入口: 全局共用一个 OkHttpClient, 回调统一切回主线程
 */
public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient;
    private static Handler mDelivery;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            // The 10-second connect, read and write timeouts apply to every request sent through
            // this shared client, since no per-request client is built.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * 主线程 Handler
     */
    public static synchronized Handler getDelivery() {
        if (mDelivery == null) {
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return mDelivery;
    }
}
