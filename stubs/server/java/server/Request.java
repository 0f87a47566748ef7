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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一次请求: 路径 (相对于 getHomeURL, 多余的 "/" 已合并) 和参数.
 * GET 参数在查询串里, POST 参数是 application/x-www-form-urlencoded 的请求体, 都按 UTF-8 解码;
 * multipart/form-data 的文本字段也进 params, 文件进 files (字段名 -> 文件名和内容).
 */
class Request {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();

    /** 上传的一个文件 */
    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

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
        try {
            if ("POST".equals(request.method) && type != null && type.startsWith("multipart/form-data")) {
                request.addMultipart(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9));
            } else if ("POST".equals(request.method) && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                request.addForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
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

    /** 按 --boundary 切开各部分: 头里有 filename 的是文件, 其余是文本字段 */
    private void addMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), new Upload(file.group(1), bytes));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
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
