/*
 * Formats a millisecond duration by replacing mm and ss in a pattern; leftover milliseconds are
 * dropped and minutes never roll over into hours, so 3725000 gives 62:05.
 */
package tide.juyun.com.listenjuxian;

import java.util.Locale;

/**
 * 播放时间格式化
 */
public class SystemUtils {

    /**
     * 把毫秒换成 pattern 的样子，pattern 里的 mm 换成分钟、ss 换成秒，如 "mm:ss" 125000 → "02:05"
     */
    public static String formatTime(String pattern, long milli) {
        long second = milli / 1000;
        String mm = String.format(Locale.getDefault(), "%02d", second / 60);
        String ss = String.format(Locale.getDefault(), "%02d", second % 60);
        return pattern.replace("mm", mm).replace("ss", ss);
    }
}
