package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK (not served by any registry): a share image, from a drawable id or a URL. */

import android.content.Context;

public class UMImage {
    private int mResId;
    private String mUrl;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
