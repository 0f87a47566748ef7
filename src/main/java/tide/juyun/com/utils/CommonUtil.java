/*
 * Validates form input; the single check matches a phone number against a fixed pattern, and null
 * counts as invalid.
 */
package tide.juyun.com.utils;

import java.util.regex.Pattern;

/**
 * 表单校验
 */
public class CommonUtil {

    /**
     * 手机号: 1 开头的 11 位数字, 第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }
}
