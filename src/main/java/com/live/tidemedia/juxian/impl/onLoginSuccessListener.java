/*
 * Same three string arguments as OnWebLoginSuccessListener: nickname, avatar and user id.
 */
package com.live.tidemedia.juxian.impl;

/**
 * 宿主登录成功后, 通过 CallBackUtils.doCallBackMethod 通知直播间
 */
public interface onLoginSuccessListener {
    void onLoginSuccess(String thridNick, String thirdAvatar, String thirdUserId);
}
