/*
 * Reports the product check outcome from JxEntryManager.start to the host app.
 */
package com.calberia.juxian.listener;

/**
 * 聚县账号注册结果, 交给宿主
 */
public interface OnJXRegisterMsgCallBack {
    void onRegisterSuccess(String name, String userId, String companyid);

    void onRegisterFailure();
}
