package tide.juyun.com.okhttputils.callback;

import okhttp3.Call;

/**
 * 请求回调, 两个方法都在主线程执行: 网络失败或非 2xx 时 onError, 否则 onResponse (响应体文本)
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, String response);
}
