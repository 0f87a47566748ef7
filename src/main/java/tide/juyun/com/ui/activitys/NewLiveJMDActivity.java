/*
 * A live-video detail screen. `init` reads the `newsBean` extra into the content id, title,
 * company id, detail URL and cover photo, then sizes the player. `initView` wires the comment
 * list. `initData` then sends several independent requests, and their answers fill the screen in
 * whatever order they arrive. The detail answer sets the title, summary and share fields, starts
 * playback and may ask for the publisher's follow status. Click handlers lead to like, collect,
 * follow, share and comment requests, and each success updates only its own views. The lifecycle
 * callbacks pause, resume and release the player, and restore the floating ball that `init` hid.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvdt.Jzvd;
import cn.jzvdt.JzvdStd;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;
import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.HSlidableListView;
import tide.juyun.com.ui.view.MyRelativeLayout;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 直播视频详情（mediatype 1、2 的直播稿件）：上面播放直播，下面标题、简介、点赞、收藏、分享、
 * 记者/机构关注和评论列表。extra：newsBean、type
 */
public class NewLiveJMDActivity extends BaseActivity {

    RecyclerView recyclerview;
    EditText et_comment;
    RelativeLayout rL_message_counnt;
    TextView tv_message_count;
    ImageView iv_collect;
    TextView tv_video_playcount;
    ImageView iv_video_zan;
    TextView tv_video_zan;
    ImageView iv_arrow;
    TextView tv_video_title;
    TextView tv_video_summary;
    RelativeLayout rl_company_focus;
    RoundedImageView riv_company_focus;
    TextView tv_company_focus_title;
    TextView tv_company_focus_count;
    TextView tv_company_focus;
    ViewPager viewpager;
    JzvdStd mVideoPlayer;
    MyRelativeLayout myrelativelayout;
    HSlidableListView msg_list;

    private NewsBean mNewBean;
    /**
     * Starts as "", so the like and collect queries return early when there is no bean or the bean
     * carries no id.
     */
    private String contentId = "";
    /**
     * Detail JSON address: used by `getVideoUrl` and passed to the collect call, and made absolute
     * in `init`.
     */
    private String mUrl;
    private String photo;
    private String videoUrl;
    private String share_title;
    private String share_content;
    /**
     * Copied from `mUrl` before the home prefix is added, so it holds the bean's URL as given
     * until a non-empty `wapurl` in the detail answer replaces it.
     */
    private String shareUrl;
    /**
     * Comes from the bean and is replaced by a non-empty `juxian_companyid` from the detail
     * answer; empty or "0" means the follow block is not requested.
     */
    private String juxian_companyid;
    /**
     * Mirrors the collect icon; `doCollect` passes it on to choose between collecting and
     * cancelling.
     */
    private boolean is_artical_collect;
    // 简介是否展开
    private boolean isSummaryOpen;
    private ShareUtils shareUtils;
    private ComunityTopicListdapter commentAdapter;
    /**
     * Shared with `commentAdapter`: the adapter shows this same list, so it is filled in place
     * rather than replaced.
     */
    private ArrayList<FavorBean2> mlist = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_newlivejmd;
    }

    @Override
    public void init() {
        // Paired with `unregisterActivity` in `onDestroy`.
        MyApplication.getInstance().registerActivity(this);
        // 后台在放音频时，通知栏切到暂停、隐藏悬浮球
        if (MyApplication.playMode != -1) {
            MyApplication.floatBallView.setVisibility(View.GONE);
            CustomNotifier.get().showPause(null, null, MyApplication.playMode);
        }
        shareUtils = new ShareUtils(this);
        mNewBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        if (mNewBean != null) {
            // Prefers `ContentID` and falls back to `id` when it is empty; the result keys the
            // like, collect and comment requests.
            contentId = !TextUtils.isEmpty(mNewBean.getContentID()) ? mNewBean.getContentID() : mNewBean.getId();
            share_title = mNewBean.getTitle();
            juxian_companyid = mNewBean.getJuxian_companyid();
            mUrl = !TextUtils.isEmpty(mNewBean.getContentUrl()) ? mNewBean.getContentUrl() : mNewBean.getUrl();
            shareUrl = mUrl;
            if (!TextUtils.isEmpty(mNewBean.getPhoto())) {
                photo = Utils.checkUrl(mNewBean.getPhoto());
            }
        }
        // A relative address such as "/x/1.json" becomes the home URL plus "/x/1.json"; anything
        // starting with "http" is kept as is.
        if (!TextUtils.isEmpty(mUrl) && !mUrl.startsWith("http")) {
            mUrl = NetApi.getHomeURL() + mUrl;
        }
        // 播放器 16:9
        mVideoPlayer.getLayoutParams().height = Utils.getScreenWidth(this) / 16 * 9;
        mVideoPlayer.requestLayout();
    }

    @Override
    public void initView() {
        tv_video_title.setText(share_title);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new ComunityTopicListdapter(this, mlist);
        recyclerview.setAdapter(commentAdapter);
        // 全局关闭评论时不显示评论框
        findViewById(R.id.ll_comment).setVisibility(SharePreUtil.getString(mContext, "whole_allowcomment", "0").equals("0") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // Without a detail URL nothing plays and the title stays the bean's title.
        if (!TextUtils.isEmpty(mUrl)) {
            getVideoUrl(mUrl);
        }
        // These four calls are not chained; their answers may arrive before or after the detail
        // answer.
        queryArticalDianzan();
        queryArticalColl();
        ArticleHelper.showCommentCount(contentId, tv_message_count);
        getCommentList();
    }

    @Override
    public void initListener() {
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 999 lines stands for "no limit" when open; closed shows two lines, and the arrow
                // turns 180° while open.
                isSummaryOpen = !isSummaryOpen;
                tv_video_summary.setMaxLines(isSummaryOpen ? 999 : 2);
                iv_arrow.setRotation(isSummaryOpen ? 180 : 0);
            }
        });
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action posts and is consumed; other actions return false so
                // the editor handles them itself.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitComment(et_comment.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The `rl_search` button and the keyboard send action both reach `submitComment` with the same
     * trimmed text.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rL_message_counnt: //全部评论
                Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
                intent.putExtra("page_login", R.id.rL_message_counnt);
                intent.putExtra("newsBean", mNewBean);
                startActivity(intent);
                break;
            case R.id.iv_collect:
                doCollect();
                break;
            case R.id.iv_video_zan:
                // Liking and following are gated on login here; collecting goes straight to
                // `doCollect` without that check.
                if (ArticleHelper.isLogin(mContext)) {
                    doDianZan();
                }
                break;
            case R.id.riv_company_focus: //记者/机构主页
                Intent companyIntent = new Intent(mContext, CompanyHomeActivity.class);
                companyIntent.putExtra("company", juxian_companyid);
                startActivity(companyIntent);
                break;
            case R.id.tv_company_focus:
                if (ArticleHelper.isLogin(mContext)) {
                    focusCompany();
                }
                break;
            case R.id.iv_share:
            case R.id.tv_video_share:
                doShare();
                break;
            case R.id.rl_search: //发送评论
                submitComment(et_comment.getText().toString().trim());
                break;
        }
    }

    /**
     * 稿件详情：JSON 数组，取第一项
     */
    private void getVideoUrl(String url) {
        // The answer arrives on the main thread through the `StringCallback`, which lets the
        // handler touch the views directly.
        Utils.OkhttpGet().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("获取直播信息失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    // The body must be a JSON array; only its first object is read. Any parse
                    // failure is only logged, leaving the bean's title and no playback.
                    JSONObject temp = new JSONArray(s).getJSONObject(0);
                    videoUrl = Utils.checkUrl(temp.optString("videourl"));
                    // The fallback keeps the bean's title when "title" is absent; `optString`
                    // without a fallback yields "" for missing keys.
                    share_title = temp.optString("title", share_title);
                    share_content = temp.optString("summary");
                    if (!TextUtils.isEmpty(temp.optString("wapurl"))) {
                        shareUrl = Utils.checkUrl(temp.optString("wapurl"));
                    }
                    if (!TextUtils.isEmpty(temp.optString("juxian_companyid"))) {
                        juxian_companyid = temp.optString("juxian_companyid");
                    }
                    // An empty summary makes the share text repeat the title.
                    if (TextUtils.isEmpty(share_content)) {
                        share_content = share_title;
                    }
                    tv_video_title.setText(share_title);
                    tv_video_playcount.setText("发布：" + temp.optString("time"));
                    String summary = temp.optString("summary");
                    tv_video_summary.setText(summary);
                    tv_video_summary.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
                    // Called only after `videoUrl` is set; `playVideo` does nothing if the answer
                    // had no `videourl`.
                    playVideo();
                    if (!TextUtils.isEmpty(juxian_companyid) && !juxian_companyid.equals("0")) {
                        getCompanyWatchStatus();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "直播信息解析失败");
                    e.printStackTrace();
                }
            }
        });
    }

    private void playVideo() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // The source and title are set before the thumbnail is loaded into the player's thumb
        // view, and playback starts last.
        mVideoPlayer.setUp(videoUrl, share_title, Jzvd.SCREEN_WINDOW_NORMAL);
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(this).load(photo).into(mVideoPlayer.thumbImageView);
        }
        mVideoPlayer.startVideo();
    }

    private void getCompanyWatchStatus() {
        Utils.OkhttpGet().url(NetApi.COMPANY_WATC_STATUS)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("bewatchuserid", juxian_companyid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                // Any status other than "1", or a failed request, leaves the follow block
                // untouched.
                if (!"1".equals(Utils.getOtherMegString(s, "status"))) {
                    return;
                }
                int watchcount = Utils.getOtherMeg(s, "watchcount");
                int watchstatus = Utils.getOtherMeg(s, "watchstatus");
                rl_company_focus.setVisibility(View.VISIBLE);
                ImageUtils.GildeWithNoCache(mContext, Utils.getOtherMegString(s, "photo"), riv_company_focus);
                tv_company_focus_title.setText(Utils.getOtherMegString(s, "title"));
                // Zero followers shows an empty label instead of "0 粉丝".
                tv_company_focus_count.setText(watchcount == 0 ? "" : watchcount + " 粉丝");
                tv_company_focus.setText(watchstatus == 1 ? "已关注" : "关注");
                tv_company_focus.setSelected(watchstatus == 1);
            }
        });
    }

    private void focusCompany() {
        Utils.OkhttpGet().url(NetApi.COMPANY_WATCH)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("bewatchuserid", juxian_companyid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("关注失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                String msg = Utils.getErrMsg(s);
                showToast(msg);
                if (Utils.getErrcode(s) == 1) {
                    // The server toggles the follow. A success message containing "取消" means the
                    // user has just unfollowed, so the button reads "关注"; any other success
                    // message means followed.
                    boolean focused = !msg.contains("取消");
                    tv_company_focus.setText(focused ? "已关注" : "关注");
                    tv_company_focus.setSelected(focused);
                }
            }
        });
    }

    private void queryArticalDianzan() {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        // The device id is sent both as `serial` and as `deviceid`, together with a fixed site
        // value.
        Utils.OkhttpGet().url(NetApi.ARTICAL_ZAN_STATUS)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("id", contentId)
                .addParams("serial", DeviceInfoUtils.getDeviceId(this))
                .addParams("site", "173")
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                // `zancount` gives the total; errcode 1 marks that this user has already liked,
                // which chooses the filled icon.
                int zanCount = Utils.getOtherMeg(s, "zancount");
                tv_video_zan.setText(zanCount == 0 ? "" : zanCount + "");
                iv_video_zan.setImageResource(Utils.getErrcode(s) == 1 ? R.mipmap.ic_zan_done : R.mipmap.ic_dianzan);
            }
        });
    }

    /**
     * 点赞 / 取消点赞：返回的提示里有“取消”表示取消了
     */
    private void doDianZan() {
        Utils.OkhttpGet().url(NetApi.ARTICAL_ZAN_DOC)
                .addParams("id", contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(this))
                .addParams("serial", DeviceInfoUtils.getDeviceId(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("访问接口出错！");
            }

            @Override
            public void onResponse(Call call, String s) {
                // On failure the server message is shown and neither the count nor the icon
                // changes.
                if (Utils.getErrcode(s) != 1) {
                    showToast(Utils.getErrMsg(s));
                    return;
                }
                // The count is taken from the label rather than refetched. For example, "5" with a
                // cancel message becomes 4, "5" otherwise becomes 6, and an empty label counts as
                // 0, so a cancel cannot go below 0.
                String count = tv_video_zan.getText().toString().trim();
                int zanCount = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
                if (Utils.getErrMsg(s).contains("取消")) {
                    zanCount = Math.max(0, zanCount - 1);
                    iv_video_zan.setImageResource(R.mipmap.ic_dianzan);
                } else {
                    zanCount++;
                    iv_video_zan.setImageResource(R.mipmap.ic_zan_done);
                }
                tv_video_zan.setText(zanCount == 0 ? "" : zanCount + "");
            }
        });
    }

    private void queryArticalColl() {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        ArticleHelper.queryCollect(mContext, contentId, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                setCollectState(ok);
            }
        });
    }

    private void setCollectState(boolean collected) {
        is_artical_collect = collected;
        // Keeps the share window's collect entry in step with the icon and the flag.
        shareUtils.setCollectTrue(collected);
        iv_collect.setImageResource(collected ? R.mipmap.collection_choosed : R.mipmap.collection_unchoosed);
    }

    /**
     * 收藏 / 取消收藏（收藏要先登录）
     */
    private void doCollect() {
        ArticleHelper.doCollect(mContext, is_artical_collect, contentId, mUrl, share_title, contentId, new ArticleHelper.CollectCallback() {
            @Override
            public void onCollect(boolean collect, boolean ok) {
                // 收藏按结果设，取消收藏成功了才改
                if (collect) {
                    setCollectState(ok);
                } else if (ok) {
                    setCollectState(false);
                }
            }
        });
    }

    private void doShare() {
        // The parameters are set on every open, so they reflect the latest detail answer (title,
        // summary, cover, `wapurl`).
        shareUtils.setParams(share_title, share_content, photo, shareUrl);
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                // “更多”位置是收藏
                if (platform == SHARE_MEDIA.MORE) {
                    doCollect();
                } else {
                    ShareUtilsNew.onShare(platform, NewLiveJMDActivity.this, mImage, mTitle, mContent, url, umShareListener);
                }
            }
        });
    }

    /**
     * Created with the activity and handed to every `ShareUtilsNew.onShare` call; start and cancel
     * are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 评论列表第一页
     */
    private void getCommentList() {
        ArticleHelper.getCommentList(mContext, contentId, 1, new ArticleHelper.ListCallback() {
            @Override
            public void onList(FavorBean2Response response) {
                // The helper refills `mlist` and the adapter from the first page, so a reload
                // after posting replaces rather than appends.
                ArticleHelper.setFirstPage(commentAdapter, mlist, response);
            }
        });
    }

    private void submitComment(String content) {
        // Text that is empty after trimming shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            showToast("评论不能为空");
            return;
        }
        // Without login nothing is sent.
        if (!ArticleHelper.isLogin(mContext)) {
            return;
        }
        // Posting happens only from the word-check callback, with the text that callback passes
        // on.
        ArticleHelper.checkWord(content, new ArticleHelper.WordCallback() {
            @Override
            public void onChecked(String text) {
                subComment(text);
            }
        });
    }

    private void subComment(String content) {
        // The comment is tied to the content id, the title and the share URL; the `null` argument
        // is passed as is.
        ArticleHelper.postComment(mContext, share_title, shareUrl, contentId, content, null, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                // On failure the typed text stays in the box; on success the box is cleared, the
                // keyboard hidden, and the list and count reloaded.
                if (ok) {
                    et_comment.setText("");
                    Utils.hideSoftInput(mContext, et_comment);
                    getCommentList();
                    ArticleHelper.showCommentCount(contentId, tv_message_count);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to `UMShareAPI` lets third-party share clients report back to
        // `umShareListener`.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current player while the screen is hidden; `onResume` continues it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player before the floating ball is shown again, so video and background
        // audio do not overlap.
        Jzvd.releaseAllVideos();
        // 进来前悬浮球在显示的，恢复显示
        if (MyApplication.isFloatShow) {
            MyApplication.floatBallView.setVisibility(View.VISIBLE);
        }
        MyApplication.getInstance().unregisterActivity(this);
    }
}
