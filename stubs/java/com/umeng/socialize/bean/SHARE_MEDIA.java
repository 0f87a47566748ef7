package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK (not served by any registry): the share/sign-in platforms the app names. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT, MORE, DINGTALK
}
