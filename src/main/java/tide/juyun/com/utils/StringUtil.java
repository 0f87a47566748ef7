/*
 * True only for a non-null string with at least one character; whitespace counts as content.
 */
package tide.juyun.com.utils;

public class StringUtil {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
