/*
 * Hosts a WebView page for a live room and lets that page read and receive the signed-in user.
 * newInstance packs the page URL, the room id, a session value and three user fields into the
 * arguments. onCreate unpacks them and puts the user fields into static fields that every instance
 * shares. initView turns on JavaScript, tunes the WebView settings, registers this fragment as the
 * bridge object named juxian, and loads the URL with the room id appended. The page calls isLogin
 * and getUser through the bridge, and onLoginSuccess stores a new user and pushes it into the page
 * through its setUser function.
 */
package com.live.calberia.juxian.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.live.tidemedia.juxian.LibLiveActivity;
import com.live.calberia.juxian.R;
import com.live.tidemedia.juxian.impl.onLoginSuccessListener;
import com.live.tidemedia.juxian.util.LogUtils;
import com.live.tidemedia.juxian.util.liveutil.LiveUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WebNewFragement#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WebNewFragement extends Fragment implements onLoginSuccessListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "url";
    private static final String ARG_PARAM2 = "id";
    private static final String ARG_PARAM3 = "session";

    /**
     * The page address from the arguments; initView overwrites it with the query suffix appended
     * before loading.
     */
    private String mUrl;
    private String liveid;
    private String session;

    private WebView mWebView;
    private LibLiveActivity mActivity;

    /**
     * These are static, so the last instance created or the last login sets the user for all
     * instances, and the values remain after this fragment is destroyed.
     */
    private static String liveUserName;
    private static String liveUserAvatar;
    private static String liveUserId;

    public WebNewFragement() {
        // Required empty public constructor
    }


    /**
     * param1 is the page URL, param2 the room id that is later appended as id, and param3 the
     * session; the three user fields go under their own keys.
     */
    public static WebNewFragement newInstance(String param1, String param2, String param3,String liveUserName,String liveUserAvatar,String liveUserId) {

        WebNewFragement fragment = new WebNewFragement();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);

        args.putString("liveUserName", liveUserName);
        args.putString("liveUserAvatar", liveUserAvatar);
        args.putString("liveUserId", liveUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_PARAM1);
            liveid = getArguments().getString(ARG_PARAM2);
            session = getArguments().getString(ARG_PARAM3);

            liveUserName = getArguments().getString("liveUserName");
            liveUserAvatar = getArguments().getString("liveUserAvatar");
            liveUserId = getArguments().getString("liveUserId");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.jx_fragment_blank, container, false);
    }

    private void initView(View view) {
        // The inflated layout must contain a WebView with id web_view, or the cast and the
        // settings calls fail.
        mWebView = (WebView) view.findViewById(R.id.web_view);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);

        // Exposes the @JavascriptInterface methods isLogin and getUser to page scripts as
        // window.juxian; the bridge works only because JavaScript was enabled just before.
        mWebView.addJavascriptInterface(this, "juxian");

        // 媒体播放无需用户手势
        if (Build.VERSION.SDK_INT >= 17) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, this lets an HTTPS page load some of its HTTP content rather than
            // blocking all of it.
            mWebSettings.setMixedContentMode(mWebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        // Fixed at 100 percent, so the system font-size setting does not rescale the page text.
        mWebSettings.setTextZoom(100);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportZoom(true);
        // Together with the wide viewport, this lays out the page at its declared width and then
        // zooms out so it fits the screen.
        mWebSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 11) {
            mWebSettings.setBuiltInZoomControls(true);//设置缩放
            mWebSettings.setDisplayZoomControls(false);//隐藏缩放工具
        }
        // Every load skips the cache and fetches from the network.
        mWebSettings.setCacheMode(mWebSettings.LOAD_NO_CACHE);
        if (mUrl != null && !mUrl.equals("")) {
            // For example, page.html with liveid 88 becomes page.html?id=88&type=1.
            mUrl = mUrl + "?id=" + liveid + "&type=1";
            LogUtils.e("mUrl: " + mUrl);
            LogUtils.e("liveid: " + liveid);
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Called from page script; it returns true only when both the name and the id are non-empty.
     * Otherwise it asks the host's comment listener, if one is set, to start a login, and returns
     * false.
     */
    @JavascriptInterface
    public boolean isLogin() {
        if (!liveUserName.isEmpty() && !liveUserId.isEmpty()) {
            return true;
        }
        // 未登录时通知宿主发起登录
        if (LibLiveActivity.mCommentListener != null) {
            LibLiveActivity.mCommentListener.userLogin((LibLiveActivity) getActivity());
        }
        return false;
    }
    @JavascriptInterface
    public String getUser() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // The values are quoted as JSON strings, so a quote or apostrophe in them stays text. A
        // numeric id stays a number.
        builder.append("\"liveUserName\"" + ":" + JSONObject.quote(liveUserName) + ",");
        builder.append("\"liveUserAvatar\"" + ":" + JSONObject.quote(liveUserAvatar) + ",");
        // For example, id 42 is written bare as "liveUserId":42, while id u42 is quoted as "u42";
        // a null id becomes the JSON literal null.
        builder.append("\"liveUserId\"" + ":" + (liveUserId == null || liveUserId.matches("\\d+") ? liveUserId : JSONObject.quote(liveUserId)) + "}");
        Log.e("sdk", builder.toString());
        return builder.toString();
    }

    @Override
    public void onLoginSuccess(String thridNick, String thirdAvatar, String thirdUserId) {
        // The shared static fields are updated first, so later isLogin and getUser calls from the
        // page see the new user.
        liveUserName = thridNick;
        liveUserAvatar = thirdAvatar;
        liveUserId = thirdUserId;
        // Each value is escaped for a single-quoted JavaScript string; a null value turns into the
        // text null between the quotes.
        LiveUtils.loadUrl(mWebView, "javascript:setUser('"+escapeJs(liveUserName)+"','"+escapeJs(liveUserAvatar)+"','"+escapeJs(liveUserId)+"')");
    }

    // 转义后放入 JavaScript 单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not escaped again; for example a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * These overrides forward hide, resume and visibility changes to the Sensors Analytics
     * auto-track helper after the default handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
