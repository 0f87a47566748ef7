package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): third-party sign-in answers with a
 * fixed local identity for the asked platform (QQ/Sina "uid", WeChat "openid", plus "name" and
 * "iconurl", the keys the login screens read), on the main thread.
 */

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = localIdentity(platform);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 2, data);
            }
        });
    }

    /** 授权结果由本地直接回调，这里无事可做 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> localIdentity(SHARE_MEDIA platform) {
        String key;
        String name;
        if (platform == SHARE_MEDIA.WEIXIN) {
            key = "wechat";
            name = "微信用户";
        } else if (platform == SHARE_MEDIA.QQ) {
            key = "qq";
            name = "QQ用户";
        } else if (platform == SHARE_MEDIA.SINA) {
            key = "sina";
            name = "微博用户";
        } else {
            key = platform.name().toLowerCase(Locale.US);
            name = platform.toString();
        }
        Map<String, String> data = new HashMap<String, String>();
        // 微信给 openid，QQ 和新浪给 uid
        if (platform == SHARE_MEDIA.WEIXIN) {
            data.put("openid", "local-" + key + "-openid");
        } else {
            data.put("uid", "local-" + key + "-uid");
        }
        data.put("name", name);
        data.put("iconurl", "");
        return data;
    }
}
