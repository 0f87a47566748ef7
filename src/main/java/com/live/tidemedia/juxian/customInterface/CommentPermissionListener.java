/*
 * Host-side callbacks, each given the live activity so the host can act from it.
 */
package com.live.tidemedia.juxian.customInterface;

import com.live.tidemedia.juxian.LibLiveActivity;

/**
 * 直播间需要登录时交给宿主处理
 */
public interface CommentPermissionListener {
    void onFailure(LibLiveActivity mActivity);

    void userLogin(LibLiveActivity mActivity);
}
