/*
 * Opens a live broadcast room or the live list for a host app, keeping the broadcast id,
 * third-party user fields, token and flags in static fields shared by every caller. start() and
 * startLiveHome both run checkIsopen, which sends the token and live id to the server to ask
 * whether the room may be entered. On status 200 it copies the values onto the object from
 * AliyunVodPlayerUtils.get() and into intent extras and starts LibLiveActivity; otherwise it shows
 * the server message. The setters return the shared instance for chaining and only store values,
 * so they must run before start(). checkPermission, checkChatUer and checkUserInfo form a separate
 * chain: resolve an SSO address, call it with the session, fetch user info, then open
 * LibLiveActivity.
 */
package com.live.tidemedia.juxian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.live.tidemedia.juxian.bean.NetConstant;
import com.live.tidemedia.juxian.customInterface.ShareLiveListener;
import com.live.tidemedia.juxian.util.AliyunVodPlayerUtils;
import com.live.tidemedia.juxian.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JxLiveManager {
    /**
     * Created on the first getInstance call; every setter returns this field rather than this.
     */
    private static JxLiveManager jxLiveManager;
    /**
     * Context used to build intents, start activities and show toasts; replaced by each
     * getInstance, startLiveHome and startJxLiveList call, so the most recent caller's context is
     * the one used.
     */
    private static Context liveactivity;
    private static int acttivityId;
    private static String userSession;
    private static String liveUserName, liveUserId;
    private String ssoAddress;
    private static String liveUserAvatar;
    private static String userToken;
    /**
     * Defaults to true and is forwarded as the anony extra.
     */
    private static boolean userAnonymous = true;
    /**
     * 0 means no media info; any other value makes checkIsopen add the mediaId, focusMedia,
     * mediaInfo and site extras.
     */
    private static int MmediaId=0;
    /**
     * Only the seven-argument setLiveHome writes this, so other entry points reuse whatever was
     * stored last, false at first.
     */
    private static boolean mneed_seek_play;
    private static String MmediaInfo="";
    private static String MfocusMedia="";
    public static boolean isYouZan = false;
    public static boolean isPush = false;

    /**
     * Creates the shared instance with a double check under the class lock; the context is
     * replaced on every call, even when the instance already exists.
     */
    public static JxLiveManager getInstance(Context activity) {
        if (jxLiveManager == null) {
            synchronized (JxLiveManager.class) {
                if (jxLiveManager == null) {
                    jxLiveManager = new JxLiveManager();
                }
            }
        }
        liveactivity = activity;
        return jxLiveManager;
    }


    /***
     * 非必需设置,mediaId不为0时会附带媒资信息
     */
    public JxLiveManager setMediaNumber(int mediaId, String mediaInfo, String focusMedia) {
        // Stored in static fields, so later launches keep carrying this media info until mediaId
        // is set back to 0.
        MmediaId = mediaId;
        MmediaInfo = mediaInfo;
        MfocusMedia = focusMedia;
        return jxLiveManager;
    }

    /**
     * Stores the launch values including need_seek_play; nothing is sent until start() runs.
     */
    public JxLiveManager setLiveHome(int actId,  String thirdUsername, String thirdUserAvatar, String thirdUserid, String token, boolean anonymous, boolean need_seek_play) {
        acttivityId = actId;
        userToken = token;
        liveUserName = thirdUsername;
        liveUserAvatar = thirdUserAvatar;
        liveUserId = thirdUserid;
        userAnonymous = anonymous;
        mneed_seek_play = need_seek_play;
        return jxLiveManager;
    }

    /**
     * Same as the seven-argument form but leaves need_seek_play at whatever an earlier call
     * stored.
     */
    public JxLiveManager setLiveHome(int actId, String thirdUsername, String thirdUserAvatar, String thirdUserid, String token, boolean anonymous) {
        acttivityId = actId;
        userToken = token;
        liveUserName = thirdUsername;
        liveUserAvatar = thirdUserAvatar;
        liveUserId = thirdUserid;
        userAnonymous = anonymous;
        return jxLiveManager;
    }

    /**
     * Turns on logging and sends the entry check; LibLiveActivity opens later, from the response
     * callback, only if the server answers 200.
     */
    public JxLiveManager start() {
        LogUtils.enableLog(true);
        checkIsopen();
        return jxLiveManager;
    }

    /***
     * 非必需设置,是否跳转直播商家版
     */
    public JxLiveManager setYouZan(boolean isShop) {
        // Stored statically and forwarded as the isYouZan extra on the next launch.
        isYouZan = isShop;
        return jxLiveManager;
    }

    /**
     * Read by checkIsopen, which adds FLAG_ACTIVITY_NEW_TASK when it is true so the launch also
     * works from a context that is not an activity.
     */
    public JxLiveManager setPushState(boolean isPush) {
        JxLiveManager.isPush = isPush;
        return jxLiveManager;
    }

    /**
     * Static shortcut that sets the same fields as setLiveHome plus the context and runs the entry
     * check at once; need_seek_play, media and flag settings keep their earlier values.
     */
    public static void startLiveHome(Context activity, int actId,  String thirdUsername, String thirdUserAvatar, String thirdUserid, String token, boolean anonymous) {
        acttivityId = actId;
        userToken = token;
        liveUserName = thirdUsername;
        liveUserAvatar = thirdUserAvatar;
        liveUserId = thirdUserid;
        liveactivity = activity;
        userAnonymous = anonymous;
        LogUtils.enableLog(true);
        checkIsopen();
    }

    private static void checkIsopen() {
        RequestParams params = new RequestParams(NetConstant.ACT_CHAT_USER_TOKEN);
        // The "" + prefix sends a null token as the text "null" instead of dropping the parameter.
        params.addBodyParameter("token", "" + userToken);
        params.addBodyParameter("live_id", "" + acttivityId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("是否可以进入界面     " + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both message and status are read before the status check, so a response
                    // missing either one goes to the JSONException branch and nothing is shown to
                    // the user.
                    String mesage = jsonObject.getString("message");
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject resultobj = jsonObject.getJSONObject("result");
                        // The company id is read as a string and forwarded as a String extra.
                        String id = resultobj.getString("id");
                        Intent intent = new Intent(liveactivity, LibLiveActivity.class);
                        Bundle bundle = new Bundle();
                        // Launch values go both onto the player utility object and into the intent
                        // extras, so LibLiveActivity can read either.
                        AliyunVodPlayerUtils.get().acttivityId = acttivityId;
                        AliyunVodPlayerUtils.get().userSession = userSession;
                        AliyunVodPlayerUtils.get().liveUserName = liveUserName;
                        AliyunVodPlayerUtils.get().liveUserAvatar = liveUserAvatar;
                        AliyunVodPlayerUtils.get().liveUserId = liveUserId;
                        AliyunVodPlayerUtils.get().userToken = userToken;
                        AliyunVodPlayerUtils.get().userAnonymous = userAnonymous;
                        intent.putExtra("id", acttivityId);
                        intent.putExtra("session", userSession);
                        intent.putExtra("username", liveUserName);
                        intent.putExtra("useravatar", liveUserAvatar);
                        intent.putExtra("userid", liveUserId);
                        intent.putExtra("token", userToken);
                        intent.putExtra("anony", userAnonymous);
                        intent.putExtra("company", id);
                        intent.putExtra("need_seek_play", mneed_seek_play);
                        intent.putExtra("isYouZan", isYouZan);
                        if (MmediaId != 0) {
                            AliyunVodPlayerUtils.get().MmediaId = MmediaId;
                            AliyunVodPlayerUtils.get().MfocusMedia = MfocusMedia;
                            AliyunVodPlayerUtils.get().MmediaInfo = MmediaInfo;
                            intent.putExtra("mediaId", MmediaId);
                            intent.putExtra("focusMedia", MfocusMedia);
                            intent.putExtra("mediaInfo", MmediaInfo);
                            intent.putExtra("site", 54);
                        }

                        if (isPush) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        liveactivity.startActivity(intent);
                    } else {
                        Toast.makeText(liveactivity, mesage, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Network failures show a toast and a log line; no activity is started.
                Toast.makeText(liveactivity, "网络不稳定，请稍后重试", Toast.LENGTH_LONG).show();
                Log.e("jxLivemanager=====>", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the SSO address for the current live id and passes it to checkChatUer whenever
     * result.sso_address is present, whatever the status value.
     */
    private static void checkPermission() {
        RequestParams params = new RequestParams(NetConstant.ACT_CHAT_SSO);
        params.addBodyParameter("live_id", "" + acttivityId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("详细的权限信息     " + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String mesage = jsonObject.getString("message");
                    int status = jsonObject.getInt("status");
                    JSONObject resultobj = jsonObject.getJSONObject("result");
                    String ssoAddress = resultobj.getString("sso_address");
                    checkChatUer(ssoAddress);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Calls the given SSO address with the session id and, once the reply parses as JSON with a
     * message, moves on to checkUserInfo.
     */
    private static void checkChatUer(String path) {
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("sessionid", userSession);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("详细的权限登录信息     " + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("message");
                    LogUtils.e(data);

                    checkUserInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("sso权限      " + ex.toString());
                Log.e("jxLivetoken=====>", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public static void setOnShareLiveListener(ShareLiveListener mShareLiveListener) {

    }

    /**
     * Requests user info by token; any successful reply, whatever its content, opens
     * LibLiveActivity with only the id, session, user and token extras.
     */
    private static void checkUserInfo() {
        RequestParams params = new RequestParams(NetConstant.ACT_CHAT_USER_MSG);
        params.addBodyParameter("token", userToken);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("详细的用户信息     " + result.toString());
                Intent intent = new Intent(liveactivity, LibLiveActivity.class);
                intent.putExtra("id", acttivityId);
                intent.putExtra("session", userSession);
                intent.putExtra("username", liveUserName);
                intent.putExtra("useravatar", liveUserAvatar);
                intent.putExtra("userid", liveUserId);
                intent.putExtra("token", userToken);
                liveactivity.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("sso权限      " + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Opens the live list directly, with no server check; company goes as an int extra, which
     * JxLiveListActivity reads as its list id, and acttivityId is left unchanged.
     */
    public static void startJxLiveList(Context activity, int company, String thirdUsername, String thirdUserAvatar, String thirdUserid, String token, boolean anonymous) {
        userToken = token;
        liveUserName = thirdUsername;
        liveUserAvatar = thirdUserAvatar;
        liveUserId = thirdUserid;
        userAnonymous = anonymous;
        liveactivity = activity;
        Intent intent = new Intent(liveactivity, JxLiveListActivity.class);
        intent.putExtra("session", userSession);
        intent.putExtra("username", liveUserName);
        intent.putExtra("useravatar", liveUserAvatar);
        intent.putExtra("userid", liveUserId);
        intent.putExtra("token", userToken);
        intent.putExtra("anony", userAnonymous);
        intent.putExtra("company", company);
        liveactivity.startActivity(intent);

    }

}
