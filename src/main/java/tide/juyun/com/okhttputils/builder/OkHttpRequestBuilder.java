/*
 * Collects url, tag and parameters through chained calls, where the self type T lets each call
 * return the concrete subclass; build() wraps the builder in a RequestCall, which calls
 * generateRequest only when the request is executed.
 */
package tide.juyun.com.okhttputils.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import tide.juyun.com.okhttputils.request.RequestCall;

/**
 * 请求构造基类: url + 参数 (参数值一律转成字符串, null 记为空串)
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    /**
     * LinkedHashMap keeps insertion order; a key added twice keeps its first position but takes
     * the last value.
     */
    protected Map<String, String> params = new LinkedHashMap<String, String>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, Object val) {
        params.put(key, val == null ? "" : String.valueOf(val));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                addParams(entry.getKey(), entry.getValue());
            }
        }
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * 生成 okhttp 请求; url 不合法时抛 IllegalArgumentException
     */
    public abstract Request generateRequest();

    /**
     * 日志用: url?k=v&k=v
     */
    public String getLogUrl() {
        StringBuilder sb = new StringBuilder(String.valueOf(url));
        // If url already has a query, the parameters start with & instead of ?: url a?x=1 with b=2
        // logs a?x=1&b=2, a null url logs as null?b=2, and values are not encoded.
        boolean first = url == null || !url.contains("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(first ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
            first = false;
        }
        return sb.toString();
    }
}
