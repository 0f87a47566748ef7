/*
 * Static helpers that send one share through the Umeng ShareAction API from an Activity context.
 * The String-image onShare resolves relative image and link paths against the home URL, fills in a
 * default icon, title and text, and builds a web card; Sina additionally gets the link appended to
 * its text. The resource-id overload builds the same card with no defaults. toastListener turns
 * share outcomes into toasts.
 */
package tide.juyun.com.share;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import tide.app.zstl.R;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.Utils;

public class ShareUtilsNew {
    public static void onShare(SHARE_MEDIA share_media, Context mContext, String url, String title, String content, String shareUrl, UMShareListener mListener) {
        // shareUrl must not be null, since contains is called on it; links without "http" are
        // prefixed with the home URL.
        if (!shareUrl.contains("http")) {
            shareUrl = NetApi.getHomeURL() + shareUrl;
        }
        UMImage mImageLogo;
        UMWeb web;
        // An empty or null image falls back to the launcher icon; otherwise relative paths are
        // resolved like the link.
        if (TextUtils.isEmpty(url)) {
            mImageLogo = new UMImage(mContext, R.mipmap.ic_launcher);
        } else {
            if (!url.contains("http")) {
                url = NetApi.getHomeURL() + url;
            }
            mImageLogo = new UMImage(mContext, url);
        }
        // Both empty gives the app name as title and as content.
        if (TextUtils.isEmpty(title)) {
            title = mContext.getResources().getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = title;
        }
        //新浪单独处理：分享文本后附带链接
        if (share_media.toString().equals("SINA")) {
            LogUtil.e("onShare", "走新浪了。。。。。");
            web = new UMWeb(shareUrl);
            web.setTitle(title);
            web.setThumb(new UMImage(mContext, url));
            web.setDescription(content);
            new ShareAction((Activity) mContext)
                    .withMedia(web)
                    .withMedia(new UMImage(mContext, url))
                    .setPlatform(share_media)
                    .withText(content + Html.fromHtml(shareUrl))
                    .setCallback(mListener).share();
        } else {
            LogUtil.e("onShare", "不是新浪。。。。");
            web = new UMWeb(shareUrl);
            web.setTitle(title);
            web.setThumb(mImageLogo);
            web.setDescription(content);
            // Other platforms get the plain content as text plus the logo image and the web card.
            new ShareAction((Activity) mContext).setPlatform(share_media).withText(content).withMedia(mImageLogo).withMedia(web).setCallback(mListener).share();
        }
    }

    /**
     * Takes a drawable resource id as the image and applies no prefixing or defaults, so the
     * arguments are used as given.
     */
    public static void onShare(SHARE_MEDIA share_media, Context mContext, int url, String title, String content, String shareUrl, UMShareListener mListener) {
        UMImage mImageLogo;
        UMWeb web;
        mImageLogo = new UMImage(mContext, url);
        web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(mImageLogo);
        web.setDescription(content);
        new ShareAction((Activity) mContext).setPlatform(share_media).withText(content).withMedia(mImageLogo).withMedia(web).setCallback(mListener).share();
    }

    /**
     * 分享结果只提示：分享成功、分享失败、分享取消
     */
    public static UMShareListener toastListener(final Context mContext) {
        // onStart does nothing; each of the other three callbacks shows one toast on mContext.
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Utils.showToast(mContext, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Utils.showToast(mContext, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Utils.showToast(mContext, "分享取消");
            }
        };
    }
}
