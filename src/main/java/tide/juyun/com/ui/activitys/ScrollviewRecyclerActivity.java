/*
 * Shows one article as a web page inside a scroll view, with a related-news list and a comment
 * list under it and a bottom bar for commenting, collecting, sharing and reading the text aloud.
 * init turns the intent extras into the string fields that initView and initData read, so it has
 * to run before both. initData starts several independent network requests, and each result only
 * changes its own views when the callback arrives. Reply state flows from a comment-list tap
 * through doComment, submitComment and subComment. The text-to-speech flags are shared by
 * readAloud, setTtsPlaying and onDestroy. Login and logout events re-query the collect state and
 * the comments.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONTokener;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import pl.droidsonroids.gif.GifImageView;
import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.adapter.NewsAdapterHead;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CheckWordBean;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.bean.event.CommentSucEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.XunFeiPlayEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.view.CommentPuPopCommNoBG2;
import tide.juyun.com.ui.view.CustomWebView;
import tide.juyun.com.ui.view.DivergeViewSecond;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.FlutteringLayout;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.TextUtil;
import tide.juyun.com.utils.Utils;

/**
 * 图文稿件详情：上面是稿件网页，下面是相关新闻和评论；可评论、回复、点赞评论、收藏、分享、语音朗读
 * （extra "newsBean"、"type"、"channelid"）
 */
public class ScrollviewRecyclerActivity extends BaseActivity {

    /**
     * Used only as the log tag when the page text cannot be read for speech.
     */
    private static final String TAG = "ScrollviewRecyclerActivity";

    @BindView(R.id.news_detail_top_title)
    TextView news_detail_top_title;
    @BindView(R.id.flutteringLayout)
    FlutteringLayout flutteringLayout;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.loading_view)
    LinearLayout loading_view;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.iv_commnet)
    ImageView iv_commnet;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.divergeView)
    DivergeViewSecond divergeView;
    @BindView(R.id.news_detail_webview)
    CustomWebView webview;
    @BindView(R.id.rv_relative)
    FixedRecyclerView rv_relative;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.ll_relative)
    LinearLayout ll_relative;
    @BindView(R.id.scrollview_webview)
    ScrollView scrollview_webview;
    @BindView(R.id.error_parent)
    View error_parent;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.ll_tts_play)
    RelativeLayout ll_tts_play;
    @BindView(R.id.iv_tts)
    ImageView iv_tts;
    @BindView(R.id.iv_tts_play)
    GifImageView iv_tts_play;
    @BindView(R.id.news_detail_close)
    ImageView news_detail_close;

    /**
     * Null when the "newsBean" extra is missing; every string field then stays "", so initData
     * shows the error view.
     */
    private NewsBean mNewBean;
    /**
     * Sent as the article id in the history, comment, related-news, collect and comment-count
     * calls.
     */
    private String contentId = "";
    /**
     * An empty value makes initData stop before loading anything; it is also the URL sent when
     * sharing, collecting and commenting.
     */
    private String mUrl = "";
    private String share_title = "";
    private String share_content = "";
    private String photo = "";
    private String channelid = "";
    /**
     * Current collected state; doCollect passes it on so the helper knows which direction to
     * toggle, and only setCollectState changes it.
     */
    private boolean is_artical_collect = false;
    private ShareUtils shareUtils;
    /**
     * Backing list handed to the comment adapter; setNewData in getCommentList replaces its
     * contents.
     */
    private ArrayList<FavorBean2> mlist = new ArrayList<>();
    private ComunityTopicListdapter commentAdapter;
    // 回复的评论 id 和 "@名字:"
    private String secondComment = "";
    private String commentName = "";
    // 语音朗读：是否已开始、是否正在读
    private boolean isTtsStarted = false;
    private boolean isTtsPlaying = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_scrollview_recycler;
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy; onShowMessageEvent gets nothing without
        // it.
        EventBus.getDefault().register(this);
        // Must exist before setCollectState runs, because that method also pushes the collect
        // state into the share dialog.
        shareUtils = new ShareUtils(this, true, true);
        // 换了一篇稿件，上一篇的朗读停掉
        MyApplication.getmTs().stopSpeaking();
        mNewBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        if (getIntent().getStringExtra("channelid") != null) {
            channelid = getIntent().getStringExtra("channelid");
        }
        if (mNewBean != null) {
            // When ContentID is null the plain id is used, for example ContentID null and id "88"
            // gives "88".
            contentId = mNewBean.getContentID() != null ? mNewBean.getContentID() : mNewBean.getId();
            // An empty contentUrl falls back to url, and either value then goes through
            // Utils.checkUrl.
            mUrl = !TextUtils.isEmpty(mNewBean.getContentUrl()) ? mNewBean.getContentUrl() : mNewBean.getUrl();
            mUrl = Utils.checkUrl(mUrl);
            share_title = mNewBean.getTitle();
            // An empty summary reuses the title, so share text and the speech fallback are never
            // just the summary gap.
            share_content = TextUtils.isEmpty(mNewBean.getSummary()) ? share_title : mNewBean.getSummary();
            photo = Utils.checkUrl(mNewBean.getPhoto());
        }
        // Covers the case where both ContentID and id were null, so request parameters never carry
        // null.
        if (contentId == null) {
            contentId = "";
        }
    }

    @Override
    public void initView() {
        news_detail_top_title.setText(share_title);
        // 评论栏："whole_allowcomment" 为 "0"（默认）时显示
        if (SharePreUtil.getString(mContext, "whole_allowcomment", "0").equals("0")) {
            ll_comment.setVisibility(View.VISIBLE);
        } else {
            ll_comment.setVisibility(View.GONE);
        }
        // The play GIF, the error page and the related block start hidden; callbacks show them
        // later.
        iv_tts_play.setVisibility(View.GONE);
        error_parent.setVisibility(View.GONE);
        ll_relative.setVisibility(View.GONE);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        TextUtil.setWebTextSize(webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself shows the error view; failed images or scripts
                // inside it leave the page visible.
                if (request.isForMainFrame()) {
                    loadingView.setVisibility(View.GONE);
                    error_parent.setVisibility(View.VISIBLE);
                }
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Both lists sit inside the outer ScrollView, so their own nested scrolling is turned off
        // and the outer view does the scrolling.
        recyclerview.setNestedScrollingEnabled(false);
        commentAdapter = new ComunityTopicListdapter(this, mlist, false);
        recyclerview.setAdapter(commentAdapter);
        rv_relative.setLayoutManager(new LinearLayoutManager(mContext));
        rv_relative.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // With no URL, none of the requests below are sent, not even the comment or collect
        // queries.
        if (TextUtils.isEmpty(mUrl)) {
            loadingView.setVisibility(View.GONE);
            error_parent.setVisibility(View.VISIBLE);
            return;
        }
        // The calls below are independent and asynchronous, so their order does not decide the
        // order their results arrive.
        webview.loadUrl(mUrl);
        initScanHistory();
        getCommentList();
        ArticleHelper.showCommentCount(contentId, tv_message_count);
        queryArticalColl();
        getRelativeData();
    }

    @Override
    public void initListener() {
        recyclerview.addOnItemTouchListener(new ArticleHelper.CommentClickListener(mContext) {
            @Override
            public void onReply(FavorBean2 item) {
                // Replying stores the target comment id and an "@name:" prefix, puts the prefix in
                // the edit box and opens the popup with it.
                secondComment = item.getGlobalID();
                commentName = "@" + item.getUsername() + ":";
                et_comment.setText(commentName);
                doComment(commentName);
            }

            @Override
            public void onZan(ImageView view, FavorBean2 item) {
                // The like-count TextView is found as a sibling of the tapped icon, with id tv_zan
                // in the same parent.
                TextView zanCount = (TextView) ((View) view.getParent()).findViewById(R.id.tv_zan);
                doDianZan(view, zanCount, item);
            }
        });
        rv_relative.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Null items are skipped so no activity starts for them.
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                if (newsBean != null) {
                    jumpRelative(newsBean);
                }
            }
        });
    }

    @OnClick({R.id.iv_collect, R.id.ll_tts_play, R.id.news_detail_close, R.id.rL_message_counnt, R.id.iv_share,
            R.id.news_detail_back, R.id.bt_share_pop, R.id.layout_error, R.id.iv_error_back, R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect: //收藏
                doCollect();
                break;
            case R.id.ll_tts_play: //语音朗读
                readAloud();
                break;
            case R.id.news_detail_back:
                // Back goes through the page's own link history before it closes the screen.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.news_detail_close:
            case R.id.iv_error_back:
                finish();
                break;
            case R.id.rL_message_counnt: //全部评论
                // The full comment list opens in PublicUseFirstActivity, with the id of this view
                // as "page_login" and the current article bean.
                Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
                intent.putExtra("page_login", R.id.rL_message_counnt);
                intent.putExtra("newsBean", mNewBean);
                startActivity(intent);
                break;
            case R.id.iv_share:
            case R.id.bt_share_pop: //分享
                doShare();
                break;
            case R.id.layout_error: //重新加载
                // Retry resets the views and reruns initData, which sends every request again,
                // including the history record.
                error_parent.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                initData();
                break;
            case R.id.rl_search: //写评论
                // Clears any earlier reply target so this popup posts a top-level comment;
                // logged-out users go to the login screen instead.
                if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                    secondComment = "";
                    commentName = "";
                    doComment("");
                } else {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 阅读历史
     */
    private void initScanHistory() {
        // Records a reading-history entry; both success and failure are ignored.
        Utils.OkhttpGet().url(NetApi.HISTORY).addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("globalid", contentId)
                .addParams("url", mUrl)
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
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
     * 评论列表（第一页，全部评论点评论数进入）
     */
    private void getCommentList() {
        // Only page 1 is fetched here; older comments are reached through the full comment list
        // screen.
        ArticleHelper.getCommentList(mContext, contentId, 1, new ArticleHelper.ListCallback() {
            @Override
            public void onError() {
                divider2.setVisibility(View.GONE);
            }

            @Override
            public void onList(FavorBean2Response response) {
                // On a null or incomplete response the adapter keeps its previous data, and the
                // divider follows whatever the adapter holds.
                if (response != null && response.getResult() != null && response.getResult().getList() != null) {
                    commentAdapter.setTotalCount(response.getResult().getTotal());
                    commentAdapter.setNewData(response.getResult().getList());
                }
                // For example, if the list is empty, divider2 is hidden; if it has 3 items,
                // divider2 is shown.
                divider2.setVisibility(commentAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 相关新闻
     */
    private void getRelativeData() {
        Utils.OkhttpGet().url(NetApi.RELATIVE_NEWS).addParams("contentid", contentId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ll_relative.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, String s) {
                // A failed parse, a missing result or an empty result all hide the related block.
                RecyclerViewMoreBean bean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
                    ll_relative.setVisibility(View.VISIBLE);
                    // A new adapter is created for each response instead of updating the old one.
                    rv_relative.setAdapter(new NewsAdapterHead(bean.getResult(), mContext, false));
                } else {
                    ll_relative.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 相关新闻点击：跳转类型 "1" 交给首页，图集、视频各自打开，其他按是否可评论打开网页详情
     */
    private void jumpRelative(NewsBean newsBean) {
        String doc_type = newsBean.getDoc_type();
        Intent intent;
        // Checks run in order, so jumptype "1" wins over doc_type; for example jumptype "1" with
        // doc_type "2" posts the bean and opens nothing.
        if ("1".equals(newsBean.getJumptype())) {
            // The bean itself is posted on EventBus and whichever subscriber handles it does the
            // navigation; no intent is built.
            EventBus.getDefault().post(newsBean);
            return;
        } else if ("2".equals(doc_type)) {
            intent = new Intent(mContext, PhotoDetailActivity.class);
        } else if ("1".equals(doc_type)) {
            intent = new Intent(mContext, VideoInfoIJKPlayerActivity.class);
        } else if ("0".equals(newsBean.getAllowcomment())) {
            intent = new Intent(mContext, ScrollviewRecyclerActivity.class);
        } else {
            newsBean.setExlink(true);
            intent = new Intent(mContext, NewsDetailX5WebActivity.class);
        }
        intent.putExtra("newsBean", newsBean);
        intent.putExtra("type", "news");
        // The "channelid" extra carries the related item's content id.
        intent.putExtra("channelid", newsBean.getContentID());
        startActivity(intent);
    }

    /**
     * 查询收藏状态
     */
    private void queryArticalColl() {
        ArticleHelper.queryCollect(mContext, contentId, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                // The boolean here is the collected state reported for this article.
                setCollectState(ok);
            }
        });
    }

    private void setCollectState(boolean collect) {
        // Keeps the flag, the share dialog's collect item and the icon in step.
        is_artical_collect = collect;
        shareUtils.setCollectTrue(collect);
        iv_collect.setImageResource(collect ? R.mipmap.collection_choosed : R.mipmap.collection_unchoosed);
    }

    /**
     * 收藏 / 取消收藏（收藏要先登录）
     */
    private void doCollect() {
        ArticleHelper.doCollect(mContext, is_artical_collect, contentId, mUrl, share_title, channelid, new ArticleHelper.CollectCallback() {
            @Override
            public void onCollect(boolean collect, boolean ok) {
                if (!ok) {
                    // A failed collect shows a toast but a failed uncollect is silent; in both
                    // cases the state and icon stay as they were.
                    if (collect) {
                        showToast("收藏失败");
                    }
                    return;
                }
                // Here the boolean is the state that was requested and has now succeeded.
                setCollectState(collect);
                if (collect) {
                    divergeView.startDiverges();
                    showToast("收藏成功");
                } else {
                    showToast("已取消收藏");
                }
            }
        });
    }

    /**
     * 评论点赞：点上了赞飘心，赞数跟着变
     */
    private void doDianZan(ImageView view, final TextView zanCount, final FavorBean2 item) {
        ArticleHelper.zanComment(mContext, item, view, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean zan) {
                // The heart animation plays only when the comment is now liked; the count is
                // updated both ways.
                if (zan) {
                    flutteringLayout.addHeart();
                }
                ArticleHelper.showZanCount(zanCount, item, zan);
            }
        });
    }

    /**
     * 评论弹窗
     */
    private void doComment(String content) {
        CommentPuPopCommNoBG2 commentPop = new CommentPuPopCommNoBG2(mContext, content);
        commentPop.setOnItemClickListener(new CommentPuPopCommNoBG2.ItemClickListener() {
            @Override
            public void OnItemClick(int item, String content) {
                // Only item 0 submits; other popup actions are ignored here.
                if (item == 0) {
                    submitComment(content);
                }
            }
        });
        commentPop.showWindow();
    }

    /**
     * 发表评论：开了敏感词检测时先检测，敏感词换成 xxx
     */
    private void submitComment(final String content) {
        // The empty check and the login check both come before any network call.
        if (TextUtils.isEmpty(content)) {
            showToast("评论不能为空");
            return;
        }
        if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
            showToast("请先登录");
            startActivity(new Intent(mContext, LoginNewActivity.class));
            return;
        }
        // With the sensitive-word check on, the comment is only posted after the check responds; a
        // network error shows a toast and posts nothing.
        if (MyApplication.isHaveSensitiveWord()) {
            Utils.OkhttpGet().url(NetApi.CHECK_WORD).addParams("word", content).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    showToast("评论失败");
                }

                @Override
                public void onResponse(Call call, String response) {
                    CheckWordBean checkWordBean = Utils.fromJson(response, CheckWordBean.class);
                    // Posts unchanged when the reply can't be parsed, names no word, or is code
                    // 200 with type 0; otherwise every occurrence of the returned word becomes
                    // "xxx", so "a bad b" with word "bad" posts "a xxx b".
                    if (checkWordBean == null || TextUtils.isEmpty(checkWordBean.getWord())
                            || (checkWordBean.getCode() == 200 && checkWordBean.getType() == 0)) {
                        subComment(content);
                    } else {
                        subComment(content.replace(checkWordBean.getWord(), "xxx"));
                    }
                }
            });
        } else {
            subComment(content);
        }
    }

    private void subComment(String content) {
        // 回复时去掉开头的 "@名字:"
        String text = !TextUtils.isEmpty(commentName) && content.startsWith(commentName)
                ? content.substring(commentName.length()) : content;
        ArticleHelper.postComment(mContext, share_title, mUrl, contentId, text, secondComment, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                // The edit box is cleared whatever the outcome, but the reply target stays set
                // after a failure so a retry goes to the same comment.
                et_comment.setText("");
                if (ok) {
                    secondComment = "";
                    commentName = "";
                    // After a successful post, page 1 of the comments and the count are reloaded,
                    // and CommentSucEvent(1) is posted for other listeners.
                    getCommentList();
                    ArticleHelper.showCommentCount(contentId, tv_message_count);
                    EventBus.getDefault().post(new CommentSucEvent(1));
                }
            }
        });
    }

    /**
     * 分享；分享框里的收藏也走这里
     */
    private void doShare() {
        // The share parameters are set again on every open, so they always reflect the current
        // fields.
        shareUtils.setParams(share_title, share_content, photo, mUrl);
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                // Two platform values are reused for actions in this screen: MORE toggles collect
                // and DINGTALK steps the web text size; every other platform shares through
                // ShareUtilsNew.
                if (platform == SHARE_MEDIA.MORE) {
                    doCollect();
                } else if (platform == SHARE_MEDIA.DINGTALK) {
                    TextUtil.nextWebTextSize(webview);
                } else {
                    ShareUtilsNew.onShare(platform, ScrollviewRecyclerActivity.this, mImage, mTitle, mContent, url, umShareListener);
                }
            }
        });
        shareUtils.shareWindow();
    }

    /**
     * This is a field initializer, so it runs when the activity object is built, before init.
     */
    private UMShareListener umShareListener = ShareUtilsNew.toastListener(this);

    /**
     * 语音朗读：第一次点读网页正文，再点暂停 / 继续
     */
    private void readAloud() {
        final SpeechSynthesizer mTs = MyApplication.getmTs();
        // There are three branches. A playing state pauses. A started reading that the synthesizer
        // still reports as speaking resumes. Anything else reads the page text from the start, for
        // example after a reading has ended and isSpeaking is false.
        if (isTtsPlaying) {
            mTs.pauseSpeaking();
            setTtsPlaying(false);
        } else if (isTtsStarted && mTs.isSpeaking()) {
            mTs.resumeSpeaking();
            setTtsPlaying(true);
        } else {
            // evaluateJavascript hands back the result as a JSON value, so the text arrives quoted
            // and escaped and is decoded below.
            webview.evaluateJavascript("document.body.innerText", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    String text = "";
                    try {
                        // JSONTokener turns the quoted JSON string into plain text; a non-string
                        // result, such as null, leaves text empty.
                        Object o = new JSONTokener(value).nextValue();
                        if (o instanceof String) {
                            text = (String) o;
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "正文读取失败");
                    }
                    // With no readable page text it reads the title, "。", then the summary.
                    if (TextUtils.isEmpty(text.trim())) {
                        text = share_title + "。" + share_content;
                    }
                    // A return of 0 is treated as success; any other code shows a toast and leaves
                    // both flags unchanged.
                    if (mTs.startSpeaking(text) == 0) {
                        isTtsStarted = true;
                        setTtsPlaying(true);
                    } else {
                        showToast("朗读失败");
                    }
                }
            });
        }
    }

    private void setTtsPlaying(boolean playing) {
        isTtsPlaying = playing;
        // The static icon and the animated GIF swap, so only one is shown at a time.
        iv_tts.setVisibility(playing ? View.GONE : View.VISIBLE);
        iv_tts_play.setVisibility(playing ? View.VISIBLE : View.GONE);
        // Posts the new state so other screens can track the shared synthesizer.
        EventBus.getDefault().post(new XunFeiPlayEvent(playing));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(LoginEventBean loginEventBean) {
        // 登录、退出后刷新收藏状态和评论的点赞状态
        if ("login_success".equals(loginEventBean.getMsg()) || "logout_success".equals(loginEventBean.getMsg())) {
            queryArticalColl();
            getCommentList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from doShare can finish their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same history rule as the back button in onClick.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Speech is stopped only if this screen started it, and listeners get a "not playing"
        // event; the EventBus is unregistered before the WebView is destroyed.
        if (isTtsStarted) {
            MyApplication.getmTs().stopSpeaking();
            EventBus.getDefault().post(new XunFeiPlayEvent(false));
        }
        EventBus.getDefault().unregister(this);
        webview.destroy();
        super.onDestroy();
    }
}
