package tide.juyun.com.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 评论文字: 表情是 Unicode 字符, 直接交给 TextView 显示
 */
public class EmojiUtil {

    public static void setTextWithEmoji(Context context, TextView textView, String content) {
        textView.setText(content);
    }
}
