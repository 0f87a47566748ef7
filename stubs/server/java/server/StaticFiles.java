package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * getHomeURL() 下的静态文件 (JSON, HTML, 图片): server/data 下同一路径的文件.
 * 种子数据 users.json 只给 Store 用, 不对外.
 */
class StaticFiles {

    /** 文件内容; 没有这个文件时为 null */
    static byte[] read(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("..") || !name.contains(".") || path.equals("users.json")) {
            return null;
        }
        try (InputStream in = StaticFiles.class.getResourceAsStream("/server/data/" + path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String contentType(String path) {
        if (path.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
