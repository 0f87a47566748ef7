package tide.juyun.com.utils;

import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 字号: 偏好 "font_size" 分 1-5 档, 3 为标准, 每档差 2sp
 */
public class TextUtil {

    /**
     * 大字版 (底栏用大字布局)
     */
    public static boolean isBigSize = false;

    /**
     * @param size 标准档下的字号 (sp)
     */
    public static void setTextSize(TextView textView, int size) {
        int level = SharePreUtil.getInt(textView.getContext(), "font_size", 3);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + (level - 3) * 2);
    }

    /**
     * 文章网页换到下一档字号 (5 档之后回到 1 档), 每档差 15%
     */
    public static void nextWebTextSize(WebView webView) {
        SharePreUtil.saveInt(webView.getContext(), "font_size", SharePreUtil.getInt(webView.getContext(), "font_size", 3) % 5 + 1);
        setWebTextSize(webView);
    }

    /**
     * 文章网页用偏好 "font_size" 的档
     */
    public static void setWebTextSize(WebView webView) {
        int level = SharePreUtil.getInt(webView.getContext(), "font_size", 3);
        webView.getSettings().setTextZoom(100 + (level - 3) * 15);
    }
}
