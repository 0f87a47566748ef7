/*
 * Plays a live TV or radio stream for one news item and wraps it in a three-tab pager, with like,
 * collect, share and comment actions. init reads the NewsBean from the intent and works out the
 * content id, page URL and cover photo. initView fetches that page's JSON in getVideoUrl, which
 * fills the stream and share fields and hands off to initRelativeInfo. When a td_liveid is
 * present, getLiveUrl first resolves a live address and tss; then initVideo and initMagicIndicator
 * run. initVideo treats audio "1" as radio and feeds one Music into the shared AudioPlayer; any
 * other value sets up the JzvdStdYwl video player. MyApplication statics (playMode, floatBallView,
 * isFloatShow, isNotifiFirstPlay) are shared with the floating ball and notification, and are
 * written in initVideo and onDestroy.
 */
package tide.juyun.com.ui.activitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvdt.Jzvd;
import cn.jzvdt.JzvdStdYwl;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calberia.juxian.util.LogUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.SupportBaseActivity;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.CheckWordBean;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.RefreshChatHomeEvent;
import tide.juyun.com.floatutils.FloatUtil;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.indicator.CommonNavigator;
import tide.juyun.com.indicator.CommonNavigatorAdapter;
import tide.juyun.com.indicator.IPagerIndicator;
import tide.juyun.com.indicator.IPagerTitleView;
import tide.juyun.com.indicator.LinePagerIndicator;
import tide.juyun.com.indicator.MagicIndicator;
import tide.juyun.com.indicator.ScaleTransitionPagerTitleView;
import tide.juyun.com.indicator.SimplePagerTitleView;
import tide.juyun.com.indicator.ViewPagerHelper;
import tide.juyun.com.listenjuxian.AudioPlayer;
import tide.juyun.com.listenjuxian.OnPlayerEventListener;
import tide.juyun.com.listenjuxian.SystemUtils;
import tide.juyun.com.listenjuxian.model.Music;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.fragment.CommentFirDetailFragment;
import tide.juyun.com.ui.fragment.ProgramFragment;
import tide.juyun.com.ui.fragment.RecyViewMorHeadVideoCastFrag;
import tide.juyun.com.ui.fragment.RecyclerViewMoreFragment;
import tide.juyun.com.ui.view.CommentPuPopCommNoBG2;
import tide.juyun.com.ui.view.GoodView;
import tide.juyun.com.ui.view.PopPermissionDialog;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.ProgressDialogUtils;
import tide.juyun.com.utils.ScreenUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.Utils;
import tide.juyun.com.utils.getLiveUrl;

/**
 * Views are bound by ButterKnife from activity_jmdcanswitch. The audio panel (play_audio) and the
 * video panel (play_jmd) share the header area, and initVideo makes exactly one of them visible.
 */
public class JMDCanSwitchActivity extends SupportBaseActivity {

    private static final String TAG = "JMDCanSwitchActivity";
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.play_seek)
    SeekBar sbVolume;
    @BindView(R.id.music_duration_played)
    TextView tvCurrentTime;
    @BindView(R.id.music_duration)
    TextView tvTotalTime;
    @BindView(R.id.iv_player_start)
    ImageView iv_player_start;
    @BindView(R.id.play_audio)
    View play_audio;
    @BindView(R.id.play_jmd)
    View play_jmd;
    @BindView(R.id.videoplayer)
    public JzvdStdYwl mVideoPlayer;
    @BindView(R.id.ll_edit_content)
    RelativeLayout ll_edit_content;
    @BindView(cn.jzvdt.R.id.retry_back)
    ImageView retry_back;
    @BindView(R.id.iv_indictor_bg)
    ImageView iv_indictor_bg;
    @BindView(R.id.myself_audio_thum)
    ImageView myself_audio_thum;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_dianzan)
    ImageView iv_dianzan;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_indicator)
    LinearLayout rl_indicator;
    @BindView(R.id.tv_jmdcanswitch_zan)
    TextView tv_jmdcanswitch_zan;
    private GoodView mGoodView;
    private CommentPuPopCommNoBG2 commentPublishPop;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch on sbVolume. While it is set,
     * onPublish does not move the seek bar, so player updates do not pull it away from the user's
     * finger.
     */
    private boolean isDraggingProgress;
    /**
     * Artist name taken from the "autor" key of the page JSON and put on the Music item in audio
     * mode.
     */
    private String autor;
    /**
     * "1" selects audio playback. Any other value, including null before the page JSON arrives, is
     * treated as video by onPause and onDestroy.
     */
    private String audio;
    /**
     * The one listener this screen keeps on AudioPlayer: replaced on each initVideo, removed at
     * destroy.
     */
    private OnPlayerEventListener mPlayEventListener;
    /**
     * tss value from the live-address reply, passed to ProgramFragment. It stays "" when there is
     * no live id or the live request does not succeed.
     */
    private String mTss = "";
    /**
     * URL actually handed to a player. initVideo copies it from mVideoUrl and playVideo(String)
     * replaces it.
     */
    private String mCurrentPath = "";
    /**
     * Progress value at which the time labels were last redrawn. onPublish only redraws them once
     * progress has moved at least 1000 away from it.
     */
    private long mLastProgress;
    private ShareUtils shareUtils;// 分享工具类
    private String source;
    /**
     * Id used for the like, collect and comment requests and as the Music album id. Audio mode
     * parses it as a long, so it must be numeric there.
     */
    private String contentId = "";
    private String shareUrl;
    private String share_title;
    private String share_content;
    private String photo;
    /**
     * Like count from the last status query. Only its text copy in tv_jmdcanswitch_zan is changed
     * by doDianZan.
     */
    private int zanCount;
    /**
     * Loading dialog created in getVideoUrl. It is cancelled by whichever path ends the load, and
     * the share listener also shows and closes it.
     */
    private ProgressDialog dialog;
    /**
     * Page URL whose JSON describes the stream. init makes it absolute by prefixing the home URL
     * when it lacks "http".
     */
    private String mUrl;
    /**
     * Extra from the intent, copied to MyApplication.totalUrl when audio playback starts.
     */
    private String totalurl;
    /**
     * Stream address, first from the page's "videourl" and then, if the live lookup succeeds, from
     * its "address".
     */
    private String mVideoUrl;
    private String juxian_companyid;

    @Override
    public int setLayoutId() {
        return R.layout.activity_jmdcanswitch;
    }

    @Override
    public void init() {
        // init reads the intent and derives the URLs but sends no request; the network calls start
        // in initView.
        Utils.hiddenShare(iv_share);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_title_word_color));
        mGoodView = new GoodView(this);
        // playMode -1 means nothing is playing in the background. Otherwise the notification is
        // switched to paused and all notifications are cancelled before this screen starts its own
        // playback.
        if (MyApplication.playMode != -1) {
            CustomNotifier.get().showPause(null, null, MyApplication.playMode);
            CustomNotifier.get().cancelAll();
        }
        shareUtils = new ShareUtils(this);
        MyApplication.getInstance().registerActivity(this);
        // The intent must carry a NewsBean under "newsBean"; it is dereferenced on the very next
        // statement.
        mNewBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        source = getIntent().getStringExtra("source");
        // With no content id the numeric id is used as text, so id 42 gives "42".
        if (mNewBean.getContentID() != null) {
            contentId = mNewBean.getContentID();
        } else {
            contentId = mNewBean.getId() + "";
        }
        if (mNewBean != null) {
            mMediaType = mNewBean.getMediatype();
            juxian_companyid = mNewBean.getJuxian_companyid();
        }
        // Items opened from the collection list keep the real content id in parent, which
        // overrides the value chosen above.
        if (source != null && source.equals("collect")) {
            contentId = mNewBean.getParent();
        }
        totalurl = getIntent().getStringExtra("totalurl");
        LogUtil.e("JMDCanSwitchActivity", "source===" + source + "-----contentId===" + contentId + "--totalurl==" + totalurl);
        shareUrl = mNewBean.getContentUrl();
        share_title = mNewBean.getTitle();
        if (!TextUtils.isEmpty(mNewBean.getPhoto())) {
            photo = mNewBean.getPhoto();
        }
        // The content URL wins over url. A path without "http" becomes absolute, so "/a/b.json"
        // becomes the home URL followed by "/a/b.json".
        if (!TextUtils.isEmpty(mNewBean.getContentUrl())) {
            mUrl = mNewBean.getContentUrl();
        } else {
            mUrl = mNewBean.getUrl();
        }
        if (!TextUtils.isEmpty(mUrl) && !mUrl.contains("http")) {
            mUrl = NetApi.getHomeURL() + mUrl;
        }
        // The photo gets the same home-URL prefix so Glide and the share window receive a full
        // address.
        if (photo != null && !photo.contains("http")) {
            photo = NetApi.getHomeURL() + photo;
        }
        // The header is sized to 16:9 with integer division. A 1080-pixel width gives 1080 / 16 =
        // 67, then 67 * 9 = 603 pixels.
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        layoutParams.height = Utils.getScreenWidth(this) / 16 * 9;
        header.setLayoutParams(layoutParams);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        // The tab strip background comes from the saved "tv_background_photo" address, or from a
        // bundled default image when none is stored.
        if (TextUtils.isEmpty(SharePreUtil.getString(mContext, "tv_background_photo", ""))) {
            iv_indictor_bg.setImageResource(R.mipmap.ic_videocast_default_bg);
        } else {
            ImageUtils.GildeWithNoCacheImgBG(mContext, SharePreUtil.getString(mContext, "tv_background_photo", ""), iv_indictor_bg);
        }
        // The stream is only fetched when a page URL exists. The like and collect queries below
        // run either way, skipping themselves only for an empty id.
        if (!TextUtils.isEmpty(mUrl)) {
            getVideoUrl(mUrl);
        }
        queryArticalDianzan(contentId);
        queryArticalColl(contentId);
    }

    @Override
    public void initData() {

    }

    /**
     * Expects a JSON array whose first element is an object holding every key read below.
     * getString throws JSONException for any missing key, which lands in the catch, cancels the
     * dialog and shows a failure toast.
     */
    private void getVideoUrl(String mUrl) {
        LogUtil.e("JMDCanSwitchActivity", "获取室皤放播放地址 " + mUrl);
        // The parameter shadows the field, so this prefix only changes the local copy. It tests
        // startsWith, while init tests contains.
        if (!mUrl.startsWith("http")) {
            mUrl = NetApi.getHomeURL() + mUrl;
        }
        LogUtil.e("JMDCanSwitchActivity", "获取室皤放播放地址" + mUrl);
        // The dialog stays up across the possible live-address request and is cancelled in
        // initRelativeInfo, in getLiveUrl's callbacks or on failure.
        dialog = ProgressDialogUtils.creatProgressDialog(mContext, "加载中", true);
        dialog.show();
        Utils.OkhttpGet()
                .url(mUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.cancel();
                        showToast("加载失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        LogUtil.e("JMDCanSwitchActivity", "获取室皤放播放数据" + s);
                        try {
                            JSONObject temp = (JSONObject) new JSONArray(s).get(0);
                            mVideoUrl = temp.getString("videourl");
                            share_title = temp.getString("title");
                            share_content = temp.getString("summary");
                            autor = temp.getString("autor");
                            shareUrl = temp.getString("wapurl");
                            videoTitle = temp.getString("title");
                            audio = temp.getString("audio");
                            time = temp.getString("time");
                            video_summary = temp.getString("summary");
                            juxian_companyid = temp.getString("juxian_companyid");
                            td_liveid = temp.getString("td_liveid");
                            // An empty summary falls back to the title, so the share card always
                            // carries some text.
                            if (TextUtils.isEmpty(share_content)) {
                                share_content = share_title;
                            }
                            initRelativeInfo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.e("JMDCanSwitchActivity", "getVideoUrl()失败");
                            dialog.cancel();
                            showToast("加载失败");
                        }
                    }
                });
    }

    /**
     * Parses the same keys as getVideoUrl but shows no dialog and drops errors silently. It ends
     * in initRelativeInfoNoInit, which on the direct-play route does not rebuild the tabs.
     */
    private void getVideoUrlNoInit(String mUrl) {
        Utils.OkhttpGet()
                .url(mUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        LogUtil.e("JMDCanSwitchActivity", s);
                        try {
                            JSONObject temp = (JSONObject) new JSONArray(s).get(0);
                            mVideoUrl = temp.getString("videourl");
                            share_title = temp.getString("title");
                            share_content = temp.getString("summary");
                            autor = temp.getString("autor");
                            shareUrl = temp.getString("wapurl");
                            videoTitle = temp.getString("title");
                            audio = temp.getString("audio");
                            time = temp.getString("time");
                            video_summary = temp.getString("summary");
                            juxian_companyid = temp.getString("juxian_companyid");
                            td_liveid = temp.getString("td_liveid");
                            if (TextUtils.isEmpty(share_content)) {
                                share_content = share_title;
                            }
                            initRelativeInfoNoInit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both the close button and the player's retry-back button finish the screen. The like button
     * needs a stored login_state and otherwise opens the login screen.
     */
    @OnClick({R.id.iv_share, R.id.iv_player_start, R.id.app_video_finish
            , R.id.iv_dianzan, R.id.tv_chat, cn.jzvdt.R.id.retry_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                doShare();
                break;
            case R.id.iv_player_start:
                AudioPlayer.get().playPause();
                break;
            case R.id.app_video_finish:
                JMDCanSwitchActivity.this.finish();
                break;
            case R.id.iv_dianzan:
                // contentId is passed both as the liked item and as the "deviceid" argument; the
                // real device serial goes separately as "serial".
                if (SharePreUtil.getBoolean(mContext, "login_state", false))
                    doDianZan(iv_dianzan, tv_jmdcanswitch_zan, contentId, contentId, NetApi.ARTICAL_ZAN_DOC);
                else startActivity(new Intent(this, LoginNewActivity.class));
                break;
            case R.id.tv_chat:
                // commentContent is "" here, so the popup opens with an empty first argument.
                doComment(commentContent);
                break;
            case cn.jzvdt.R.id.retry_back:
                JMDCanSwitchActivity.this.finish();
                break;
        }
        // The click is reported to the Sensors Data analytics helper after every case, including
        // the ones that finish the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Share callbacks reuse the loading dialog field, so the dialog shown during a share is
     * whatever getVideoUrl last created.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            showToast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    /**
     * The server decides whether this tap liked or unliked: errcode 1 is success, and a message
     * containing "取消" (cancel) means the like was removed. The icon and count change only from
     * that reply, never from local state.
     */
    private void doDianZan(final View view, final TextView countView, final String cid, String id, String URL) {
        Utils.OkhttpGet()
                .url(URL)
                .addParams("id", cid)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("deviceid", id)
                .addParams("serial", DeviceInfoUtils.getDeviceId(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the icon and count stay unchanged.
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
                            // Removing a like lowers the shown count by one, so "5" becomes "4".
                            // At "1" or empty it becomes "", so zero shows as blank, matching
                            // queryArticalDianzan.
                            if (TextUtils.isEmpty(countView.getText()) || countView == null || Integer.parseInt(countView.getText().toString().trim()) <= 1) {
                                countView.setText("");
                            } else {
                                countView.setText((Integer.parseInt(countView.getText().toString().trim()) - 1) + "");
                            }
                        } else {
                            good(view);
                            // Adding a like to a blank count shows "1"; otherwise it adds one, so
                            // "4" becomes "5".
                            if (TextUtils.isEmpty(countView.getText()) || countView == null) {
                                countView.setText("1");
                            } else {
                                countView.setText((Integer.parseInt(countView.getText().toString().trim()) + 1) + "");
                            }

                        }
                    }
                });
    }

    /**
     * 取消点赞动画效果
     */
    public void good2(View view) {
        ((ImageView) view).setImageResource(R.mipmap.ic_dianzan);
        // Shows a floating "-1" in red over the button after restoring the plain icon.
        mGoodView.setTextInfo("-1", Color.parseColor("#f66467"), 12);
        mGoodView.show(view);
    }


    /**
     * 点赞动画效果
     */
    public void good(View view) {
        ((ImageView) view).setImageResource(R.mipmap.ic_zan_done);
        // Shows the filled thumb image floating over the button after switching it to the liked
        // icon.
        mGoodView.setImage(getResources().getDrawable(R.mipmap.ic_zan_done));
        mGoodView.show(view);
    }

    /**
     * 文章收藏状态查询接口
     */
    private void queryArticalColl(String mItemId) {
        // Skipped for an empty id. errcode 1 means already collected. The flag is mirrored into
        // shareUtils so the share window can show the current state.
        if (!TextUtils.isEmpty(mItemId)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
            param.put("GlobalID", mItemId);
            param.put("site", "173");
            Utils.OkhttpGet().url(NetApi.ARTICAL_IS_COLLECTION).params(param).build().execute(new StringCallback() {

                @Override
                public void onResponse(Call call, String s) {
                    int status = Utils.getErrcode(s);
                    if (status == 1) {
                        is_artical_collect = true;
                        shareUtils.setCollectTrue(is_artical_collect);
                    } else {
                        is_artical_collect = false;
                        shareUtils.setCollectTrue(false);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                }
            });
        }
    }

    /**
     * Starts false until queryArticalColl answers. doCollect reads it to decide between adding and
     * deleting.
     */
    private boolean is_artical_collect;

    /**
     * 分享文章
     */
    private void doShare() {
        // Share values are captured when the window opens, so they reflect the last page JSON
        // loaded.
        shareUtils.setParams(share_title, share_content, photo, shareUrl);
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                // The MORE entry is used as the collect toggle rather than a share target. Every
                // other platform goes through ShareUtilsNew with umShareListener.
                if (platform == SHARE_MEDIA.MORE) {
                    doCollect();
                } else {
                    ShareUtilsNew.onShare(platform, JMDCanSwitchActivity.this, mImage, mTitle, mContent, url, umShareListener);
                }
            }
        });
    }

    // 执行文章收藏操作
    private void doCollect() {
        // Deleting a collection needs no login check here; adding one needs login_state and
        // otherwise redirects to the login screen.
        if (is_artical_collect) {
            deleteCollect();
        } else {
            if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("username", SharePreUtil.getString(mContext, "username", ""));
                param.put("item_gid", contentId);
                param.put("url", mUrl);
                param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
                param.put("title", share_title);
                // item_gid was already put with the possibly empty id. Only channelid receives the
                // fixed fallback, and contentId itself keeps the fallback for later like and
                // comment calls.
                if (CommonUtils.isNull(contentId)) {
                    contentId = "1167996";
                }
                param.put("channelid", contentId);
                param.put("site", "173");
                Utils.OkhttpGet().url(NetApi.URL_FAVOR).params(param).build().execute(new StringCallback() {

                    @Override
                    public void onResponse(Call call, String s) {
                        int status = Utils.getErrcode(s);
                        Utils.getErrMsg(s);
                        // errcode 1 marks the item collected; any other code clears the flag, even
                        // if the item was collected before.
                        if (status == 1) {
                            is_artical_collect = true;
                            shareUtils.setCollectTrue(true);
                        } else {
                            is_artical_collect = false;
                            shareUtils.setCollectTrue(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("收藏失败");
                    }
                });
            } else {
                Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginNewActivity.class));
            }
        }
    }

    /**
     * 删除收藏请求接口
     */
    private void deleteCollect() {
        // Sent as a POST. Only errcode 1 clears the flag, so a failed delete leaves the item shown
        // as collected.
        HashMap<String, Object> param = new HashMap<>();
        param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
        param.put("item_gid", contentId);
        param.put("gid", contentId);
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.DELETE_COLLECT_URL).params(param).build().execute(new StringCallback() {
            @Override
            public void onResponse(Call call, String s) {
                int status = Utils.getErrcode(s);
                Utils.getErrMsg(s);
                if (status == 1) {
                    is_artical_collect = false;
                    shareUtils.setCollectTrue(false);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("删除收藏失败");
            }
        });
    }

    /**
     * Passed to the comment popup as its first argument; nothing in this class changes it from "".
     */
    private String commentContent = "";

    private void submitComment(final String content) {
        // Empty text is rejected with a toast. Otherwise a logged-in user's text is posted, after
        // the sensitive-word check when the app enables it.
        if (!TextUtils.isEmpty(content)) {
            if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                // The word check only runs when MyApplication reports a sensitive-word list;
                // otherwise the text is posted unchanged.
                if (MyApplication.isHaveSensitiveWord()) {
                    Utils.OkhttpGet().url(NetApi.CHECK_WORD)
                            .addParams("word", content).build().execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e) {
                            showToast("评论失败");
                        }

                        @Override
                        public void onResponse(Call call, String response) {
                            try {
                                CheckWordBean checkWordBean = Utils.fromJson(response,
                                        CheckWordBean.class);
                                // Code 200 with type 0, or no returned word, means no sensitive
                                // word was found. Otherwise every occurrence of the returned word
                                // is replaced with "xxx".
                                if ((checkWordBean.getCode() == 200)
                                        && (checkWordBean.getType() == 0) || TextUtils.isEmpty(checkWordBean.getWord())) {
                                    subComment(content);
                                } else {
                                    String word = checkWordBean.getWord();
                                    subComment(content.replace(word, "xxx"));
                                }
                            } catch (Exception e) {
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
            // The soft keyboard is toggled after any non-empty submit, including when the user is
            // sent to log in.
            Utils.toggleSoftInput(this);
        } else {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交评论
     *
     * @param content 评论内容
     */
    private void subComment(String content) {
        // The comment is posted against contentId with the share title. The "url" parameter is
        // shareUrl trimmed at the "userid" marker by Utils.getSubStringBySign.
        HashMap<String, Object> param = new HashMap<>();
        LogUtil.i(TAG, content + "youyouyou");
        param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
        param.put("title", share_title);
        param.put("url", Utils.getSubStringBySign(shareUrl, "userid"));
        param.put("userid", SharePreUtil.getString(mContext, "userid", ""));
        param.put("item_gid", contentId);
        param.put("content", content);
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.URL_COMMENT).params(param).build().execute(new StringCallback() {

            @Override
            public void onResponse(Call call, String s) {
                int status = Utils.getErrcode(s);
                String msg = Utils.getErrMsg(s);
                // The server message is shown whether or not the post succeeded; only errcode 1
                // triggers the refresh event.
                showToast(msg);
                if (status == 1) {
                    EventBus.getDefault().post(new RefreshChatHomeEvent(1)); // 发送评论成功后，更新聊天室
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("评论失败");
            }
        });
    }

    /**
     * Formats a player position as minutes and seconds through SystemUtils.
     */
    private String formatTime(long time) {
        return SystemUtils.formatTime("mm:ss", time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can complete the platform flow
        // it started in doShare.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 显示标题指示器
    private ChannelsAdapter mAdapter;
    private NewsBean mNewBean;
    /**
     * Descriptors for the three tabs. They are cleared and rebuilt on every initMagicIndicator
     * call, so a channel switch replaces them.
     */
    public List<CategoryMore> newsList = new ArrayList<>();
    /**
     * Media type from the starting bean, passed to ProgramFragment. switchFragment does not update
     * it.
     */
    private int mMediaType;

    /**
     * Builds three tabs: program list (节目单), channel selection (选台) and chat room (聊天室). It runs
     * after each stream resolution, so switchFragment also gets a freshly built pager.
     */
    private void initMagicIndicator() {
        newsList.clear();
        {
            CategoryMore newBean = new CategoryMore();
            newBean.setContentID(contentId);
            newBean.setTitle("节目单");
            newsList.add(newBean);
        }
        {
            CategoryMore newBean = new CategoryMore();
            newBean.setContentID(contentId);
            // The channel-selection list points to the broadcast list for audio and the television
            // list otherwise.
            if (audio.equals("1")) {
                newBean.setListUrl(NetApi.getHomeURL() + "/broadcast/tv_broadcast_list.shtml");
            } else {
                newBean.setListUrl(NetApi.getHomeURL() + "/television/list_1_0.shtml");
            }
            newBean.setTitle("选台");
            newBean.setTv(true);
            newsList.add(newBean);
        }
        {
            CategoryMore newBean = new CategoryMore();
            newBean.setContentID(contentId);
            newBean.setTitle("聊天室");
            newBean.setTv(true);
            newsList.add(newBean);
        }
        mAdapter = new ChannelsAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        // Listeners from a previous build are removed before new ones are added, so repeated
        // builds do not stack them.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The comment bar only shows on the chat room tab (index 2), and only when
                // "whole_allowcomment" is "0", which is also the default. onPageScrolled reports
                // the left page during a swipe, so the bar hides until the chat tab is reached.
                if (position == 2) {
                    if (SharePreUtil.getString(mContext, "whole_allowcomment", "0").equals("0")) {
                        ll_edit_content.setVisibility(View.VISIBLE);
                    }
                } else ll_edit_content.setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    if (SharePreUtil.getString(mContext, "whole_allowcomment", "0").equals("0")) {
                        ll_edit_content.setVisibility(View.VISIBLE);
                    }
                } else ll_edit_content.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return newsList == null ? 0 : newsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(newsList.get(index).getTitle());
                // When "is_font_defaut" is false, titles use the bundled jiansong font; onResume
                // makes the strip taller to fit it.
                if (!SharePreUtil.getBoolean(mContext, "is_font_defaut", true)) {
                    simplePagerTitleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/jiansong.ttf"));
                } else {
                    simplePagerTitleView.setTypeface(Typeface.DEFAULT);
                }
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_title_word_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_blue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The tapped index is recorded in ViewPagerHelper.selePos before the pager
                        // moves to it.
                        ViewPagerHelper.selePos = index;
                        viewpager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a 20dp wide, 4dp high rounded line in the main blue. It
                // accelerates out of the old tab and decelerates into the new one.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(ScreenUtil.dip2px(context, 4));
                indicator.setLineWidth(ScreenUtil.dip2px(context, 20));
                indicator.setRoundRadius(ScreenUtil.dip2px(context, 5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding ties indicator scrolling to the pager; it must follow setNavigator so the
        // navigator is in place.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Loads another channel in place: it resets to the first tab, derives the id as init does,
     * then refetches the stream and the like and collect states. The new photo is taken as-is,
     * without the home-URL prefix init adds.
     */
    public void switchFragment(NewsBean bean) {
        photo = bean.getPhoto();
        viewpager.setCurrentItem(0);
        contentId = bean.getContentID() != null ? bean.getContentID() : bean.getId() + "";
        getVideoUrl(bean.getContentUrl());
        queryArticalDianzan(contentId);
        queryArticalColl(contentId);
        mNewBean = bean;
    }

    private void doComment(String commentName) {
        // Item 0 from the popup is the submit action; other items are ignored.
        commentPublishPop = new CommentPuPopCommNoBG2(mContext, commentName, "说点什么吧");
        commentPublishPop.showWindow();
        commentPublishPop.setOnItemClickListener(new CommentPuPopCommNoBG2.ItemClickListener() {
            @Override
            public void OnItemClick(int item, String content) {
                switch (item) {
                    case 0:
                        LogUtil.e("JMDCanSwitchActivity", "content==" + content);
                        submitComment(content);
                        break;
                }
            }
        });
    }

    /**
     * Uses FragmentStatePagerAdapter, so each tab's fragment is created through getItem from the
     * field values current at that moment. Because the pager is rebuilt after mTss and mVideoUrl
     * are set, the program fragment sees the resolved values.
     */
    private class ChannelsAdapter extends FragmentStatePagerAdapter {
        public ChannelsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            CategoryMore entity;
            // With listMoreFlag false, the else branch below picks the fragment.
            boolean listMoreFlag = false;
            if (listMoreFlag) {
                if (newsList == null) {
                    entity = null;
                } else {
                    entity = newsList.get(position);
                }
                if (entity == null) {
                    System.out.println("这里返回为空");
                } else {
                    System.out.println("----");
                    fragment = RecyclerViewMoreFragment.getInstance(entity);
                }

            } else {
                System.out.println("----=============");
                if (newsList == null) {
                    entity = null;
                } else {
                    entity = newsList.get(position);
                }
                if (entity == null) {
                    System.out.println("这里返回为空");
                } else {
                    boolean exlink = entity.isExlink();
                    boolean community = entity.isCommunity();
                    boolean watch = entity.isWatch();
                    String title = entity.getTitle();
                    // A "watch" entry has its list URL replaced by the company watch list before
                    // the fragment is created.
                    if (watch) {
                        entity.setListUrl(NetApi.COMPANY_WATCH_LIST);
                    }
                    // exlink entries and the channel-selection tab (not exlink, title 选台) both get
                    // RecyViewMorHeadVideoCastFrag. The program list tab gets ProgramFragment with
                    // the live id, tss and stream URL, and the chat room tab gets
                    // CommentFirDetailFragment for the current bean.
                    fragment = exlink ? RecyViewMorHeadVideoCastFrag.getInstance(entity, mNewBean) :
                            title.equals("节目单") ? ProgramFragment.getInstance(mMediaType, contentId, mTss, td_liveid, mVideoUrl) :
                            title.equals("聊天室") ? CommentFirDetailFragment.getInstance(mNewBean, false) :
                                    RecyViewMorHeadVideoCastFrag.getInstance(entity, mNewBean);
                }

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return newsList == null || newsList.size() == 0 ? 0 : newsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab strip draws titles from getTitle in the navigator adapter, so this value is
            // not what the user sees.
            return newsList == null ? "" : (newsList.get(position).getChannelName()) + "";
        }
    }

    /**
     * A non-empty value sends initRelativeInfo through getLiveUrl to resolve a live address; an
     * empty one plays the page's videourl directly.
     */
    private String td_liveid;
    private String videoTitle;
    private String video_summary;
    private String time;

    /**
     * Both routes end in initVideo followed by initMagicIndicator, directly here or inside
     * getLiveUrl's callbacks. The dialog is cancelled on each route.
     */
    private void initRelativeInfo() {
        try {
            if (!TextUtils.isEmpty(td_liveid)) {
                getLiveUrl(td_liveid, "YOUR_LIVE_APP_ID");
            } else {
                dialog.cancel();
                initVideo();
                initMagicIndicator();
            }
        } catch (UnsupportedEncodingException e) {
            dialog.cancel();
            e.printStackTrace();
        }
    }
    /**
     * Like initRelativeInfo, but the direct route does not rebuild the tabs. The live route still
     * rebuilds them inside getLiveUrl.
     */
    private void initRelativeInfoNoInit() {
        try {
            if (!TextUtils.isEmpty(td_liveid) ) {
                getLiveUrl(td_liveid, "YOUR_LIVE_APP_ID");
            } else {
                dialog.cancel();
                initVideo();
            }
        } catch (UnsupportedEncodingException e) {
            dialog.cancel();
            e.printStackTrace();
        }
    }
    /**
     * 获取直播地址和token
     *
     * @param channel
     * @param appid
     * @throws UnsupportedEncodingException
     */
    public void getLiveUrl(String channel, String appid) throws UnsupportedEncodingException {
        // channel：栏目ID appid：应用ID
        String token = "";
        // A failure while building the token is only logged, and the request still goes out with
        // an empty token.
        try {
            token = getLiveUrl.getLiveToken(channel, appid);
        } catch (Exception e) {
            Log.d("getLiveUrl", "---:" + e);
        }
        // Both callbacks still call initVideo. On error or a reply without success, playback falls
        // back to the videourl from the page JSON.
        Utils.OkhttpGet()
                .url(NetApi.M3U8)
                .addParams("token", String.valueOf(token))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.cancel();
                        initVideo();
                        initMagicIndicator();
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        dialog.cancel();
                        // Success is recognised by a message containing "成功" (success). A relative
                        // address is prefixed with the PHP base URL, and tss is kept for the
                        // program list.
                        if (Utils.getErrMsg(s).contains("成功")) {
                            mVideoUrl = Utils.getOtherMegString(s, "address");
                            if (!mVideoUrl.contains("http")) {
                                mVideoUrl = NetApi.getPHPURL() + mVideoUrl;
                            }
                            mTss = Utils.getOtherMegString(s, "tss");
                            initVideo();
                        } else {
                            initVideo();
                        }
                        // The tab pager is built here once the live address is resolved. The
                        // onError path and the direct-play path in initRelativeInfo build it too.
                        initMagicIndicator();
                    }
                });
    }

    /**
     * Starts playback from mVideoUrl. Audio mode swaps out this screen's AudioPlayer listener and
     * queues one Music item; video mode configures the embedded player and starts it after a
     * delay.
     */
    public void initVideo() {
        mCurrentPath = mVideoUrl;
        if (audio.equals("1")) {
            // On API 26 and later an overlay-permission dialog is offered when drawing over other
            // apps is not granted and the app flag POP_PERMISSION is false.
            if (!MyApplication.POP_PERMISSION) {
                if (Build.VERSION.SDK_INT >= 26) {
                    boolean canDrawOverlays = Settings.canDrawOverlays(this);
                    if (!canDrawOverlays) {
                        new PopPermissionDialog(this);
                    }
                }
            }
            // The previous listener is removed first, so repeated calls from channel switches
            // leave exactly one listener from this screen on the shared player.
            AudioPlayer.get().removeOnPlayEventListener(mPlayEventListener);
            mPlayEventListener = new OnPlayerEventListener() {
                @Override
                public void onChange(Music music) {
                    if (music != null) {
                        SharePreUtil.saveString(mContext, "playing_music_id", "" + music.getAlbumId());
                    }
                }

                @Override
                public void onPlayerStart() {
                    iv_player_start.setSelected(true);
                }

                @Override
                public void onPlayerPause() {
                    iv_player_start.setSelected(false);
                }

                @Override
                public void onPublish(long progress, long maxProgress) {
                    // A maxProgress of 0 or less, as for a stream without a known length, hides
                    // the time labels and seek bar.
                    if (maxProgress <= 0) {
                        tvTotalTime.setVisibility(View.INVISIBLE);
                        tvCurrentTime.setVisibility(View.INVISIBLE);
                        sbVolume.setVisibility(View.INVISIBLE);
                    } else {
                        tvTotalTime.setVisibility(View.VISIBLE);
                        tvCurrentTime.setVisibility(View.VISIBLE);
                        sbVolume.setVisibility(View.VISIBLE);
                    }
                    if (!isDraggingProgress) {
                        try {
                            // The bar runs from 0 to 100, so progress 30000 of 120000 gives 25. A
                            // zero maximum makes the long division throw ArithmeticException,
                            // which the empty catch absorbs.
                            sbVolume.setProgress((int) (100 * progress / maxProgress));
                        } catch (Exception e) {
                        }
                    }
                    // Redrawing the labels only after a change of at least 1000 limits how often
                    // the text is set.
                    if (Math.abs(progress - mLastProgress) >= 1000) {
                        tvCurrentTime.setText(formatTime(progress));
                        tvTotalTime.setText(formatTime(maxProgress));
                        mLastProgress = progress;
                    }
                }

                @Override
                public void onBufferingUpdate(int percent) {
                    sbVolume.setSecondaryProgress(percent);
                }
            };
            AudioPlayer.get().addOnPlayEventListener(mPlayEventListener);
            AudioPlayer.get().setOnPrepareListener(null);
            // The play button state is synced with whatever the shared player is already doing
            // before the new item is queued.
            if (AudioPlayer.get().isPlaying()) {
                iv_player_start.setSelected(true);
            } else {
                iv_player_start.setSelected(false);
            }
            tv_title.setText(videoTitle);
            sbVolume.setMax(100);
            ImageUtils.GildeWithNoCache(mContext, photo, myself_audio_thum);
            // The queue is emptied so this stream becomes item 0 and is played at once.
            AudioPlayer.get().deleteAll();
            Music music = new Music();
            music.setType(1); //类型
            music.setPath(mCurrentPath); //设置网络地址
            music.setFileName(videoTitle);//文件名
            // Long.parseLong throws NumberFormatException for a non-numeric contentId, so audio
            // mode needs a numeric id.
            music.setAlbumId(Long.parseLong(contentId)); //专辑ID
            music.setCoverPath(photo); //设置封面网络地址
            music.setTitle(videoTitle); //标题
            music.setArtist(autor); //艺术家
            music.setPrice("0"); //价格
            music.setNeturl(mCurrentPath); //网络地址
            AudioPlayer.get().addMusic(music);
            AudioPlayer.get().play(0);
            play_audio.setVisibility(View.VISIBLE);
            play_jmd.setVisibility(View.GONE);
            // These statics tell the floating ball and notification what is playing so they can
            // reopen this item after the screen closes.
            MyApplication.totalUrl = totalurl;
            MyApplication.floatNewsBean = mNewBean;
            MyApplication.playMode = 1;
            MyApplication.isNotifiPlaying = true;
            MyApplication.floatBallView.setVisibility(View.GONE);
            // On a non-first play the float image is loaded, and the ball is marked as shown only
            // when CustomNotifier.startCheck returns false for the title.
            if (!MyApplication.isNotifiFirstPlay) {
                ImageUtils.GildeWithNoCache2(mContext, photo, MyApplication.riv_float);
                if (CustomNotifier.get().startCheck(share_title)) {
                    MyApplication.isFloatShow = false;
                } else {
                    MyApplication.isFloatShow = true;
                }
            } else {
                MyApplication.isFloatShow = false;
            }
        } else {
            play_audio.setVisibility(View.GONE);
            play_jmd.setVisibility(View.VISIBLE);
            // Video mode hides the floating ball, shows the back button, and loads the cover into
            // the player's thumbnail with Glide.
            MyApplication.floatBallView.setVisibility(View.GONE);
            if (mVideoPlayer != null) {
                mVideoPlayer.setbackButtonVisible(true);
                mVideoPlayer.setUp(mCurrentPath, videoTitle, 0);
                Glide.with(this).load(photo).into(mVideoPlayer.thumbImageView);
                //播放
                playVideo();
            }
        }
    }

    /**
     * Marks the player as live and starts it 200 ms later through mStartHandler instead of
     * clicking start directly.
     */
    public void playVideo() {
        LogUtils.i("PLAYER_VIDEO_TEST", "mCurrentPath->" + mCurrentPath);
        mVideoPlayer.isLive(true);
        mStartHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * 切换播放地址
     */
    public void playVideo(String videourl) {
        // The log shows the old path, because mCurrentPath is reassigned on the next line.
        LogUtils.i("PLAYER_VIDEO_TEST", "change->" + mCurrentPath);
        mCurrentPath = videourl;
        // Audio mode rebuilds the single-item queue the same way initVideo does but leaves the
        // listener alone. Video mode calls changeUrl and starts again after the same 200 ms delay.
        if (audio.equals("1")) {
            AudioPlayer.get().deleteAll();
            Music music = new Music();
            music.setType(1); //类型
            music.setPath(mCurrentPath); //设置网络地址
            music.setFileName(videoTitle);//文件名
            music.setAlbumId(Long.parseLong(contentId)); //专辑ID
            music.setCoverPath(photo); //设置封面网络地址
            music.setTitle(videoTitle); //标题
            music.setArtist(autor); //艺术家
            music.setPrice("0"); //价格
            music.setNeturl(mCurrentPath); //网络地址
            AudioPlayer.get().addMusic(music);
            AudioPlayer.get().play(0);

        } else {
            mVideoPlayer.changeUrl(mCurrentPath, "", 0);
            mStartHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * Every message, whatever its what value, clicks the player's start button, and only while the
     * player view is bound.
     */
    @SuppressLint("HandlerLeak")
    private Handler mStartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mVideoPlayer != null) {
                mVideoPlayer.startButton.performClick();
            }
        }
    };

    /**
     * 文章点赞状态查询接口
     */
    private void queryArticalDianzan(String contentId) {
        // Skipped for an empty id; the parameter shadows the field of the same name. A zancount of
        // 0 shows blank text, and errcode 1 shows the liked icon.
        if (!TextUtils.isEmpty(contentId)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
            param.put("id", contentId);
            param.put("site", "173");
            param.put("deviceid", DeviceInfoUtils.getDeviceId(mContext));
            Utils.OkhttpGet().url(NetApi.ARTICAL_ZAN_STATUS).params(param).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String s) {
                    int status = Utils.getErrcode(s);
                    zanCount = Utils.getOtherMeg(s, "zancount");
                    LogUtil.e("JMDCanSwitchActivity", "zanCount==" + zanCount);
                    if (zanCount == 0) {
                        tv_jmdcanswitch_zan.setText("");
                    } else {
                        tv_jmdcanswitch_zan.setText(zanCount + "");
                    }
                    if (status == 1) {
                        iv_dianzan.setImageResource(R.mipmap.ic_zan_done);
                    } else {
                        iv_dianzan.setImageResource(R.mipmap.ic_dianzan);
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("更新的进度是多少", "progress" + progress);
                // This branch is empty: seeking happens only when the drag ends, in
                // onStopTrackingTouch.
                if (seekBar == sbVolume) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekBar == sbVolume) {
                    isDraggingProgress = true;
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar == sbVolume) {
                    isDraggingProgress = false;
                    // Seeking applies only while the player is playing or paused; otherwise the
                    // bar snaps back to 0. Position 40 with a 200000 maximum seeks to 80000,
                    // computed in long before the int cast.
                    if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                        long progress = seekBar.getProgress();
                        long maxProgress = AudioPlayer.get().getMaxAudioposition();
                        try {
                            AudioPlayer.get().seekTo((int) (progress * maxProgress / 100));
                        } catch (Exception e) {
                        }
                    } else {
                        seekBar.setProgress(0);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        // The player's own back control closes the whole screen.
        mVideoPlayer.setOnBackFinishEvent(new JzvdStdYwl.OnBackFinishEvent() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes any video paused in onPause and hides the floating ball while this screen is in
        // front.
        Jzvd.goOnPlayOnResume();
        MyApplication.floatBallView.setVisibility(View.GONE);
        // The indicator strip is 36dp tall with the default font and 42dp with the bundled font
        // chosen in getTitleView.
        if (SharePreUtil.getBoolean(mContext, "is_font_defaut", true)) {
            ViewGroup.LayoutParams layoutParams = rl_indicator.getLayoutParams();
            layoutParams.height = Utils.dip2px(36);
            rl_indicator.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = rl_indicator.getLayoutParams();
            layoutParams.height = Utils.dip2px(42);
            rl_indicator.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only video is paused; audio keeps playing in the background. A null audio value counts
        // as video.
        if (audio == null || !audio.equals("1")) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Video players are released on exit; audio is left running for the floating ball and
        // notification.
        if (audio == null || !audio.equals("1")) {
            Jzvd.releaseAllVideos();
        }
        if ("1".equals(audio)) {
            CustomNotifier.get().backCheck(share_title);
            // Only the first exit after audio starts shows the floating ball as an overlay at the
            // left edge, at a y equal to the screen height. The flag is then cleared so later
            // exits skip this block.
            if (MyApplication.isNotifiFirstPlay) {
                MyApplication.floatBallView.setVisibility(View.VISIBLE);
                MyApplication.isFloatShow = true;
                ImageUtils.GildeWithNoCache2(mContext, photo, MyApplication.riv_float);
                // TYPE_APPLICATION_OVERLAY is the overlay window type apps must use on API 26 and
                // later; older versions use TYPE_TOAST.
                if (Build.VERSION.SDK_INT >= 26) {
                    FloatUtil.showFloatView(
                            MyApplication.floatBallView,
                            Gravity.LEFT | Gravity.TOP,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            new Point(0, Utils.getScreenHeight(this)),
                            null,
                            true);
                } else {
                    FloatUtil.showFloatView(
                            MyApplication.floatBallView,
                            Gravity.LEFT | Gravity.TOP,
                            WindowManager.LayoutParams.TYPE_TOAST,
                            new Point(0, Utils.getScreenHeight(this)),
                            null,
                            true);
                }
                MyApplication.isNotifiFirstPlay = false;
            }
        } else {
            // On leaving a video screen, a floating ball that was showing before is restored and
            // the notification is set to paused for the recorded play mode.
            if (MyApplication.isFloatShow) {
                MyApplication.floatBallView.setVisibility(View.VISIBLE);
                CustomNotifier.get().showPause(null, null, MyApplication.playMode);
            }
        }
        // Removes this screen's player listener in every case, so the shared AudioPlayer no longer
        // calls into the destroyed views.
        AudioPlayer.get().removeOnPlayEventListener(mPlayEventListener);
        MyApplication.getInstance().unregisterActivity(this);
    }

}
