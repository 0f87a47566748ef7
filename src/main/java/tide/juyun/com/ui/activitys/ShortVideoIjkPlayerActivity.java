/*
 * Plays one short video from the community feed full screen and lets the user like it, follow its
 * author, comment on it and share it. init reads the CommunityListItemBean passed as the
 * "SHORT_BEAN" intent extra, copies its ids and share fields into fields, and restores like and
 * follow state from SharePreUtil. It then builds the player and asks the server for the author's
 * user id. The like, follow and comment requests each check the "login_state" preference and
 * otherwise open LoginNewActivity. Their callbacks update both the bean and the views, and the
 * like and follow callbacks also store a flag per content id.
 */
package tide.juyun.com.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnControlPanelVisibilityChangeListener;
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

import tide.app.zstl.R;
import tide.juyun.com.adapter.ShortPhotoListAdapter;
import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CommunityListItemBean;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.TopicUserInfoBean;
import tide.juyun.com.bean.event.ComunityCommentSucEvent;
import tide.juyun.com.bean.event.FocusFriendRigEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.view.CommentDialog;
import tide.juyun.com.ui.view.CommentPuPopCommNoBG2;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class ShortVideoIjkPlayerActivity extends BaseActivity {
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_summary)
    TextView tv_summary;
    @BindView(R.id.riv_usericon)
    RoundedImageView riv_usericon;
    @BindView(R.id.tv_zan_count)
    TextView tv_zan_count;

    @BindView(R.id.rootview)
    View headRootView;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.tv_zan_top)
    TextView tv_zan_top;

    private String video_url;
    //切换是否播放
    boolean isPlay = false;
    private ShortPlayerView player;
    /**
     * Playback position saved by onPause and by the tap-to-pause branch, and sought back to when
     * the tap handler resumes. onPause never resumes by itself.
     */
    private int currentPosition;
    private CommentDialog commentDialog;
    private CommentPuPopCommNoBG2 commentPublishPop;
    /**
     * Content id used to load the comment list and sent as both itemid and item_gid when posting a
     * comment. It stays empty when no bean arrives.
     */
    private String itemid="";
    private String commentContent;
    /**
     * Bean from the SHORT_BEAN extra. When it is absent, every field copy in init is skipped and
     * video_url stays null.
     */
    private CommunityListItemBean shortResult;
    /**
     * Author user id, filled in asynchronously by getTopicUserInfo. Until that response arrives it
     * is null when focusFriend sends it.
     */
    private String bewatchuserid;
    /**
     * Starts as a single space, so TextUtils.isEmpty in doDianZan does not treat it as empty. init
     * replaces it with the bean's content id.
     */
    private String contentId =" ";
    /**
     * Local like counter, parsed from the bean in init. Each successful like or unlike moves it by
     * one, and it is written back into the bean's zancount string.
     */
    private int zancount=0;
    private ShortPhotoListAdapter shortPhotoListAdapter;
    /**
     * Index in the bean's zan list of the entry whose avatar matches the current user. It is found
     * before a like request when the item is already liked; -1 means no match, so nothing is
     * removed.
     */
    private int mZanPosition = -1;
    @Override
    public int setLayoutId() {
        return R.layout.activity_shortvideo_ijk;
    }

    @Override
    public void init() {
        // When MyApplication.playMode is not -1, the floating ball view is hidden and the notifier
        // is switched to its paused display while this screen is open. onDestroy restores both
        // when isFloatShow is set.
        if (MyApplication.playMode!=-1){
            MyApplication.floatBallView.setVisibility(View.GONE);
            CustomNotifier.get().showPause(null,null, 1);
        }
        setStatusBar();
        commentDialog = new CommentDialog(ShortVideoIjkPlayerActivity.this);
        shortPhotoListAdapter = new ShortPhotoListAdapter();
        rv_photos.setAdapter(shortPhotoListAdapter);
        shareUtils = new ShareUtils(this);
        // The dialog window gets no padding or margin and full display width, so the comment list
        // spans the screen.
        Window window = commentDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0f;
        window.setAttributes(layoutParams);
        window.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        shortResult = (CommunityListItemBean) getIntent().getSerializableExtra("SHORT_BEAN");
        if (shortResult!=null){
            itemid = shortResult.getContentid();
            share_content = shortResult.getContent();
            share_image = shortResult.getPhoto();
            shareUrl = shortResult.getShareurl();
            share_title = shortResult.getTitle();
            contentId = shortResult.getContentid();
            // Like and follow flags come from local preferences keyed by content id, not from the
            // bean, so they reflect what this device last stored. canzan 1 means liked and
            // haswatch 1 means followed.
            if (!SharePreUtil.getBooleanZan(this,shortResult.getContentid(),false)) {
                shortResult.setCanzan(0);
            }else{
                shortResult.setCanzan(1);
            }
            // The follow button is hidden when the logged-in user's id equals the author's.
            if (SharePreUtil.getString(mContext,"userid","").equals(shortResult.getUserid())){
                iv_add.setVisibility(View.GONE);
            }else{
                iv_add.setVisibility(View.VISIBLE);
            }
            if (!SharePreUtil.getBooleanWatch(this,shortResult.getContentid(),false)) {
                shortResult.setHaswatch(0);
                iv_add.setImageResource(R.drawable.ic_short_add);
            }else{
                shortResult.setHaswatch(1);
                iv_add.setImageResource(R.drawable.ic_short_add_click);
            }
            tv_zan_count.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(shortResult.getCanzan()==0?R.mipmap.ic_short_zan:R.drawable.ic_short_zan_click),null,null);
            tv_zan_count.setText(""+shortResult.getZancount());
            // zancount is a string in the bean. "12" gives 12, anything unparsable gives 0, and
            // later likes count up or down from that value.
            try {
                zancount = Integer.parseInt(shortResult.getZancount());
            }catch (Exception e){
                zancount = 0;
            }
            tv_summary.setText(shortResult.getContent());
            tv_summary.setMovementMethod(ScrollingMovementMethod.getInstance());
            commentDialog.setListData(itemid);
            tv_comment_count.setText(""+shortResult.getCommentcount());
            video_url = shortResult.getVideourl();
            Utils.loadingImageUserIcon(riv_usericon,shortResult.getAvatar());
        }
        // initVideo reads video_url and getTopicUserInfo reads contentId, so both must run after
        // the bean fields are copied above.
        initVideo();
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
        // A whole_allowcomment value of "0", which is also the default, shows the comment entry
        // and enables the count view. Any other value hides the entry and disables the count, so
        // tapping it does not open the list.
        if (SharePreUtil.getString(mContext,"whole_allowcomment","0").equals("0")){
            tv_comment.setVisibility(View.VISIBLE);
            tv_comment_count.setEnabled(true);
        }else{
            tv_comment.setVisibility(View.INVISIBLE);
            tv_comment_count.setEnabled(false);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Text submitted inside the list dialog goes through the same submitComment path as text
        // from the popup.
        commentDialog.setOnItemClickListener(new CommentDialog.ItemClickListener() {
            @Override
            public void OnItemClick(String content) {
                commentContent = content;
                submitComment();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy. If the floating ball was showing, it is
        // made visible again and the notifier is shown as playing, then switched to paused 150 ms
        // later on the main looper.
        if (player!=null) {
            player.onDestroy();
        }
        super.onDestroy();
        if(MyApplication.isFloatShow) {
            MyApplication.floatBallView.setVisibility(View.VISIBLE);
            CustomNotifier.get().showPlay(null, null, MyApplication.playMode);
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomNotifier.get().showPause(null, null, MyApplication.playMode);
                }
            }, 150);
        }
    }

    /**
     * 关注好友
     */
    private void focusFriend(){
        // Following is a toggle on the server: the same request follows or unfollows, and the
        // response message tells which one happened.
        if (SharePreUtil.getBoolean(mContext,"login_state",false)) {
            Utils.OkhttpGet()
                    .url(NetApi.TOPIC_FREIEND_WATCH)
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                    .addParams("bewatchuserid",bewatchuserid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Utils.showToast(mContext, "访问接口出错！");
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            int status = Utils.getErrcode(s);
                            String msg = Utils.getErrMsg(s);
                            showToast(msg);
                            // On success a FocusFriendRigEvent is posted. A message containing 取消
                            // (cancel) is taken as an unfollow, and the icon, selected state and
                            // per-content watch flag are set to match.
                            if (status == 1) {
                                EventBus.getDefault().post(new FocusFriendRigEvent(1));
                                if (msg.contains("取消")) {
                                    iv_add.setSelected(false);
                                    iv_add.setImageResource(R.drawable.ic_short_add);
                                    SharePreUtil.saveBooleanWatch(mContext,shortResult.getContentid(),false);
                                }else{
                                    iv_add.setSelected(true);
                                    iv_add.setImageResource(R.drawable.ic_short_add_click);
                                    SharePreUtil.saveBooleanWatch(mContext,shortResult.getContentid(),true);
                                }
                            }
                        }
                    });
        }else{
            startActivity(new Intent(mContext,LoginNewActivity.class));
        }
    }

    /**
     * Fetches the author record for contentId without a login check. A status of 500 shows the
     * server message and closes the screen; otherwise the author's user id is kept for
     * focusFriend. Network errors are ignored, which leaves bewatchuserid unset.
     */
    public void getTopicUserInfo() {
        Utils.OkhttpGet().url(NetApi.TOPIC_USER_INFO)
                .addParams("contentid", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        TopicUserInfoBean topicUserInfoBean = Utils.fromJson(s, TopicUserInfoBean.class);
                        if (topicUserInfoBean != null && topicUserInfoBean.status == 500) {
                            showToast(topicUserInfoBean.message);
                            finish();
                        } else if (topicUserInfoBean != null && topicUserInfoBean.result != null) {
                            bewatchuserid = topicUserInfoBean.result.getUserid();
                        }
                    }
                });
    }
    @OnClick({R.id.iv_share,R.id.iv_back,R.id.tv_share_count,R.id.tv_comment_count,R.id.tv_comment,R.id.tv_zan_count,R.id.click_video2,R.id.iv_add})
    public void setClick(View view){
        // One handler serves all bound views, and the share icon and share count use the same
        // case.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share_count:
            case R.id.iv_share:
                // shareUrl comes from the bean and may be null or empty. In that case a toast is
                // shown instead of the share window.
                if (shareUrl!=null&& !shareUrl.isEmpty()) {
                    doShare();
                }else{
                    showToast("分享连接为空");
                }
                break;
            case R.id.tv_comment:
                doComment(commentContent);
                break;
            case R.id.tv_zan_count:
                // contentId is passed as both the id and the docid of the like request.
                doDianZan(contentId,contentId,shortResult);
                break;
            case R.id.click_video2:
                // Tapping the video area toggles playback. Pausing records the position and
                // resuming seeks back to it; isPlay decides which branch the next tap takes.
                if (player!=null){
                    if(isPlay) {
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
            case R.id.tv_comment_count:
                // The list is reloaded each time before the dialog opens, and its window is set to
                // fill the screen in both directions.
                commentDialog.setListData(itemid);
                Window dialogWindow = commentDialog.getWindow();
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                commentDialog.show();
                break;
        }
    }

    @Override
    public void onPause() {
        // Saving the position before pausing lets the click_video2 handler resume from it. Setting
        // isPlay to false makes the next tap resume.
        super.onPause();
        if (player!=null) {
            currentPosition = player.getCurrentPosition();
            player.onPause();
            isPlay = false;
        }
    }

    public void initVideo() {
        // The player is built only once, so a repeated call does not create a second player on the
        // same root view.
        if (player == null) {
            player = new ShortPlayerView(this,headRootView) {
                @Override
                public ShortPlayerView toggleProcessDurationOrientation() {
                    // Ties the stream control to orientation. When getScreenOrientation() is 1,
                    // the control is hidden and the duration orientation is set to 0; otherwise
                    // the control is shown and the orientation is set to 1.
                    hideSteam(getScreenOrientation() == 1);
                    return setProcessDurationOrientation(getScreenOrientation() != 1 ? 1 : 0);
                }


                @Override
                public ShortPlayerView setPlaySource(List<VideoijkBean> list) {
                    return super.setPlaySource(list);
                }
            }.setTitle("test")
                    .setProcessDurationOrientation(0)
                    .setScaleType(1)
                    .forbidTouch(false)
                    .hideSteam(true)
                    .hideCenterPlayer(true)
                    .setIsVideoFirstPlay(SharePreUtil.getBoolean(mContext, "is_video_first_play", true))
                    .showThumbnail(new OnShowThumbnailListener() {
                        @Override
                        public void onShowThumbnail(ImageView ivThumbnail) {
                        }
                    })
                    .showMyselfThum(new OnShowMyselfThumbnailListener() {
                        @Override
                        public void onShowMyselfThumbnail(ImageView ivMyselffThum) {
                        }
                    })
                    .setPlaySource(Utils.checkUrl(video_url))
                    .setChargeTie(false, 5184000)
                    .startPlay()
                    .setOnPlayTryAgain(new OnPlayTryAgainListenerListener() {
                        @Override
                        public void tryAgain(boolean hideOrShow) {
                        }
                    })
                    .setOnControlPanelVisibilityChangListenter(new OnControlPanelVisibilityChangeListener() {
                        @Override
                        public void change(boolean hideOrShow) {
                        }
                    })
                    .setOnGPRSPlayListener(new OnGPRSPlayListener() {
                        @Override
                        public void gprsPlay(boolean hideOrShow) {
                            SharePreUtil.saveBoolean(mContext, "is_video_first_play", false);
                        }
                    });
            // Playback has started, so the next tap on the video area pauses.
            isPlay = true;
            // The bottom bar is shown only when NetworkUtils reports a network type other than 0.
            // The control panel is then hidden and touch is disabled, overriding the
            // forbidTouch(false) set in the chain.
            if(NetworkUtils.getNetworkType(mContext)!=0) {
                player.setPlayerBottomBarVisi(true);
            }
            player.hideControlPanl(true);
            player.forbidTouch(true);
            player.setNetWorkTypeTie(false);
        }
    }
    @Override
    public void setStatusBar(){
        // On API 21 and later, content is laid out under a transparent status bar. On API 19 and
        // 20 the translucent-status flag is OR-ed into the existing window flags instead.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        Utils.setStatusTextColor(false,this);
    }
    /**
     * 点赞
     */
    private void doDianZan(String itemid, String id, final CommunityListItemBean bean){
        // Empty ids end the call with no request and no message.
        if (TextUtils.isEmpty(itemid)||TextUtils.isEmpty(id)){
            return;
        }
        if (SharePreUtil.getBoolean(mContext,"login_state",false)) {
            // When the item is already liked and has a non-empty zan list, the user's entry is
            // located by avatar before the request, so an unlike can remove it. If several entries
            // share the avatar, the last match wins.
            if (bean.getZanlist()!=null && bean.getZanlist().size()>0){
                if (bean.getCanzan()==1){
                    for (int i = 0; i < bean.getZanlist().size(); i++){
                        if(bean.getZanlist().get(i).getAvatar().equals(SharePreUtil.getString(mContext,"avatar",""))) {
                            mZanPosition = i;
                        }
                    }
                }
            }
            // The like endpoint is a toggle. The device id is sent as serial, and the session
            // falls back to a single space when none is stored.
            Utils.OkhttpGet()
                    .url(NetApi.TOPIC_ZAN)
                    .addParams("id", itemid)
                    .addParams("session", SharePreUtil.getString(mContext,"session_id"," "))
                    .addParams("docid", id)
                    .addParams("serial", DeviceInfoUtils.getDeviceId( mContext))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.e("点赞异常", e.toString());
                            Utils.showToast(mContext, "访问接口出错！");
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            int status = Utils.getErrcode(s);
                            String msg = Utils.getErrMsg(s);
                            if (status == 1) {
                                // A message containing 取消 means the like was removed. canzan
                                // becomes 0, the count drops by one, and the entry located earlier
                                // is removed from the zan list.
                                if (msg.contains("取消")) {
                                    bean.setCanzan(0);
                                    zancount-=1;
                                    bean.setZancount(""+zancount);
                                    if (mZanPosition!=-1){
                                        bean.getZanlist().remove(mZanPosition);
                                    }
                                    SharePreUtil.saveBooleanZan(mContext,shortResult.getContentid(),false);
                                    tv_zan_count.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.ic_short_zan),null,null);
                                } else {
                                    // Otherwise the like was added. When the zan list has exactly
                                    // 7 entries, the one at index 0 is dropped before the user's
                                    // avatar is inserted at index 0. For example, 7 entries become
                                    // 6 and then 7 again, with the user at the front.
                                    bean.setCanzan(1);
                                    zancount+=1;
                                    bean.setZancount(""+zancount);
                                    if (bean.getZanlist()!=null) {
                                        if (bean.getZanlist().size()==7){
                                            bean.getZanlist().remove(0);
                                        }
                                        bean.getZanlist().add(0,new FavorBean2(SharePreUtil.getString(mContext,"avatar","")));
                                    }
                                    SharePreUtil.saveBooleanZan(mContext,shortResult.getContentid(),true);
                                    tv_zan_count.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_short_zan_click),null,null);
                                }

                                // The avatar list is refreshed whenever the like list exists; the
                                // count text is always refreshed.
                                if (shortResult.getZanlist()!=null) {
                                    shortPhotoListAdapter.setNewData(shortResult.getZanlist());
                                }
                                tv_zan_count.setText("" + shortResult.getZancount());

                            }
                        }
                    });
        }else {
            startActivity(new Intent(mContext,LoginNewActivity.class));
        }
    }
    /**
     * Share fields are copied from the bean in init. shareUrl may be a relative path, which
     * doShare prefixes with NetApi.getHomeURL().
     */
    ShareUtils shareUtils;
    private String shareUrl;
    private String share_content;
    private String share_title;
    private String share_image;
    /**
     * Only failure and cancellation give feedback; start and success are silent.
     */
    private UMShareListener umShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }
    };
    private void doShare(){
        // A url containing "http" is used as it is. Any other value, such as a path "/a/1.html",
        // becomes NetApi.getHomeURL() followed by that path.
        shareUtils.setParams(share_title,share_content,share_image,shareUrl.contains("http")?shareUrl:NetApi.getHomeURL()+shareUrl);
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                // Choosing SHARE_MEDIA.MORE sends a like request for this content instead of
                // sharing. Every other platform is shared through ShareUtilsNew with
                // umShareListener for feedback.
                if (platform== SHARE_MEDIA.MORE){
                    doDianZan(contentId,contentId,shortResult);
                }else{
                    ShareUtilsNew.onShare(platform,ShortVideoIjkPlayerActivity.this,mImage,mTitle,mContent,url,umShareListener);
                }
            }
        });
    }
    private void doComment(String commentName){
        // A new popup is created on every tap, seeded with commentContent, so text kept after an
        // unsuccessful post reappears. Only item 0 of the popup submits.
        commentPublishPop = new CommentPuPopCommNoBG2(this,commentName,1);
        commentPublishPop.showWindow();
        commentPublishPop.setOnItemClickListener(new CommentPuPopCommNoBG2.ItemClickListener() {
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
    private void submitComment() {

        String tempUrl;
        // Blank or whitespace-only content is rejected with a toast before any login check.
        if (!commentContent.trim().equals("")) {
            if (SharePreUtil.getBoolean(mContext,"login_state",false)) {
                HashMap<String, Object> param = new HashMap<>();
                // The url parameter is shareUrl passed through Utils.getSubStringBySign with
                // "userid". The user fields come from preferences and fall back to empty strings.
                tempUrl = Utils.getSubStringBySign(shareUrl,"userid");
                param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
                param.put("title", share_title);
                param.put("url", tempUrl);
                param.put("itemid", itemid);
                param.put("userid", SharePreUtil.getString(mContext, "userid", ""));
                param.put("username", SharePreUtil.getString(mContext, "username", ""));
                param.put("item_gid", itemid);
                param.put("content", commentContent);
                param.put("site", "173");
                Utils.OkhttpPost().url(NetApi.TOPIC_COMMENT)
                        .params(param)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                showToast("评论失败");
                            }

                            @Override
                            public void onResponse(Call call, String s) {
                                int status = Utils.getErrcode(s);
                                String message = Utils.getErrMsg(s);
                                showToast(message);
                                // On success the draft is cleared, so the next popup opens empty.
                                // A ComunityCommentSucEvent is then posted and the dialog list is
                                // reloaded.
                                if (status == 1) {
                                    commentContent ="";
                                    EventBus.getDefault().post(new ComunityCommentSucEvent(1));
                                    if (commentDialog!=null){
                                        commentDialog.onRefresh();
                                    }
                                }
                            }
                        });
            } else {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, LoginNewActivity.class);
                startActivity(intent);
            }
            // The soft keyboard is toggled after a post attempt or a login redirect, but not after
            // the empty-content toast.
            Utils.toggleSoftInput(this);
        } else {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
