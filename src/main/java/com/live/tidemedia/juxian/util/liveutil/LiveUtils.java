/*
 * Static helpers for the WebView that shows live-page menus, plus one that sets a menu title with
 * an icon. initWebView prepares the view's settings, and startMenu picks a menu entry by name and
 * loads its URL. loadUrl runs script inside the view, and destroyWebView blanks the view, detaches
 * it and destroys it.
 */
package com.live.tidemedia.juxian.util.liveutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.tidemedia.juxian.R;
import com.live.tidemedia.juxian.bean.InfoBean;
import com.live.tidemedia.juxian.util.Utils;

import java.util.List;

public class LiveUtils {
    private static String aname = "";

    public static void initWebView(Activity activity, LinearLayout liblive_webview_layout, WebView liblive_webview) {
        // When no view is given, a new one that fills the layout is created and added to it. The
        // settings below then apply to whichever view is in hand.
        if (liblive_webview == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            liblive_webview = new WebView(activity);
            liblive_webview.setLayoutParams(params);
            liblive_webview_layout.addView(liblive_webview);
        }

        WebSettings mWebSettings = liblive_webview.getSettings();
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // JavaScript is enabled so that page scripts and the script passed to loadUrl can run.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setBuiltInZoomControls(false);

    }
    /**
     * Loads the URL of the first entry whose name equals name. For content type 1 the live id is
     * appended: for example, URL P with liveId 5 becomes P?id=5&type=1. If no entry matches,
     * nothing is loaded, but layout is still made visible.
     */
    public static void startMenu(String name, List<InfoBean.Menu> menuList, int liveId, WebView liblive_webview, LinearLayout layout){
        String mUrl = null;
        for (int i = 0; i < menuList.size(); i++) {
            int content_type = menuList.get(i).getContent_type();
            mUrl = menuList.get(i).getUrl();
            if (name.equals(menuList.get(i).getName())) {
                if (content_type == 1) {
                    mUrl = mUrl + "?id=" + liveId + "&type=1";
                }
                liblive_webview.loadUrl(mUrl);
                break;
            }
        }
        layout.setVisibility(View.VISIBLE);
    }
    public static void destroyWebView(WebView mWebView) {
        if (mWebView != null) {
            // Blanks the page and clears history, then removes the view from its parent before
            // destroy, since a WebView should not be destroyed while still attached.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
    }
    /**
     * Despite its name, this runs jsCode as script. From KitKat on it uses evaluateJavascript;
     * before that it goes through loadUrl, where the code runs only if it starts with javascript:.
     */
    public static void loadUrl(WebView webView, String jsCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(jsCode, null);
        } else {
            webView.loadUrl(jsCode);
        }
    }
    public static void setTitleDrawable(Context mContext,int type,String name, TextView tv_webview_title){
        Drawable drawable = null;
        // The name 报名 takes priority over type. Otherwise types 10, 9, 7, 4 and 8 each pick an
        // icon, and any other type leaves drawable null, which clears the left icon. The 5 dp
        // padding and the text are set in every case.
        if(name.equals("报名")){
            drawable = mContext.getResources().getDrawable(R.mipmap.baoming_s);
        }else if(type == 10){
            drawable = mContext.getResources().getDrawable(R.mipmap.jinbi2);
        }else if(type == 9){
            drawable = mContext.getResources().getDrawable(R.mipmap.sp_s);
        }else if(type == 7){
            drawable = mContext.getResources().getDrawable(R.mipmap.toupiao2);
        }else if(type == 4){
            drawable = mContext.getResources().getDrawable(R.mipmap.wenda_s);
        }else if(type == 8){
            drawable = mContext.getResources().getDrawable(R.mipmap.choujiang_s);
        }
        tv_webview_title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tv_webview_title.setCompoundDrawablePadding(Utils.dp2px(mContext, 5));
        tv_webview_title.setText(name);
    }
}
