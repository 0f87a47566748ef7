/*
 * Shows one short video as a page inside a vertical pager, along with its author icon, summary,
 * like count and comment count. init reads the item and its two indexes from the arguments, fills
 * the views and builds a single ShortPlayerView, which starts on its own only when pos equals
 * position. After that, playback follows visibility hints, lifecycle callbacks, taps and
 * ListIjkEvent broadcasts, and currentPosition holds the offset so a resume can seek back. Like,
 * follow and comment actions go through OkhttpGet/OkhttpPost, update cached SharePreUtil flags and
 * views on success, and open LoginNewActivity when login_state is false. The fragment registers
 * with EventBus in init and unregisters in onDestroy, so it receives events only between those two
 * calls.
 */
package tide.juyun.com.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnGPRSPlayListener;
import com.dou361.ijkplayer.listener.OnPlayTryAgainListenerListener;
import com.dou361.ijkplayer.listener.OnShowMyselfThumbnailListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.shortVideo.ShortPlayerView;
import com.dou361.ijkplayer.utils.NetworkUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ShortPhotoListAdapter;
import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.CommunityListItemBean;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.TopicUserInfoBean;
import tide.juyun.com.bean.event.ComunityCommentSucEvent;
import tide.juyun.com.bean.event.FocusFriendRigEvent;
import tide.juyun.com.bean.event.ListIjkEvent;
import tide.juyun.com.bean.event.VideoScrollLastEvent;
import tide.juyun.com.bean.event.VideoScrollNextEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.view.CommentDialog;
import tide.juyun.com.ui.view.CommentPuPopCommNoBG;
import tide.juyun.com.ui.view.VerticalViewPager;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.MediaUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * The fields below are bound by ButterKnife to views in activity_shortvideo_ijk, so they are
 * usable only after the layout has been bound, which init relies on.
 */
public class ShortVideoIJKPlayerFragment extends BaseFragment {

    @BindView(R.id.riv_usericon)
    RoundedImageView riv_usericon;
    @BindView(R.id.tv_summary)
    TextView tv_summary;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.click_video)
    View click_video;
    @BindView(R.id.tv_zan_count)
    TextView tv_zan_count;

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.rootview)
    View headRootView;
    @BindView(R.id.tv_zan_top)
    TextView tv_zan_top;

    /**
     * Cover image URL, copied from the item in init; both thumbnail listeners of the player load
     * it without cache.
     */
    private String photo= "";
    private ShortPhotoListAdapter shortPhotoListAdapter;
    private ShortPlayerView player;
    private CommunityListItemBean shortResult;

    /**
     * True while this page is meant to be playing; set by auto-play, ListIjkEvent and the tap
     * toggle, and onResume resumes and seeks only when it is true.
     */
    boolean isPlay = false;

    ShareUtils shareUtils;
    /**
     * pos and position both come from the arguments with a default of -1; their equality decides
     * auto-play, and position is compared with each ListIjkEvent's pos.
     */
    private int pos;
    private int position;
    /**
     * Playback offset captured when pausing, and handed back to seekTo when playback resumes.
     */
    private int currentPosition;
    float y=0;



    /**
     * Share fields copied from the item in init and passed to ShareUtils by doShare; share_title
     * and shareUrl are also sent with comments.
     */
    private String share_title;
    private String share_content ;
    private String share_image ;
    private String shareUrl;

    private VerticalViewPager vertical_viewpager;
    private CommentDialog commentDialog;
    private String commentContent;
    /**
     * Author user id filled in by getTopicUserInfo; focusFriend refetches instead of sending a
     * request while it is empty.
     */
    private String bewatchuserid;
    /**
     * Packs the item under "SHORT_BEAN" with both indexes; init reads them back, so a fragment
     * made any other way has -1 for both indexes and a null item.
     */
    public static ShortVideoIJKPlayerFragment getInstance(CommunityListItemBean shortResult , int position, int pos){
        ShortVideoIJKPlayerFragment videoIjkFragment = new ShortVideoIJKPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SHORT_BEAN", shortResult);
        bundle.putInt("position", position);
        bundle.putInt("pos", pos);
        videoIjkFragment.setArguments(bundle);
        return videoIjkFragment;
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_shortvideo_ijk;
    }

    //拿到全局ID,评论
    private String itemid="";
    //拿到内容ID点赞
    private String contentId=" ";
    //拿到点赞数目！
    private int zancount=0;

    /**
     * Read from the item in init before initVideo runs, and passed through Utils.checkUrl as the
     * play source.
     */
    private String video_url;
    private CommentPuPopCommNoBG commentPublishPop;

    @Override
    public void init() {
        // When an app-wide play mode is set (not -1), hides the floating ball and shows the
        // notifier as paused; onDestroy undoes this when isFloatShow is true.
        if(MyApplication.playMode != -1){
            MyApplication.floatBallView.setVisibility(View.GONE);
            CustomNotifier.get().showPause(null, null, 1);
        }
        // Registration is needed for the ListIjkEvent handler below, and it is matched by
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        setStatusBar();
        commentDialog = new CommentDialog(getActivity());
        shortPhotoListAdapter = new ShortPhotoListAdapter();
        rv_photos.setAdapter(shortPhotoListAdapter);

        shareUtils = new ShareUtils(mContext);

        // Stretches the comment dialog to full screen width by clearing decor padding, forcing
        // MATCH_PARENT width and setting a minimum width equal to the display width.
        Window window = commentDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0f;
        window.setAttributes(layoutParams);
        window.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);

        shortResult = (CommunityListItemBean)getArguments().getSerializable("SHORT_BEAN");
        pos = getArguments().getInt("pos",-1);
        position = getArguments().getInt("position",-1);

        if(shortResult!=null){
            itemid = shortResult.getContentid();
            share_content = shortResult.getContent();
            share_image = shortResult.getPhoto();
            shareUrl = shortResult.getShareurl();
            share_title = shortResult.getTitle();
            contentId = shortResult.getContentid();

            //zan
            //从本地获取缓存
            if(SharePreUtil.getBooleanZan(mContext, shortResult.getContentid(), false)){
                shortResult.setCanzan(1);
            } else {
                shortResult.setCanzan(0);
            }

            //follow
            if(SharePreUtil.getString(mContext, "userid", "").equals(shortResult.getUserid())){
                iv_add.setVisibility(View.GONE);
            } else {
                iv_add.setVisibility(View.VISIBLE);
            }
            //从本地获取缓存
            if(SharePreUtil.getBooleanWatch(mContext, shortResult.getContentid(), false)){
                shortResult.setHaswatch(1);
                iv_add.setImageResource(R.drawable.ic_short_add_click);
            } else {
                shortResult.setHaswatch(0);
                iv_add.setImageResource(R.drawable.ic_short_add);
            }


            photo = shortResult.getPhoto();
            // canzan 0 shows the outline like icon; any other value shows the clicked icon.
            tv_zan_count.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(shortResult.getCanzan() == 0? R.mipmap.ic_short_zan : R.drawable.ic_short_zan_click),null,null);
            tv_zan_count.setText(""+shortResult.getZancount());
            // zancount is the working counter that doDianZan increments and decrements; a null or
            // non-numeric count falls back to 0, so "12" gives 12 while "" throws and gives 0.
            try {
                zancount = Integer.parseInt(shortResult.getZancount());
            } catch (Exception e){
                zancount = 0;
            }

            tv_summary.setText(shortResult.getContent());

            // Makes a long summary scroll inside its TextView instead of being cut off.
            tv_summary.setMovementMethod(ScrollingMovementMethod.getInstance());

            commentDialog.setListData(itemid);//初始化一下评论内容

            tv_comment_count.setText(""+shortResult.getCommentcount());//当前评论数

            video_url = shortResult.getVideourl();

            Utils.loadingImageUserIcon(riv_usericon, shortResult.getAvatar());
        }

        // Runs even when the item is null, in which case video_url and photo stay unset.
        initVideo();

        // Loads the author id needed by focusFriend.
        getTopicUserInfo();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        commentDialog.setDismissListener(new CommentDialog.DismissListener() {
            @Override
            public void setClick() {
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Pager visibility starts or pauses playback; a hint that arrives before init built the player
     * is ignored, and auto-play is then decided in initVideo.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(player!=null){
            if(isVisibleToUser){
                player.startPlay();
            } else
                player.onPause();
        }
    }

    @Override
    public void initListener() {
        // Text sent from the comment dialog goes through the same submitComment path as the
        // comment pop-up.
        commentDialog.setOnItemClickListener(new CommentDialog.ItemClickListener() {
            @Override
            public void OnItemClick(String content) {
                commentContent = content;
                submitComment();
            }
        });
    }

    public void setViewPager(VerticalViewPager vertical_viewpager){
        this.vertical_viewpager = vertical_viewpager;
    }

    /**
     * Every registered page receives each ListIjkEvent: the page whose position matches plays, and
     * every other page stores its offset, pauses and sets isRemove. For event pos 0, or when no
     * player exists yet, initVideo is called first; it builds nothing if a player already exists.
     * Example: with event pos 3, the page at position 3 plays and the pages at 2 and 4 pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListIjkEvent listIjkEvent){
        if(position == listIjkEvent.getPos()){
            if (player!=null&&listIjkEvent.getPos()!=0) {
                player.startPlay();
                isPlay=true;
            }else{
                initVideo();
                isPlay=true;
                player.startPlay();
            }
        } else {
            if(player!=null){
                currentPosition = player.getCurrentPosition();
                player.onPause();
                isRemove = true;
            }
            isPlay=false;
        }
    }

    /**
     * Toggles follow for the author, and the server decides the direction: a success message
     * containing "取消" is treated as unfollow, anything else as follow. If the author id has not
     * loaded yet, it only starts that load and returns, so the user has to tap again.
     */
    private void focusFriend(){
        if (SharePreUtil.getBoolean(mContext, "login_state", false)){
            if (TextUtils.isEmpty(bewatchuserid)) {
                getTopicUserInfo();
                return;
            }
            Utils.OkhttpGet().url(NetApi.TOPIC_FREIEND_WATCH)
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                    .addParams("bewatchuserid", bewatchuserid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(Call call, String response) {
                            int status = Utils.getErrcode(response);
                            String msg = Utils.getErrMsg(response);
                            showToast(msg);
                            if(status==1){
                                // Broadcasts the follow change so other screens listening for
                                // FocusFriendRigEvent can refresh.
                                EventBus.getDefault().post(new FocusFriendRigEvent(1));
                                if(msg.contains("取消")){
                                    iv_add.setSelected(false);
                                    iv_add.setImageResource(R.drawable.ic_short_add);
                                    // The cached follow flag is keyed by content id, matching the
                                    // lookup in init.
                                    SharePreUtil.saveBooleanWatch(mContext, shortResult.getContentid(), false);
                                } else {
                                    iv_add.setSelected(true);
                                    iv_add.setImageResource(R.drawable.ic_short_add_click);
                                    SharePreUtil.saveBooleanWatch(mContext, shortResult.getContentid(), true);
                                }
                            }
                        }
                    });
        } else {
            startActivity(new Intent(mContext, LoginNewActivity.class));
        }
    }


    /**
     * Fetches author info for contentId; status 500 shows the server message and closes the
     * hosting activity, otherwise the author id is stored. Network errors are ignored, so
     * bewatchuserid stays empty.
     */
    public void getTopicUserInfo(){
        Utils.OkhttpGet().url(NetApi.TOPIC_USER_INFO)
                .addParams("contentid", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        TopicUserInfoBean topicUserInfoBean = Utils.fromJson(response, TopicUserInfoBean.class);
                        if(topicUserInfoBean!=null && topicUserInfoBean.status == 500){
                            showToast(topicUserInfoBean.message);
                            getActivity().finish();
                        } else {
                            if(topicUserInfoBean!=null && topicUserInfoBean.result!=null){
                                bewatchuserid = topicUserInfoBean.result.getUserid();
                            }
                        }
                    }
                });
    }

    /**
     * Resumes and seeks back only if the page was playing when it paused; muteAudioFocus(false)
     * pairs with the true call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (player != null && isPlay) {
            player.onResume();
            player.seekTo(currentPosition);
        }
        MediaUtils.muteAudioFocus(mContext, false);
    }

    /**
     * isRemove is set when a ListIjkEvent pauses this page.
     */
    private boolean isRemove = false;
    private boolean isReStart = false;
    /**
     * Handles the ButterKnife click bindings; each case leads to one action described below.
     */
    @OnClick({R.id.iv_back,R.id.iv_share,R.id.tv_share_count,R.id.tv_comment,R.id.tv_zan_count,R.id.click_video2,R.id.iv_add,R.id.tv_comment_count})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_share:
            case R.id.tv_share_count:
                // Sharing needs a non-empty shareUrl, and doShare would fail on null without this
                // check.
                if (shareUrl == null || shareUrl.isEmpty())
                    showToast("分享连接为空");
                else {
                    doShare();
                }
                break;
            case R.id.tv_comment:
                doComment(commentContent);
                break;
            case R.id.tv_zan_count:
                // The content id is sent both as the like id and as the docid.
                doDianZan(contentId,contentId, shortResult);
                break;
            // A tap toggles playback: pausing stores the offset right after pausing, and resuming
            // seeks back to it.
            case R.id.click_video2:
                if (player!=null) {
                    if (isPlay) {
                        player.onPause();
                        currentPosition = player.getCurrentPosition();
                        isPlay=false;
                    }else{
                        player.onResume();
                        player.seekTo(currentPosition);
                        isPlay=true;
                    }
                }
                break;
            case R.id.iv_add:
                focusFriend();
                break;
            // Reloads the comment list for the item before showing the dialog at full screen width
            // and height.
            case R.id.tv_comment_count:
                commentDialog.setListData(itemid);
                Window dialogWindow = commentDialog.getWindow();
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                commentDialog.show();
                break;
        }
    }

    /**
     * Stores the offset before pausing so onResume can seek back to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            currentPosition = player.getCurrentPosition();
            player.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
    }

    /**
     * Releases the player, then, if the floating ball was showing, makes it visible and shows the
     * notifier as playing, and 150 ms later on the main looper as paused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player!=null){
            player.onDestroy();
        }
        if (MyApplication.isFloatShow) {
            MyApplication.floatBallView.setVisibility(View.VISIBLE);
            CustomNotifier.get().showPlay(null, null,MyApplication.playMode);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomNotifier.get().showPause(null, null,MyApplication.playMode);
                }
            }, 150);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the player only once; the retry listener calls initVideo again, which does nothing
     * while a player exists. The anonymous subclass flips duration orientation: with screen
     * orientation 1 it hides the stream and sets 0, otherwise it shows the stream and sets 1.
     */
    public void initVideo() {
        if (player == null) {
            player = new ShortPlayerView(getActivity(),headRootView) {
                @Override
                public ShortPlayerView toggleProcessDurationOrientation() {
                    hideSteam(getScreenOrientation() == 1 ? true : false);
                    return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
                }

                @Override
                public ShortPlayerView setPlaySource(List<VideoijkBean> list) {
                    return super.setPlaySource(list);
                }
            }
                    .setTitle("")
                    .setProcessDurationOrientation(0)
                    .setScaleType(1)
                    .forbidTouch(false)
                    .hideSteam(true)
                    .hideCenterPlayer(true)
                    .setIsVideoFirstPlay(SharePreUtil.getBoolean(mContext,"is_video_first_play",true))
                    .showThumbnail(new OnShowThumbnailListener() {
                        @Override
                        public void onShowThumbnail(ImageView ivThumbnail) {
                            Utils.loadingImageNoCache(ivThumbnail,photo);
                        }
                    })
                    .showMyselfThum(new OnShowMyselfThumbnailListener() {
                        @Override
                        public void onShowMyselfThumbnail(ImageView ivMyselffThum) {
                            Utils.loadingImageNoCache(ivMyselffThum,photo);
                        }
                    })
                    .setPlaySource(Utils.checkUrl(video_url))
                    .setChargeTie(false, 60*60*24*60)
                    .setOnPlayTryAgain(new OnPlayTryAgainListenerListener() {
                        @Override
                        public void tryAgain(boolean isShowing) {
                            initVideo();
                        }
                    })
                    .setOnGPRSPlayListener(new OnGPRSPlayListener() {
                        @Override
                        public void gprsPlay(boolean isShowing) {
                                SharePreUtil.saveBoolean(mContext,"is_video_first_play",false);
                        }
                    });
            // Shows the bottom bar only when NetworkUtils reports a non-zero network type.
            if(NetworkUtils.getNetworkType(mContext) != 0){
                player.setPlayerBottomBarVisi(true);
            }
            // Missing arguments give -1 for both indexes and so also auto-play; for example, pos 2
            // and position 2 play at once, while position 3 waits for a ListIjkEvent.
            if (pos == position) {//第一个自动播放，其他需要手动去触发
                isPlay=true;
                player.startPlay();
            } else {
                isPlay=false;
            }
            Log.d("possdas","--:"+ pos);
            // Swipes inside the player become EventBus posts, leaving page changes to whichever
            // subscriber handles the scroll events.
            player.setOnScrollListenr(new ShortPlayerView.OnScrollListener() {
                @Override
                public void onPageNext() {
                    //进入下一个
                    EventBus.getDefault().post(new VideoScrollNextEvent());
                }

                @Override
                public void onPageLast() {
                    //进入上一个
                    EventBus.getDefault().post(new VideoScrollLastEvent());
                }
            });

            // These calls run after the builder chain, so forbidTouch(true) here replaces the
            // forbidTouch(false) set during construction.
            player.setMyselffThumImageVisi(false);
            player.hideControlPanl(true);
            player.forbidTouch(true);
            player.setNetWorkTypeTie(false);

        }
    }

    /**
     * Counts down three seconds, updating each second; the text shows the whole seconds left
     * rounded up, so at 2999 ms it shows 2999/1000+1 = 3 followed by the suffix, and onFinish sets
     * "1".
     */
    private void setCustDownTime(final String suffix, final TextView mTv){
        CountDownTimer timer = new CountDownTimer(3*1000, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mTv.setText((millisUntilFinished / 1000+1)+ suffix);
            }

            @Override
            public void onFinish() {
                mTv.setText("1"+suffix);
            }
        };
        timer.start();
    }


    /**
     * On Lollipop and later, lays content behind a transparent status bar; on API 19–20 it adds
     * the translucent status flag instead; in both cases it then applies the status text color.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getActivity().getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            getActivity().getWindow().setAttributes(localLayoutParams);
        }

        Utils.setStatusTextColor(false, getActivity());
    }

    /**
     * Index in zanlist of the current user's avatar, found before a like request; -1 means no
     * match was found.
     */
    private int mZanPosition = -1;
    /**
     * Toggles the like and does nothing if either id is empty. When the item is already liked, the
     * loop keeps the last zanlist entry whose avatar equals the stored avatar. The request carries
     * the session, the docid and the device id as serial.
     */
    private void doDianZan(String globalid,String id,CommunityListItemBean bean) {
        if(TextUtils.isEmpty(globalid) || TextUtils.isEmpty(id)) return;
        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
            if(bean.getZanlist()!=null && bean.getZanlist().size() > 0 && bean.getCanzan() ==1 ){
                for (int i = 0;i < bean.getZanlist().size();i++){
                    if(bean.getZanlist().get(i).getAvatar().equals(SharePreUtil.getString(mContext,"avatar",""))){
                        mZanPosition = i;
                    }
                }
            }
            Utils.OkhttpGet().url(NetApi.TOPIC_ZAN).addParams("id", globalid)
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", " "))
                    .addParams("docid", id).addParams("serial", DeviceInfoUtils.getDeviceId(mContext))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.e("点赞异常", e.toString());
                            Utils.showToast(mContext, "访问接口出错！");
                        }

                        @Override
                        public void onResponse(Call call, String response) {
                            int status = Utils.getErrcode(response);
                            String msg = Utils.getErrMsg(response);
                            if(status==1){
                                // A success message containing "取消" means the like was removed, so
                                // the counter drops and the matched avatar is removed from the
                                // list.
                                if(msg.contains("取消")){
                                    bean.setCanzan(0);
                                    zancount--;
                                    bean.setZancount(""+zancount);

                                    if(mZanPosition!=-1){
                                        bean.getZanlist().remove(mZanPosition);
                                    }
                                    SharePreUtil.saveBooleanZan(mContext, shortResult.getContentid(), false);
                                    tv_zan_count.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_short_zan),null,null);
                                    tv_zan_count.setText(bean.getZancount());
                                } else {
                                    bean.setCanzan(1);
                                    zancount++;
                                    bean.setZancount(""+zancount);

                                    //已有7个时删除第一个
                                    if(bean.getZanlist() !=null && bean.getZanlist().size() == 7){
                                        bean.getZanlist().remove(0);
                                    }
                                    if(bean.getZanlist() !=null){
                                        bean.getZanlist().add(0,new FavorBean2( SharePreUtil.getString(mContext, "avatar", "")));
                                    }
                                    SharePreUtil.saveBooleanZan(mContext, shortResult.getContentid(), true);
                                    tv_zan_count.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_short_zan_click),null,null);
                                    tv_zan_count.setText(bean.getZancount());
                                }
                                // Both callers pass shortResult as bean, so the adapter is
                                // refreshed from the list that was just edited.
                                if(shortResult.getZanlist()!=null){
                                    shortPhotoListAdapter.setNewData(shortResult.getZanlist());
                                }
                                tv_zan_count.setText(""+ shortResult.getZancount());
                            }
                        }
                    });
        } else {
            startActivity(new Intent(mContext, LoginNewActivity.class));
        }
    }

    private void doShare() {
        // A share URL that contains "http" is used as it is; otherwise it is treated as relative,
        // so "/a/1.html" becomes NetApi.getHomeURL()+"/a/1.html".
        shareUtils.setParams(share_title, share_content, share_image, shareUrl.contains("http") ? shareUrl : NetApi.getHomeURL() + shareUrl);
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                // Choosing the MORE platform runs the like action instead of sharing.
                if(platform== SHARE_MEDIA.MORE){
                    doDianZan(contentId,contentId,shortResult);
                } else
                    ShareUtilsNew.onShare(platform, mContext, mImage, mTitle, mContent, url, umShareListener);
            }
        });
    }

    /**
     * Only a failed or cancelled share shows a toast; start and result do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }
    };
    /**
     * Opens the comment pop-up prefilled with the previous draft; item 0 from its listener submits
     * the text entered.
     */
    private void doComment(String commentName) {
        commentPublishPop = new CommentPuPopCommNoBG(getContext(),commentName,0);
        commentPublishPop.showWindow();
        commentPublishPop.setOnItemClickListener(new CommentPuPopCommNoBG.ItemClickListener() {
            @Override
            public void OnItemClick(int item, String content) {
                switch (item){
                    case 0:
                        commentContent = content;
                        submitComment();
                        break;
                }
            }
        });
    }
    /**
     * Blank text after trimming only shows a toast; otherwise login is required. The soft input is
     * toggled in both login branches.
     */
    private void submitComment(){
        if (!commentContent.trim().equals("")) {
            if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                HashMap<String, Object> param = new HashMap<String, Object>();
                // The comment url is the share URL passed through Utils.getSubStringBySign with
                // "userid".
                String tempUrl = Utils.getSubStringBySign(shareUrl, "userid");
                param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
                param.put("title", share_title);//标题
                param.put("url", tempUrl);// 链接
                param.put("itemid", itemid);//文章编号
                param.put("userid", SharePreUtil.getString(mContext, "userid", ""));
                param.put("username", SharePreUtil.getString(mContext, "username", ""));
                param.put("item_gid", itemid);
                param.put("content", commentContent);
                String site = "173";
                param.put("site", site);
                Utils.OkhttpPost().url(NetApi.TOPIC_COMMENT).params(param).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("评论失败");
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        int status = Utils.getErrcode(response);
                        String message = Utils.getErrMsg(response);
                        showToast(message);
                        // On success, clears the draft, broadcasts ComunityCommentSucEvent and
                        // reloads the dialog's list so the new comment appears.
                        if (status == 1) {
                            commentContent="";
                            EventBus.getDefault().post(new ComunityCommentSucEvent(1));
                            if(commentDialog!=null){
                                commentDialog.onRefresh();
                            }
                        }
                    }
                });
            } else {//未登录前去进行跳转登录页面！
                Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, LoginNewActivity.class));
            }
            Utils.toggleSoftInput(mContext);
        } else {
            Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
