/*
 * Entry point for the publishing side. start sends the product key and phone to the platform's
 * product check, and only a 200 status opens the three-item publish menu. The chosen item launches
 * a screen that carries the returned user and company ids. All state is static, so the settings
 * and callbacks the host registers stay in effect for later calls until overwritten. Register the
 * register callback before calling start if the host wants the outcome of the check.
 */
package com.calberia.juxian;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calberia.juxian.activity.dynamic.PictureLoadActivity;
import com.calberia.juxian.activity.livemanager.PicTextActivity;
import com.calberia.juxian.activity.pictext.PicTextEditActivity;
import com.calberia.juxian.listener.DialogDismissListener;
import com.calberia.juxian.listener.OnJXRegisterMsgCallBack;
import com.calberia.juxian.listener.OnJXShareClickCallBack;
import com.calberia.juxian.util.DialogUtils;
import com.calberia.juxian.util.ToastUtils;
import com.live.tidemedia.juxian.bean.NetConstant;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 聚县发布端入口. start 先把产品 key 和手机号交给平台校验, 平台通过后才打开发布菜单
 * (图文直播 / 传图片 / 发动态).
 */
public class JxEntryManager {

    /**
     * Registered by the host and read through getShareCallBack when a published dynamic is shared.
     * Null means sharing is skipped.
     */
    private static OnJXShareClickCallBack mShareCallBack;
    /**
     * Told the outcome of each product check that returns a parsable status. When null, no one is
     * notified.
     */
    private static OnJXRegisterMsgCallBack mRegisterCallBack;

    // 登录注册页的设置 (企业 / 个人注册入口和标题, 找回密码)
    private static boolean isShowCompany;
    private static String mCompanyTitle;
    private static boolean isShowPerson;
    private static String mPersonTitle;
    private static boolean isShowFindPwd;
    private static String mFindPwdName;
    // 界面设置
    private static boolean mConfigFirst;
    private static String mConfigFirstText;
    private static boolean mConfigSecond;
    private static String mConfigSecondText;

    /**
     * companyTitle is kept and later passed as the title extra to whichever screen the menu opens.
     * The request runs asynchronously, so start returns before the menu appears.
     */
    public static void start(final Context context, boolean showCompany, String companyTitle, String productKey, String phone) {
        isShowCompany = showCompany;
        mCompanyTitle = companyTitle;
        // xUtils is initialised with the application context before its http client is used. The
        // cast requires getApplicationContext to return an Application.
        x.Ext.init((Application) context.getApplicationContext());
        RequestParams params = new RequestParams(NetConstant.PRODUCT_CHECK);
        // Prefixing with "" turns a null key or phone into the text null instead of failing.
        params.addBodyParameter("product_key", "" + productKey);
        params.addBodyParameter("phone", "" + phone);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("JxEntryManager", "产品校验     " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any status other than 200 takes the failure branch. For example, 401 shows
                    // the platform's message and calls onRegisterFailure.
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject resultobj = jsonObject.getJSONObject("result");
                        // optString yields an empty string when userid or companyid is absent, and
                        // those empty ids are still passed on.
                        String userId = resultobj.optString("userid");
                        String companyId = resultobj.optString("companyid");
                        if (mRegisterCallBack != null) {
                            mRegisterCallBack.onRegisterSuccess(resultobj.optString("name"), userId, companyId);
                        }
                        // The host hears of the success before the menu is shown.
                        showMenu(context, userId, companyId);
                    } else {
                        ToastUtils.displayToast(context, jsonObject.optString("message"));
                        if (mRegisterCallBack != null) {
                            mRegisterCallBack.onRegisterFailure();
                        }
                    }
                } catch (Exception e) {
                    // Unparsable JSON, or a missing status or result, ends here with neither a
                    // toast nor a callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures only show a toast. The register callback isn't told.
                ToastUtils.displayToast(context, "网络不稳定，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 发布菜单: 1 图文直播, 2 传图片, 3 发动态
     */
    private static void showMenu(final Context context, final String userId, final String companyId) {
        DialogUtils.showNavigation(context, new DialogDismissListener() {
            @Override
            public void onDialogEvents(int whichCase, int code) {
                // Codes other than 1 to 3 leave target null, so nothing is closed or launched.
                Class<?> target = null;
                if (code == 1) {
                    target = PicTextEditActivity.class;
                } else if (code == 2) {
                    target = PictureLoadActivity.class;
                } else if (code == 3) {
                    target = PicTextActivity.class;
                }
                if (target != null) {
                    // The menu dialog is closed before the chosen screen starts.
                    DialogUtils.closeDialog();
                    Intent intent = new Intent(context, target);
                    intent.putExtra("userid", userId);
                    intent.putExtra("companyid", companyId);
                    // The title comes from the most recent start call.
                    intent.putExtra("title", mCompanyTitle);
                    context.startActivity(intent);
                }
            }
        }, 1);
    }

    /**
     * Stores the personal registration and find-password settings. Each call overwrites the
     * previous values.
     */
    public static void setPwdRegisterMsg(Context context, boolean showPerson, String personTitle, boolean showFindPwd, String findPwdName) {
        isShowPerson = showPerson;
        mPersonTitle = personTitle;
        isShowFindPwd = showFindPwd;
        mFindPwdName = findPwdName;
    }

    /**
     * Stores the two interface switches and their texts. Each call overwrites the previous values.
     */
    public static void config(Context context, boolean first, String firstText, boolean second, String secondText) {
        mConfigFirst = first;
        mConfigFirstText = firstText;
        mConfigSecond = second;
        mConfigSecondText = secondText;
    }

    public static void setOnShareClickReplyMsg(OnJXShareClickCallBack callBack) {
        mShareCallBack = callBack;
    }

    /**
     * Returns null until the host registers a callback.
     */
    public static OnJXShareClickCallBack getShareCallBack() {
        return mShareCallBack;
    }

    public static void setOnRegisterReplyMsg(OnJXRegisterMsgCallBack callBack) {
        mRegisterCallBack = callBack;
    }
}
