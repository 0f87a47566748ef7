package com.calberia.juxian.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtils {

    /**
     * 空字符串, 只有空白或 "null" 都算空
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 把相册/录像返回的文件复制到缓存目录, 返回本地路径 (上传和显示都用路径); 失败返回 null
     */
    public static String copyToCache(Context context, Uri uri, String suffix) {
        File file = new File(context.getCacheDir(), "juxian_" + System.currentTimeMillis() + suffix);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拍照返回的图片存到缓存目录, 返回本地路径; 失败返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "juxian_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
