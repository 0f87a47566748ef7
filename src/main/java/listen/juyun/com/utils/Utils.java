/*
 * Static helpers wrapping host and library calls for GET requests, splash-image JSON parsing and
 * image display.
 */
package listen.juyun.com.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.builder.GetBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听书 SDK 的工具：网络请求入口（okhttputils）、启动图解析、图片加载
 */
public class Utils {

    /**
     * Returns a fresh okhttputils GET builder on each call.
     */
    public static GetBuilder OkhttpGet() {
        return new GetBuilder();
    }

    /**
     * 启动图 {"photo":"...","url":"..."} 里的图片地址，相对地址补上 home 地址；没有 photo 时抛异常
     */
    public static String getPhotoUrl(String s) throws JSONException {
        JSONObject jsonObject = new JSONObject(s);
        // Malformed JSON also throws, from the JSONObject constructor, before the photo value
        // reaches the host's checkUrl.
        return tide.juyun.com.utils.Utils.checkUrl(jsonObject.getString("photo"));
    }

    /**
     * 启动图点击后跳转的地址，没有时为空串
     */
    public static String getJumpUrl(String s) throws JSONException {
        JSONObject jsonObject = new JSONObject(s);
        // Only a missing key gives the empty string; malformed JSON still throws from the
        // constructor.
        return jsonObject.optString("url", "");
    }

    public static void loadingImage(ImageView imageView, String url) {
        tide.juyun.com.utils.Utils.loadingImage(imageView, url);
    }

    /**
     * 启动图：地址为空或加载失败时显示应用图标
     */
    public static void loadingImageAppicon(Context context, ImageView imageView, String url) {
        // Resource id of the app's launcher icon, used as both the placeholder and the error
        // image.
        int appIcon = context.getApplicationInfo().icon;
        // Cached in memory and on disk, so a repeated splash image can be served from cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(appIcon)
                .showImageOnFail(appIcon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
