/*
 * Shows one report item, identified by the "id" extra, with its comments below. initView sets up
 * an empty layout and initData then starts three independent requests: the detail, the comment
 * list and the favourite state. They may finish in any order. The detail response fills title,
 * content, shareUrl and photos, and the comment, favourite, share and reply screens later read
 * these fields. Until the detail arrives they are empty strings or an empty list. Clicks go
 * through setClick; the bottom bar posts comments, toggles the favourite state and opens the share
 * sheet. The video player is paused, resumed and released with the activity.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvdt.Jzvd;
import cn.jzvdt.JzvdStdYwl;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.view.CirclePhoto;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 爆料详情：extra "id" 为爆料 id。显示发布人、时间、地点、内容、图片(一张大图或九宫格)、视频，
 * 下面是评论；底部可评论、收藏、分享
 */
public class ReportInfoActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    CirclePhoto iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.ll_photos)
    LinearLayout ll_photos;
    @BindView(R.id.ll_second)
    LinearLayout ll_second;
    @BindView(R.id.ll_third)
    LinearLayout ll_third;
    // 只有一张图时用的大图
    @BindView(R.id.downImageView)
    RoundedImageView downImageView;
    // 九宫格
    @BindView(R.id.downImageView1)
    RoundedImageView downImageView1;
    @BindView(R.id.downImageView2)
    RoundedImageView downImageView2;
    @BindView(R.id.downImageView3)
    RoundedImageView downImageView3;
    @BindView(R.id.downImageView4)
    RoundedImageView downImageView4;
    @BindView(R.id.downImageView5)
    RoundedImageView downImageView5;
    @BindView(R.id.downImageView6)
    RoundedImageView downImageView6;
    @BindView(R.id.downImageView7)
    RoundedImageView downImageView7;
    @BindView(R.id.downImageView8)
    RoundedImageView downImageView8;
    @BindView(R.id.downImageView9)
    RoundedImageView downImageView9;
    @BindView(R.id.not_more_comment)
    LinearLayout not_more_comment;
    @BindView(R.id.videoplayer)
    JzvdStdYwl mVideoPlayer;
    @BindView(R.id.video_player)
    View video_player;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.bottom_comment_gray)
    View bottom_comment_gray;

    /**
     * The report id from the extra. It is used as the detail id, the comment globalid, the
     * favourite item id and the comment target.
     */
    private String id = "";
    private String title = "";
    private String content = "";
    private String shareUrl = "";
    /**
     * Full image URLs from the detail response, after empty entries are skipped. Rebuilt on each
     * detail load.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Replaced by the server list when comments load; the adapter is handed each new list.
     */
    private ArrayList<FavorBean2> mlist = new ArrayList<>();
    private ComunityTopicListdapter commentAdapter;
    private ShareUtils shareUtils;
    /**
     * Tracks whether the item is favourited, so doCollect knows whether to remove or add. Updated
     * only after the server reports success.
     */
    private boolean isCollect = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_reportinfo;
    }

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        shareUtils = new ShareUtils(this);
    }

    @Override
    public void initView() {
        // 评论开关与文章详情相同："0" 或未设置时可评论
        if (SharePreUtil.getString(mContext, "whole_allowcomment", "0").equals("0")) {
            ll_comment.setVisibility(View.VISIBLE);
            bottom_comment_gray.setVisibility(View.VISIBLE);
        } else {
            ll_comment.setVisibility(View.GONE);
            bottom_comment_gray.setVisibility(View.GONE);
        }
        // The count and the video stay hidden until their data arrives. showPhotos hides every
        // image while the list is still empty.
        tv_message_count.setVisibility(View.GONE);
        video_player.setVisibility(View.GONE);
        showPhotos();
        // Nested scrolling is turned off for the comment list.
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        rv_comment.setNestedScrollingEnabled(false);
        commentAdapter = new ComunityTopicListdapter(mContext, mlist);
        rv_comment.setAdapter(commentAdapter);
    }

    @Override
    public void initData() {
        // These three requests do not depend on each other's results, so their order here does not
        // matter.
        getDetail();
        getComments();
        queryCollect();
    }

    @Override
    public void initListener() {
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts. Returning false leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitComment();
                }
                return false;
            }
        });
        rv_comment.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 有回复的评论打开二级评论页（爆料不显示点赞）
                FavorBean2 item = (FavorBean2) adapter.getItem(position);
                // Only comments that already have replies open the second-level page. A tap on a
                // comment without replies does nothing.
                if (item != null && item.getReply() != null && item.getReply().size() > 0) {
                    Intent intent = new Intent(mContext, CommentSecDetailActivity.class);
                    intent.putExtra("favorBean2", item);
                    intent.putExtra("position", position);
                    // The title and url passed on are whatever the detail response has filled in
                    // by the time of the tap.
                    intent.putExtra("secondComment", item.getGlobalID());
                    intent.putExtra("title", title);
                    intent.putExtra("url", shareUrl);
                    intent.putExtra("type", "baoliao");
                    startActivity(intent);
                }
            }
        });
        // 第 6 到 9 张图在绑定里没有点击, 在这里交给 setClick
        View.OnClickListener bigImage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(v);
            }
        };
        downImageView6.setOnClickListener(bigImage);
        downImageView7.setOnClickListener(bigImage);
        downImageView8.setOnClickListener(bigImage);
        downImageView9.setOnClickListener(bigImage);
    }

    /**
     * Dispatches by view id. Ids not listed here are ignored.
     */
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.news_detail_back:
                finish();
                break;
            case R.id.rl_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.rL_message_counnt:
                submitComment();
                break;
            case R.id.iv_collect:
                doCollect();
                break;
            case R.id.iv_share:
                doShare();
                break;
            // The single large image only shows when there is exactly one photo, so it and the
            // first grid cell both open photo 0.
            case R.id.downImageView:
            case R.id.downImageView1:
                showBigImage(0);
                break;
            case R.id.downImageView2:
                showBigImage(1);
                break;
            case R.id.downImageView3:
                showBigImage(2);
                break;
            case R.id.downImageView4:
                showBigImage(3);
                break;
            case R.id.downImageView5:
                showBigImage(4);
                break;
            case R.id.downImageView6:
                showBigImage(5);
                break;
            case R.id.downImageView7:
                showBigImage(6);
                break;
            case R.id.downImageView8:
                showBigImage(7);
                break;
            case R.id.downImageView9:
                showBigImage(8);
                break;
        }
    }

    /**
     * 爆料详情 BAOLIAO_INFO：result{title, content, username, avatar, date, location, category,
     * photo:[图片地址], video, videophoto, shareurl}
     */
    private void getDetail() {
        Utils.OkhttpGet().url(NetApi.BAOLIAO_INFO)
                .addParams("id", id)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("site", "173")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络异常，加载失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        // Any errcode other than 1 shows the server message and leaves the page in
                        // its empty state.
                        if (Utils.getErrcode(s) != 1) {
                            showToast(Utils.getErrMsg(s));
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject(s).getJSONObject("result");
                            showDetail(result);
                        } catch (Exception e) {
                            showToast("加载失败");
                        }
                    }
                });
    }

    private void showDetail(JSONObject result) {
        // optString returns an empty string for missing keys, so fields absent from the response
        // become "" and never null.
        title = result.optString("title");
        content = result.optString("content");
        shareUrl = result.optString("shareurl");
        Utils.loadingImageUserIcon(iv_icon, result.optString("avatar"));
        tv_name.setText(result.optString("username"));
        tv_time.setText(result.optString("date"));
        // Shows the content and falls back to the title when the content is empty.
        tv_title.setText(TextUtils.isEmpty(content) ? title : content);

        String location = result.optString("location");
        tv_location.setText(location);
        // The location text and its icon are hidden together when there is no location.
        tv_location.setVisibility(TextUtils.isEmpty(location) ? View.GONE : View.VISIBLE);
        iv_location.setVisibility(TextUtils.isEmpty(location) ? View.GONE : View.VISIBLE);

        String category = result.optString("category");
        tv_sign.setText(category);
        tv_sign.setVisibility(TextUtils.isEmpty(category) ? View.GONE : View.VISIBLE);

        photos.clear();
        JSONArray array = result.optJSONArray("photo");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Empty URLs are skipped, so photo indexes match the visible cells. For example,
                // ["a", "", "b"] becomes two photos and the grid shows two cells.
                if (!TextUtils.isEmpty(array.optString(i))) {
                    photos.add(Utils.checkUrl(array.optString(i)));
                }
            }
        }
        showPhotos();

        String video = result.optString("video");
        if (!TextUtils.isEmpty(video)) {
            video_player.setVisibility(View.VISIBLE);
            mVideoPlayer.setUp(Utils.checkUrl(video), title, Jzvd.SCREEN_WINDOW_NORMAL);
            // The thumbnail comes from "videophoto", passed through the same URL check as the
            // video.
            Utils.loadingImage(mVideoPlayer.thumbImageView, Utils.checkUrl(result.optString("videophoto")));
        } else {
            video_player.setVisibility(View.GONE);
        }
    }

    /**
     * 一张图用大图；多张按九宫格，每行三张，多余的格子占位不显示
     */
    private void showPhotos() {
        RoundedImageView[] grid = {downImageView1, downImageView2, downImageView3, downImageView4,
                downImageView5, downImageView6, downImageView7, downImageView8, downImageView9};
        // Exactly one photo uses the large image and leaves the grid hidden. Zero photos hide
        // both.
        if (photos.size() == 1) {
            downImageView.setVisibility(View.VISIBLE);
            Utils.loadingImage(downImageView, photos.get(0));
        } else {
            downImageView.setVisibility(View.GONE);
        }
        boolean useGrid = photos.size() > 1;
        ll_photos.setVisibility(useGrid ? View.VISIBLE : View.GONE);
        // A row appears only when the photo count reaches it. For example, 5 photos show rows one
        // and two and hide row three.
        ll_second.setVisibility(useGrid && photos.size() > 3 ? View.VISIBLE : View.GONE);
        ll_third.setVisibility(useGrid && photos.size() > 6 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < grid.length; i++) {
            if (useGrid && i < photos.size()) {
                grid[i].setVisibility(View.VISIBLE);
                Utils.loadingImage(grid[i], photos.get(i));
            } else {
                // Unused cells are set to INVISIBLE rather than GONE, so they still take up space
                // and the visible cells keep their width in the row. With 5 photos, cells 0 to 4
                // load images and cells 5 to 8 are blank.
                grid[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showBigImage(int index) {
        // A tap on a cell beyond the photo count does nothing, which guards the list lookup.
        if (index < photos.size()) {
            Intent intent = new Intent(mContext, ImageDisplayActivity.class);
            intent.putExtra("image_url", photos.get(index));
            startActivity(intent);
        }
    }

    private void getComments() {
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST)
                .addParams("globalid", id)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the list is replaced by the "no comments" view, and
                        // the count is left as it was.
                        rv_comment.setVisibility(View.GONE);
                        not_more_comment.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        FavorBean2Response response = Utils.fromJson(s, FavorBean2Response.class);
                        // A null or unparsable response, a missing result or list, or an empty
                        // list is shown as "no comments".
                        if (response != null && response.getResult() != null && response.getResult().getList() != null
                                && response.getResult().getList().size() > 0) {
                            mlist = response.getResult().getList();
                            // The total comes from the server and can be larger than the number of
                            // items returned.
                            commentAdapter.setTotalCount(response.getResult().getTotal());
                            commentAdapter.setNewData(mlist);
                            rv_comment.setVisibility(View.VISIBLE);
                            not_more_comment.setVisibility(View.GONE);
                            tv_message_count.setVisibility(View.VISIBLE);
                            tv_message_count.setText("" + response.getResult().getTotal());
                        } else {
                            rv_comment.setVisibility(View.GONE);
                            not_more_comment.setVisibility(View.VISIBLE);
                            tv_message_count.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void submitComment() {
        String text = et_comment.getText().toString();
        // Text that is only spaces is rejected, but text that passes is posted untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // A user who is not logged in is sent to the login page, and the typed text stays in the
        // field.
        if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginNewActivity.class));
            return;
        }
        ArticleHelper.postComment(this, title, shareUrl, id, text, null, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                // On success the field is cleared, the keyboard is closed and the comment list is
                // fetched again so the new comment appears. On failure the text stays.
                if (ok) {
                    et_comment.setText("");
                    et_comment.clearFocus();
                    Utils.hideSoftInput(mContext, et_comment);
                    getComments();
                }
            }
        });
    }

    /**
     * 查询收藏状态，1 为已收藏
     */
    private void queryCollect() {
        ArticleHelper.queryCollect(this, id, new ArticleHelper.ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                // The callback's boolean is taken as the favourite state, and the icon follows it.
                isCollect = ok;
                iv_collect.setImageResource(isCollect ? R.mipmap.collection_choosed : R.mipmap.collection_unchoosed);
            }
        });
    }

    private void doCollect() {
        if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
            Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginNewActivity.class));
            return;
        }
        // Picks between removing and adding based on isCollect.
        if (isCollect) {
            // 取消收藏
            Utils.OkhttpPost().url(NetApi.DELETE_COLLECT_URL)
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                    .addParams("item_gid", id)
                    .addParams("gid", id)
                    .addParams("site", "173")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showToast("删除收藏失败");
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            // Removing updates the state only when errcode is 1. A non-1 response
                            // shows nothing and leaves the icon unchanged.
                            if (Utils.getErrcode(s) == 1) {
                                isCollect = false;
                                iv_collect.setImageResource(R.mipmap.collection_unchoosed);
                                showToast("取消收藏");
                            }
                        }
                    });
        } else {
            Utils.OkhttpGet().url(NetApi.URL_FAVOR)
                    .addParams("username", SharePreUtil.getString(mContext, "username", ""))
                    .addParams("item_gid", id)
                    .addParams("url", shareUrl)
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                    .addParams("title", title)
                    .addParams("channelid", id)
                    .addParams("site", "173")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showToast("收藏失败");
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            if (Utils.getErrcode(s) == 1) {
                                isCollect = true;
                                iv_collect.setImageResource(R.mipmap.collection_choosed);
                                showToast("收藏成功");
                            } else {
                                showToast(Utils.getErrMsg(s));
                            }
                        }
                    });
        }
    }

    private void doShare() {
        // The first photo is used as the share image, or an empty string when there are none. The
        // values come from the last detail load.
        shareUtils.setParams(title, content, photos.size() > 0 ? photos.get(0) : "", shareUrl);
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String mTitle, String mContent, String url) {
                ShareUtilsNew.onShare(platform, ReportInfoActivity.this, mImage, mTitle, mContent, url, umShareListener);
            }
        });
    }

    /**
     * A field initializer, so the listener is created when the activity object is constructed,
     * before any share can start.
     */
    private UMShareListener umShareListener = ShareUtilsNew.toastListener(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses or resumes the player to match the activity's lifecycle. onDestroy releases all
        // videos so playback does not outlive the page.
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
        Jzvd.releaseAllVideos();
    }
}
