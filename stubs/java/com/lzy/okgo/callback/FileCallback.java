package com.lzy.okgo.callback;

/**
 * Stand-in for OkGo 2.x (not served by any registry): writes the response body to
 * external storage /download (or java.io.tmpdir) under the URL's last path segment, reporting
 * progress and the result on the main thread.
 */

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public FileCallback() {
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(Call call, Response response, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    /** 在工作线程里保存响应体 */
    public void save(final Call call, final Response response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            postError(call, response, new IOException("HTTP " + response.code()));
            return;
        }
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File file = new File(downloadDir(), fileName(call));
            final long total = body.contentLength();
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            long current = 0;
            long start = SystemClock.elapsedRealtime();
            long lastPost = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                current += len;
                long now = SystemClock.elapsedRealtime();
                // 最多每 100ms 回报一次进度，读完时一定回报
                if (now - lastPost >= 100 || current == total) {
                    lastPost = now;
                    long elapsed = Math.max(now - start, 1);
                    postProgress(current, total, total > 0 ? current * 1.0f / total : 0, current * 1000 / elapsed);
                }
            }
            out.flush();
            final File result = file;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(result, call, response);
                }
            });
        } catch (Exception e) {
            postError(call, response, e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            response.close();
        }
    }

    public void postError(final Call call, final Response response, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, response, e);
            }
        });
    }

    private void postProgress(final long current, final long total, final float progress, final long speed) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }

    private static File downloadDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }

    /**
     * The name comes only from the request URL's last path segment, or download_ plus the time
     * when that is empty; OkGo's own file callback first looks for a name in the response's
     * Content-Disposition header.
     */
    private static String fileName(Call call) {
        String name = null;
        if (call != null) {
            java.util.List<String> segments = call.request().url().pathSegments();
            if (!segments.isEmpty()) {
                name = segments.get(segments.size() - 1);
            }
        }
        if (name == null || name.length() == 0) {
            name = "download_" + System.currentTimeMillis();
        }
        return name;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
