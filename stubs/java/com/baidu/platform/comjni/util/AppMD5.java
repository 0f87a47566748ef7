package com.baidu.platform.comjni.util;

/** Stand-in for the Baidu map SDK's native MD5/URL helper (not served by any registry): JDK URLEncoder and MD5. */

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppMD5 {

    public static String encodeUrlParamsValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** 签名：参数串的 MD5，32 位小写十六进制 */
    public static String getSignMD5String(String params) {
        if (params == null) {
            params = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(params.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte d : digest) {
                sb.append(String.format("%02x", d & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
