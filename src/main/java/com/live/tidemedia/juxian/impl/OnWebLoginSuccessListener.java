/*
 * Passes the third-party nickname, avatar and user id as strings, in that order.
 */
package com.live.tidemedia.juxian.impl;

/**
 * 第三方登录成功后返回用户信息
 */
public interface OnWebLoginSuccessListener {
    void onWebLoginSuccess(String thridNick, String thirdAvatar, String thirdUserId);
}
