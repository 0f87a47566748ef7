/*
 * Holds three static listener slots and passes login events on to them. Callers register a
 * listener once, and later code reports one of three things: a native login, a request for a
 * third-party web login, or a finished web login with nickname, avatar and user id. Each setter
 * replaces the listener stored before it, and each notify method does nothing while its slot is
 * null.
 */
package com.live.tidemedia.juxian.impl;

import com.live.tidemedia.juxian.util.LogUtils;

public class CallBackUtils {
    /**
     * Read only by doCallBackMethod; the slot is static, so the registered listener stays
     * reachable until it is replaced.
     */
    private static onLoginSuccessListener mListener;
    private static OnWebLoginListener onWebLoginSuccressListener;
    private static OnWebLoginSuccessListener onWebLoginSuccessListener;

    public static void setLoginSuccessListener(onLoginSuccessListener listener) {
        mListener = listener;
    }

    /**
     * 当登录成功之后自动调用此方法
     */
    public static void doCallBackMethod(String thridNick, String thirdAvatar, String thirdUserId) {
        if (mListener != null) {
            LogUtils.e("doCallBackMethod");
            mListener.onLoginSuccess(thridNick, thirdAvatar, thirdUserId);
        }
    }

    /**
     * 第三方登录的监听
     *
     * @param listener
     */
    public static void setOnWebLoginListener(OnWebLoginListener listener) {
        onWebLoginSuccressListener = listener;
    }

    /**
     * 第三方登录成功之后，获取到信息后 返回的监听
     *
     * @param listener
     */
    public static void setOnWebLoginSuccessListener(OnWebLoginSuccessListener listener) {
        onWebLoginSuccessListener = listener;
    }

    /**
     * 通知第三方登录的监听
     */
    public static void isLogin() {
        // With no listener registered, this call is a no-op rather than a crash.
        if (onWebLoginSuccressListener != null) {
            onWebLoginSuccressListener.onWebLogin();
        }
    }

    /**
     * 当登录成功之后自动调用此方法
     */
    public static void doWebLoginSuccess(String thridNick, String thirdAvatar, String thirdUserId) {
        if (onWebLoginSuccessListener != null) {
            LogUtils.e("doCallBackMethod");
            onWebLoginSuccessListener.onWebLoginSuccess(thridNick, thirdAvatar, thirdUserId);
        }
    }
}
