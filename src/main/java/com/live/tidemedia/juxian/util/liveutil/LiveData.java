/*
 * Acts as a bridge object for WebView JavaScript: its annotated methods report the login state,
 * hand over the current user as a JSON string, and let the page ask the host to close the web
 * view. The user fields come from the constructor and can be replaced later with setUser, so page
 * calls see the latest values. When the page asks about login while the name or id is empty, the
 * object also asks CommentPermissionListener to start a login on the hosting activity.
 */
package com.live.tidemedia.juxian.util.liveutil;

import android.app.Activity;
import android.os.Parcel;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.live.tidemedia.juxian.LibLiveActivity;
import com.live.tidemedia.juxian.customInterface.CommentPermissionListener;

import org.json.JSONObject;

public class LiveData {
    Activity mContext;
    private String liveUserName, liveUserAvatar, liveUserId;
    private CommentPermissionListener mCommentListener;
    private GoneWebViewListener goneWebViewListener;


    public LiveData(Activity c, String liveUserName, String liveUserAvatar, String liveUserId, CommentPermissionListener mCommentListener) {
        mContext = c;
        this.liveUserId = liveUserId;
        this.liveUserName = liveUserName;
        this.liveUserAvatar = liveUserAvatar;
        this.mCommentListener = mCommentListener;
    }

    public void setUser(String liveUserName, String liveUserAvatar, String liveUserId) {
        this.liveUserId = liveUserId;
        this.liveUserName = liveUserName;
        this.liveUserAvatar = liveUserAvatar;
    }

    public void setLogin(boolean isLogin) {

    }

    @JavascriptInterface
    public boolean isLogin() {
        boolean isLogin = false;
        // Login needs both the name and the id to be non-empty; the avatar is not checked. On
        // failure the listener gets mContext cast to LibLiveActivity, so the Activity passed to
        // the constructor must be one.
        if (!liveUserName.isEmpty() && !liveUserId.isEmpty()) {
            isLogin = true;
        } else {
            if (mCommentListener != null) {
                mCommentListener.userLogin((LibLiveActivity) mContext);
            }
            isLogin = false;
        }
        return isLogin;
    }

    @JavascriptInterface
    public String getUser() {
        StringBuilder userBean = new StringBuilder();
        userBean.append("{");
        // The values are quoted as JSON strings, so a quote or apostrophe in them stays text. A
        // numeric id stays a number.
        userBean.append("\"liveUserName\":");
        userBean.append(JSONObject.quote(liveUserName) + ",");
        userBean.append("\"liveUserAvatar\":");
        userBean.append(JSONObject.quote(liveUserAvatar) + ",");
        userBean.append("\"liveUserId\":");
        // Example: an id of "42" is written bare as 42, while "u42" is written as the quoted
        // string "u42". A null id is appended as the text null.
        userBean.append((liveUserId == null || liveUserId.matches("\\d+") ? liveUserId : JSONObject.quote(liveUserId)) + "}");
        Log.e("sdk", userBean.toString());
        return userBean.toString();
    }

    public void setGoneWebViewListener(GoneWebViewListener c) {
        this.goneWebViewListener = c;
    }

    @JavascriptInterface
    public void GoneWebView() {
        if (goneWebViewListener != null) {
            goneWebViewListener.colose();
        }
    }

    class UserBean {

        /**
         * Reads the three strings from the Parcel in name, avatar, id order, so whatever wrote the
         * Parcel must use that same order.
         */
        protected UserBean(Parcel in) {
            liveUserName = in.readString();
            liveUserAvatar = in.readString();
            liveUserId = in.readString();
        }

        String liveUserName;
        String liveUserAvatar;
        String liveUserId;

        public String getLiveUserName() {
            return liveUserName;
        }

        public void setLiveUserName(String liveUserName) {
            this.liveUserName = liveUserName;
        }

        public String getLiveUserAvatar() {
            return liveUserAvatar;
        }

        public void setLiveUserAvatar(String liveUserAvatar) {
            this.liveUserAvatar = liveUserAvatar;
        }

        public String getLiveUserId() {
            return liveUserId;
        }

        public void setLiveUserId(String liveUserId) {
            this.liveUserId = liveUserId;
        }
    }
}
