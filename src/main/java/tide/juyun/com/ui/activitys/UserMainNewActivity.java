/*
 * Builds the user's "mine" page: profile, counters, sign-in and level fetched from the server, a
 * menu loaded as JSON, and entry points for phone and third-party login. Login state lives in
 * shared preferences under keys such as "login_state", "session_id", "userid" and "username",
 * which the request and click handlers read again each time they run. EventBus events from other
 * screens make getPersonerData refetch, and its responses drive updateUI. Third-party login runs
 * doAuth, then umAuthListenerUserInfo, then thirdLogin, then successLogin, which stores the
 * session and refreshes the page. The live-streaming SDK is reached through JxEntryManager, whose
 * register and share callbacks init installs; EventBus registration starts in init and ends in
 * onDestroy.
 */
package tide.juyun.com.ui.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tauth.Tencent;
import com.calberia.juxian.JxEntryManager;
import com.calberia.juxian.listener.OnJXRegisterMsgCallBack;
import com.calberia.juxian.listener.OnJXShareClickCallBack;
import com.calberia.juxian.util.LogUtils;
import com.calberia.juxian.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.zxinglib.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import listen.juyun.com.JsSDKEntryMannager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.adapter.MyMeumAdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.LoginResponse;
import tide.juyun.com.bean.MessageBean;
import tide.juyun.com.bean.MyMebuBean;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.PersonInfoBean;
import tide.juyun.com.bean.PersonalinfoBean;
import tide.juyun.com.bean.event.BindPhoneEvent;
import tide.juyun.com.bean.event.CollectHistoryDeleEvent;
import tide.juyun.com.bean.event.FloatBallEvent;
import tide.juyun.com.bean.event.FontChangeEvent;
import tide.juyun.com.bean.event.HidePointEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.PhotoNitifyEventBean;
import tide.juyun.com.constants.AutoPackageConstant;
import tide.juyun.com.constants.Constants;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.layoutmanager.MyLinearLayoutManager;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.MessageProtectionDialog;
import tide.juyun.com.ui.view.scroll.OverScrollDecoratorHelper;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.ListUtil;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class UserMainNewActivity extends BaseActivity {

    private static final String TAG = "UserMainActivity";
    @BindView(R.id.tv_username)
    TextView tv_username;

    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_signin_num)
    TextView tv_signin_num;
    @BindView(R.id.tv_signin)
    TextView tv_signin;
    @BindView(R.id.riv_usericon)
    RoundedImageView riv_usericon;
    @BindView(R.id.iv_to_user)
    ImageView iv_to_user;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_watch)
    TextView tv_watch;
    @BindView(R.id.tv_discuss)
    TextView tv_discuss;
    @BindView(R.id.recyclerview)
    FixedRecyclerView recyclerview;
    @BindView(R.id.ll_scroll)
    ScrollView ll_scroll;
    @BindView(R.id.tv_my_collection)
    TextView tv_my_collection;
    @BindView(R.id.tv_read_history)
    TextView tv_read_history;
    @BindView(R.id.tv_push_history)
    TextView tv_push_history;
    @BindView(R.id.tv_message_center)
    TextView tv_message_center;
    @BindView(R.id.ll_user_msg)
    LinearLayout ll_user_msg;
    @BindView(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @BindView(R.id.iv_weixin_login)
    ImageView iv_weixin_login;
    @BindView(R.id.iv_sina_login)
    ImageView iv_sina_login;
    @BindView(R.id.ll_root2)
    RelativeLayout ll_root2;

    @BindView(R.id.iv_photo_bg)
    ImageView iv_photo_bg ;

    @BindView(R.id.top_menu)
    LinearLayout top_menu ;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.msgNumMe)
    TextView msgNumMe;

    /**
     * The "config" preferences opened in init; they are used only there, to seed the login fields
     * below.
     */
    SharedPreferences prefs;
    /**
     * Seeded in init, then re-read from SharePreUtil whenever a login_success or logout_success
     * event arrives. netOutLogin also checks it to decide whether there is anything to clear.
     */
    private boolean login_state = false;
    private String uid = "";
    private String username = "";
    /**
     * Sent as the "session" extra by jumpToPubFirst. It is refreshed only by LoginEventBean, not
     * re-read from preferences on each jump.
     */
    private String sessionId = "";
    /**
     * Defaults to "0" rather than "", so when "userid" was never saved this value is still
     * non-empty. initView's logged-in branch then depends only on login_state.
     */
    private String userId = "";

    /**
     * Share/auth SDK handle obtained in init; doAuth uses it to start third-party authorisation
     * and deliver results to umAuthListenerUserInfo.
     */
    private UMShareAPI umShareAPI;

    private MyMeumAdapter myMenuAdapter;
    /**
     * Menu entries that survive filtering in getMyMenuData, in server order. getMyMenuData appends
     * to this list and initAdapter hands it to MyMeumAdapter together with cutoffrulePosiList.
     */
    private ArrayList<MyMebuBean> newsList = new ArrayList<>();
    /**
     * For each kept "cutoffrule" entry that is not first in the JSON, the newsList index of the
     * kept item just before it. getMyMenuData fills it and MyMeumAdapter receives it.
     */
    private ArrayList<Integer> cutoffrulePosiList = new ArrayList<>();

    private Tencent mTencent;
    public static UserMainNewActivity newInstance() {
        UserMainNewActivity userMainFragment = new UserMainNewActivity();
        return userMainFragment;
    }

    /**
     * Created in init with scrolling disabled; it is kept as a field so its scroll setting stays
     * reachable after setup.
     */
    private MyLinearLayoutManager mCartLinearLayoutManager;
    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }

    @Override
    public boolean needOtherstatusbarSet() {
        return true;
    }

    @Override
    public boolean needUserDefinedStatusBar() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_usermainnew;
    }

    @Override
    public void init() {
        LogUtil.e(TAG,"haha");
        // Status bar styling runs before any view or network work; the two calls pass the same
        // false flags, so bar and text styling are set together.
        Utils.setStatusBar(this, false, false);
        Utils.setStatusTextColor(false, this);
        umShareAPI = UMShareAPI.get(mContext);
        // Registration must precede the network calls below, because their success paths and other
        // screens post events (HidePointEvent, LoginEventBean) that this activity subscribes to.
        EventBus.getDefault().register(this);
        getAppConfig();
        mCartLinearLayoutManager = new MyLinearLayoutManager(mContext);
        recyclerview.setLayoutManager(mCartLinearLayoutManager) ;
        // The list's own vertical scrolling is switched off through MyLinearLayoutManager, so drag
        // gestures reach the surrounding scroll view set up in initView.
        mCartLinearLayoutManager.setScrollEnabled(false);
        //获取登录状态
        prefs = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        login_state = prefs.getBoolean("login_state", false);
        uid = prefs.getString("userid", "");
        username = prefs.getString("username", "");
        sessionId = prefs.getString("session_id", "");
        // uid and userId read the same key but with different defaults (empty versus "0"); only
        // userId feeds the logged-in check in initView.
        userId = prefs.getString("userid", "0");
        // The background photo URL comes from the "appconfig_photo" preference; when it is empty
        // the layout's own image is left untouched.
        if(!TextUtils.isEmpty(SharePreUtil.getString(mContext ,"appconfig_photo","" ))) {
            ImageUtils.GildeWithNoCache(mContext,SharePreUtil.getString(mContext ,"appconfig_photo","" ) ,iv_photo_bg);
        }
        // The discuss counter is hidden when the configured home URL contains one fixed host
        // string.
        if(AutoPackageConstant.getHomeURL().contains("app.tvstation.example")){
             tv_discuss.setVisibility(View.GONE);
        }
        // Both JxEntryManager callbacks are installed before any SDK screen can be opened from
        // this page, so registration and share replies from the SDK reach this activity.
        setRegisterReplyMsg();
        setShareCall();
        // The menu is requested once here; its response builds the adapter asynchronously, so the
        // list stays empty until the request returns.
        getMyMenuData() ;
    }


    /**
     * Fetches the app configuration and keeps only the "juxiancreate" string in isJuxianCreate.
     * Network errors are ignored.
     */
    public void getAppConfig() {

        Utils.OkhttpGet()
                .url(NetApi.APP_CONFIG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        try {
                            JSONObject arr = new JSONObject(s);
                            // getString throws when the key is missing, and the empty catch then
                            // leaves isJuxianCreate at its previous value (null on first load).
                            isJuxianCreate = arr.getString("juxiancreate");
                        } catch (Exception e) {

                        }
                    }
                });
    }


    /**
     * Registers the SDK's share hook. Each share request from inside the live-streaming SDK is
     * logged and forwarded to doShare with its URL, title, summary and photo, in that order.
     */
    private void setShareCall() {
        JxEntryManager.setOnShareClickReplyMsg(new OnJXShareClickCallBack() {
            @Override
            public void onShareOpen(Context libLiveActivity, String juxianShareUrl, String juxianShareTitle, String juxianShareSummary, String juxianSharePhoto) {
                LogUtil.e("分享的内容", "分享地址："+juxianShareUrl+"分享标题："+juxianShareTitle+"分享内容："+juxianShareSummary+"分享图片地址："+juxianSharePhoto);
                doShare(libLiveActivity, juxianShareTitle, juxianShareSummary, juxianSharePhoto, juxianShareUrl);
            }

            @Override
            public void onShareEnd() {

            }
        });
    }


    private void doShare(Context libLiveActivity, String juxianShareTitle, String juxianShareSummary,
                         String juxianSharePhoto, String juxianShareUrl) {
        // The share window is built on the SDK's own context (libLiveActivity), not on this
        // activity, so it appears over the SDK screen that asked for the share.
        ShareUtils shareUtils = new ShareUtils(libLiveActivity);
        shareUtils.setParams(juxianShareTitle, juxianShareSummary, juxianSharePhoto, juxianShareUrl);
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                // The MORE entry is ignored here. Every other platform is shared through
                // ShareUtilsNew with umShareListener reporting start, result, error or cancel.
                if (platform != SHARE_MEDIA.MORE) {
                    ShareUtilsNew.onShare(platform, libLiveActivity, mImage, mTitle, mContent, url, umShareListener);
                }
            }
        });
    }


    /**
     * When the SDK reports a successful registration, the new user name and id are shown in a
     * centred toast and the user name is sent to loginService. A registration failure does
     * nothing.
     */
    private void setRegisterReplyMsg() {
        JxEntryManager.setOnRegisterReplyMsg(new OnJXRegisterMsgCallBack() {
            @Override
            public void onRegisterSuccess(final String userName, String userId, String companyid) {
                LogUtils.e("回调的信息", userName + "   " + userId);
                ToastUtils.displayCenterToast(mContext, "用户名字：" + userName + "  用户id:" + userId);
                loginService(userName, userId);
            }

            @Override
            public void onRegisterFailure() {

            }
        });
    }

    /**
     * Posts the SDK user name plus the stored session to the login endpoint. On success it stores
     * the returned session and token, tells the analytics SDK who is logged in, and refreshes the
     * page through getPersonerData. The jxregterid argument is not sent.
     */
    public void loginService(final String name, String jxregterid) {

        Map<String, Object> param = new HashMap<>();
        param.put("username", name);
        param.put("session", SharePreUtil.getString(mContext, "session_id", ""));

        Utils.OkhttpPost().url(NetApi.USER_LOGIN)
                .params(param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, String s) {

                // An empty body skips parsing. Any failure from fromJson or a null result in the
                // chain lands in the catch and only logs.
                if (!TextUtils.isEmpty(s) && s != null) {
                    try {
                        final LoginResponse loginEntry = Utils.fromJson(s, LoginResponse.class);
                        SharePreUtil.saveString(mContext, "session_id", loginEntry.getResult().getSessionid());
                        SharePreUtil.saveString(mContext, "token", loginEntry.getResult().getToken());
                        SensorsDataAPI.sharedInstance().login(loginEntry.getResult().getUserid());
                        getPersonerData();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "解析错误");
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Adds over-scroll bounce to the page's ScrollView through OverScrollDecoratorHelper.
        initVerticalScrollView(ll_scroll);
        // Each third-party button uses the same rule: a stored "0" shows it, and anything else
        // hides it. That includes the default "1" when the key was never saved, so all three are
        // hidden until configuration writes "0".
        if(SharePreUtil.getString(mContext, "is_qq_relative_show" ,"1" ).equals("0")){
            iv_qq_login.setVisibility(View.VISIBLE);
        }else{
            iv_qq_login.setVisibility(View.GONE);
        }
        if(SharePreUtil.getString(mContext, "is_wechat_relative_show" ,"1" ).equals("0")){
            iv_weixin_login.setVisibility(View.VISIBLE);
        }else{
            iv_weixin_login.setVisibility(View.GONE);
        }
        if(SharePreUtil.getString(mContext, "is_sina_relative_show" ,"1" ).equals("0")){
            iv_sina_login.setVisibility(View.VISIBLE);
        }else{
            iv_sina_login.setVisibility(View.GONE);
        }

        // This only sets the first guess from local state. Both branches call getPersonerData, and
        // its response settles the final layout through updateUI.
        if (login_state && !TextUtils.isEmpty(userId)) {
            ll_root2.setVisibility(View.GONE);
            top_menu.setVisibility(View.VISIBLE);
            getPersonerData();
        } else {
            ll_root2.setVisibility(View.VISIBLE);
            top_menu.setVisibility(View.GONE);
            getPersonerData();
        }
        // The same "is_community_relative_show" flag also controls the level tag in updateUI, the
        // homepage and level menu filters in getMyMenuData, and top_menu's target in onClick.
        if(SharePreUtil.getString(mContext, "is_community_relative_show" ,"1" ).equals("0")){
            ll_user_msg.setVisibility(View.VISIBLE);
            iv_to_user.setVisibility(View.VISIBLE);
        }else{
            ll_user_msg.setVisibility(View.GONE);
            iv_to_user.setVisibility(View.GONE);
        }
    }

    private void initVerticalScrollView(ScrollView scrollView) {
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    @Override
    public void initData() {

    }

    @BindView(R.id.ll_home_msg)
    LinearLayout ll_home_msg;

    /**
     * Filled by getAppConfig from the "juxiancreate" field. getMyMenuData instead reads a
     * "juxiancreate" preference when deciding whether to keep the live entry.
     */
    private String isJuxianCreate;

    /**
     * Loads the privacy dialog's title, content and button text, then wires its buttons by
     * clickType. On cancel, 0 logs out, while 1 to 4 only dismiss and post FloatBallEvent. On
     * agree, 0 only accepts, 1 opens login, and 2, 3 and 4 start WEIXIN, QQ and SINA
     * authorisation. Every agree stores the current version code as "old_version_code".
     */
    private void getPersonalinfo(final int clickType) {

        Utils.OkhttpGet().url(NetApi.PERSONAL_INFO).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, String response) {
                try {
                    PersonalinfoBean personalinfoBean = Utils.fromJson(response, PersonalinfoBean.class);
                        // A new dialog replaces the messageProtectionDialog field on every call;
                        // the listeners below dismiss whichever dialog the field holds when they
                        // run.
                        messageProtectionDialog = new MessageProtectionDialog(mContext, personalinfoBean.getTitle(), personalinfoBean.getContent(), personalinfoBean.getSubmit());
                        switch (clickType) {
                            case 0:
                                messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
                                    @Override
                                    public void onCancel() {
                                        // Only this case logs out on cancel: netOutLogin clears
                                        // the stored login and calls the logout endpoint before
                                        // the dialog closes.
                                        netOutLogin();
                                        messageProtectionDialog.dismiss();
                                        EventBus.getDefault().post(new FloatBallEvent());
                                    }

                                    @Override
                                    public void onAgree() {
                                        messageProtectionDialog.dismiss();
                                        // Saving the current version under "old_version_code"
                                        // records that the policy shown for this build has been
                                        // accepted.
                                        SharePreUtil.saveInt(mContext, "old_version_code", Utils.getVersionCode());
                                    }
                                });
                                break;
                            case 1:
                                messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
                                    @Override
                                    public void onCancel() {
                                        messageProtectionDialog.dismiss();
                                        EventBus.getDefault().post(new FloatBallEvent());
                                    }

                                    @Override
                                    public void onAgree() {
                                        messageProtectionDialog.dismiss();
                                        SharePreUtil.saveInt(mContext, "old_version_code", Utils.getVersionCode());
                                        startActivity(new Intent(mContext, LoginNewActivity.class));
                                    }

                                });
                                break;
                            case 2:
                                messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
                                    @Override
                                    public void onCancel() {
                                        messageProtectionDialog.dismiss();
                                        EventBus.getDefault().post(new FloatBallEvent());
                                    }

                                    @Override
                                    public void onAgree() {
                                        messageProtectionDialog.dismiss();
                                        SharePreUtil.saveInt(mContext, "old_version_code", Utils.getVersionCode());
                                        //拉起微信登录
                                        doAuth(SHARE_MEDIA.WEIXIN);
                                    }

                                });
                                break;
                            case 3:
                                messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
                                    @Override
                                    public void onCancel() {
                                        messageProtectionDialog.dismiss();
                                        EventBus.getDefault().post(new FloatBallEvent());
                                    }

                                    @Override
                                    public void onAgree() {
                                        messageProtectionDialog.dismiss();
                                        SharePreUtil.saveInt(mContext, "old_version_code", Utils.getVersionCode());
                                        //拉起QQ登录
                                        doAuth(SHARE_MEDIA.QQ);
                                    }

                                });
                                break;
                            case 4:
                                messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
                                    @Override
                                    public void onCancel() {

                                        messageProtectionDialog.dismiss();
                                        EventBus.getDefault().post(new FloatBallEvent());
                                    }

                                    @Override
                                    public void onAgree() {
                                        messageProtectionDialog.dismiss();
                                        SharePreUtil.saveInt(mContext, "old_version_code", Utils.getVersionCode());
                                        //拉起微博登录
                                        doAuth(SHARE_MEDIA.SINA);
                                    }

                                });
                                break;
                        }
                        // The dialog is shown after its listener is chosen. A clickType outside 0
                        // to 4 reaches this line with no listener set by this method.
                        messageProtectionDialog.show();
                } catch (Exception e) {

                }

            }
        });
    }


    /**
     * 个人中心接口
     */
    private void getPersonerData() {
        // Two independent requests with the same session. This first one fills the four counters,
        // and the second, below, decides logged-in versus logged-out layout. Their responses may
        // arrive in either order.
        Utils.OkhttpGet().url(NetApi.MY_MESSAGE).addParams("session", SharePreUtil.getString(mContext, "session_id", "")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, final String response) {
                try {
                    LoginResponse personalInfoBeanMsg = Utils.fromJson(response, LoginResponse.class);
                    // Success is judged by the message text containing "成功", not by a status code.
                    // Any other message resets all four counters to "0".
                    if (personalInfoBeanMsg.getMessage().contains("成功")) {
                        tv_my_collection.setText("" + personalInfoBeanMsg.getResult().getTotal_collect());
                        tv_read_history.setText("" + personalInfoBeanMsg.getResult().getTotal_history());
                        tv_push_history.setText("" + personalInfoBeanMsg.getResult().getTotal_push());
                        tv_message_center.setText("" + personalInfoBeanMsg.getResult().getTotal_message());
                    } else {
                        tv_my_collection.setText("0");
                        tv_read_history.setText("0");
                        tv_push_history.setText("0");
                        tv_message_center.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure here forces the logged-out layout, so a malformed counters
                    // response can override a successful profile response that arrived first.
                    updateUI(false);
                }
            }
        });

        Utils.OkhttpGet().url(NetApi.USER_IMFORMATION).addParams("session", SharePreUtil.getString(mContext, "session_id", "")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, final String s) {
                LogUtil.e(TAG,"个人界面数据:"+s);
                try {
                    // Kept in the personalInfoBean field because updateUI(true) reads every
                    // profile value from it rather than taking a parameter.
                    personalInfoBean = Utils.fromJson(s, LoginResponse.class);
                    if (!TextUtils.isEmpty(personalInfoBean.getResult().getUserid())) {
                        LogUtil.e(TAG, "手机号不为空了......");
                    }
                    // Only status 1 counts as logged in. Any other status, or an exception while
                    // parsing, shows the logged-out layout and persists login_state=false through
                    // updateUI(false).
                    if (personalInfoBean.getStatus() == 1) {
                        updateUI(true);
                    } else {
                        updateUI(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateUI(false);
                }
            }
        });
    }

    /**
     * The last profile response from getPersonerData; updateUI(true) assumes it is non-null and
     * has a result.
     */
    private LoginResponse personalInfoBean;

    /**
     * Fetches fan and follow counts for the current session and writes them as "粉丝：" and "关注："
     * labels. Only a network error shows a toast; parse errors are just printed.
     */
    private void requestMyMsg() {

        Utils.OkhttpGet()
                .url(NetApi.TOPIC_MINE_MSG)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，获取个人数据失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    PersonInfoBean personInfoBean = Utils.fromJson(s, PersonInfoBean.class);
                    if (personInfoBean != null) {
                        tv_fans.setText("粉丝：" + personInfoBean.friends);
                        tv_watch.setText("关注：" + personInfoBean.watch);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * true shows the profile header and copies profile values into preferences that other handlers
     * on this page read ("username", "userphone", "mediaidstate", "userid" and more). false hides
     * the level tag, shows the login area and persists login_state=false.
     */
    private void updateUI(boolean loginState) {
        if (loginState) {
            ll_root2.setVisibility(View.GONE);
            top_menu.setVisibility(View.VISIBLE);

            // An empty avatar falls back to the bundled logo. A value containing "http" is used as
            // is, and anything else is treated as relative, so "/upload/a.jpg" becomes
            // NetApi.getHomeURL() + "/upload/a.jpg".
            if (TextUtils.isEmpty(personalInfoBean.getResult().getAvatar())) {
                riv_usericon.setImageResource(R.mipmap.logo_jushi);
            } else {
                if (personalInfoBean.getResult().getAvatar().contains("http")) {
                    Utils.loadingImage(riv_usericon, personalInfoBean.getResult().getAvatar());
                } else {
                    Utils.loadingImage(riv_usericon, NetApi.getHomeURL() + personalInfoBean.getResult().getAvatar());
                }

            }
            // The display name prefers username and falls back to nick. Whichever is shown is also
            // saved as "username", which the book entry passes to the listen SDK.
            if(!TextUtils.isEmpty(personalInfoBean.getResult().getUsername())) {
                tv_username.setText(personalInfoBean.getResult().getUsername());
                SharePreUtil.saveString(mContext, "username", personalInfoBean.getResult().getUsername());
            } else {
                tv_username.setText(personalInfoBean.getResult().getNick());
                SharePreUtil.saveString(mContext,"username" , personalInfoBean.getResult().getNick());
            }
            // Optional fields are saved only when non-empty, so an empty value keeps the
            // previously stored one instead of erasing it. "userphone" later gates the live entry
            // and the SDK start.
            if (!TextUtils.isEmpty(personalInfoBean.getResult().getMobile())) {
                SharePreUtil.saveString(mContext, "userphone", personalInfoBean.getResult().getMobile());
            }
            // 保存当前的媒体号的状态
            if (!TextUtils.isEmpty(personalInfoBean.getResult().getMediaIdState())) {
                SharePreUtil.saveString(mContext, "mediaidstate", personalInfoBean.getResult().getMediaIdState());
            }
            if (!TextUtils.isEmpty(personalInfoBean.getResult().getAvatar_status())) {
                SharePreUtil.saveString(mContext, "avatar_status", personalInfoBean.getResult().getAvatar_status());
            }
            if (!TextUtils.isEmpty(personalInfoBean.getResult().getNickname_status())) {
                SharePreUtil.saveString(mContext, "nickname_status", personalInfoBean.getResult().getNickname_status());
            }
            // The profile's id overwrites "userid"; successLogin stores getUserid under the same
            // key, so both responses feed one value.
            if (!TextUtils.isEmpty(personalInfoBean.getResult().getId())) {
                SharePreUtil.saveString(mContext, "userid", personalInfoBean.getResult().getId());
            }


            // tv_signin shows the current-day count, and tv_signin_num is marked selected only
            // when hassign equals 1.
            tv_signin.setText("" + personalInfoBean.getResult().getCurrentday());
            tv_signin_num.setSelected(personalInfoBean.getResult().getHassign() == 1);
            // Empty watch, fan or score values clear the label rather than showing the bare
            // prefix.
            tv_watch.setText(TextUtils.isEmpty(personalInfoBean.getResult().getWatch()) ? "" : "关注：" + personalInfoBean.getResult().getWatch());
            tv_fans.setText(TextUtils.isEmpty(personalInfoBean.getResult().getFriends()) ? "" : "粉丝：" + personalInfoBean.getResult().getFriends());
            tv_discuss.setText(TextUtils.isEmpty(personalInfoBean.getResult().getScore()) ? "" : "积分：" + personalInfoBean.getResult().getScore());
            // The level tag appears only when a level is present and the community flag is "0".
            if (!TextUtils.isEmpty(personalInfoBean.getResult().getLevel())&&SharePreUtil.getString(mContext, "is_community_relative_show" ,"1" ).equals("0")) {
                tv_sign_tab.setVisibility(View.VISIBLE);
                tv_sign_tab.setText(personalInfoBean.getResult().getLevel());
            } else {
                tv_sign_tab.setVisibility(View.GONE);
            }
        } else {
            tv_sign_tab.setVisibility(View.GONE);
            // Writing login_state=false here means a failed or non-1 profile response also logs
            // the user out for every click handler that reads the preference.
            SharePreUtil.saveBoolean(mContext, "login_state", false);
            ll_root2.setVisibility(View.VISIBLE);
            top_menu.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.tv_sign_tab)
    TextView tv_sign_tab;

    @Override
    public void initListener() {

        // Handles menu taps. Every tap first requires login_state. Entries with an href open
        // NewsDetailX5WebActivity with a NewsBean built from the entry, and entries without one
        // dispatch on their code to native screens.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }else {
                    // Guards against a stale position after the adapter's data changed; an
                    // out-of-range tap does nothing.
                    if (position < adapter.getItemCount()) {
                        MyMebuBean myMebuBean = (MyMebuBean) adapter.getItem(position);
                        String mediaidState = SharePreUtil.getString(mContext, "mediaidstate", "");
                        LogUtil.e(TAG, "position===" + position);
                        if (myMebuBean != null)
                        {
                            NewsBean newsBeanNewDetail = new NewsBean();
                            String code = myMebuBean.getCode();
                            final Intent intentnewsBean = new Intent(mContext, NewsDetailX5WebActivity.class);
                            // A non-empty href marks a web entry: the page is opened as an
                            // external link with comments allowed and the entry title as its
                            // title.
                            if(!TextUtils.isEmpty(myMebuBean.getHref())) {
                                newsBeanNewDetail.setContentUrl(myMebuBean.getHref());
                                newsBeanNewDetail.setTitle(myMebuBean.getTitle());
                                newsBeanNewDetail.setAllowcomment("1");
                                newsBeanNewDetail.setExlink(true);

                                // Titles containing "金币" or "商城" are tagged with code "jinbi"
                                // instead of their own code; the web activity receives that tag.
                                if(myMebuBean.getTitle().contains("金币") || myMebuBean.getTitle().indexOf("商城") != -1){
                                    intentnewsBean.putExtra("code" , "jinbi") ;
                                }else {
                                    intentnewsBean.putExtra("code", code);
                                }
                                intentnewsBean.putExtra("newsBean", newsBeanNewDetail);
                                // Only "live" gets special handling among href entries; every
                                // other code opens the prepared web page directly.
                                switch (code) {

                                    case "live": //我的直播
                                        if (!SharePreUtil.getBoolean(mContext, "login_state", false) && !myMebuBean.getTitle().equals("会员等级")) {
                                            startActivity(new Intent(mContext, LoginNewActivity.class));
                                            break;
                                        }
                                        Log.e(TAG, "live    " + mediaidState);
                                        // The live flow needs a bound phone. Without "userphone",
                                        // PublicUseFirstActivity is opened with hasbindphone=false
                                        // and page_login=R.id.rl_phone.
                                        if (!SharePreUtil.getString(mContext, "userphone", "").equals("")) {
                                            // mediaidstate comes from updateUI. "2" opens the live
                                            // SDK directly, while "0", "1", "3" and any other
                                            // value open the web page with the live code, and "1"
                                            // also shows a "审核中" toast first.
                                            switch (mediaidState) {
                                                case "2":
                                                    startJuxian();
                                                    break;
                                                case "0": //前往直播创建

                                                    intentnewsBean.putExtra("code", code) ;
                                                    startActivity(intentnewsBean);
                                                    break;

                                                case "1": //审核中
                                                    showToast("审核中");
                                                    intentnewsBean.putExtra("code", code) ;
                                                    startActivity(intentnewsBean);
                                                    break;
                                                case "3": //审核失败，重新创建媒体号
                                                    intentnewsBean.putExtra("code", code) ;
                                                    startActivity(intentnewsBean);
                                                    break;
                                                default:

                                                    intentnewsBean.putExtra("code", code) ;
                                                    startActivity(intentnewsBean);
                                                    break;
                                            }
                                            // Both the phone and no-phone branches end in break,
                                            // so the live case never falls into default.
                                            break;
                                        } else {
                                            Intent phoneIntet = new Intent(UserMainNewActivity.this, PublicUseFirstActivity.class);
                                            phoneIntet.putExtra("hasbindphone", false);
                                            phoneIntet.putExtra("page_login", R.id.rl_phone);
                                            startActivity(phoneIntet);
                                            break;
                                        }
                                    default:
                                        startActivity(intentnewsBean);
                                        break;
                                }
                            }else{
                                // With no href, the code selects a native screen. Most targets
                                // repeat the login check, while scan, feedback, share and setup
                                // open without it.
                                switch (code){
                                    case "scan": //扫一扫
                                        // The scanner's result comes back in onActivityResult
                                        // under REQUEST_CODE_SCAN.
                                        startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_SCAN);
                                        break;
                                    case "account": //帐号
                                        if(SharePreUtil.getBoolean(mContext, "login_state" ,false )){
                                            Intent accountmanageIntent = new Intent(mContext, AccountManageActivity.class);
                                            startActivity(accountmanageIntent);
                                        }else{
                                            startActivity(new Intent(mContext, LoginNewActivity.class));
                                        }
                                        break;
                                    case "baoliao": //我要报料
                                        if(SharePreUtil.getBoolean(mContext, "login_state" ,false )){
                                            Intent baoliaoIntent = new Intent(mContext, PublicUseFirstActivity.class);
                                            baoliaoIntent.putExtra("url", NetApi.URL_NEWTHINGS);
                                            baoliaoIntent.putExtra("page_login", 120);
                                            baoliaoIntent.putExtra("isSelfReport" ,true) ;
                                            startActivity(baoliaoIntent);
                                        }else{
                                            startActivity(new Intent(mContext, LoginNewActivity.class));
                                        }
                                        break;
                                    case "book": //听书
                                        if(SharePreUtil.getBoolean(mContext, "login_state" ,false )){
                                            // The listen centre gets the stored id, phone, name
                                            // and avatar plus a fixed "1"; any of them may be
                                            // empty if never saved.
                                            JsSDKEntryMannager.startListenCenter(mContext,
                                                    SharePreUtil.getString(mContext ,"userid","") ,
                                                    SharePreUtil.getString(mContext ,"userphone","") ,
                                                    SharePreUtil.getString(mContext ,"username","") ,
                                                    "1" ,
                                                    SharePreUtil.getString(mContext ,"avatar","")
                                                  );
                                        }else{
                                            startActivity(new Intent(mContext, LoginNewActivity.class));
                                        }
                                        break;
                                    case "homepage": //主页
                                        if(SharePreUtil.getBoolean(mContext, "login_state" ,false )){
                                            Intent postIntent = new Intent(mContext, MyPostListActivity.class);
                                            postIntent.putExtra("type" ,0 ) ;
                                            startActivity(postIntent);
                                        }else{
                                            startActivity(new Intent(mContext, LoginNewActivity.class));
                                        }
                                        break;
                                    case "myconcern": //我的关注
                                        if(SharePreUtil.getBoolean(mContext, "login_state" ,false )){
                                            Intent intentconcern = new Intent(mContext, AddressBookActivity.class);
                                            intentconcern.putExtra("position", 0);
                                            startActivity(intentconcern);
                                        }else{
                                            startActivity(new Intent(mContext, LoginNewActivity.class));
                                        }
                                        break;
                                    case "myfans": //我的粉丝
                                        if(SharePreUtil.getBoolean(mContext, "login_state" ,false )){
                                            Intent intentmyfans = new Intent(mContext, AddressBookActivity.class);
                                            intentmyfans.putExtra("position", 1);
                                            startActivity(intentmyfans);

                                        }else{
                                            startActivity(new Intent(mContext, LoginNewActivity.class));
                                        }
                                        break;
                                    case "feedback": //意见反馈
                                        // 90 is passed as the page_login extra through
                                        // jumpToPubFirst, the same route the message centre uses
                                        // with its view id.
                                        jumpToPubFirst(90);
                                        break;
                                    case "share": //应用分享
                                        // The share entry reuses the web activity with
                                        // NetApi.SHARE_APP as an external link titled "邀请分享页".
                                        newsBeanNewDetail.setContentUrl(NetApi.SHARE_APP);
                                        newsBeanNewDetail.setTitle("邀请分享页");
                                        newsBeanNewDetail.setAllowcomment("1");
                                        newsBeanNewDetail.setExlink(true);
                                        intentnewsBean.putExtra("newsBean", newsBeanNewDetail);
                                        startActivity(intentnewsBean);
                                        break;
                                    case "setup": //设置
                                        Intent settingIntent = new Intent(mContext, PublicUseFirstActivity.class);
                                        // Settings is opened as PublicUseFirstActivity with
                                        // page_login 100 and no login check.
                                        settingIntent.putExtra("page_login", 100);
                                        startActivity(settingIntent);
                                        break;
                                    case "live":
                                        startJuxian();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * 跳转聚县直播
     */
    private void startJuxian() {
        // Starts the live-streaming SDK for logged-in users with the stored phone, then sets its
        // password, registration and config options; logged-out users are sent to login instead.
        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
            JxEntryManager.start(UserMainNewActivity.this, true, mContext.getString(R.string.juxian_company_tilte), "YOUR_JUXIAN_PRODUCT_KEY", SharePreUtil.getString(mContext, "userphone", ""));
            JxEntryManager.setPwdRegisterMsg(UserMainNewActivity.this, true, mContext.getString(R.string.juxian_person_title), true, mContext.getString(R.string.juxian_find_pwd_name));
            JxEntryManager.config(mContext, true, "", true, "");
        } else {
            startActivity(new Intent(mContext, LoginNewActivity.class));
        }
    }


    @OnClick({R.id.rl_back, R.id.riv_usericon, R.id.iv_arrow, R.id.ll_message_center, R.id.iv_phone_login,
            R.id.iv_weixin_login, R.id.iv_qq_login, R.id.iv_sina_login, R.id.top_menu, R.id.rl_to_live, R.id.ll_my_collection, R.id.ll_read_history, R.id.ll_push_history})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Click routing for the bound views. Every case runs before the analytics tracking call at
        // the end, including rl_back, which finishes the activity.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // 跳转我的贴吧
            case R.id.top_menu:
                // top_menu goes to the user's post list only when logged in and the community flag
                // is "0". Otherwise a logged-in user gets account management and a logged-out one
                // gets login.
                if(SharePreUtil.getBoolean(mContext, "login_state" ,false ) && SharePreUtil.getString(mContext, "is_community_relative_show" ,"1" ).equals("0")){
                    Intent accountmanageIntent = new Intent(mContext, MyPostListActivity.class);
                    accountmanageIntent.putExtra("type" ,0 ) ;
                    startActivity(accountmanageIntent);
                }else{
                    if(SharePreUtil.getBoolean(mContext, "login_state" ,false )){
                        startActivity(new Intent(mContext, AccountManageActivity.class));
                    }else{
                        startActivity(new Intent(mContext, LoginNewActivity.class));
                    }
                }
                break;
            case R.id.riv_usericon:
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    Intent accountmanageIntent = new Intent(mContext, AccountManageActivity.class);
                    startActivity(accountmanageIntent);
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;

            // The phone button and the arrow both go straight to login with no state check.
            case R.id.iv_phone_login:
            case R.id.iv_arrow:
                startActivity(new Intent(mContext, LoginNewActivity.class));
                break;

            // The third-party buttons start authorisation directly; results arrive in
            // umAuthListenerUserInfo.
            case R.id.iv_weixin_login:
                doAuth(SHARE_MEDIA.WEIXIN);

                break;
            case R.id.iv_qq_login:
                doAuth(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_sina_login:
                doAuth(SHARE_MEDIA.SINA);
                break;
            // The three counter tiles open one CollectHistoryActivity, told apart by showtype "0"
            // (collection), "1" (reading history) and "2" (push history).
            case R.id.ll_my_collection:
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    Intent collectionIntent = new Intent(mContext, CollectHistoryActivity.class);
                    collectionIntent.putExtra("showtype", "0");
                    startActivity(collectionIntent);
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }


                break;
            case R.id.ll_read_history:
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    Intent readIntent = new Intent(mContext, CollectHistoryActivity.class);
                    readIntent.putExtra("showtype", "1");
                    startActivity(readIntent);
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
            case R.id.ll_push_history:
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    Intent push_history_intent = new Intent(mContext, CollectHistoryActivity.class);
                    push_history_intent.putExtra("showtype", "2");
                    startActivity(push_history_intent);
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
            case R.id.ll_message_center:
                // The view id itself becomes the page_login extra, so PublicUseFirstActivity
                // receives R.id.ll_message_center.
                jumpToPubFirst(view.getId());
                break;
            case R.id.rl_to_live:
                // This repeats startJuxian's steps but passes mContext to JxEntryManager instead
                // of the activity.
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    JxEntryManager.start(mContext, true, mContext.getString(R.string.juxian_company_tilte), "YOUR_JUXIAN_PRODUCT_KEY", SharePreUtil.getString(mContext, "userphone", ""));
                    JxEntryManager.setPwdRegisterMsg(mContext, true, mContext.getString(R.string.juxian_person_title), true, mContext.getString(R.string.juxian_find_pwd_name));
                    JxEntryManager.config(mContext, true, "", true, "");
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
        }
        // Reports the click to the analytics SDK after whichever case ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Passed to the SDK's safeShowDialog and safeCloseDialog around share and auth; it is not
     * assigned anywhere in this class.
     */
    private ProgressDialog dialog;
    private MessageProtectionDialog messageProtectionDialog;


    /**
     * Asks the share SDK for the platform's user info; success, error and cancel come back through
     * umAuthListenerUserInfo.
     */
    private void doAuth(SHARE_MEDIA platform) {
        umShareAPI.getPlatformInfo(this, platform, umAuthListenerUserInfo);
    }

    //分享回调
    private UMShareListener umShareListener = new UMShareListener() {
        // The share lifecycle shows the dialog on start and closes it on every outcome; only error
        // and cancel also toast.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 登录授权回调
     */
    private UMAuthListener umAuthListenerUserInfo = new UMAuthListener() {
        // Auth callbacks. onStart shows the dialog and each outcome closes it, while onComplete
        // maps the returned user data to thirdLogin's fields.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            // A null data map skips login entirely. Only keys are logged, not their values.
            if (data != null) {
                Iterator<Map.Entry<String, String>> iterable = data.entrySet().iterator();
                while (iterable.hasNext()) {
                    Map.Entry<String, String> entry = iterable.next();
                    LogUtil.e(TAG, "授权获取获取用户信息成功" + "key:" + entry.getKey());
                }
                String openid = null, thirdtype = null;
                String oauth_username = null;
                String oauth_picurl = null;
                // Key names differ by platform: QQ and SINA give the id as "uid", and WEIXIN gives
                // "openid". All three use "name" and "iconurl". Any other platform leaves every
                // field null, and thirdLogin still runs with them.
                if (platform == SHARE_MEDIA.QQ) {
                    openid = data.get("uid");
                    thirdtype = "QQ";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    openid = data.get("openid");
                    thirdtype = "wechat";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                } else if (platform == SHARE_MEDIA.SINA) {
                    openid = data.get("uid");
                    thirdtype = "weibo";
                    oauth_username = data.get("name");
                    oauth_picurl = data.get("iconurl");
                }
                thirdLogin(openid, oauth_username, oauth_picurl, thirdtype);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    /**
     * Copies of the last thirdLogin arguments, kept so the phone-binding intent can reach them
     * inside the async callback.
     */
    private String openid;
    private String thirdusername;
    private String thirdavatar;
    private String fromplat;


    /**
     * Posts the third-party identity to Constants.Third.URL. A "请绑定" reply, whatever its status,
     * opens the phone-binding page (page_login 10) carrying openid, name, avatar and platform. Any
     * other reply with non-zero status goes to successLoginOperate, and status 0 with another
     * message does nothing.
     */
    public void thirdLogin(final String openid, final String oauth_username, final String oauth_picurl, String thirdtype) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("openid", openid);
        params.put("nick_name", oauth_username);
        // An empty or null avatar URL is replaced by the literal "photo" so the parameter is
        // always present.
        if (oauth_picurl != null && !oauth_picurl.isEmpty()) {
            params.put("photo", oauth_picurl);
        } else {
            params.put("photo", "photo");
        }
        // The platform value is the label chosen in onComplete ("QQ", "wechat" or "weibo"); "site"
        // is a fixed value.
        params.put("platform", thirdtype);
        params.put("site", "173");
        this.openid = openid;
        thirdusername = oauth_username;
        thirdavatar = oauth_picurl;
        fromplat = thirdtype;
        LogUtil.e(TAG, "三方请求接口参数--+-" + Constants.Third.URL + "--" + params.toString());
        Utils.OkhttpPost().url(Constants.Third.URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("绑定失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                // Status and message are read with Utils.getErrcode and getErrMsg from the raw
                // response; successLoginOperate reads the code again.
                int status = Utils.getErrcode(s);
                String message = Utils.getErrMsg(s);
                if (status == 0) {
                    if (message.equals("请绑定")) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        //跳转到绑定手机页面
                        Intent data2 = new Intent(mContext, PublicUseFirstActivity.class);
                        data2.putExtra("page_login", 10);
                        data2.putExtra("openid", UserMainNewActivity.this.openid);
                        data2.putExtra("thirdusername", UserMainNewActivity.this.thirdusername);
                        data2.putExtra("thirdavatar", UserMainNewActivity.this.thirdavatar);
                        data2.putExtra("fromplat", fromplat);
                        startActivity(data2);
                    }
                } else {
                    if (message.equals("请绑定")) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        //跳转到绑定手机页面
                        Intent data2 = new Intent(mContext, PublicUseFirstActivity.class);
                        data2.putExtra("page_login", 10);
                        data2.putExtra("openid", UserMainNewActivity.this.openid);
                        data2.putExtra("thirdusername", UserMainNewActivity.this.thirdusername);
                        data2.putExtra("thirdavatar", UserMainNewActivity.this.thirdavatar);
                        data2.putExtra("fromplat", UserMainNewActivity.this.fromplat);
                        startActivity(data2);
                    } else {
                        // Reached only for non-zero status without "请绑定"; success still requires
                        // errcode 1 there.
                        successLoginOperate(s);
                    }
                }
            }
        });
    }

    private void successLoginOperate(String s) {
        int errcode = Utils.getErrcode(s);
        // Only errcode 1 logs in. Any other non-zero code, such as 2, shows Utils.errmsg as it was
        // left by the previous getErr call.
        if (errcode == 1) {
            successLogin(s);

        } else {
            showToast(Utils.errmsg);
        }
    }

    /**
     * Turns a successful login response into local state: session, analytics identity,
     * login_state=true, id, name, avatar and token. The push alias and phone are stored only when
     * present, then the page is refreshed. A parse failure shows "登陆失败" and leaves any values
     * already written.
     */
    private void successLogin(final String s) {
        showToast(Utils.getErrMsg(s));
        try {
            LoginResponse loginEntry = Utils.fromJson(s, LoginResponse.class);
            SharePreUtil.saveString(mContext, "session_id", loginEntry.getResult().getSessionid());
            SensorsDataAPI.sharedInstance().login(loginEntry.getResult().getUserid());
            // login_state is written after the session, so a failure in the user-field saves below
            // still leaves the user marked as logged in.
            SharePreUtil.saveBoolean(mContext, "login_state", true);

            Utils.setLoginStatus(true);
            //保存用户信息
            SharePreUtil.saveString(mContext, "userid", loginEntry.getResult().getUserid());
            SharePreUtil.saveString(mContext, "username", loginEntry.getResult().getUsername());
            SharePreUtil.saveString(mContext, "avatar", loginEntry.getResult().getAvatar());
            SharePreUtil.saveString(mContext, "token", loginEntry.getResult().getToken());
            // The publish date has its own try so a missing value cannot abort the rest of the
            // login bookkeeping.
            try {
                SharePreUtil.saveString(mContext, "PublishDate", loginEntry.getResult().getPublishDate());
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(loginEntry.getResult().getUserid())) {
                LogUtil.e(TAG, "手机号不为空了......");
                // The push alias is bound to the user id, and only a non-empty id is used.
                Utils.savePushAlias(mContext, loginEntry.getResult().getUserid());
            }
            if (!TextUtils.isEmpty(loginEntry.getResult().getMobile())) {
                SharePreUtil.saveString(mContext, Constants.PHONE_NUMBER, loginEntry.getResult().getMobile());
            }

            // Refetches counters and profile so updateUI(true) redraws the header with the new
            // session.
            getPersonerData();

        } catch (Exception e) {
            LogUtil.e(TAG, "设置别名成功 ");
            e.printStackTrace();
            showToast("登陆失败");
        }
    }


    /**
     * Request code used for the scanner in initListener and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Extra key under which the scanner returns the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";


    //扫码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan result with RESULT_OK is handled here. Every other result, including a cancelled
        // scan, closes the dialog and is forwarded to the share SDK so its auth and share
        // listeners receive their callbacks.
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                // Only text that does not start with "http" is refused. A null or empty value
                // falls to the else branch and is opened as a URL, since it fails the non-empty
                // test.
                if (content != null && !content.isEmpty() && !content.startsWith("http")) {
                    tide.juyun.com.listenjuxian.ToastUtils.show("链接无法访问");
                } else {
                    NewsBean newsBean = new NewsBean();
                    newsBean.setContentUrl(content);
                    newsBean.setTitle("");
                    newsBean.setExlink(true);
                    Intent intentnewsBean = new Intent(mContext, NewsDetailX5WebActivity.class);
                    // The web page is opened with jump=true and an empty title, as an external
                    // link.
                    intentnewsBean.putExtra("newsBean", newsBean);
                    intentnewsBean.putExtra("jump", true);
                    startActivity(intentnewsBean);
                }
            }
        } else {
            SocializeUtils.safeCloseDialog(dialog);
            UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 跳转公共页面
     */
    private void jumpToPubFirst(int id) {
        // Opens PublicUseFirstActivity with the given id as page_login and the sessionId field,
        // which was last set in init or by a login event.
        Intent collectIntent = new Intent(mContext, PublicUseFirstActivity.class);
        collectIntent.putExtra("page_login", id);
        collectIntent.putExtra("session", sessionId);
        startActivity(collectIntent);
    }




    @Override
    public void onResume() {
        super.onResume();
        // Unread messages are checked on every resume, so the badge reflects changes made on other
        // screens.
        getMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in init so this finished activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(LoginEventBean loginEventBean) {
        // Login and logout both re-read session and login_state from preferences and refetch the
        // profile; the response then picks the layout.
        if ("login_success".equals(loginEventBean.getMsg())
                || "logout_success".equals(loginEventBean.getMsg())) {
            sessionId = SharePreUtil.getString(Utils.getContext(), "session_id", "");
            login_state = SharePreUtil.getBoolean(Utils.getContext(), "login_state", false);
            LogUtil.e(TAG, "收到登录成功广播了----session" + sessionId);
            getPersonerData();
        }

        // After a password reset the logged-out layout is shown at once and login_state is
        // persisted as false.
        if ("find_password".equals(loginEventBean.getMsg())) {
            updateUI(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(PhotoNitifyEventBean loginEventBean) {
        // Avatar changes refetch the profile so the header picks up the new image.
        getPersonerData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BindPhoneEvent bindPhoneEvent) {
        getPersonerData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(FontChangeEvent bindPhoneEvent) {
        // A font change rebuilds the activity so new text sizes apply. onDestroy unregisters this
        // instance, and the recreated one registers again in its init.
        recreate();
    }

    //收藏历史列表跳转的时候调这个方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(CollectHistoryDeleEvent collectHistoryDeleEvent) {
        // Deleting from collection or history refreshes the counters and profile.
        getPersonerData();
    }

    /**
     * Loads the menu JSON and keeps an entry when its "device_type" contains "1" and it is not a
     * hidden homepage, hidden level or disabled live entry. Kept entries are appended to newsList,
     * and the adapter is built only when at least one entry remains.
     */
    public void getMyMenuData() {
        Utils.OkhttpGet()
                .url(NetApi.MY_MENU)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONArray arr = new JSONArray(response);
                    // Counts skipped entries so that i - mispos is always the number of entries
                    // kept so far.
                    int mispos = 0;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject temp = (JSONObject) arr.get(i);
                        MyMebuBean categoryMore = new MyMebuBean();
                        categoryMore.setTitle(temp.getString("Title"));
                        categoryMore.setPhoto(temp.getString("photo"));
                        categoryMore.setHref(temp.getString("href"));
                        categoryMore.setCode(temp.getString("code"));
                        // Since && binds tighter than ||, each filter reads: (a named entry under
                        // its flag) || device_type empty || device_type lacks "1". For example,
                        // device_type "2" skips any entry, and code "homepage" is skipped while
                        // the community flag is not "0".
                        if (!TextUtils.isEmpty(temp.getString("code")) && temp.getString("code").equals("homepage") && !SharePreUtil.getString(mContext, "is_community_relative_show", "1").equals("0") || TextUtils.isEmpty(temp.getString("device_type")) || !temp.getString("device_type").contains("1")) {
                           mispos++;
                        } else if (!TextUtils.isEmpty(temp.getString("Title")) && temp.getString("Title").equals("会员等级") && !SharePreUtil.getString(mContext, "is_community_relative_show", "1").equals("0") || TextUtils.isEmpty(temp.getString("device_type")) || !temp.getString("device_type").contains("1")) {
                            mispos++;
                        } else if (!TextUtils.isEmpty(temp.getString("code")) && temp.getString("code").equals("live") && !SharePreUtil.getString(mContext, "juxiancreate", "1").equals("0") || TextUtils.isEmpty(temp.getString("device_type")) || !temp.getString("device_type").contains("1")) {
                            mispos++;
                        } else {
                            // The stored index is the last kept entry before the divider. With
                            // JSON items 0 to 3, item 1 skipped (mispos=1) and item 3 a
                            // cutoffrule, 3-1-1=1 records newsList index 1, which holds item 2.
                            if ( !TextUtils.isEmpty(temp.getString("code")) && temp.getString("code").equals("cutoffrule")&&i!=0) {
                                cutoffrulePosiList.add(i - 1 - mispos);
                            }
                            newsList.add(categoryMore);
                        }
                    }

                    // A missing key makes getString throw a JSONException that ends the whole
                    // loop, so earlier kept entries stay in newsList but no adapter is created.
                    if (!ListUtil.isEmpty(newsList)) {
                        initAdapter(newsList,cutoffrulePosiList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A fresh adapter is created and attached each time; both lists are passed as they are, not
     * copied here.
     */
    private void initAdapter(ArrayList<MyMebuBean> newsList, ArrayList<Integer> cutoffrulePosiList) {
        myMenuAdapter = new MyMeumAdapter(newsList,cutoffrulePosiList);
        recyclerview.setAdapter(myMenuAdapter);
    }

    /**
     * 获取未读消息
     */
    private void getMsg() {
        // Counts unread items (readstatus 0) for the current session and sets the badge. It also
        // posts HidePointEvent so other screens can follow, and this activity's own subscriber
        // receives the same event.
        Utils.OkhttpGet()
                .url(NetApi.TOPIC_MSG_LIST)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, String s) {
                Log.d("getMsg()", s);
                try {

                    MessageBean messageBean = Utils.fromJson(s, MessageBean.class);
                    List<Integer> unreadList = new ArrayList<Integer>();
                    // Only status 1 with a non-empty result updates the badge; any other reply
                    // leaves it as it was.
                    if (messageBean.status == 1) {
                        if (messageBean.result != null && !messageBean.result.isEmpty()) {
                            for (int i = 0; i < messageBean.result.size(); i++) {
                                if (messageBean.result.get(i).readstatus == 0) {
                                    unreadList.add(0);
                                }
                            }
                            // One unread item is enough to show the dot: any entry added to
                            // unreadList makes it non-empty.
                            if (!unreadList.isEmpty()) {
                                msgNumMe.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new HidePointEvent(false));
                            } else {
                                msgNumMe.setVisibility(View.GONE);
                                EventBus.getDefault().post(new HidePointEvent(true));
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "解析异常");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(HidePointEvent hidePointEvent) {
        // msgNumMe is checked for null because the event can arrive when this activity's views are
        // not bound.
        if(msgNumMe != null) {
            if (hidePointEvent.isIshide()) {
                msgNumMe.setVisibility(View.GONE);
            } else {
                msgNumMe.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only if some login trace remains: the login_state field, a stored session or the
     * username field. It clears the stored identity and local like and follow data, hides the
     * badge, broadcasts "login_change_action" and calls the logout endpoint.
     */
    private void netOutLogin() {
        if (login_state || !TextUtils.isEmpty(SharePreUtil.getString(mContext, "session_id", ""))||!TextUtils.isEmpty(username)) {
            SharePreUtil.saveBoolean(mContext, "login_state", false);
            SharePreUtil.saveString(mContext, "userid", "");
            SharePreUtil.saveString(mContext, "username", "");
            SharePreUtil.saveString(mContext, "avatar", "");
            SharePreUtil.saveString(mContext, "session_id", "");
            // Clears the locally kept like and follow records along with the identity keys.
            SharePreUtil.removeAllDataZan(mContext);
            SharePreUtil.removeAllDataWatch(mContext);
            /**
             * 提示设置不可见
             */
            EventBus.getDefault().post(new HidePointEvent(true));
            // A plain system broadcast with action "login_change_action", sent alongside the
            // EventBus events for receivers listening for it.
            Intent intent = new Intent("login_change_action");
            sendBroadcast(intent);
            CancleLoginService();
        }
    }

    /**
     * 退出登录
     */
    private void CancleLoginService() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The session is read here after netOutLogin has already saved session_id as "".
        String session_id = SharePreUtil.getString(mContext, "session_id", "");
        Utils.OkhttpGet()
                .url(NetApi.LOGOUT)
                .addParams("session", session_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络错误，稍后再试");
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    showToast(Utils.getErrMsg(s));
                    // logout_success is posted whatever the response code. This activity's own
                    // subscriber then re-reads preferences and refetches the profile.
                    EventBus.getDefault().post(new LoginEventBean("logout_success"));
                    // errcode 1 re-runs initView, which resets button visibility and the
                    // logged-out layout from the cleared preferences.
                    if (Utils.getErrcode(s) == 1) {
                        //初始化视图
                        initView();
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
