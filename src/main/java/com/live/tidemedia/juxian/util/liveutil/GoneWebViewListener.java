/*
 * One no-argument callback, named colose as it stands.
 */
package com.live.tidemedia.juxian.util.liveutil;

/**
 * 页面要求关闭网页层
 */
public interface GoneWebViewListener {
    void colose();
}
