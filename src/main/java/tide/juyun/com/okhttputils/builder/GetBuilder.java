/*
 * Builds a GET request by appending each parameter, percent-encoded and in insertion order, after
 * any query already in url; a null or malformed url makes HttpUrl.get throw.
 */
package tide.juyun.com.okhttputils.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求: 参数拼到查询串里
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public Request generateRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).tag(tag).get().build();
    }
}
