/*
 * Computes the hex MD5 token that the SMS-code request carries, hashing the phone number's UTF-8
 * bytes. The md5 helper is package-private, so other token builders in this package can reuse it.
 */
package tide.juyun.com.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取验证码接口的 token: 手机号 (UTF-8) 的 MD5, 小写十六进制
 */
public class getSmsCode {

    public static String getCode(String phone) throws UnsupportedEncodingException {
        return md5(phone.getBytes("UTF-8"));
    }

    static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns each signed digest byte into 0..255, so every byte gives exactly
                // two digits. For example, -1 becomes 255 and gives "ff", and 10 gives "0a". The
                // 16 MD5 bytes therefore always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
