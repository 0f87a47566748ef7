package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * getHomeURL() 下的静态文件 (JSON, HTML, 图片): server/data 下同一路径的文件, 以及上传的文件 (内存里).
 * 种子数据 users.json 只给 Store 用, 不对外.
 */
class StaticFiles {

    /**
     * Uploads live only in this map and are never written to disk, so they are lost when the
     * process ends; each new path is numbered with the upload count plus one.
     */
    private static final Map<String, byte[]> UPLOADS = new HashMap<>();

    /** 保存一个上传的文件, 返回它相对于 getHomeURL 的路径 */
    static synchronized String store(Request.Upload upload) {
        String path = "upload/" + (UPLOADS.size() + 1) + "_" + upload.filename.replaceAll("[^\\w.]", "_");
        UPLOADS.put(path, upload.bytes);
        return path;
    }

    /** 文件内容; 没有这个文件时为 null */
    static synchronized byte[] read(String path) {
        if (UPLOADS.containsKey(path)) {
            return UPLOADS.get(path);
        }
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
        } else if (path.endsWith(".js")) {
            return "text/javascript; charset=utf-8";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
