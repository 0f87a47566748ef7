package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次请求: 路径 (相对于 getHomeURL, 多余的 "/" 已合并) 和参数.
 * GET 参数在查询串里, POST 参数是 application/x-www-form-urlencoded 的请求体, 都按 UTF-8 解码.
 */
class Request {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();

    private Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Request parse(HttpExchange exchange) {
        URI uri = exchange.getRequestURI();
        String raw = uri.getRawPath() == null ? "" : uri.getRawPath();
        // NetApi 里有的路径以 "/" 开头, 拼出 "//agreement/..." 这种地址; URI 会把第一段当成主机名, 这里拼回去
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            raw = "/" + uri.getRawAuthority() + raw;
        }
        String path = decode(raw.replace("+", "%2B")).replaceAll("/+", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        Request request = new Request(exchange.getRequestMethod(), path);
        request.addForm(uri.getRawQuery());

        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(request.method) && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            try {
                request.addForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return request;
    }

    /** 参数值, 没有时为 "" (去掉首尾空白) */
    String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
