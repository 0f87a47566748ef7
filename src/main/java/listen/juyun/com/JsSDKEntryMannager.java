/*
 * Collects launch parameters in one shared builder and turns them into Intent extras for
 * MainActivity. getInstance clears the per-launch program fields and start page but keeps user
 * info from earlier calls. The setters fill fields and return the same object for chaining. start
 * sends the extras and then sets the context to null, so each launch must begin with getInstance,
 * which also supplies the context start needs.
 */
package listen.juyun.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import listen.juyun.com.ui.activitys.MainActivity;

/**
 * 听书 SDK 的入口（宿主调用）：
 * JsSDKEntryMannager.getInstance(ctx).setUserInfo(...).setMuSicUrl(url, title, isContinue).setStartState(i).start();
 */
public class JsSDKEntryMannager {

    // 进入后的页面：0 听书中心（正在播放的列表），2 播放交过来的一条节目，3 交过来的节目列表
    public static final int START_HOME = 0;
    public static final int START_PLAYING = 2;
    public static final int START_LIST = 3;

    private static JsSDKEntryMannager instance;

    private Context mContext;

    // SDK 登录用户（宿主的用户）
    private String mUserId;
    private String mPhone;
    private String mUserName;
    private String mUserType;
    private String mAvatar;
    private boolean mIsLogin;

    // 这次要打开的节目
    private String mMusicUrl;
    private String mTitle;
    private boolean mIsContinue;
    /**
     * Page used when setStartState isn't called; getInstance resets to it each time.
     */
    private int mStartState = START_HOME;

    private JsSDKEntryMannager() {
    }

    /**
     * 每次进入 SDK 都是一次新的请求：上次的节目和页面不带过来
     */
    public static synchronized JsSDKEntryMannager getInstance(Context context) {
        if (instance == null) {
            instance = new JsSDKEntryMannager();
        }
        // The newest caller's context replaces the old one; user fields are not touched here, so a
        // login set earlier stays.
        instance.mContext = context;
        instance.mMusicUrl = null;
        instance.mTitle = null;
        instance.mIsContinue = false;
        instance.mStartState = START_HOME;
        return instance;
    }

    /**
     * 听书中心（“我的”里的听书）
     */
    public static void startListenCenter(Context context, String userId, String phone, String userName,
                                         String userType, String avatar) {
        // The program fields stay cleared, so MainActivity gets a null listUrl and shows the
        // player's current list.
        getInstance(context).setUserInfo(userId, phone, userName, userType, avatar, true)
                .setStartState(START_HOME).start();
    }

    /**
     * Stored in the singleton and kept across later getInstance calls until set again.
     */
    public JsSDKEntryMannager setUserInfo(String userId, String phone, String userName, String userType,
                                          String avatar, boolean isLogin) {
        mUserId = userId;
        mPhone = phone;
        mUserName = userName;
        mUserType = userType;
        mAvatar = avatar;
        mIsLogin = isLogin;
        return this;
    }

    /**
     * @param url        节目列表地址，或（START_PLAYING 时）一条音频的地址
     * @param title      标题
     * @param isContinue 这条已经在播放器里时接着听，不从头开始
     */
    public JsSDKEntryMannager setMuSicUrl(String url, String title, boolean isContinue) {
        mMusicUrl = url;
        mTitle = title;
        mIsContinue = isContinue;
        return this;
    }

    /**
     * The value isn't checked: MainActivity treats only START_PLAYING specially, and any other
     * value with a URL loads a program list.
     */
    public JsSDKEntryMannager setStartState(int startState) {
        mStartState = startState;
        return this;
    }

    public void start() {
        // Extra keys must match the ones MainActivity reads in init.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("listUrl", mMusicUrl);
        intent.putExtra("title", mTitle);
        intent.putExtra("isContinue", mIsContinue);
        intent.putExtra("startState", mStartState);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Right after this the context becomes null, so a second start needs another getInstance
        // first.
        mContext.startActivity(intent);
        // 不留住宿主的界面
        mContext = null;
    }
}
