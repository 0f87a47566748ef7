package tide.juyun.com.utils;

import android.util.TypedValue;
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
}
