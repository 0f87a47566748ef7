package tide.juyun.com.utils;

import java.io.UnsupportedEncodingException;

/**
 * 直播地址接口的 token: 栏目 ID + 应用 ID (UTF-8) 的 MD5, 小写十六进制
 */
public class getLiveUrl {

    public static String getLiveToken(String channel, String appid) throws UnsupportedEncodingException {
        return getSmsCode.md5((channel + appid).getBytes("UTF-8"));
    }
}
