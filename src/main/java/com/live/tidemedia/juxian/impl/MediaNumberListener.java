/*
 * Two success callbacks, each passed a parsed MediaInfoBean.
 */
package com.live.tidemedia.juxian.impl;

import com.live.tidemedia.juxian.bean.MediaInfoBean;

/**
 * 媒体号信息和关注的回调
 */
public interface MediaNumberListener {
    void getDataSuccess(MediaInfoBean mediaInfoBean);

    void companySuccess(MediaInfoBean mediaInfoBean);
}
