/*
 * One method with no data; the implementer decides how to log in.
 */
package com.live.tidemedia.juxian.impl;

/**
 * 页面要求第三方登录
 */
public interface OnWebLoginListener {
    void onWebLogin();
}
