/*
 * Helpers for picking a picture and turning the result into a local file path, plus a blank-string
 * test. pickPicture starts the album or the camera with a request code equal to the dialog code.
 * pickedPicture is called from onActivityResult with that code: it copies the album content into
 * the cache directory, or writes the camera bitmap there as JPEG, and returns the path or null.
 * Cached files are named juxian_ plus the current time in milliseconds.
 */
package com.calberia.juxian.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtils {
    /** 选图对话框的选项, 也是打开相册/相机的请求码 */
    public static final int REQUEST_ALBUM = 1;
    /**
     * Must differ from REQUEST_ALBUM, because pickedPicture tells the two sources apart by this
     * code alone.
     */
    public static final int REQUEST_CAMERA = 2;

    /**
     * 选图对话框选了相册 (REQUEST_ALBUM) 或拍照 (REQUEST_CAMERA) 后打开对应页面
     */
    public static void pickPicture(Activity activity, int code) {
        if (code == REQUEST_ALBUM) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } else if (code == REQUEST_CAMERA) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    /**
     * 相册或拍照返回的图片的本地路径; 取消了返回 null, 取不到时提示并返回 null
     */
    public static String pickedPicture(Context context, int requestCode, int resultCode, Intent data) {
        // A cancel or a missing intent returns null without a toast.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        String path = null;
        if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            // The content uri is copied into a real file because uploads and display use a path.
            path = copyToCache(context, data.getData(), ".jpg");
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output uri, the camera app puts only a small thumbnail bitmap in the data
            // extra, and that thumbnail is what gets saved.
            Object bitmap = data.getExtras().get("data");
            if (bitmap instanceof Bitmap) {
                path = saveBitmap(context, (Bitmap) bitmap);
            }
        }
        // Any other request code, or a result with no data or bitmap, reaches here and shows the
        // toast.
        if (path == null) {
            ToastUtils.displayToast(context, "图片获取失败");
        }
        return path;
    }

    /**
     * 空字符串, 只有空白或 "null" 都算空
     */
    public static boolean isNull(String str) {
        // The comparison with null is on the untrimmed string, so " null " is not empty: its
        // trimmed length is 4 and it doesn't equal "null".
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
            // read returns -1 at end of stream, and only len bytes of each chunk are written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed here on every path, including the early null return. A close
            // failure is only printed.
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
            // JPEG at quality 90. The path is returned once compress has run without throwing.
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
