/*
 * Host-side share hook: onShare receives the activity plus title, summary and photo, and
 * onSharefinish marks the end.
 */
package com.live.tidemedia.juxian.customInterface;

import com.live.tidemedia.juxian.LibLiveActivity;

/**
 * 直播间分享交给宿主处理
 */
public interface ShareLiveListener {
    void onShare(LibLiveActivity mActivity, String title, String summary, String photo);

    void onSharefinish();
}
