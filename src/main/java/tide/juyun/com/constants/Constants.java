/*
 * Holds app-wide settings: two mutable static booleans, a fixed preference key, and the address of
 * the third-party login script.
 */
package tide.juyun.com.constants;

import tide.juyun.com.http.NetApi;

public class Constants {

    /**
     * LoadingPage 重新加载时是否显示标题栏 (无标题栏的页面置为 false)
     */
    public static boolean ISHASHEAD = true;

    /**
     * LoadingPage 标题栏是否显示返回键
     */
    public static boolean ISHASHEADBACK = true;

    /**
     * 偏好里手机号的 key
     */
    public static final String PHONE_NUMBER = "phone_number";

    /**
     * 第三方登录
     */
    public static class Third {
        /**
         * Built once when Third is first loaded. A later change to the PHP base URL is not
         * reflected in this string.
         */
        public static final String URL = NetApi.getPHPURL() + "third_login.php";
    }
}
