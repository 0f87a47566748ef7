/*
 * onCreate reads the launch extras, copies the user values into the shared player object,
 * registers for host login callbacks, builds the views and requests room info. A successful reply
 * fills mInfo. showInfo then rebuilds the tabs and starts playback, so sharing, tabs and the
 * background notification all depend on that reply. Tab 0 reloads the dynamic list each time it is
 * chosen, and each menu tab creates its web fragment on first use. onStart, onStop and onDestroy
 * work with the player object's flags and the notification to decide whether playback continues
 * after the room leaves the screen.
 */
package com.live.tidemedia.juxian;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.google.gson.Gson;
import com.live.calberia.juxian.fragment.WebNewFragement;
import com.live.tidemedia.juxian.adapter.DynamicAdapter;
import com.live.tidemedia.juxian.bean.DynamicBean;
import com.live.tidemedia.juxian.bean.InfoBean;
import com.live.tidemedia.juxian.bean.MediaInfoBean;
import com.live.tidemedia.juxian.bean.NetConstant;
import com.live.tidemedia.juxian.customInterface.CommentPermissionListener;
import com.live.tidemedia.juxian.customInterface.ShareLiveListener;
import com.live.tidemedia.juxian.impl.CallBackUtils;
import com.live.tidemedia.juxian.impl.MediaNumberListener;
import com.live.tidemedia.juxian.impl.onLoginSuccessListener;
import com.live.tidemedia.juxian.ui.BaseActivity;
import com.live.tidemedia.juxian.util.AliyunVodPlayerUtils;
import com.live.tidemedia.juxian.util.LogUtils;
import com.live.tidemedia.juxian.util.MediaNumberUtils;
import com.live.tidemedia.juxian.util.Notifier;
import com.live.tidemedia.juxian.util.Utils;
import com.live.tidemedia.juxian.view.LoadingView;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间: 上方播放直播流, 下方是 "动态" 和直播间菜单 (投票, 抽奖, 报名, 问答等网页) 的标签页.
 * 由 JxLiveManager 校验通过后带着 id, session, username, useravatar, userid, token 等启动;
 * 宿主设了媒体号时还带 mediaId, mediaInfo, focusMedia, site, 标题下显示媒体号并可关注.
 */
public class LibLiveActivity extends BaseActivity implements onLoginSuccessListener {

    /**
     * 宿主设置: 需要登录时的处理 (网页 isLogin 会调用)
     */
    public static CommentPermissionListener mCommentListener;
    /**
     * The field is static, so a listener set once applies to every room opened later and is kept
     * after this activity ends.
     */
    private static ShareLiveListener mShareLiveListener;

    private int liveId;
    private String session, liveUserName, liveUserAvatar, liveUserId, token;
    /**
     * mInfo stays null until the info request succeeds; sharing and the background notification
     * check it, and the tab setup reads it.
     */
    private InfoBean mInfo;

    private SurfaceView mSurfaceView;
    private ImageView mCover, mPlay;
    private TextView mTitle, mMediaName, mMediaFocus;
    private LinearLayout mTabLayout;
    private ListView mDynamicList;
    private FrameLayout mFragmentLayout;
    private LoadingView mLoadingView;
    private List<TextView> mTabs = new ArrayList<>();
    /**
     * There is one slot per menu, at tab index minus 1; each slot stays null until its tab is
     * first chosen.
     */
    private WebNewFragement[] mFragments;

    public static void setOnCommentPermissionListener(CommentPermissionListener listener) {
        mCommentListener = listener;
    }

    public static void setOnShareLiveListener(ShareLiveListener listener) {
        mShareLiveListener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_activity_lib_live);
        // A missing id gives 0, which is sent as-is in the info and dynamic requests.
        liveId = getIntent().getIntExtra("id", 0);
        session = getIntent().getStringExtra("session");
        // Name, avatar and user id are normalised to empty strings before they go to the web pages
        // and the player object.
        liveUserName = nonNull(getIntent().getStringExtra("username"));
        liveUserAvatar = nonNull(getIntent().getStringExtra("useravatar"));
        liveUserId = nonNull(getIntent().getStringExtra("userid"));
        token = getIntent().getStringExtra("token");
        // 通知栏重新打开直播间时用这些值
        AliyunVodPlayerUtils.get().acttivityId = liveId;
        AliyunVodPlayerUtils.get().userSession = session;
        AliyunVodPlayerUtils.get().liveUserName = liveUserName;
        AliyunVodPlayerUtils.get().liveUserAvatar = liveUserAvatar;
        AliyunVodPlayerUtils.get().liveUserId = liveUserId;
        AliyunVodPlayerUtils.get().userToken = token;
        // The room counts as anonymous when the launch intent has no anony flag.
        AliyunVodPlayerUtils.get().userAnonymous = getIntent().getBooleanExtra("anony", true);
        // Registered before any request is made and cleared again in onDestroy.
        CallBackUtils.setLoginSuccessListener(this);
        initView();
        getLiveInfo();
        // The media row is set up only when a non-zero mediaId was passed.
        if (getIntent().getIntExtra("mediaId", 0) != 0) {
            initMediaNumber();
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void initView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.liblive_surface);
        mCover = (ImageView) findViewById(R.id.liblive_cover);
        mPlay = (ImageView) findViewById(R.id.liblive_play);
        mTitle = (TextView) findViewById(R.id.liblive_title);
        mTabLayout = (LinearLayout) findViewById(R.id.liblive_tabs);
        mDynamicList = (ListView) findViewById(R.id.liblive_dynamic_list);
        mFragmentLayout = (FrameLayout) findViewById(R.id.liblive_fragment);
        mLoadingView = (LoadingView) findViewById(R.id.liblive_loading);

        // 播放区 16:9
        View playerLayout = findViewById(R.id.liblive_player_layout);
        ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
        // Example: a 1080 px wide screen gives a 607 px tall player, because integer division
        // drops the remainder.
        params.height = Utils.getScreenWidth(this) * 9 / 16;
        playerLayout.setLayoutParams(params);

        findViewById(R.id.liblive_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.liblive_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing without a host listener or before room info has loaded.
                if (mShareLiveListener != null && mInfo != null) {
                    mShareLiveListener.onShare(LibLiveActivity.this, mInfo.getTitle(), mInfo.getSummary(), mInfo.getCoverpicture());
                }
            }
        });
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliyunVodPlayerUtils.get().setPlayState();
            }
        });
        mLoadingView.setOnFailedClickListener(new LoadingView.Faillistener() {
            @Override
            public void onFailClick() {
                // A retry repeats the whole info request.
                getLiveInfo();
            }
        });
    }

    /**
     * 直播间信息: 标题, 封面, 播放地址, 菜单
     */
    private void getLiveInfo() {
        mLoadingView.loading();
        RequestParams params = new RequestParams(NetConstant.LIVE_INFO);
        params.addBodyParameter("id", "" + liveId);
        // String concatenation sends a null token as the text null.
        params.addBodyParameter("token", "" + token);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("直播间信息     " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 200 counts as success; any other status shows the server's
                    // message with the failed state, and a parse exception also shows the failed
                    // state.
                    if (jsonObject.getInt("status") == 200) {
                        // Only the result object is mapped to InfoBean.
                        mInfo = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), InfoBean.class);
                        mLoadingView.loadSuccess();
                        showInfo();
                    } else {
                        mLoadingView.loadFailed();
                        Toast.makeText(LibLiveActivity.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    mLoadingView.loadFailed();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mLoadingView.loadFailed();
                Toast.makeText(LibLiveActivity.this, "网络不稳定，请稍后重试", Toast.LENGTH_LONG).show();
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
     * 媒体号: 取它的信息 (mediaInfo 地址) 显示, 关注按钮走 focusMedia 地址, 关注后重新取关注状态
     */
    private void initMediaNumber() {
        mMediaName = (TextView) findViewById(R.id.liblive_media_name);
        mMediaFocus = (TextView) findViewById(R.id.liblive_media_focus);
        // Site and the two server paths come from the launch intent along with mediaId.
        final MediaNumberUtils media = MediaNumberUtils.Builder()
                .setParameter(getIntent().getIntExtra("mediaId", 0), getIntent().getIntExtra("site", 0), session)
                .setMediaInfoPath(getIntent().getStringExtra("mediaInfo"))
                .setFocusPath(getIntent().getStringExtra("focusMedia"));
        media.setMediaNumberListener(new MediaNumberListener() {
            @Override
            public void getDataSuccess(MediaInfoBean mediaInfoBean) {
                // An empty or missing title keeps the media row hidden.
                if (mediaInfoBean == null || mediaInfoBean.getTitle() == null || mediaInfoBean.getTitle().isEmpty()) {
                    return;
                }
                findViewById(R.id.liblive_media).setVisibility(View.VISIBLE);
                mMediaName.setText(mediaInfoBean.getTitle());
                // A watchstatus of 1 shows the followed label, and any other value offers to
                // follow.
                mMediaFocus.setText(mediaInfoBean.getWatchstatus() == 1 ? "已关注" : "关注");
            }

            @Override
            public void companySuccess(MediaInfoBean mediaInfoBean) {
                Toast.makeText(LibLiveActivity.this, mediaInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                // After a follow reply, the media info is fetched again so the button shows the
                // server's status.
                media.getCompany();
            }
        });
        mMediaFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MediaNumberUtils.isFastClick()) {
                    media.CompanyWatch();
                }
            }
        });
        // The listener is set above before this first fetch, so its reply is handled.
        media.getCompany();
    }

    private void showInfo() {
        mTitle.setText(mInfo.getTitle());
        x.image().bind(mCover, mInfo.getCoverpicture());

        // 标签: 动态 + 直播间菜单
        mTabLayout.removeAllViews();
        // Tabs are rebuilt from scratch each time info loads.
        mTabs.clear();
        // A missing menu list is treated as empty, which leaves only the dynamic tab.
        List<InfoBean.Menu> menus = mInfo.getMenus() == null ? new ArrayList<InfoBean.Menu>() : mInfo.getMenus();
        // Example: three menus give four tabs, 0 for the dynamic list and 1 to 3 for the menus,
        // and an mFragments array of length 3.
        mFragments = new WebNewFragement[menus.size()];
        addTab("动态", 0);
        for (int i = 0; i < menus.size(); i++) {
            addTab(menus.get(i).getName(), i + 1);
        }
        // Selecting tab 0 here also fetches the dynamic list.
        selectTab(0);

        // Playback starts only when play_url is non-empty.
        if (mInfo.getPlay_url() != null && !mInfo.getPlay_url().isEmpty()) {
            startPlay(mInfo.getPlay_url());
        }
    }

    /**
     * Tabs are appended in call order, so index must equal the tab's position in mTabs, which
     * selectTab relies on for colouring.
     */
    private void addTab(String name, final int index) {
        TextView tab = new TextView(this);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        int padding = Utils.dip2px(this, 15);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured per tab, so each tab selects its own position.
                selectTab(index);
            }
        });
        mTabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTabs.add(tab);
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            // The chosen tab gets the first colour, and every other tab the second.
            mTabs.get(i).setTextColor(i == index ? Color.parseColor("#E53935") : Color.parseColor("#333333"));
        }
        if (index == 0) {
            mFragmentLayout.setVisibility(View.GONE);
            mDynamicList.setVisibility(View.VISIBLE);
            // The dynamic list is fetched again each time this tab is chosen, always page 1.
            getDynamic();
            return;
        }
        mDynamicList.setVisibility(View.GONE);
        mFragmentLayout.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every created fragment is hidden first, so only the chosen one is visible after the
        // commit.
        for (WebNewFragement fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Tab index 1 maps to menu 0.
        int pos = index - 1;
        if (mFragments[pos] == null) {
            InfoBean.Menu menu = mInfo.getMenus().get(pos);
            // The fragment takes the user values current at creation; later logins reach it
            // through onLoginSuccess.
            mFragments[pos] = WebNewFragement.newInstance(menu.getUrl(), "" + liveId, session, liveUserName, liveUserAvatar, liveUserId);
            transaction.add(R.id.liblive_fragment, mFragments[pos]);
        } else {
            transaction.show(mFragments[pos]);
        }
        // Allowing state loss lets a tab switch made after the activity state is saved go through
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 动态列表
     */
    private void getDynamic() {
        RequestParams params = new RequestParams(NetConstant.LIVE_DYNAMIC);
        params.addBodyParameter("id", "" + liveId);
        params.addBodyParameter("page", "1");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("直播间动态     " + result);
                try {
                    DynamicBean dynamicBean = DynamicBean.objectFromData(result);
                    // A status of 200 with a list sets a new adapter on each load; otherwise the
                    // server message is shown.
                    if (dynamicBean.getStatus() == 200 && dynamicBean.getList() != null) {
                        mDynamicList.setAdapter(new DynamicAdapter(dynamicBean.getList().getResult(), LibLiveActivity.this));
                    } else {
                        Toast.makeText(LibLiveActivity.this, dynamicBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(LibLiveActivity.this, "网络不稳定，请稍后重试", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LibLiveActivity.this, "网络不稳定，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void startPlay(String url) {
        // Player state lives in the object returned by AliyunVodPlayerUtils.get(), which onStart,
        // onStop and onDestroy also read and change.
        final AliyunVodPlayerUtils player = AliyunVodPlayerUtils.get();
        player.init(this, new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // AliIsPause 为 false 时 setPlayState 开始播放并置为 true
                player.setPlayState();
            }
        }, new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int arg0, int arg1, String msg) {
                Toast.makeText(LibLiveActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
            }
        }, new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int arg0, int arg1) {
            }
        }, new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Resetting the pause flag and showing the play icon lets a tap on mPlay start
                // playback again after the stream ends.
                player.AliIsPause = false;
                mPlay.setImageResource(android.R.drawable.ic_media_play);
                mPlay.setVisibility(View.VISIBLE);
            }
        }, mSurfaceView);
        // init 里换播放器时 stopPlay 会把它置为 true
        player.isLibLiveDestory = false;
        player.setOnPrepareListener(new AliyunVodPlayerUtils.OnPlayStateListener() {
            @Override
            public void pause() {
                mPlay.setImageResource(android.R.drawable.ic_media_play);
            }

            @Override
            public void start() {
                // The cover hides once playback starts and is not shown again on pause.
                mCover.setVisibility(View.GONE);
                mPlay.setImageResource(android.R.drawable.ic_media_pause);
            }
        });
        // The flag is reset before startPlay so that the onPrepared call begins playback.
        player.AliIsPause = false;
        player.startPlay(url);
    }

    /**
     * 宿主登录成功 (CallBackUtils.doCallBackMethod), 把用户交给已打开的网页
     */
    @Override
    public void onLoginSuccess(String thridNick, String thirdAvatar, String thirdUserId) {
        // A login replaces the room's user in three places: these fields, the player object, and
        // each web page that already has a view. Pages created later take the fields in selectTab.
        liveUserName = nonNull(thridNick);
        liveUserAvatar = nonNull(thirdAvatar);
        liveUserId = nonNull(thirdUserId);
        AliyunVodPlayerUtils.get().liveUserName = liveUserName;
        AliyunVodPlayerUtils.get().liveUserAvatar = liveUserAvatar;
        AliyunVodPlayerUtils.get().liveUserId = liveUserId;
        if (mFragments != null) {
            for (WebNewFragement fragment : mFragments) {
                // Fragments whose view does not exist yet are skipped.
                if (fragment != null && fragment.getView() != null) {
                    fragment.onLoginSuccess(liveUserName, liveUserAvatar, liveUserId);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the foreground clears the destroyed flag and removes the background-play
        // notification if it was showing.
        AliyunVodPlayerUtils.get().isLibLiveDestory = false;
        if (AliyunVodPlayerUtils.get().isNotifilerShow) {
            AliyunVodPlayerUtils.get().isNotifilerShow = false;
            Notifier.get().cancelAll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 退到后台时继续播放, 通知栏可暂停或回到直播间
        if (!isFinishing() && mInfo != null && AliyunVodPlayerUtils.get().isplaying()) {
            // The notification shows only when leaving without finishing, after info has loaded,
            // and while the player is playing.
            Notifier.get().showPlay(this, mInfo, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login listener is cleared here, matching its registration in onCreate.
        CallBackUtils.setLoginSuccessListener(null);
        MediaNumberUtils.Builder().setMediaNumberListener(null);
        // If the notification is showing, only isLibLiveDestory is set and playback continues;
        // otherwise the state listener is removed and playback stops.
        if (AliyunVodPlayerUtils.get().isNotifilerShow) {
            // 通知栏还在: 继续播放, 删掉通知时停止
            AliyunVodPlayerUtils.get().isLibLiveDestory = true;
        } else {
            AliyunVodPlayerUtils.get().setOnPrepareListener(null);
            AliyunVodPlayerUtils.get().stopPlay();
        }
    }
}
