/*
 * Builds the "mine" tab: it reads login state and feature switches from shared preferences,
 * fetches counters, profile and a server-defined menu over HTTP, and renders them into the bound
 * views. init registers on EventBus and sets up the list, initView applies the switches and the
 * cached login flag, and initData starts the requests. Callbacks that touch views first check a
 * bound view for null, so a reply that arrives after the views are cleared is dropped. Login,
 * photo, phone-binding and delete events re-run the profile fetch, while resume and unhide refresh
 * the unread dot through a HidePointEvent that WebviewFragment also receives.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calberia.juxian.JxEntryManager;
import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zxinglib.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listen.juyun.com.JsSDKEntryMannager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.adapter.MyMeumAdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.LoginResponse;
import tide.juyun.com.bean.MessageBean;
import tide.juyun.com.bean.MyMebuBean;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.BindPhoneEvent;
import tide.juyun.com.bean.event.CollectHistoryDeleEvent;
import tide.juyun.com.bean.event.HidePointEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.PhotoNitifyEventBean;
import tide.juyun.com.constants.AutoPackageConstant;
import tide.juyun.com.constants.Constants;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.layoutmanager.MyLinearLayoutManager;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.AccountManageActivity;
import tide.juyun.com.ui.activitys.AddressBookActivity;
import tide.juyun.com.ui.activitys.CollectHistoryActivity;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.MyPostListActivity;
import tide.juyun.com.ui.activitys.NewsDetailX5WebActivity;
import tide.juyun.com.ui.activitys.PublicUseFirstActivity;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 底部第6个栏目“我的”：头像、关注/粉丝/积分、签到、收藏/历史/推送/消息、服务器配置的菜单；未登录时显示登录入口
 */
public class UserMainNewFragment extends BaseFragment {

    private static final String TAG = "UserMainNewFragment";
    /**
     * Request code for the scanner opened from the "scan" menu item; onActivityResult handles only
     * results that carry it.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    @BindView(R.id.top_menu)
    LinearLayout top_menu;
    @BindView(R.id.riv_usericon)
    RoundedImageView riv_usericon;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.ll_root2)
    RelativeLayout ll_root2;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_watch)
    TextView tv_watch;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_discuss)
    TextView tv_discuss;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_signin)
    TextView tv_signin;
    @BindView(R.id.tv_signin_num)
    TextView tv_signin_num;
    @BindView(R.id.tv_sign_tab)
    TextView tv_sign_tab;
    @BindView(R.id.ll_scroll)
    ScrollView ll_scroll;
    @BindView(R.id.ll_user_msg)
    LinearLayout ll_user_msg;
    @BindView(R.id.ll_home_msg)
    LinearLayout ll_home_msg;
    @BindView(R.id.iv_to_user)
    ImageView iv_to_user;
    @BindView(R.id.ll_third_login)
    LinearLayout ll_third_login;
    @BindView(R.id.rl_login_reg)
    RelativeLayout rl_login_reg;
    @BindView(R.id.iv_weixin_login)
    ImageView iv_weixin_login;
    @BindView(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @BindView(R.id.iv_sina_login)
    ImageView iv_sina_login;
    @BindView(R.id.iv_photo_bg)
    ImageView iv_photo_bg;
    @BindView(R.id.tv_my_collection)
    TextView tv_my_collection;
    @BindView(R.id.tv_read_history)
    TextView tv_read_history;
    @BindView(R.id.tv_push_history)
    TextView tv_push_history;
    @BindView(R.id.tv_message_center)
    TextView tv_message_center;
    @BindView(R.id.recyclerview)
    FixedRecyclerView recyclerview;
    @BindView(R.id.msgNumMe)
    TextView msgNumMe;

    /**
     * Last parsed profile reply; updateUI reads its result, so it must be set before
     * updateUI(true) is called.
     */
    private LoginResponse personalInfoBean;
    /**
     * Menu entries that passed the filters in getMyMenuData, in display order.
     */
    private ArrayList<MyMebuBean> menuList = new ArrayList<>();
    /**
     * Indexes in menuList of the entry just above each "cutoffrule" entry; e.g. with two entries
     * kept before a divider, index 1 is recorded.
     */
    private ArrayList<Integer> cutoffrulePosiList = new ArrayList<>();
    /**
     * Third-party identity kept by thirdLogin so its response callback can pass it on to the
     * phone-binding page.
     */
    private String openid;
    private String thirdusername;
    private String thirdavatar;
    private String fromplat;

    public static UserMainNewFragment newInstance() {
        return new UserMainNewFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_usermainnew;
    }

    @Override
    public void init() {
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(layoutManager);
        // An empty preference leaves the header background from the layout.
        if (!TextUtils.isEmpty(SharePreUtil.getString(mContext, "appconfig_photo", ""))) {
            ImageUtils.GildeWithNoCache(mContext, SharePreUtil.getString(mContext, "appconfig_photo", ""), iv_photo_bg);
        }
        // Hides the score counter when the home URL contains the given host text.
        if (AutoPackageConstant.getHomeURL().contains("app.tvstation.example")) {
            tv_discuss.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // 第三方登录按钮按配置显示（"0" 显示）
        iv_qq_login.setVisibility(isShow("is_qq_relative_show") ? View.VISIBLE : View.GONE);
        iv_weixin_login.setVisibility(isShow("is_wechat_relative_show") ? View.VISIBLE : View.GONE);
        iv_sina_login.setVisibility(isShow("is_sina_relative_show") ? View.VISIBLE : View.GONE);
        // 社区开关
        ll_user_msg.setVisibility(isShow("is_community_relative_show") ? View.VISIBLE : View.GONE);
        iv_to_user.setVisibility(isShow("is_community_relative_show") ? View.VISIBLE : View.GONE);
        // Draws from the cached login flag first; updateUI corrects it once the profile reply
        // arrives.
        showLoginView(SharePreUtil.getBoolean(mContext, "login_state", false));
    }

    /**
     * A missing key defaults to "1", and any stored value other than "0" also hides the feature.
     */
    private boolean isShow(String key) {
        return SharePreUtil.getString(mContext, key, "1").equals("0");
    }

    /**
     * The two containers never show together: logged in shows top_menu and hides ll_root2, and
     * logged out does the reverse.
     */
    private void showLoginView(boolean login) {
        ll_root2.setVisibility(login ? View.GONE : View.VISIBLE);
        top_menu.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // The two requests run independently, and their callbacks may finish in either order.
        getPersonerData();
        getMyMenuData();
    }

    @Override
    public void initListener() {
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each menu tap needs the cached login flag first; when logged out, the tap opens
                // the login page and the item is ignored.
                if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                    return;
                }
                MyMebuBean item = (MyMebuBean) adapter.getItem(position);
                // A null item is skipped.
                if (item != null) {
                    onMenuClick(item);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread dot each time the fragment resumes.
        getMsg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing and hiding a fragment does not call onResume, so unhiding the tab also refreshes
        // the dot.
        if (!hidden) {
            getMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; without it the bus would keep a reference to the
        // destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 个人中心计数（收藏、历史、推送、消息）和个人信息
     */
    private void getPersonerData() {
        // An empty session is still sent when nobody is logged in; the replies then decide the
        // counters and the login state.
        String session = SharePreUtil.getString(mContext, "session_id", "");
        Utils.OkhttpGet().url(NetApi.MY_MESSAGE).addParams("session", session).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                LoginResponse msg = Utils.fromJson(response, LoginResponse.class);
                // Returns early if the views were cleared before the reply arrived.
                if (tv_my_collection == null) {
                    return;
                }
                // Success is judged by the message text containing the success word, not by a
                // status code; any other reply, including a null parse result, resets all four
                // counters to 0.
                if (msg != null && msg.getResult() != null && msg.getMessage() != null && msg.getMessage().contains("成功")) {
                    tv_my_collection.setText("" + msg.getResult().getTotal_collect());
                    tv_read_history.setText("" + msg.getResult().getTotal_history());
                    tv_push_history.setText("" + msg.getResult().getTotal_push());
                    tv_message_center.setText("" + msg.getResult().getTotal_message());
                } else {
                    tv_my_collection.setText("0");
                    tv_read_history.setText("0");
                    tv_push_history.setText("0");
                    tv_message_center.setText("0");
                }
            }
        });

        Utils.OkhttpGet().url(NetApi.USER_IMFORMATION).addParams("session", session).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                LogUtil.e(TAG, "个人界面数据:" + s);
                personalInfoBean = Utils.fromJson(s, LoginResponse.class);
                // Counts as logged in only when status is 1 and a result object is present; any
                // other reply runs updateUI(false), which clears the cached login flag.
                updateUI(personalInfoBean != null && personalInfoBean.getStatus() == 1 && personalInfoBean.getResult() != null);
            }
        });
    }

    /**
     * false hides the level tag, stores login_state false and shows the login entry; true fills
     * the avatar, name, sign-in and counters and caches profile fields that later menu actions
     * read (userphone and mediaidstate for the live item, username for the book item).
     */
    private void updateUI(boolean loginState) {
        if (tv_username == null) {
            return;
        }
        if (!loginState) {
            tv_sign_tab.setVisibility(View.GONE);
            SharePreUtil.saveBoolean(mContext, "login_state", false);
            showLoginView(false);
            return;
        }
        showLoginView(true);
        // Callers pass true only after checking that personalInfoBean and its result are non-null.
        LoginResponse.Result result = personalInfoBean.getResult();
        String avatar = result.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            riv_usericon.setImageResource(R.mipmap.logo_jushi);
        } else {
            // Relative avatar paths get the home URL prefixed; e.g. "/u/1.png" becomes the home
            // URL + "/u/1.png", while any value containing "http" is used as is.
            Utils.loadingImage(riv_usericon, avatar.contains("http") ? avatar : NetApi.getHomeURL() + avatar);
        }
        // The username is used when it is non-empty, otherwise the nickname; the chosen name is
        // also cached under "username".
        String name = TextUtils.isEmpty(result.getUsername()) ? result.getNick() : result.getUsername();
        tv_username.setText(name);
        SharePreUtil.saveString(mContext, "username", name);
        // Empty fields never overwrite cached values, so an earlier mobile number or media state
        // stays until a non-empty one arrives.
        if (!TextUtils.isEmpty(result.getMobile())) {
            SharePreUtil.saveString(mContext, "userphone", result.getMobile());
        }
        if (!TextUtils.isEmpty(result.getMediaIdState())) {
            SharePreUtil.saveString(mContext, "mediaidstate", result.getMediaIdState());
        }
        if (!TextUtils.isEmpty(result.getAvatar_status())) {
            SharePreUtil.saveString(mContext, "avatar_status", result.getAvatar_status());
        }
        if (!TextUtils.isEmpty(result.getNickname_status())) {
            SharePreUtil.saveString(mContext, "nickname_status", result.getNickname_status());
        }
        tv_signin.setText("" + result.getCurrentday());
        // Selected only when hassign is 1.
        tv_signin_num.setSelected(result.getHassign() == 1);
        // An empty count shows blank text instead of a bare label.
        tv_watch.setText(TextUtils.isEmpty(result.getWatch()) ? "" : "关注：" + result.getWatch());
        tv_fans.setText(TextUtils.isEmpty(result.getFriends()) ? "" : "粉丝：" + result.getFriends());
        tv_discuss.setText(TextUtils.isEmpty(result.getScore()) ? "" : "积分：" + result.getScore());
        // The level tag needs both a non-empty level and the community switch set to "0".
        if (!TextUtils.isEmpty(result.getLevel()) && isShow("is_community_relative_show")) {
            tv_sign_tab.setVisibility(View.VISIBLE);
            tv_sign_tab.setText(result.getLevel());
        } else {
            tv_sign_tab.setVisibility(View.GONE);
        }
    }

    /**
     * 菜单 my_menu.json：device_type 含 "1" 的才显示；社区关闭时不显示主页、会员等级，聚县关闭时不显示直播
     */
    private void getMyMenuData() {
        Utils.OkhttpGet().url(NetApi.MY_MENU).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                try {
                    // Both lists are cleared in place before parsing, so repeated replies never
                    // duplicate entries.
                    menuList.clear();
                    cutoffrulePosiList.clear();
                    boolean community = isShow("is_community_relative_show");
                    JSONArray arr = new JSONArray(response);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject temp = arr.getJSONObject(i);
                        String code = temp.optString("code");
                        String title = temp.optString("Title");
                        String deviceType = temp.optString("device_type");
                        // For example, device_type "1,2" passes the first test and "2" is skipped;
                        // the live entry also needs juxiancreate to be "0".
                        if (TextUtils.isEmpty(deviceType) || !deviceType.contains("1")
                                || ("homepage".equals(code) && !community)
                                || ("会员等级".equals(title) && !community)
                                || ("live".equals(code) && !SharePreUtil.getString(mContext, "juxiancreate", "1").equals("0"))) {
                            continue;
                        }
                        // The index is taken before the divider is appended, so it points at the
                        // entry above the divider; a divider at the very top (empty menuList) is
                        // added but not recorded.
                        if ("cutoffrule".equals(code) && menuList.size() > 0) {
                            cutoffrulePosiList.add(menuList.size() - 1);
                        }
                        MyMebuBean bean = new MyMebuBean();
                        bean.setTitle(title);
                        bean.setPhoto(temp.optString("photo"));
                        bean.setHref(temp.optString("href"));
                        bean.setCode(code);
                        menuList.add(bean);
                    }
                    // An empty menu keeps any adapter that was set before.
                    if (recyclerview != null && !menuList.isEmpty()) {
                        recyclerview.setAdapter(new MyMeumAdapter(menuList, cutoffrulePosiList));
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "菜单解析错误");
                }
            }
        });
    }

    /**
     * Entries with an href open in the web page view, except that the live entry may divert first;
     * entries without an href dispatch on code, and a null code becomes "" and falls to default.
     */
    private void onMenuClick(MyMebuBean item) {
        String code = item.getCode() == null ? "" : item.getCode();
        if (!TextUtils.isEmpty(item.getHref())) {
            // 有链接的菜单打开网页；直播按媒体号状态处理
            NewsBean newsBean = new NewsBean();
            newsBean.setContentUrl(item.getHref());
            newsBean.setTitle(item.getTitle());
            newsBean.setAllowcomment("1");
            newsBean.setExlink(true);
            Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
            intent.putExtra("newsBean", newsBean);
            String title = item.getTitle() == null ? "" : item.getTitle();
            // Titles that mention gold coins or the mall are tagged "jinbi"; other entries pass
            // their own code.
            intent.putExtra("code", title.contains("金币") || title.contains("商城") ? "jinbi" : code);
            // Live entry with an href: with no cached phone it opens phone binding; mediaidstate
            // "2" starts the live SDK; "1" shows the under-review toast and then still opens the
            // web page; any other state opens the web page directly.
            if (code.equals("live")) {
                if (SharePreUtil.getString(mContext, "userphone", "").equals("")) {
                    Intent phoneIntent = new Intent(mContext, PublicUseFirstActivity.class);
                    phoneIntent.putExtra("hasbindphone", false);
                    phoneIntent.putExtra("page_login", R.id.rl_phone);
                    startActivity(phoneIntent);
                    return;
                }
                String state = SharePreUtil.getString(mContext, "mediaidstate", "");
                if (state.equals("2")) {
                    startJuxian();
                    return;
                }
                if (state.equals("1")) {
                    showToast("审核中");
                }
            }
            startActivity(intent);
            return;
        }
        // Reached only for entries without an href.
        switch (code) {
            case "scan": //扫一扫
                startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_SCAN);
                break;
            case "account": //帐号
                startActivity(new Intent(mContext, AccountManageActivity.class));
                break;
            case "baoliao": //我要报料
                Intent baoliaoIntent = new Intent(mContext, PublicUseFirstActivity.class);
                baoliaoIntent.putExtra("url", NetApi.URL_NEWTHINGS);
                baoliaoIntent.putExtra("page_login", 120);
                baoliaoIntent.putExtra("isSelfReport", true);
                startActivity(baoliaoIntent);
                break;
            case "book": //听书
                // User id, phone, name and avatar come from preferences; missing ones are passed
                // as empty strings.
                JsSDKEntryMannager.startListenCenter(mContext,
                        SharePreUtil.getString(mContext, "userid", ""),
                        SharePreUtil.getString(mContext, "userphone", ""),
                        SharePreUtil.getString(mContext, "username", ""),
                        "1",
                        SharePreUtil.getString(mContext, "avatar", ""));
                break;
            case "homepage": //主页
                Intent postIntent = new Intent(mContext, MyPostListActivity.class);
                postIntent.putExtra("type", 0);
                startActivity(postIntent);
                break;
            case "myconcern": //我的关注
            case "myfans": //我的粉丝
                Intent addressIntent = new Intent(mContext, AddressBookActivity.class);
                // Both entries open the same list page, position 0 for concerns and 1 for fans.
                addressIntent.putExtra("position", code.equals("myconcern") ? 0 : 1);
                startActivity(addressIntent);
                break;
            case "feedback": //意见反馈
                jumpToPubFirst(90);
                break;
            case "share": //应用分享
                NewsBean shareBean = new NewsBean();
                shareBean.setContentUrl(NetApi.SHARE_APP);
                shareBean.setTitle("邀请分享页");
                shareBean.setAllowcomment("1");
                shareBean.setExlink(true);
                Intent shareIntent = new Intent(mContext, NewsDetailX5WebActivity.class);
                shareIntent.putExtra("newsBean", shareBean);
                startActivity(shareIntent);
                break;
            case "setup": //设置
                jumpToPubFirst(100);
                break;
            // Without an href, the live entry skips the phone and media-state checks above.
            case "live":
                startJuxian();
                break;
            default:
                break;
        }
    }

    /**
     * 聚县直播（产品 key 校验在 SDK 里）
     */
    private void startJuxian() {
        // Starts the live SDK with the cached phone, then sets its password-registration texts and
        // other options, in this order on every call.
        JxEntryManager.start(mContext, true, mContext.getString(R.string.juxian_company_tilte), "YOUR_JUXIAN_PRODUCT_KEY",
                SharePreUtil.getString(mContext, "userphone", ""));
        JxEntryManager.setPwdRegisterMsg(mContext, true, mContext.getString(R.string.juxian_person_title), true,
                mContext.getString(R.string.juxian_find_pwd_name));
        JxEntryManager.config(mContext, true, "", true, "");
    }

    /**
     * PublicUseFirstActivity picks its page from page_login, and the current session is passed
     * along.
     */
    private void jumpToPubFirst(int id) {
        Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
        intent.putExtra("page_login", id);
        intent.putExtra("session", SharePreUtil.getString(mContext, "session_id", ""));
        startActivity(intent);
    }

    /**
     * Decides only from the cached flag, with no server check.
     */
    private void startIfLogin(Intent intent) {
        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, LoginNewActivity.class));
        }
    }

    private Intent collectIntent(String showtype) {
        Intent intent = new Intent(mContext, CollectHistoryActivity.class);
        intent.putExtra("showtype", showtype);
        return intent;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_menu: //我的主页
                // Opens the personal post page only when logged in with the community switch on;
                // otherwise it opens account management, or the login page when logged out.
                if (SharePreUtil.getBoolean(mContext, "login_state", false) && isShow("is_community_relative_show")) {
                    Intent postIntent = new Intent(mContext, MyPostListActivity.class);
                    postIntent.putExtra("type", 0);
                    startActivity(postIntent);
                } else {
                    startIfLogin(new Intent(mContext, AccountManageActivity.class));
                }
                break;
            case R.id.rl_riv_usericon:
                startIfLogin(new Intent(mContext, AccountManageActivity.class));
                break;
            case R.id.iv_phone_login:
            case R.id.iv_arrow:
                startActivity(new Intent(mContext, LoginNewActivity.class));
                break;
            case R.id.iv_weixin_login:
                doAuth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_login:
                doAuth(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_sina_login:
                doAuth(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_my_collection:
                // Collection, reading history and push history share one activity, chosen by
                // showtype "0", "1" and "2".
                startIfLogin(collectIntent("0"));
                break;
            case R.id.ll_read_history:
                startIfLogin(collectIntent("1"));
                break;
            case R.id.ll_push_history:
                startIfLogin(collectIntent("2"));
                break;
            case R.id.ll_message_center:
                // The view id itself is passed as the page_login value.
                jumpToPubFirst(R.id.ll_message_center);
                break;
        }
    }

    /**
     * 第三方授权，结果由 Activity 的 onActivityResult 转给 UMShareAPI
     */
    private void doAuth(SHARE_MEDIA platform) {
        // Each platform returns the user id under its own key: uid for QQ and Sina, openid for
        // WeChat; any other platform is ignored.
        UMShareAPI.get(mContext).getPlatformInfo(getActivity(), platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (data == null) {
                    return;
                }
                if (platform == SHARE_MEDIA.QQ) {
                    thirdLogin(data.get("uid"), data.get("name"), data.get("iconurl"), "QQ");
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    thirdLogin(data.get("openid"), data.get("name"), data.get("iconurl"), "wechat");
                } else if (platform == SHARE_MEDIA.SINA) {
                    thirdLogin(data.get("uid"), data.get("name"), data.get("iconurl"), "weibo");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * 第三方登录：未绑定手机时（"请绑定"）去绑定页，成功时保存登录信息
     */
    public void thirdLogin(String openid, String oauth_username, String oauth_picurl, String thirdtype) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("openid", openid);
        params.put("nick_name", oauth_username);
        // An empty avatar URL is replaced by the literal "photo".
        params.put("photo", TextUtils.isEmpty(oauth_picurl) ? "photo" : oauth_picurl);
        params.put("platform", thirdtype);
        params.put("site", "173");
        // Kept in fields so the response callback can forward them to the binding page.
        this.openid = openid;
        thirdusername = oauth_username;
        thirdavatar = oauth_picurl;
        fromplat = thirdtype;
        Utils.OkhttpPost().url(Constants.Third.URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("绑定失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                int status = Utils.getErrcode(s);
                String message = Utils.getErrMsg(s);
                // The message is checked before the status, so "请绑定" opens binding whatever the
                // status; after that, status 1 logs in, 0 does nothing, and any other status shows
                // Utils.errmsg.
                if (message.equals("请绑定")) {
                    showToast(message);
                    Intent bindIntent = new Intent(mContext, PublicUseFirstActivity.class);
                    bindIntent.putExtra("page_login", 10);
                    bindIntent.putExtra("openid", UserMainNewFragment.this.openid);
                    bindIntent.putExtra("thirdusername", thirdusername);
                    bindIntent.putExtra("thirdavatar", thirdavatar);
                    bindIntent.putExtra("fromplat", fromplat);
                    startActivity(bindIntent);
                } else if (status == 1) {
                    successLogin(s);
                } else if (status != 0) {
                    showToast(Utils.errmsg);
                }
            }
        });
    }

    /**
     * Stores session, login flag, user id, name, avatar and token, identifies the user to
     * analytics, and sets the push alias when the id is non-empty.
     */
    private void successLogin(String s) {
        showToast(Utils.getErrMsg(s));
        LoginResponse loginEntry = Utils.fromJson(s, LoginResponse.class);
        if (loginEntry == null || loginEntry.getResult() == null) {
            return;
        }
        LoginResponse.Result result = loginEntry.getResult();
        SharePreUtil.saveString(mContext, "session_id", result.getSessionid());
        SharePreUtil.saveBoolean(mContext, "login_state", true);
        Utils.setLoginStatus(true);
        SharePreUtil.saveString(mContext, "userid", result.getUserid());
        SharePreUtil.saveString(mContext, "username", result.getUsername());
        SharePreUtil.saveString(mContext, "avatar", result.getAvatar());
        SharePreUtil.saveString(mContext, "token", result.getToken());
        SensorsDataAPI.sharedInstance().login(result.getUserid());
        if (!TextUtils.isEmpty(result.getUserid())) {
            Utils.savePushAlias(mContext, result.getUserid());
        }
        if (!TextUtils.isEmpty(result.getMobile())) {
            SharePreUtil.saveString(mContext, Constants.PHONE_NUMBER, result.getMobile());
        }
        // Posted last, after the preferences are written, because subscribers such as this
        // fragment read login_state while handling it.
        EventBus.getDefault().post(new LoginEventBean("login_success", result.getSessionid()));
    }

    /**
     * 扫码结果：链接用网页打开
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the scan request that have RESULT_OK and data are handled; a cancelled
        // scan is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == android.app.Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            // Only content starting with "http" is opened; e.g. plain text from a product barcode
            // only shows the toast.
            if (TextUtils.isEmpty(content) || !content.startsWith("http")) {
                showToast("链接无法访问");
                return;
            }
            NewsBean newsBean = new NewsBean();
            newsBean.setContentUrl(content);
            newsBean.setTitle("");
            newsBean.setExlink(true);
            Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
            intent.putExtra("newsBean", newsBean);
            intent.putExtra("jump", true);
            startActivity(intent);
        }
    }

    /**
     * 未读消息红点
     */
    private void getMsg() {
        // A single message with readstatus 0 makes the dot visible; e.g. readstatus values 1, 0, 1
        // give unread true and post HidePointEvent(false).
        Utils.OkhttpGet().url(NetApi.TOPIC_MSG_LIST)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                MessageBean messageBean = Utils.fromJson(s, MessageBean.class);
                // A failed or unparsable reply posts no event, so the dot keeps its last state.
                if (messageBean == null || messageBean.status != 1 || messageBean.result == null) {
                    return;
                }
                boolean unread = false;
                for (int i = 0; i < messageBean.result.size(); i++) {
                    if (messageBean.result.get(i).readstatus == 0) {
                        unread = true;
                    }
                }
                EventBus.getDefault().post(new HidePointEvent(!unread));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(HidePointEvent hidePointEvent) {
        // Visibility follows the event's hide flag; the dot stays as it is if views were cleared.
        if (msgNumMe != null) {
            msgNumMe.setVisibility(hidePointEvent.isIshide() ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(LoginEventBean loginEventBean) {
        // Login and logout both re-read the cached flag and refresh the profile and dot;
        // find_password forces the logged-out view and clears the flag.
        if ("login_success".equals(loginEventBean.getMsg()) || "logout_success".equals(loginEventBean.getMsg())) {
            showLoginView(SharePreUtil.getBoolean(mContext, "login_state", false));
            getPersonerData();
            getMsg();
        } else if ("find_password".equals(loginEventBean.getMsg())) {
            updateUI(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(PhotoNitifyEventBean photoNitifyEventBean) {
        // Photo changes, phone binding and collection or history deletes all refetch the counters
        // and the profile.
        getPersonerData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BindPhoneEvent bindPhoneEvent) {
        getPersonerData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(CollectHistoryDeleEvent collectHistoryDeleEvent) {
        getPersonerData();
    }
}
