/*
 * Shows one media item from a NewsBean passed in the intent. It fetches the item's JSON from its
 * URL, then either plays it as video in a PlayerView or, when the reply's "audio" field is "1",
 * queues it on the shared AudioPlayer with a small seek bar and an app-wide floating ball. init
 * reads the intent into contentId, mUrl and photo, and initView calls getVideoUrl. That callback
 * then starts the like, history, comment-list, comment-count, collection and related-items
 * requests, all keyed by contentId. The comment list pages through onRefresh and
 * onLoadMoreRequested; likes, comments, collecting, following and sharing each send their own
 * request, and its reply updates the views, while the audio field decides what onPause, onResume
 * and onDestroy do to the player and the floating ball.
 */
package tide.juyun.com.ui.activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnControlPanelVisibilityChangeListener;
import com.dou361.ijkplayer.listener.OnGPRSPlayListener;
import com.dou361.ijkplayer.listener.OnPlayTryAgainListenerListener;
import com.dou361.ijkplayer.listener.OnShowMyselfThumbnailListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.utils.NetworkUtils;
import com.dou361.ijkplayer.widget.PlayerView;
import com.live.tidemedia.juxian.JxLiveManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ChatHomeAdapter;
import tide.juyun.com.adapter.NewsAdapterRelative;
import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.SupportBaseActivity;
import tide.juyun.com.bean.ArticalInfoResponse;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.CheckWordBean;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.bean.VideoBean;
import tide.juyun.com.bean.VideoPlayingBean;
import tide.juyun.com.bean.event.CommentSucEvent;
import tide.juyun.com.bean.event.DianZanEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.floatutils.FloatUtil;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.layoutmanager.MyLinearLayoutManager;
import tide.juyun.com.listenjuxian.AudioPlayer;
import tide.juyun.com.listenjuxian.OnPlayerEventListener;
import tide.juyun.com.listenjuxian.PlayService;
import tide.juyun.com.listenjuxian.SystemUtils;
import tide.juyun.com.listenjuxian.model.Music;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.view.CommentPuPopCommNoBG2;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.GoodView;
import tide.juyun.com.ui.view.PopPermissionDialog;
import tide.juyun.com.ui.view.slideback.SlidingLayout;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.MediaUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;

/**
 * 功能：视频播放界面
 */

public class VideoInfoIJKPlayerActivity extends SupportBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnPlayerEventListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_video_summary)
    TextView tv_video_summary;
    /**
     * Built once, in initVideo, and only for video items, so it stays null for audio items; every
     * lifecycle method and onBackPressed checks it for null before use.
     */
    private PlayerView player;
    /**
     * A separate copy of the layout, inflated in setLayoutId; initListener attaches its
     * global-layout listener to this copy rather than to the view set as content.
     */
    private View rootView;
    private ImageView iv_menu;
    @BindView(R.id.tv_video_playcount)
    TextView tv_video_playcount;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tv_company_focus)
    TextView tv_company_focus;
    @BindView(R.id.tv_company_focus_title)
    TextView tv_company_focus_title;
    @BindView(R.id.tv_company_focus_count)
    TextView tv_company_focus_count;
    @BindView(R.id.iv_video_zan)
    ImageView iv_video_zan;
    @BindView(R.id.iv_share_top)
    ImageView iv_share_top;
    @BindView(R.id.tv_video_zan)
    TextView tv_video_zan;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(com.zxinglib.R.id.title)
    View title;
    @BindView(R.id.title_name)
    TextView title_name;
    private RelativeLayout rl_back;
    /**
     * Cover image URL. init, and the audio branch of getVideoUrl, prefix the home URL when it
     * lacks "http"; the thumbnail listeners, the share parameters and the floating ball all read
     * it.
     */
    private String photo = "";
    private String videoTitle = "视频播放";
    private View headRootView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    /**
     * Backing list for chatHomeAdapter. getRefreshData swaps in the server list only when it is
     * non-empty, so an empty or failed reply keeps whatever the list held before (empty at start).
     */
    private ArrayList<FavorBean2> mlist = new ArrayList<>();
    private ChatHomeAdapter chatHomeAdapter;
    @BindView(R.id.rv_relative)
    FixedRecyclerView rv_relative;

    private String globalid;
    /**
     * Comment page counter: onRefresh resets it to 1, and onLoadMoreRequested increments it before
     * sending and decrements it again on a network error, so a retry asks for the same page.
     */
    private int page = 1;
    private boolean isSubmitRefresh;
    private String content = "";
    private String be_report_user_id;
    private String session;
    /**
     * Cached login flag read by the like handlers; initVideo loads it from preferences and both
     * event subscribers refresh it. Other actions read the "login_state" preference directly
     * instead.
     */
    private boolean login_state = false;
    private NewsAdapterRelative newsAdapter;
    /**
     * Id of the shown item, sent by almost every request. init derives it from the intent, and
     * getVideoUrl replaces it with the parsed GlobalID when that is non-empty.
     */
    private String contentId;
    private MyLinearLayoutManager mLinearlayoutManager;
    private MyLinearLayoutManager mLinearlayoutManager2;
    private RoundedImageView riv_columnicon;
    private TextView tv_columntitle;
    private TextView tv_columndate;
    private TextView tv_column_focus;
    @BindView(R.id.ll_video_title)
    LinearLayout ll_video_title;
    private String shareUrl = "";
    private String share_title = "";
    /**
     * Address of the item's JSON; getVideoUrl fetches it on start, on the "out of net" retry tap
     * and on the player's try-again callback.
     */
    private String mUrl = "";
    private NewsBean mNewBean;
    private String share_content = "";
    private String autor = "";
    @BindView(R.id.tv_audio_title)
    TextView tv_audio_title;
    @BindView(R.id.ll_audio_relative)
    LinearLayout ll_audio_relative;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.riv_company_focus)
    RoundedImageView riv_company_focus;
    @BindView(R.id.rl_company_focus)
    RelativeLayout rl_company_focus;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.rL_message_counnt)
    RelativeLayout rL_message_counnt;
    /**
     * Collection state from queryArticalColl or the last collect/uncollect reply; doCollect uses
     * it to choose between adding and deleting.
     */
    private boolean is_artical_collect = false;
    GoodView mGoodView;
    private View notLoadingView;
    /**
     * Parent comment id sent as "parent" by subComment; empty means a top-level comment. A reply
     * tap sets it and a successful post clears it.
     */
    private String secondComment = "";
    private String commentName = "";
    private FavorBean2 mSelectFavorBean;
    private TextView myZanView;
    private String source="";
    private ProgressDialog dialog;
    /**
     * The parsed "audio" field. "1" selects audio mode; any other value is treated as video by
     * getVideoUrl and the lifecycle methods. It starts as "" so the equals calls work before the
     * fetch returns.
     */
    private String audio="";
    private ArrayList<VideoijkBean> list = new ArrayList<VideoijkBean>();
    /**
     * Filled only by a successful parse in getVideoUrl; stays null when the fetch or the parse
     * fails, and getVideoUrl checks it before calling initVideo.
     */
    private VideoPlayingBean videoPlayingBean =null;
    private String juxian_companyid;
    private String time="";
    private String video_summary;
    /**
     * True while the user drags the seek bar, so onPublish stops moving the thumb under the
     * finger.
     */
    private boolean isDraggingProgress;
    private int zanCount;
    private boolean isDestory = false;

    @BindView(R.id.music_duration)
    TextView tvTotalTime;
    @BindView(R.id.music_duration_played)
    TextView tvCurrentTime;
    @BindView(R.id.play_seek)
    SeekBar sbVolume;
    @BindView(R.id.app_video_box)
    View view_ij;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.myself_audio_thum)
    ImageView myself_audio_thum;

    @BindView(R.id.ll_relative)
    LinearLayout ll_relative;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.bottom_comment)
    View bottom_comment;
    private Music music;
    @BindView(R.id.iv_player_start)
    ImageView iv_player_start;

    /**
     * Any message it receives hides all player controls and drops pending what-0 messages;
     * onDestroy removes those messages.
     */
    private Handler bottomBarVisiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            player.hideAllUI();
            bottomBarVisiHandler.removeMessages(0);
            return true;
        }
    });

    /**
     * Creates a SlidingLayout and binds it to this activity, inflates a detached copy of the
     * layout into rootView for the keyboard listener, and returns the layout id for the base class
     * to set as content.
     */
    @Override
    public int setLayoutId() {
        SlidingLayout slideRootView = new SlidingLayout(this);

        slideRootView.bindActivity(this);

        getLayoutInflater();

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_videoinfoijk, null);
        return R.layout.activity_videoinfoijk;
    }

    /**
     * Reads the intent and sets up the state the later steps use: contentId, mUrl, photo, share
     * values and the two scroll-disabled layout managers. It must run before initView, whose
     * getVideoUrl call relies on mUrl.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void init() {
        session = SharePreUtil.getString(mContext, "session_id", "");
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.main_title_word_color));
        //在运行时获取常亮不灭
        powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // A full wake lock keeps the screen on while this screen is open; it is acquired here and
        // in onResume and released in onPause.
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // 不计数，保证onPause中的一次release即可释放
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        mGoodView = new GoodView(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        shareUtils = new ShareUtils(this);
        //Activity管理
        MyApplication.getInstance().registerActivity(this);
        // mNewBean stays null when the extra is missing; then contentId, mUrl and photo keep their
        // defaults, and getVideoUrl is skipped because mUrl is empty.
        mNewBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        //语音播报暂停
        MyApplication.getmTs().pauseSpeaking();
        // playMode -1 means nothing is playing through the notifier; any other value gets the
        // notification switched to its paused state.
        if (MyApplication.playMode != -1) {
            CustomNotifier.get().showPause(null, null, MyApplication.playMode);
        }
        source = getIntent().getStringExtra("source");
        if (mNewBean != null) {
            if (mNewBean.getContentID() != null) {
                contentId = mNewBean.getContentID();
            } else {
                // Falls back to the numeric id as text, e.g. id 42 gives contentId "42".
                contentId = mNewBean.getId() + "";
            }

            if (mNewBean != null) {
                juxian_companyid = mNewBean.getJuxian_companyid();
            }
            //来自于收藏,则会传收藏文章的item_gid
            if (source != null && source.equals("collect")) {
                // For the "collect" source, the parent field replaces whichever id was chosen
                // above.
                contentId =  mNewBean.getParent();
            }

            LogUtil.e(TAG, "source===" + source + "-----contentId===" + contentId);
            shareUrl = mNewBean.getContentUrl();
            share_title = mNewBean.getTitle();
            mLinearlayoutManager = new MyLinearLayoutManager(mContext);
            mLinearlayoutManager2 = new MyLinearLayoutManager(mContext);
            //解决竖向滚动不顺畅
            recyclerview.setLayoutManager(mLinearlayoutManager);
            rv_relative.setLayoutManager(mLinearlayoutManager2);
            //默认设置false
            mLinearlayoutManager.setScrollEnabled(false);
            mLinearlayoutManager2.setScrollEnabled(false);

            if (!TextUtils.isEmpty(mNewBean.getPhoto())) {
                photo = mNewBean.getPhoto();
            }
            if (!TextUtils.isEmpty(mNewBean.getContentUrl())) {
                mUrl = mNewBean.getContentUrl();
            } else {
                mUrl = mNewBean.getUrl();
            }
            // A relative address is made absolute: "/a/b.json" becomes NetApi.getHomeURL() +
            // "/a/b.json". Any value containing "http" is left as is.
            if (!TextUtils.isEmpty(mUrl) && !mUrl.contains("http")) {
                mUrl = NetApi.getHomeURL() + mUrl;
            }
            if (photo != null) {
                if (!photo.contains("http")) {
                    photo = NetApi.getHomeURL() + photo;
                }
            }
        }

    }

    /**
     * Binds PlayService with BIND_AUTO_CREATE; the connection is kept in serviceConnection, and
     * PlayServiceConnection stores the bound service in playService.
     */
    private void bindService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Empty hook that PlayServiceConnection calls once the service is stored.
     */
    @Override
    protected void onServiceBound() {

    }

    /**
     * Binds the remaining views, sizes the player box, syncs the audio play button with
     * AudioPlayer, and starts the data chain through getVideoUrl when mUrl is non-empty.
     */
    @Override
    public void initView() {
        // Comments show only when the app-wide "whole_allowcomment" preference is "0" (the
        // default); onRefresh applies the same rule again.
        if(SharePreUtil.getString(mContext, "whole_allowcomment", "0").equals("0")){
            ll_comment.setVisibility(View.VISIBLE);
            bottom_comment.setVisibility(View.VISIBLE);
        }else{
            ll_comment.setVisibility(View.GONE);
            bottom_comment.setVisibility(View.GONE);
        }
        tv_video_playcount = (TextView) findViewById(R.id.tv_video_playcount);
        iv_video_zan = (ImageView) findViewById(R.id.iv_video_zan);
        tv_video_zan = (TextView) findViewById(R.id.tv_video_zan);
        tv_columntitle = (TextView) findViewById(R.id.tv_columntitle);
        tv_columndate = (TextView) findViewById(R.id.tv_columndate);
        tv_column_focus = (TextView) findViewById(R.id.tv_column_focus);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        headRootView = findViewById(R.id.rootview);
        iv_menu = (ImageView) findViewById(R.id.app_video_menu);

        // Retry tap from the no-network panel: it reruns the whole getVideoUrl chain, not only the
        // player.
        findViewById(R.id.app_video_outoff_net_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUrl)) {
                    getVideoUrl(mUrl);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Utils.getScreenWidth(mContext);
        int height = Utils.getScreenHeight(mContext);
        //设置view显示的大小
        LinearLayout.LayoutParams paramsF = (LinearLayout.LayoutParams) view_ij.getLayoutParams();
        // The player box takes 31% of the screen height; a 1920-pixel screen gives (int)(1920 *
        // 0.31) = 595 pixels. The audio branch of getVideoUrl later shrinks it to 50 dp.
        paramsF.height = (int) (height * 0.31); // 高度设置为屏幕的0.31
        view_ij.setLayoutParams(paramsF);

        // Shows the intent's title at once; getVideoUrl overwrites it with the parsed title.
        videoTitle = share_title;
        title_name.setText(share_title);
        list =new ArrayList<VideoijkBean>();
        String url1 = getLocalVideoPath("my_video.mp4");
        File file=new File(url1);
        if(!file.exists()){
            url1 = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4";
        }
        String url2 = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f30.mp4";
        VideoijkBean m1 = new VideoijkBean();
        m1.setStream("标清");
        m1.setUrl(url1);

        VideoijkBean m2 = new VideoijkBean();
        m2.setStream("高清");
        m2.setUrl(url2);
        list.add(m1);
        list.add(m2);
        // Registers this activity for AudioPlayer events (removed in onDestroy), so the seek bar
        // and play button follow playback that started elsewhere.
        AudioPlayer.get().addOnPlayEventListener(this);
        AudioPlayer.get().setOnPrepareListener(null);
        // The play button's selected state mirrors whether audio is already playing when the
        // screen opens.
        if(AudioPlayer.get().isPlaying()){
            iv_player_start.setSelected(true);
        }else{
            iv_player_start.setSelected(false);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            getVideoUrl(mUrl);
        }
    }

    /**
     * Asks whether the user follows the item's company. Only a reply with status "1" shows the
     * company row, with its avatar, name, fan count and a follow button; any other status or an
     * error leaves the row as laid out.
     */
    private void getCompanyWatchStatus(String juxian_companyid) {
        Utils.OkhttpGet().url(NetApi.COMPANY_WATC_STATUS).addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("bewatchuserid", juxian_companyid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                String status = Utils.getOtherMegString(s, "status");
                String title = Utils.getOtherMegString(s, "title");
                String photo = Utils.getOtherMegString(s, "photo");
                int watchcount = Utils.getOtherMeg(s, "watchcount");
                int watchstatus = Utils.getOtherMeg(s, "watchstatus");
                if (status.equals("1")) {
                    rl_company_focus.setVisibility(View.VISIBLE);
                    //头像展示
                    ImageUtils.GildeWithNoCache(mContext, photo, riv_company_focus);
                    //公司简称
                    tv_company_focus_title.setText(title);
                    // A zero count shows nothing; 12 shows "12 粉丝".
                    if (watchcount == 0) {
                        tv_company_focus_count.setText("");
                    } else {
                        tv_company_focus_count.setText(watchcount + " 粉丝");
                    }

                    // watchstatus 0 shows "关注" unselected; any other value shows "已关注", and the
                    // button is selected only for exactly 1.
                    tv_company_focus.setText(watchstatus == 0 ? "关注" : "已关注");
                    tv_company_focus.setSelected(watchstatus == 1 ? true : false);
                    tv_company_focus.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * Loads the like count and this device's like state for the item; an empty id skips the
     * request. The count goes into zanCount and the label, and the icon shows liked only when the
     * reply's errcode is 1.
     */
    private void queryArticalDianzan(String contentId) {
        //查询点赞状态
        if (!TextUtils.isEmpty(contentId)) {
            HashMap<String, Object> param = new HashMap();
            param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
            param.put("id", contentId);
            param.put("serial", DeviceInfoUtils.getDeviceId(this));
            param.put("site", "173");
            param.put("deviceid", DeviceInfoUtils.getDeviceId(mContext));
            Utils.OkhttpGet().url(NetApi.ARTICAL_ZAN_STATUS).params(param)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String s) {
                    int status = Utils.getErrcode(s);
                    zanCount = Utils.getOtherMeg(s, "zancount");
                    LogUtil.e(TAG, "zanCount==" + zanCount);
                    // Zero shows an empty label instead of "0"; doDianZan relies on this when it
                    // treats an empty label as no likes.
                    if (zanCount == 0) {
                        tv_video_zan.setText("");
                    } else {
                        tv_video_zan.setText(zanCount + "");
                    }

                    if (status == 1) {
                        iv_video_zan.setImageResource(R.mipmap.ic_zan_done);
                    } else {
                        iv_video_zan.setImageResource(R.mipmap.ic_dianzan);
                    }

                }
            });
        }
    }

    /**
     * Records the view in the history endpoint with the session, id, URL and device id; both
     * callbacks are empty, so the result is ignored.
     */
    private void initScanHistory() {
        Utils.OkhttpGet().url(NetApi.HISTORY).addParams("session", SharePreUtil.getString(mContext, "session_id", "")).addParams("globalid", contentId)
                .addParams("url", mUrl).addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
            }
        });

    }

    /**
     * Fetches the item JSON at the given address, fills videoPlayingBean and the shared fields
     * from it, switches the screen to audio or video mode, then starts the dependent requests.
     * Both the success and the error path end by calling the same follow-up queries, so likes,
     * history, comments and collection load even when the media fails.
     */
    private void getVideoUrl(String mUrl) {
        Utils.OkhttpGet().url(mUrl)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the five queries still run with the intent's contentId; related items
                // and the player are not loaded.
                queryArticalDianzan(contentId);
                initScanHistory();
                getRefreshData(contentId);
                queryArticalComment(contentId);
                queryArticalColl(contentId);
            }

            @Override
            public void onResponse(Call call, String s) {
                LogUtil.e(TAG, "获取播放地址：" + s);
                try {
                    //视频播放地址筛选
                    String[] split1 = s.split("\\[\n"); //将接口返回数据根据字符串划分
                    String split2[] = split1[split1.length - 1].split("\n\\]");
                    LogUtil.e(TAG, split2[0]);
                    VideoBean videobean = Utils.fromJson(split2[0], VideoBean.class);
                    if (videobean != null) {
                        LogUtil.e(TAG,"videobean:"+videobean.toString());
                        videoPlayingBean = new VideoPlayingBean();
                        videoPlayingBean.setTitle(videobean.getTitle());
                        videoPlayingBean.setVideoUrl(videobean.getVideourl());
                        videoPlayingBean.setWapUrl(videobean.getWapurl());
                        video_summary = videobean.getSummary();
                        // parseInt throws on a non-numeric GlobalID. That case leaves the video id
                        // unset and the remaining fields are still filled in.
                        try {
                            videoPlayingBean.setVideoId(Integer.parseInt(videobean.getGlobalID()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        title_name.setText(videobean.getTitle());
                        videoTitle = videobean.getTitle();
                        time = videobean.getTime();
                        audio = videobean.getAudio();
                        shareUrl = Utils.checkUrl(videobean.getWapurl());
                        // A non-empty GlobalID becomes the id for every later request and is
                        // written back into mNewBean, which jumpToCommentDetail and the floating
                        // ball pass on.
                        if (!TextUtils.isEmpty(videobean.getGlobalID())) {
                            contentId = videobean.getGlobalID();
                            mNewBean.setContentID(videobean.getGlobalID());
                        }
                        // The share text falls back to the share title when nothing else set it.
                        if (TextUtils.isEmpty(share_content)) {
                            share_content = share_title;
                        }
                        if (!TextUtils.isEmpty(videobean.getPhoto())) {
                            photo = videobean.getPhoto();
                        }
                        if(!TextUtils.isEmpty(video_summary)){
                            tv_video_summary.setText(""+video_summary);
                            tv_video_summary.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){
                    LogUtil.e(TAG,"解析错误");
                    e.printStackTrace();
                }

                if(audio.equals("")){
                }
                // Audio mode: shows the audio header, shrinks the player box, replaces
                // AudioPlayer's queue with this single item and drives the floating ball. No
                // PlayerView is created in this branch.
                if(audio.equals("1")){ //音频
                    // The permission dialog opens only on API 26 and above, when overlay drawing
                    // is not allowed and MyApplication.POP_PERMISSION is false.
                    if (!MyApplication.POP_PERMISSION&&Build.VERSION.SDK_INT >= 26&&!Settings.canDrawOverlays(VideoInfoIJKPlayerActivity.this) ) {
                        //判断设备权限，8.0以上的显示弹窗
                        new PopPermissionDialog(VideoInfoIJKPlayerActivity.this);
                    }
                    if(mNewBean!=null){
                        // The app keeps this item so the floating ball can reopen it.
                        MyApplication.floatNewsBean =mNewBean;
                    }
                    ll_audio_relative.setVisibility(View.VISIBLE);
                    myself_audio_thum.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    rl_share.setVisibility(View.VISIBLE);
                    title_name.setVisibility(View.INVISIBLE);
                    tv_video_playcount.setText( "发布：" +  time);

                    tv_audio_title.setText(videoTitle);
                    tv_audio_title.setVisibility(View.VISIBLE);
                    ll_video_title.setVisibility(View.GONE); //音频设置布局隐藏
                    LinearLayout.LayoutParams paramsF = (LinearLayout.LayoutParams) view_ij.getLayoutParams();
                    // The box keeps only the 50 dp strip that holds the audio controls.
                    paramsF.height = Utils.dip2px(50);
                    view_ij.setLayoutParams(paramsF);
                    ImageUtils.GildeWithNoCache(mContext,photo,myself_audio_thum);
                    if(!photo.contains("http")){
                        photo = NetApi.getHomeURL() + photo;
                    }
                    sbVolume.setMax(100);
                    // The queue is cleared before adding, so the single Music item sits at index
                    // 0, which play(0) starts.
                    AudioPlayer.get().deleteAll();
                    music = new Music();
                    music.setType(1);
                    music.setPath(videoPlayingBean.getVideoUrl());
                    music.setFileName(videoTitle);
                    // albumId carries the content id as a number; onChange stores it back as text
                    // in "playing_music_id" for the comparison below.
                    music.setAlbumId(Long.parseLong(contentId));
                    music.setCoverPath(photo);
                    music.setTitle(videoTitle);
                    music.setArtist(autor);
                    music.setPrice("0");
                    music.setNeturl(videoPlayingBean.getVideoUrl());
                    AudioPlayer.get().addMusic(music);
                    // Playback restarts only when the stored playing id differs from this item's
                    // id, so reopening the item that is already playing does not restart it.
                    if(!SharePreUtil.getString(mContext, "playing_music_id", "").equals(contentId)) {
                        AudioPlayer.get().play(0);
                        MyApplication.isNotifiPlaying = true;

                    }
                    // When isNotifiFirstPlay is false, the floating ball gets this cover and is
                    // shown at the left edge at screen height, with a different window type value
                    // chosen on API 26 and above.
                    if (!MyApplication.isNotifiFirstPlay) {
                        //展示悬浮窗
                        ImageUtils.GildeWithNoCache2(mContext, photo, MyApplication.riv_float);
                        if (MyApplication.isNotifiPlaying) {
                            if (Build.VERSION.SDK_INT >= 26) {
                                FloatUtil.showFloatView(MyApplication.floatBallView, Gravity.LEFT | Gravity.TOP, 2038, new Point(0, Utils.getScreenHeight(VideoInfoIJKPlayerActivity.this)), null, true);
                            } else {
                                FloatUtil.showFloatView(MyApplication.floatBallView, Gravity.LEFT | Gravity.TOP, 2005, new Point(0, Utils.getScreenHeight(VideoInfoIJKPlayerActivity.this)), null, true);
                            }
                        }
                        MyApplication.isFloatShow = true;

                        //悬浮窗权限检测
                        if(!CustomNotifier.get().startCheck(music.getTitle())){
                            // If the notifier's startCheck returns false for this title, the ball
                            // is hidden again and isFloatShow is cleared.
                            MyApplication.floatBallView.setVisibility(View.GONE);
                            MyApplication.isFloatShow = false;
                        }
                    }else{
                        // When isNotifiFirstPlay is true, the ball stays hidden here; onDestroy
                        // shows it later and clears the flag.
                        MyApplication.floatBallView.setVisibility(View.GONE);
                        MyApplication.isFloatShow = false;
                    }

                }else {
                    // Video mode: audio playing through the notifier is shown as paused and its
                    // floating ball hidden before the video starts.
                    if (MyApplication.playMode != -1) {
                        MyApplication.floatBallView.setVisibility(View.GONE);
                        CustomNotifier.get().showPause(null, null, 1);
                    }
                    // initVideo runs only when the parse produced a videoPlayingBean; on a parse
                    // failure the header fields stay as init set them.
                    if(videoPlayingBean!=null) {
                        //展示播放器
                        initVideo();
                    }
                }
                //添加相关推荐
                getRelativeData();
                // These run after any GlobalID replacement above, so they use the parsed id.
                queryArticalDianzan(contentId);
                initScanHistory();
                getRefreshData(contentId);
                queryArticalComment(contentId);
                queryArticalColl(contentId);
            }
        });
    }


    /**
     * Loads the first comment page (no page parameter) and rebuilds the adapter through
     * initAdaper, on both success and error. On a network error the error panel is shown and the
     * list hidden; tapping that panel calls onRefresh.
     */
    private void getRefreshData(String globalid) {
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST).addParams("globalid", globalid)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                layout_error.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                initAdaper();
            }

            @Override
            public void onResponse(Call call, String s) {
                Log.d("VIDEO_IJK_ACT", "---gfd:" + s);

                try {
                    FavorBean2Response favorResponse = Utils.fromJson(s, FavorBean2Response.class);
                    // A null or empty list keeps mlist as it was; a failed parse hides the comment
                    // views and still builds the adapter.
                    if (favorResponse.getResult().getList() != null) {
                        if (favorResponse.getResult().getList().size() > 0) {
                            mlist = (ArrayList<FavorBean2>) favorResponse.getResult().getList();
                        }
                    }
                } catch (Exception e) {
                    ll_comment.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                initAdaper();
            }
        });

    }

    /**
     * Reads the comment count from the item info endpoint and shows the badge only for a non-empty
     * count other than "0". An error, an empty result or a parse failure hides it.
     */
    private void queryArticalComment(String itemid) {
        Utils.OkhttpGet().url(NetApi.GET_ARTICAL_INFO).addParams("globalids", itemid)
                .addParams("parents", "0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                tv_message_count.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    ArticalInfoResponse articalInfoResponse = Utils.fromJson(s, ArticalInfoResponse.class);
                    // get(0) on an empty result throws; the catch below then hides the badge.
                    if (articalInfoResponse.getResult().get(0) != null) {
                        if (!TextUtils.isEmpty(articalInfoResponse.getResult().get(0).getCommentnum()) &&
                                !articalInfoResponse.getResult().get(0).getCommentnum().equals("0")) {
                            tv_message_count.setVisibility(View.VISIBLE);
                            tv_message_count.setText("" + articalInfoResponse.getResult().get(0).getCommentnum());
                        } else {
                            tv_message_count.setVisibility(View.GONE);
                        }
                    } else {
                        tv_message_count.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tv_message_count.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates a new adapter over mlist on each call, replacing any previous one, and enables
     * load-more with the current item count; onLoadMoreRequested then fetches the next page.
     */
    private void initAdaper() {
        chatHomeAdapter = new ChatHomeAdapter(this, mlist, false, false, false);
        chatHomeAdapter.openLoadAnimation();
        chatHomeAdapter.openLoadMore(mlist.size());
        recyclerview.setAdapter(chatHomeAdapter);
        chatHomeAdapter.setOnLoadMoreListener(this);
    }


    @Override
    public void initData() {
    }

    /**
     * Fills the video header from the parsed fields and, on the first call only, builds the
     * PlayerView with its source, thumbnails and callbacks and starts it. Every call then records
     * bitrate 1000 and the player's duration in videoPlayingBean and, when the "tongji" preference
     * is "1", reports it.
     */
    public void initVideo() {
        // The company row is requested only for a non-empty company id other than "0".
        if(!TextUtils.isEmpty(juxian_companyid) && (!juxian_companyid.equals("0"))){
            getCompanyWatchStatus(juxian_companyid);
        }

        tv_video_title.setText(videoTitle);

        tv_video_playcount.setText( "发布：" +  time);

        if(!TextUtils.isEmpty(video_summary)){
            tv_video_summary.setVisibility(View.VISIBLE);
            tv_video_summary.setText(""+video_summary);
        }
        login_state = SharePreUtil.getBoolean(mContext, "login_state", false);
         if (player == null) {
             // The anonymous subclass flips the duration orientation: when getScreenOrientation()
             // returns 1 it sets 0, otherwise 1.
             player = new PlayerView(this, headRootView) {
                 @Override
                 public PlayerView toggleProcessDurationOrientation() {
                     return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
                 }

                 @Override
                 public PlayerView setPlaySource(List<VideoijkBean> list) {
                     return super.setPlaySource(list);
                 }
             }
                     .setTitle(share_title)
                     .setProcessDurationOrientation(0)
                     .setScaleType(1)
                     .forbidTouch(false)
                     .hideSteam(true)
                     .hideCenterPlayer(true)
                     .setIsVideoFirstPlay(SharePreUtil.getBoolean(mContext, "is_video_first_play", true))
                     .showThumbnail(new OnShowThumbnailListener() {
                         @Override
                         public void onShowThumbnail(ImageView ivThumbnail) {
                             Utils.loadingImage(ivThumbnail, photo);
                         }
                     }).showMyselfThum(new OnShowMyselfThumbnailListener() {
                            @Override
                            public void onShowMyselfThumbnail(ImageView ivMyselffThum) {
                                Utils.loadingImage(ivMyselffThum, photo);
                            }
                        })
                     .setPlaySource(Utils.checkUrl(videoPlayingBean.getVideoUrl())).setChargeTie(false, 86400 * 60).startPlay()
                     .setOnPlayTryAgain(new OnPlayTryAgainListenerListener() {
                         @Override
                         public void tryAgain(boolean isShowing) {
                             // The player's retry refetches the item JSON; because player is no
                             // longer null, initVideo then skips building a second PlayerView.
                             getVideoUrl(mUrl);
                         }
                     })
                     .setOnControlPanelVisibilityChangListenter(new OnControlPanelVisibilityChangeListener() {
                         @Override
                         public void change(boolean isShowing) {
                         }
                     })
                     .setOnGPRSPlayListener(  //在移动环境下存储标识
                             new OnGPRSPlayListener() {
                                 @Override
                                 public void gprsPlay(boolean isShowing) {
                                     LogUtil.e(TAG,"调用gprsPlay了");
                                     // Stored as false so a later video sees a "first play" value
                                     // of false when setIsVideoFirstPlay reads the preference.
                                     SharePreUtil.saveBoolean(mContext, "is_video_first_play", false);
                                 }
                             });

            // The bottom bar is forced visible when NetworkUtils reports any network type other
            // than 0.
            if (NetworkUtils.getNetworkType(mContext) != 0) { // 有网络的时候 展示控制栏
                player.setPlayerBottomBarVisi(true);
            }
            // This branch only runs for video items, so audio here is never "1" and the custom
            // thumbnail stays hidden.
            if(audio.equals("1")){
                player.setMyselffThumImageVisi(true); //展示封面图
            }else{
                player.setMyselffThumImageVisi(false);
            }

            player.setShareListener(new PlayerView.ShareListener() {
                @Override
                public  void share() {
                    // The player's share button uses the same share path as the on-screen share
                    // buttons.
                    doShare(iv_menu);
                }
            });
        }
        videoPlayingBean.setBitrate(1000);
        // getDuration() is read right after startPlay, so the stored duration is whatever the
        // player reports at that moment.
        videoPlayingBean.setDuration((int) player.getDuration());

        if (SharePreUtil.getString(this, "tongji", "-1").equals("1")) {
            Utils.videoPlayingTongji(this, videoPlayingBean);
        }
    }


    /**
     * Wires the seek bar, the keyboard layout listener, comment taps and replies, the keyboard
     * send action, related-item routing and the summary expand arrow.
     */
    @Override
    public void initListener() {
        sbVolume.setOnSeekBarChangeListener(this);
        //判断软键盘是否展开
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A gap of over 100 pixels between the root view's height and this view's height
                // is treated as the keyboard being open; the navigation bar is then shown,
                // otherwise it is asked to hide.
                if (rootView.getRootView().getHeight() - rootView.getHeight() > 100) {
                    rootView.setSystemUiVisibility(View.VISIBLE);
                } else {
                    rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        });

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) != null) {
                    // Only comments with at least one reply open the second-level page. Request
                    // code 10 makes onActivityResult resume the player on return.
                    if (((FavorBean2) adapter.getItem(position)).getReply().size() > 0) { //回复内容大于0 点击跳转至次级评论列表页
                        Intent intent = new Intent(mContext, CommentSecDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("url", shareUrl);
                        intent.putExtra("title", share_title);
                        intent.putExtra("secondComment", ((FavorBean2) adapter.getItem(position)).getGlobalID());
                        intent.putExtra("favorBean2", (Serializable) (Serializable) adapter.getItem(position));
                        startActivityForResult(intent, 10);
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.tv_replay://回复内容
                        // A reply tap records the comment's GlobalID as parent and prefills the
                        // box with "@name:". subComment later strips that prefix, and a successful
                        // post clears the parent id.
                        secondComment = ((FavorBean2) adapter.getItem(position)).getGlobalID();
                        commentName = "@" + ((FavorBean2) adapter.getItem(position)).getUsername() + ":";
                        if (!commentName.equals("")) {
                            et_comment.setText(commentName);
                        }
                        // Logged-in users get the comment popup prefilled with the prefix; others
                        // go to login, while the box keeps the prefix.
                        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                            doComment(commentName);
                        } else {
                            startActivity(new Intent(mContext,LoginNewActivity.class));
                        }
                        return;
                    case R.id.iv_video_zan://评论点赞
                        if (login_state) {
                            // The count label is found in the tapped icon's parent, so the like
                            // reply updates that row's count only.
                            myZanView = (TextView) ((View) view.getParent()).findViewById(R.id.tv_zan_count);
                            //点赞
                            mSelectFavorBean = (FavorBean2) chatHomeAdapter.getItem(position);
                            // Uses the six-argument overload, which also sends the comment's id as
                            // docid.
                            doDianZan(view, myZanView, ((FavorBean2) adapter.getItem(position)).getGlobalID(), ((FavorBean2) adapter.getItem(position)).getId(), NetApi.DIANZHAN, (FavorBean2) adapter.getItem(position));
                        } else {
                            Toast.makeText(VideoInfoIJKPlayerActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(VideoInfoIJKPlayerActivity.this, LoginNewActivity.class));
                        }
                        break;
                }
            }
        });

        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Submitting from the keyboard passes the typed text; an empty field makes
                    // submitComment show the "empty comment" toast. Returning false lets the
                    // editor keep its default action handling.
                    submitComment(et_comment.getText().toString());
                }
                return false;
            }
        });

        rv_relative.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                LogUtil.e(TAG, "position===" + position);
                // Items with a non-empty button list ignore taps.
                if (newsBean.getButtonlist() != null && newsBean.getButtonlist().size() > 0) {
                    LogUtil.e(TAG, "走没有点击事件了---------");
                } else {
                    if (newsBean != null) {
                        String type = newsBean.getType();
                        String doc_type = newsBean.getDoc_type();
                        String jumptype = newsBean.getJumptype();
                        System.out.println("---------" + type + "-------" + newsBean.getTitle());
                        // Routing order: jumptype "1" is posted on EventBus for another screen to
                        // handle; then doc_type "4", "3", "2" and "1" open their screens; then
                        // allowcomment "0" opens the scroll-view screen; anything else opens the
                        // web page with exlink forced on.
                        if (jumptype.equals("1")) {
                            EventBus.getDefault().post(newsBean);
                        } else if (!CommonUtils.isNull(doc_type) && "4".equals(doc_type)) {
                            LogUtil.e(TAG, "Juxian_liveid==" + newsBean.getJuxian_liveid());
                            JxLiveManager.getInstance(mContext);
                            // Opening a live room parses its id as an int, pauses and clears every
                            // notification, hides the floating ball and clears both playing flags.
                            JxLiveManager.startLiveHome(mContext,
                                    Integer.parseInt(newsBean.getJuxian_liveid()), //直播间id
                                    SharePreUtil.getString(mContext, "username", ""),
                                    SharePreUtil.getString(mContext, "avatar", ""), //头像
                                    SharePreUtil.getString(mContext, "userid", ""),//用户id
                                    "YOUR_JUXIAN_APP_KEY",
                                    true);
                            CustomNotifier.get().showPause(null, null, MyApplication.playMode);
                            CustomNotifier.get().cancelAll();

                            MyApplication.floatBallView.setVisibility(View.GONE);
                            MyApplication.isNotifiPlaying = false;
                            MyApplication.isFloatShow = false;
                        } else if (!CommonUtils.isNull(doc_type) && "3".equals(doc_type)) {
                            CategoryMore categoryMore = new CategoryMore();
                            categoryMore.setChannelID(newsBean.getContentID());
                            categoryMore.setListUrl(newsBean.getContentUrl());
                            categoryMore.setTitle(newsBean.getTitle());
                            categoryMore.setExlink(newsBean.isExlink());
                            categoryMore.setLinkType(newsBean.getType());

                            Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
                            intent.putExtra("category_more", categoryMore);
                            intent.putExtra("page_login", 20);
                            mContext.startActivity(intent);
                        } else if (!CommonUtils.isNull(doc_type) && "2".equals(doc_type)) {
                            Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                            intent.putExtra("newsBean", newsBean);
                            intent.putExtra("type", "news");
                            intent.putExtra("channelid", newsBean.getContentID());
                            startActivity(intent);
                        } else if (!CommonUtils.isNull(doc_type) && "1".equals(doc_type)) {
                            // A doc_type "1" item opens another instance of this screen for that
                            // item.
                            Intent intent = new Intent(mContext, VideoInfoIJKPlayerActivity.class);
                            intent.putExtra("newsBean", newsBean);
                            intent.putExtra("type", "news");
                            intent.putExtra("channelid", newsBean.getContentID());
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(newsBean.getAllowcomment()) && newsBean.getAllowcomment().equals("0")) {
                            Intent intent = new Intent(mContext, ScrollviewRecyclerActivity.class);
                            intent.putExtra("newsBean", newsBean);
                            intent.putExtra("type", "news");
                            intent.putExtra("channelid", newsBean.getContentID());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
                            newsBean.setExlink(true);//走webview
                            intent.putExtra("newsBean", newsBean);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        //  使用RotateAnimation
        final Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        rotate.setFillAfter(true);

        final Animation rotate1 = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_back);
        rotate1.setFillAfter(true);

        iv_arrow.setOnClickListener(new View.OnClickListener() {
            // Toggle state kept per listener, starting collapsed; each tap flips it and plays the
            // matching rotation, which fillAfter leaves in place.
            Boolean flag = false;
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LogUtil.i("tv.getLineCount()", "点击切换了");
                if (flag) {
                    flag = false;
                    tv_video_title.setTextSize(16);
                    tv_video_summary.setMaxLines(2);
                    if(rotate1!=null){
                        iv_arrow.startAnimation(rotate1);
                    }else {
                        iv_arrow.setAnimation(rotate1);
                        iv_arrow.startAnimation(rotate1);
                    }
                } else {
                    flag = true;
                    tv_video_title.setTextSize(16);
                    if(!TextUtils.isEmpty(video_summary)){
                        // Expanding lifts the line limit only when there is a summary; collapsing
                        // always returns to two lines.
                        tv_video_summary.setMaxLines(999);
                    }
                    if(rotate!=null){
                        iv_arrow.startAnimation(rotate);
                    }else {
                        iv_arrow.setAnimation(rotate);
                        iv_arrow.startAnimation(rotate);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 点赞接口
     *
     * @param view
     * @param view2
     */
    private void doDianZan(View view, TextView view2, String globalid, String id, String URL) {
        // Article like toggle: sends the id with session, device id and serial. A reply with
        // errcode other than 1 shows its message and changes nothing; otherwise a message
        // containing "取消" means the like was removed.
        Utils.OkhttpGet().url(URL).addParams("id", globalid)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
                .addParams("serial", DeviceInfoUtils.getDeviceId(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Utils.showToast(mContext, "访问接口出错！");
            }

            @Override
            public void onResponse(Call call, String s) {
                if (Utils.getErrcode(s) != 1) {
                    showToast(Utils.getErrMsg(s));
                    return;
                }
                // The count label is updated locally: removal turns "5" into "4" and "1" into
                // empty; adding turns "" into "1" and "4" into "5". A label holding non-numeric
                // text would throw inside parseInt.
                if (Utils.getErrMsg(s).contains("取消")) {
                    good2(view);
                    if (!TextUtils.isEmpty(view2.getText()) && view2 != null && Integer.parseInt(view2.getText().toString().trim()) > 1) {
                        view2.setText(Integer.parseInt(view2.getText().toString().trim()) - 1 + "");
                    } else {
                        view2.setText("");
                    }
                } else {
                    good(view);
                    if (!TextUtils.isEmpty(view2.getText()) && view2 != null) {
                        view2.setText((Integer.parseInt(view2.getText().toString().trim()) + 1) + "");
                    } else {
                        view2.setText("1");
                    }

                }

            }
        });
    }

    /**
     * Comment like toggle: same flow and label rules as the overload above, but it also sends
     * docid and site, and no serial. The item argument is not read in the body.
     */
    private void doDianZan(View view, TextView view2, String globalid, String id, String URL, FavorBean2 item) {
        Utils.OkhttpGet().url(URL).addParams("id", globalid)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext)).addParams("docid", id)
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Utils.showToast(mContext, "访问接口出错！");
            }

            @Override
            public void onResponse(Call call, String s) {
                if (Utils.getErrcode(s) != 1) {
                    showToast(Utils.getErrMsg(s));
                    return;
                }
                if (Utils.getErrMsg(s).contains("取消")) {
                    good2(view);
                    if (!TextUtils.isEmpty(view2.getText()) && view2 != null && Integer.parseInt(view2.getText().toString().trim()) > 1) {
                        view2.setText(Integer.parseInt(view2.getText().toString().trim()) - 1 + "");
                    } else {
                        view2.setText("");
                    }
                } else {
                    good(view);
                    if (!TextUtils.isEmpty(view2.getText()) && view2 != null) {
                        view2.setText(Integer.parseInt(view2.getText().toString().trim()) + 1 + "");
                    } else {
                        view2.setText("1");
                    }
                }
            }
        });
    }


    //点赞动画
    public void good2(View view) {
        ((ImageView) view).setImageResource(R.mipmap.ic_dianzan);
        mGoodView.setTextInfo("-1", Color.parseColor("#f66467"), 12);
        mGoodView.show(view);
    }

    /**
     * Shows the liked icon and a "+1" float over the view; good2 is the mirror with the plain icon
     * and "-1". Both cast the view to ImageView.
     */
    public void good(View view) {
        ((ImageView) view).setImageResource(R.mipmap.ic_zan_done);
        mGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 12);
        mGoodView.show(view);
    }


    /*
   查询收藏状态
    */
    private void queryArticalColl(String mItemId) {
        // Loads the collection state for the item, keeps is_artical_collect and ShareUtils'
        // collect flag in step, and sets the icon. An empty id skips the request; an error leaves
        // the state unchanged.
        if (!TextUtils.isEmpty(mItemId)) {
            HashMap<String, Object> param = new HashMap();
            param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
            param.put("GlobalID", mItemId);
            param.put("site", "173");
            Utils.OkhttpGet().url(NetApi.ARTICAL_IS_COLLECTION).params(param)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String s) {
                    int status = Utils.getErrcode(s);
                    if (status == 1) {//已经收藏
                        is_artical_collect = true;
                        shareUtils.setCollectTrue(is_artical_collect);
                        iv_collect.setImageResource(R.mipmap.collection_choosed);
                    } else {
                        is_artical_collect = false;
                        shareUtils.setCollectTrue(false);
                        iv_collect.setImageResource(R.mipmap.collection_unchoosed);
                    }

                }
            });
        }

    }

    /**
     * Created in init; holds the share parameters and the collect flag shown in its share window.
     */
    ShareUtils shareUtils;

    /**
     * 分享事件
     */
    private void doShare(View view) {
        // Loads the current id, company id, title, text, cover and share URL, then opens the share
        // window. The MORE entry toggles the collection; every other platform goes to the share
        // call with umShareListener.
        shareUtils.setParams(contentId, juxian_companyid, share_title, share_content, photo, shareUrl);
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                if (platform == SHARE_MEDIA.MORE) {
                    // 收藏或取消收藏
                    doCollect(view);
                } else {
                    ShareUtilsNew.onShare(platform, VideoInfoIJKPlayerActivity.this, mImage, mTitle, mContent, url, umShareListener);
                }
            }
        });
    }

    /**
     * 收藏接口
     *
     * @param view
     */
    private void doCollect(View view) {
        // Toggles the collection: a collected item goes to deleteCollect; otherwise a logged-in
        // user sends the favorite request, and a logged-out user is sent to login.
        if (is_artical_collect) { //已收藏--取消收藏
            deleteCollect();
        } else {
            if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                //详情页点击收藏接口
                HashMap<String, Object> param = new HashMap();
                param.put("username", SharePreUtil.getString(mContext, "username", ""));
                param.put("item_gid", contentId);
                param.put("url", mUrl);
                param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
                param.put("title", share_title);
                if (CommonUtils.isNull(contentId)) {
                    contentId = "1167996";
                }
                param.put("channelid", contentId);
                param.put("site", "173");
                Utils.OkhttpGet().url(NetApi.URL_FAVOR).params(param).build()
                        .execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e) {
                                         showToast("收藏失败");
                                     }

                                     @Override
                                     public void onResponse(Call call, String s) {
                                         int status = Utils.getErrcode(s);
                                         Utils.getErrMsg(s);
                                         // Only errcode 1 marks the item collected; any other
                                         // reply shows the "取消收藏" float and marks it not
                                         // collected. A network error only shows a toast.
                                         if (status == 1) {
                                             iv_collect.setImageResource(R.mipmap.collection_choosed);
                                             mGoodView.setImage(getResources().getDrawable(R.mipmap.collection_choosed));
                                             mGoodView.show(iv_collect);
                                             is_artical_collect = true;
                                             shareUtils.setCollectTrue(true);
                                         } else {
                                             iv_collect.setImageResource(R.mipmap.collection_unchoosed);
                                             mGoodView.setTextInfo("取消收藏",Color.parseColor("#ff6600"),12);
                                             mGoodView.show(iv_collect);
                                             is_artical_collect = false;
                                             shareUtils.setCollectTrue(false);

                                         }
                                     }
                                 }
                        );
            } else { //跳转至登录界面
                Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginNewActivity.class));
            }
        }
    }

    private static final String TAG = "VideoInfoIJKPlayerActivity";

    /**
     * Removes the item from the collection by POST, sending contentId as both item_gid and gid.
     * Only errcode 1 flips the state and icon; other replies leave them as they were.
     */
    private void deleteCollect() {
        //取消收藏接口
        HashMap<String, Object> param = new HashMap();
        param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
        param.put("item_gid", contentId);
        param.put("gid", contentId);
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.DELETE_COLLECT_URL).params(param).build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 showToast("删除收藏失败");
                             }

                             @Override
                             public void onResponse(Call call, String s) {
                                 int status = Utils.getErrcode(s);
                                 Utils.getErrMsg(s);
                                 if (status == 1) {
                                     iv_collect.setImageResource(R.mipmap.collection_unchoosed);
                                     mGoodView.setTextInfo("取消收藏",Color.parseColor("#ff6600"),12);
                                     mGoodView.show(iv_collect);
                                     is_artical_collect = false;
                                     shareUtils.setCollectTrue(false);
                                 }
                             }
                         }
                );

    }

    //分享回调
    private UMShareListener umShareListener = new UMShareListener() {
        // Share callbacks: the start shows the progress dialog and every outcome closes it, with a
        // toast for failure and for cancel.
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
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            showToast("分享取消");
        }
    };


    /**
     * Reloads page 1 of the comments into the existing adapter. Success clears the error panel and
     * reapplies the "whole_allowcomment" rule; a network or parse error shows the error panel and
     * hides the list. chatHomeAdapter must already exist, which initAdaper ensures once
     * getRefreshData has returned.
     */
    @Override
    public void onRefresh() {

        page = 1;
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST).addParams("globalid", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("page", page + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                layout_error.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, String s) {
                Log.d("VIDEO_IJK_ACT", "---ref:" + s);

                try {
                    FavorBean2Response favorResponse = Utils.fromJson(s, FavorBean2Response.class);
                    // A reply whose list is null changes nothing; an empty list still replaces the
                    // data and shows an empty comment list.
                    if (favorResponse != null) {
                        if (favorResponse.getResult().getList() != null) {
                            layout_error.setVisibility(View.GONE);
                            if (SharePreUtil.getString(mContext, "whole_allowcomment", "0").equals("0")) {
                                ll_comment.setVisibility(View.VISIBLE);
                                bottom_comment.setVisibility(View.VISIBLE);
                            } else {
                                ll_comment.setVisibility(View.GONE);
                                bottom_comment.setVisibility(View.GONE);
                            }
                            recyclerview.setVisibility(View.VISIBLE);
                            // New data replaces the old, load-more restarts from the new size, and
                            // the "no more" footer from an earlier load-more is removed.
                            chatHomeAdapter.setNewData(favorResponse.getResult().getList());
                            chatHomeAdapter.openLoadMore(favorResponse.getResult().getList().size());
                            chatHomeAdapter.removeAllFooterView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    layout_error.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    ll_comment.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Fetches the next comment page. A non-empty page is appended; an empty page, a parse failure
     * or a network error ends loading and shows the "no more comments" footer.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST).addParams("globalid", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("page", page + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Restores the page number so the next request asks for the page that failed.
                page--;
                chatHomeAdapter.loadComplete();
                if (notLoadingView == null) {
                    notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, null, false);
                }
                // The footer view is inflated once and reused, so it is removed from the adapter
                // and from any parent before being added again.
                chatHomeAdapter.removeFooterView(notLoadingView);
                ViewParent parent = notLoadingView.getParent();
                if (parent != null) {
                    ViewGroup parent1 = (ViewGroup) parent;
                    parent1.removeView(notLoadingView);
                }
                chatHomeAdapter.addFooterView(notLoadingView);
            }

            @Override
            public void onResponse(Call call, String s) {
                LogUtil.e(TAG, "加载更多的数据:" + s);
                try {
                    FavorBean2Response homeCommonBean = Utils.fromJson(s, FavorBean2Response.class);
                    if (homeCommonBean != null && homeCommonBean.getResult().getList() != null && homeCommonBean.getResult().getList().size() > 0) {
                        chatHomeAdapter.addData(homeCommonBean.getResult().getList());
                    } else {
                        chatHomeAdapter.loadComplete();
                        if (notLoadingView == null) {
                            notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, null, false);
                        }
                        chatHomeAdapter.removeFooterView(notLoadingView);
                        chatHomeAdapter.addFooterView(notLoadingView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    chatHomeAdapter.loadComplete();
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, null, false);
                    }
                    chatHomeAdapter.removeAllFooterView();
                    ViewParent parent = notLoadingView.getParent();
                    if (parent != null) {
                        ViewGroup parent1 = (ViewGroup) parent;
                        parent1.removeView(notLoadingView);
                    }
                    chatHomeAdapter.addFooterView(notLoadingView);
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed on to the share SDK first; request code 10 comes from the
        // second-level comment page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //从次级评论页返回后恢复播放
        if (requestCode == 10) {
            if (player != null) {
                player.onResume();
            }
        }
    }


    /**
     * Handles the bound buttons and reports every click to analytics. Back and finish close the
     * screen, the error panel retries the comment list, the company avatar opens its page, and the
     * like button sends contentId as both ids to the article like URL.
     */
    @OnClick({R.id.rl_back, R.id.app_video_finish, R.id.rL_message_counnt, R.id.iv_collect, R.id.iv_share, R.id.tv_comment, R.id.iv_video_zan,R.id.tv_video_share,R.id.rl_share, R.id.layout_error,R.id.riv_company_focus,R.id.tv_company_focus,R.id.iv_player_start})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_player_start:
                play();
                break;
            case R.id.layout_error:
                onRefresh();
                break;
            case R.id.riv_company_focus: //关注的记者
                Intent hotDetailIntent = new Intent(mContext, CompanyHomeActivity.class);
                hotDetailIntent.putExtra("company", juxian_companyid);
                startActivity(hotDetailIntent);
                break;
            case R.id.tv_company_focus:
                focusTopic(juxian_companyid);
                break;
            case R.id.rl_back:
            case R.id.app_video_finish: //返回
                finish();
                break;
            case R.id.rL_message_counnt://跳转到评论界面
                jumpToCommentDetail();
                break;
            case R.id.iv_collect: //收藏
                doCollect(view);
                break;
            case R.id.rl_share:
            case R.id.iv_share:
            case R.id.tv_video_share: //分享
                doShare(view);
                break;
            case R.id.tv_comment:
                LogUtil.e(TAG, "rl_search");
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    doComment("");
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
            case R.id.iv_video_zan:
                if (login_state) {
                    //点赞
                    doDianZan(iv_video_zan, tv_video_zan, contentId, contentId, NetApi.ARTICAL_ZAN_DOC);
                } else {
                    Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginNewActivity.class));
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Toggles the shared AudioPlayer between play and pause; onPlayerStart and onPlayerPause then
     * update the button.
     */
    private void play() {
            AudioPlayer.get().playPause();
    }

    //评论弹窗
    private void doComment(String content) {
        // Opens the comment popup with the given text; its item 0 submits the entered text, and
        // other items are ignored here.
        CommentPuPopCommNoBG2 commentPublishPop = new CommentPuPopCommNoBG2(mContext, content);
        commentPublishPop.showWindow();
        commentPublishPop.setOnItemClickListener(new CommentPuPopCommNoBG2.ItemClickListener() {
            @Override
            public void OnItemClick(int item, String content) {
                switch (item) {
                    case 0:
                        LogUtil.e(TAG, "content==" + content);
                        submitComment(content);
                        break;
                }

            }
        });
    }


    /**
     * 关注接口
     */
    private void focusTopic(String item) {
        // Toggles following the company. It sends juxian_companyid and does not read its own
        // argument. Logged-out users go to LoginActivity; a reply with errcode 1 sets the button
        // by whether the message contains "取消", and every reply shows its message.
        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
            Utils.OkhttpGet().url(NetApi.COMPANY_WATCH).addParams("session", SharePreUtil.getString(mContext, "session_id", "")).addParams("bewatchuserid", juxian_companyid).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String s) {
                    tv_company_focus.setVisibility(View.VISIBLE);
                    int status = Utils.getErrcode(s);
                    String msg = Utils.getErrMsg(s);
                    showToast(msg);
                    if (status == 1) {
                        if (!msg.contains("取消")) {
                            tv_company_focus.setText("已关注");
                            tv_company_focus.setSelected(true);

                        } else {
                            tv_company_focus.setText("关注");
                            tv_company_focus.setSelected(false);
                        }
                    }
                }
            });


        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * Opens the comment page, passing the rL_message_counnt view id as "page_login" and the
     * current NewsBean, whose ContentID getVideoUrl may have updated.
     */
    public void jumpToCommentDetail() {
        Intent interstTopicIntent = new Intent(mContext, PublicUseFirstActivity.class);
        interstTopicIntent.putExtra("page_login", R.id.rL_message_counnt);
        interstTopicIntent.putExtra("newsBean", mNewBean);
        startActivity(interstTopicIntent);
    }

    /**
     * Entry for every comment submit. Empty text only shows a toast; logged-out users go to login;
     * otherwise the text is posted, after the sensitive-word check when that is enabled. The soft
     * keyboard is toggled for any non-empty text, whichever branch ran.
     */
    private void submitComment(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                // With the check enabled, the post waits for the check reply and happens from
                // inside its callback.
                if(MyApplication.isHaveSensitiveWord()){
                    Utils.OkhttpGet().url(NetApi.CHECK_WORD).addParams("word",content).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showToast("评论失败");
                        }

                        @Override
                        public void onResponse(Call call, String response) {
                            try {
                                CheckWordBean checkWordBean = Utils.fromJson(response,CheckWordBean.class);
                                // A comment passes unchanged when the check returns code 200 and
                                // type 0, or no word. Otherwise every occurrence of the returned
                                // word becomes "xxx", so "a bad b" with the word "bad" becomes "a
                                // xxx b". If the check request or its parsing fails, nothing is
                                // submitted.
                                if(checkWordBean.getCode()==200 && checkWordBean.getType()==0 || TextUtils.isEmpty(checkWordBean.getWord())){
                                    subComment(content);
                                }else{
                                    String word = checkWordBean.getWord();
                                    subComment(content.replace(word,"xxx"));
                                }
                            }catch (Exception e){
                                showToast("评论失败");
                            }
                        }
                    });

                } else {
                    subComment(content);
                }
            } else {
                Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginNewActivity.class));
            }
            Utils.toggleSoftInput(this);
        } else {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the comment with the session, title, trimmed URL, user id, item id, parent id and
     * site. On a reply it clears and unfocuses the box and shows the server message; on success it
     * also resets the parent id, reloads the comments and broadcasts a CommentSucEvent.
     */
    private void subComment(String content) {
        HashMap<String, Object> param = new HashMap();
        LogUtil.i(TAG, content +"youyouyou");
        // The URL sent with the comment is shareUrl as trimmed by getSubStringBySign around
        // "userid".
        String tempUrl = Utils.getSubStringBySign(shareUrl, "userid");
        param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
        param.put("title", share_title);
        param.put("url", tempUrl);
        param.put("userid", SharePreUtil.getString(mContext, "userid", ""));
        param.put("item_gid", contentId);
        // With commentName "@Tom:", the text "@Tom:hello" is sent as "hello": everything after the
        // first colon. Text that no longer starts with the prefix is sent unchanged.
        param.put("content", !TextUtils.isEmpty(commentName) && content.startsWith(commentName) ? content.substring(content.indexOf(":") + 1) : content);
        //secondComment:回复评论的id(评论条目下回复评论用)//String parent,  //主评论id(文章详情页直接评论用)
        param.put("parent", secondComment);
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.URL_COMMENT).params(param).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("评论失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        try {
                            et_comment.setText("");
                            et_comment.clearFocus();
                            Utils.hideSoftInput(VideoInfoIJKPlayerActivity.this, et_comment);
                            int status = Utils.getErrcode(s);
                            String message = Utils.getErrMsg(s);
                            showToast(message);
                            // Clearing the parent id makes the next comment top-level; onRefresh
                            // shows the new comment at once.
                            if (status == 1) {
                                secondComment = "";
                                onRefresh(); //评论完成后，重新获取评论列表
                                isSubmitRefresh = true;
                                EventBus.getDefault().post(new CommentSucEvent(1));
                            }
                            // The count badge is refreshed after every reply, whatever its status.
                            queryArticalComment(contentId);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * On a "success" or "logout_success" like event, the login flag is reloaded and the comment
     * list rebuilt, so like states match the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(DianZanEvent loginEventBean) {
        if ("success".equals(loginEventBean.getMsg()) || "logout_success".equals(loginEventBean.getMsg())) {
            login_state = SharePreUtil.getBoolean(Utils.getContext(), "login_state", false);
            LogUtil.e(TAG, "收到点钟成功广播了----login_state" + login_state);
            getRefreshData(contentId);
        }
    }

    //注册EventBus接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(LoginEventBean loginEventBean) {
        // Login and logout only refresh the cached flag; the comment list is not reloaded here.
        if ("login_success".equals(loginEventBean.getMsg()) || "logout_success".equals(loginEventBean.getMsg())) {
            login_state = SharePreUtil.getBoolean(Utils.getContext(), "login_state", false);
        }
    }

    /**
     * Joins the external storage root and the given file name with the platform separator.
     */
    private String getLocalVideoPath(String name) {
        String sdCard = Environment.getExternalStorageDirectory().getPath();
        String uri = sdCard + File.separator + name;
        return uri;
    }

    /**
     * Wake lock state set up in init; the lock is not reference-counted, so the single release in
     * onPause undoes any number of acquires.
     */
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    /**
     * Releases the screen lock and pauses the video player. For video items, onPause also calls
     * muteAudioFocus with false; audio items keep playing through AudioPlayer, which this method
     * does not touch.
     */
    @Override
    protected void onPause() {
        LogUtil.e(TAG, "onPause");
        super.onPause();
        wakeLock.release();
        if (player != null) {
            player.pausePlay();
        }

        if (player != null) { // 是否为音频播放
            if(!audio.equals("1")){
                MediaUtils.muteAudioFocus(mContext, false);
            }
        }
    }

    /**
     * Reacquires the screen lock and, for video items only, resumes the player and calls
     * muteAudioFocus with true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        if (player != null) {
            if(!audio.equals("1")){
                player.onResume();
                MediaUtils.muteAudioFocus(mContext, true);
            }
        }
        //当session_id为空时
        if ((session == null || session.isEmpty()) && SharePreUtil.getString(mContext, "session_id", "") != null && !SharePreUtil.getString(mContext, "session_id", "").isEmpty()) {
            // A session that appeared while the screen was away, for example after logging in from
            // here, is cached and the comment list reloaded for it.
            session = SharePreUtil.getString(mContext, "session_id", "");
            getRefreshData(contentId);
        }
    }


    /**
     * 销毁播放
     */
    @Override
    protected void onDestroy() {
        // For video items, pauses and destroys the player and calls muteAudioFocus with false,
        // then unregisters the event, activity and AudioPlayer listeners. Audio items keep playing
        // and may bring back the floating ball; for video items the ball comes back only when it
        // was showing and playMode is not -1.
        super.onDestroy();
        if(player!=null){
            if(!audio.equals("1")){
                player.onPause();
                player.onDestroy();
                MediaUtils.muteAudioFocus(mContext, false);
            }
        }

        if (player != null)
            player.onDestroy();
        isDestory = true;
        if (bottomBarVisiHandler != null) {
            bottomBarVisiHandler.removeMessages(0);
        }
        if (et_comment != null) {
            et_comment.clearFocus();
        }
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().unregisterActivity(this);
        AudioPlayer.get().removeOnPlayEventListener(this);
        // For audio, the notifier's backCheck gets the track title; on the first play, the ball is
        // shown with this cover and isNotifiFirstPlay cleared, so the next audio screen shows it
        // from getVideoUrl instead.
        if (audio.equals("1")) {
            if(music != null){
                CustomNotifier.get().backCheck(music.getTitle());
            }
            if (MyApplication.isNotifiFirstPlay) {
                //展示悬浮窗
                MyApplication.floatBallView.setVisibility(View.VISIBLE);
                MyApplication.isFloatShow = true;
                ImageUtils.GildeWithNoCache2(mContext,photo,MyApplication.riv_float);
                if (Build.VERSION.SDK_INT >= 26) {
                    FloatUtil.showFloatView(MyApplication.floatBallView, Gravity.LEFT | Gravity.TOP, 2038, new Point(0, Utils.getScreenHeight(this)), null, true);
                } else {
                    FloatUtil.showFloatView(MyApplication.floatBallView, Gravity.LEFT | Gravity.TOP, 2005, new Point(0, Utils.getScreenHeight(this)), null, true);
                }
                MyApplication.isNotifiFirstPlay = false;
            }
        } else {
            if (MyApplication.isFloatShow && MyApplication.playMode != -1) {
                MyApplication.floatBallView.setVisibility(View.VISIBLE);
                CustomNotifier.get().showPlay(null, null, MyApplication.playMode);
                Handler handler = new Handler(getMainLooper());
                // The notifier first shows its playing state, then its paused state 150 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomNotifier.get().showPause(null, null, MyApplication.playMode);
                    }
                }, 150);
            }
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;//横竖屏切换
        // Rotation is forwarded only when a video player exists.
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the screen closes only when there is no player or
        // it returns false.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        LogUtil.e(TAG, "onStop");
        // Video is paused again on stop; audio playback is left running.
        super.onStop();
        if (player != null) {
            player.pausePlay();
        }
    }

    @Override
    protected void onRestart() {
        LogUtil.e(TAG, "onRestart");
        super.onRestart();
    }

    //相关推荐数据
    public void getRelativeData() {
        //相关推荐--详情页
        Utils.OkhttpGet().url(NetApi.RELATIVE_NEWS).addParams("contentid", contentId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    // Loads related items for contentId. A status other than 1 or an empty result
                    // hides the section and shows divider2, yet the adapter is still set; a parse
                    // failure or null result hides the section instead.
                    RecyclerViewMoreBean recyclerViewMoreBean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                    if (recyclerViewMoreBean.status != 1 || recyclerViewMoreBean.getResult() == null || recyclerViewMoreBean.getResult().size() <= 0) {
                        divider2.setVisibility(View.VISIBLE);
                        ll_relative.setVisibility(View.GONE); //没有相关推荐时，隐藏相关推荐布局
                        rv_relative.setVisibility(View.GONE);
                    }
                    newsAdapter = new NewsAdapterRelative(recyclerViewMoreBean.getResult(), mContext, true);
                    rv_relative.setAdapter(newsAdapter);
                }catch (Exception e){
                    e.printStackTrace();
                    ll_relative.setVisibility(View.GONE); //没有相关推荐时，隐藏相关推荐布局
                    rv_relative.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * AudioPlayer calls this on a track change; the stored album id is what getVideoUrl compares
     * with contentId to avoid restarting the same audio.
     */
    @Override
    public void onChange(Music music) {
        LogUtil.e(TAG,"onChange");
        if(music!=null) {
            SharePreUtil.saveString(mContext, "playing_music_id",music.getAlbumId()+"");  //记录当前播放的音频
        }
    }

    /**
     * The play button's selected state and icon follow the player's start and pause events, so
     * taps and notification controls stay in step.
     */
    @Override
    public void onPlayerStart() {
        iv_player_start.setSelected(true);
        iv_player_start.setImageResource(R.drawable.ic_audio_player_resume);
    }

    @Override
    public void onPlayerPause() {
        iv_player_start.setSelected(false);
        iv_player_start.setImageResource(R.drawable.ic_audio_player);
    }

    /**
     * Moves the thumb to a percentage unless the user is dragging: 30000 of 120000 gives 25. The
     * time labels are rewritten only when progress has moved at least 1000 units since the last
     * update.
     */
    @Override
    public void onPublish(long progress, long maxProgress) {
        if (!isDraggingProgress) {
            sbVolume.setProgress((int) (100 * progress / maxProgress));
        }
        if (Math.abs(progress - mLastProgress) >= 1000) {
            tvCurrentTime.setText(formatTime(progress));
            tvTotalTime.setText(formatTime(maxProgress));
            mLastProgress = progress;
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // The buffered percentage goes directly to the secondary bar, which uses the 0 to 100
        // range set in getVideoUrl.
        sbVolume.setSecondaryProgress(percent);
    }

    /**
     * Progress at the last label update; onPublish compares against it to limit text changes.
     */
    private long mLastProgress;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("更新的进度是多少", "progress" + progress);
        if (seekBar == sbVolume) {
        }
    }

    /**
     * Dragging stops onPublish from moving the thumb until onStopTrackingTouch.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbVolume) {

            isDraggingProgress = true;

        }
    }

    /**
     * Converts the thumb percentage to a position: 25 with a maximum of 120000 seeks to 30000.
     * With nothing playing or paused, the thumb snaps back to 0 and no seek happens.
     */
    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbVolume) {
            isDraggingProgress = false;
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                long progress = seekBar.getProgress();
                long maxProgress = AudioPlayer.get().getMaxAudioposition();
                AudioPlayer.get().seekTo((int) (progress * maxProgress / 100));
            } else {
                seekBar.setProgress(0);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Formats a progress value with the "mm:ss" pattern through SystemUtils.
     */
    private String formatTime(long time) {
        return SystemUtils.formatTime("mm:ss", time);
    }


    /**
     * Casts the binder to PlayService.PlayBinder, keeps its service in playService and calls
     * onServiceBound; a disconnect is only logged.
     */
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playService = ((PlayService.PlayBinder) service).getService();
            onServiceBound();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(getClass().getSimpleName(), "service disconnected");
        }
    }

    /**
     * Kept so the binding made by bindService can be referred to later.
     */
    private ServiceConnection serviceConnection;
    protected PlayService playService;

}
