/*
 * Singleton client for a media account. Callers chain setParameter and the two path setters, then
 * call getCompany to fetch the account's info or CompanyWatch to call the follow URL. Both send
 * the same three parameters, parse the reply with Gson into MediaInfoBean, keep it in
 * mediaInfoBean and hand it to the registered listener; failures are only logged. The state is
 * shared, so a later chain overwrites the values an earlier one set. isFastClick is a separate
 * static guard against repeated taps.
 */
package com.live.tidemedia.juxian.util;

import com.google.gson.Gson;
import com.live.tidemedia.juxian.bean.MediaInfoBean;
import com.live.tidemedia.juxian.impl.MediaNumberListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MediaNumberUtils {
    private static MediaNumberUtils mediaNumberUtils;
    private MediaNumberListener mediaNumberListener;
    private int mediaId;
    private int site;
    private String session;
    private String mediaInfo;
    private String focusMedia;
    MediaInfoBean mediaInfoBean;
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Returns true when less than 500 ms have passed since the previous call. With calls at 1000
     * and 1300 ms, the gap of 300 gives true; at 1000 and 1600, the gap of 600 gives false. The
     * first call compares against 0 and returns false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        LogUtils.e("curClickTime  " + curClickTime);
        LogUtils.e("curClickTime  " + lastClickTime);
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Stored on every call, fast or not, so taps 300 ms apart keep returning true however long
        // they continue.
        lastClickTime = curClickTime;
        return !flag;
    }

    public static MediaNumberUtils Builder() {
        if (mediaNumberUtils == null) {
            synchronized (MediaNumberUtils.class) {
                if (mediaNumberUtils == null) {
                    mediaNumberUtils = new MediaNumberUtils();
                }
            }
        }
        return mediaNumberUtils;
    }

    /**
     * Leaves site at its previous value, which is 0 if it was never set.
     */
    public MediaNumberUtils setParameter(int mediaId, String session) {
        this.mediaId = mediaId;
        this.session = session;
        // Returns the shared instance, so all chained calls act on the same object.
        return mediaNumberUtils;
    }

    public MediaNumberUtils setParameter(int mediaId, int site, String session) {
        this.mediaId = mediaId;
        this.site = site;
        this.session = session;
        return mediaNumberUtils;
    }

    public MediaNumberUtils setMediaInfoPath(String mediaInfo) {
        this.mediaInfo = mediaInfo;
        return mediaNumberUtils;
    }

    public MediaNumberUtils setFocusPath(String focusMedia) {
        this.focusMedia = focusMedia;
        return mediaNumberUtils;
    }

    public void getCompany() {
        RequestParams params = new RequestParams(mediaInfo);
        // Values are concatenated into strings, so a null session is sent as "null".
        params.addBodyParameter("bewatchuserid", "" + mediaId);
        params.addBodyParameter("session", "" + session);
        params.addBodyParameter("site", "" + site);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("获取到媒体号信息        " + result.toString());
                //解析json
                Gson gson = new Gson();
                // Stored on the shared instance before the listener runs, overwriting any result
                // left by CompanyWatch.
                mediaInfoBean = gson.fromJson(result, MediaInfoBean.class);
                if (mediaNumberListener != null) {
                    mediaNumberListener.getDataSuccess(mediaInfoBean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("获取到媒体号信息失败        ");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void CompanyWatch() {
        RequestParams params = new RequestParams(focusMedia);
        params.addBodyParameter("bewatchuserid", "" + mediaId);
        params.addBodyParameter("session", "" + session);
        params.addBodyParameter("site", "" + site);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("媒体号关注        " + result.toString());
                //解析json
                Gson gson = new Gson();
                // Same bean type and field as getCompany; here the listener receives the bean
                // through companySuccess.
                mediaInfoBean = gson.fromJson(result, MediaInfoBean.class);
                if (mediaNumberListener != null) {
                    mediaNumberListener.companySuccess(mediaInfoBean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("媒体号关注        ");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setMediaNumberListener(MediaNumberListener mediaNumberListener) {
        this.mediaNumberListener = mediaNumberListener;
    }


}
