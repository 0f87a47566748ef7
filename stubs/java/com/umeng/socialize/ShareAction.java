package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): a share goes nowhere. share() keeps
 * this share in sLastShare and reports onStart, then onResult, to the listener on the main thread.
 */

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

public class ShareAction {
    /** 最近一次分享（平台、文字、图片、网页） */
    public static volatile ShareAction sLastShare;

    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMImage mImage;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        ContextUtil.setContext(activity);
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        // The share is recorded before the listener check, so a share with no callback still lands
        // in sLastShare but reports nothing.
        sLastShare = this;
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public String getText() {
        return mText;
    }

    public UMWeb getWeb() {
        return mWeb;
    }
}
