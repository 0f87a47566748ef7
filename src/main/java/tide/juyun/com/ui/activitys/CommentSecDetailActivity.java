/*
 * Shows one comment passed in through the intent together with its replies, and lets the user like
 * that comment or any reply, page through more replies and post a new reply. init reads the intent
 * extras into fields. initView fills the header from them, initData builds the ChatHomeAdapter
 * over the reply list, and initListener wires the refresh, load-more, keyboard-send and list-item
 * handlers. Tapping a reply's reply button stores that reply's global ID and an "@name:" prefix in
 * secondComment and commentName, and submitComment later reads both. Load-more keeps a page
 * counter and appends only the replies beyond the ones already held in mlist.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ChatHomeAdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.view.CirclePhoto;
import tide.juyun.com.ui.view.GoodView;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 二级评论详情
 */
public class CommentSecDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "CommentDetailActivity";
    @BindView(R.id.lv_comment_second)
    RecyclerView lv_comment_second;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_icon)
    CirclePhoto iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_whole_comment)
    TextView tv_whole_comment;
    @BindView(R.id.tv_zan_count)
    TextView tv_zan_count;
    @BindView(R.id.iv_video_zan)
    ImageView iv_video_zan;
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    @BindView(R.id.rL_message_counnt)
    RelativeLayout rL_message_counnt;
    @BindView(R.id.et_comment)
    EditText et_comment;

    /**
     * Replaced in init by the passed comment's reply list and handed to the adapter. Its size is
     * the count that load-more treats as already shown.
     */
    private ArrayList<FavorBean2> mlist = new ArrayList<>();
    private ChatHomeAdapter chatHomeAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private FavorBean2 favorBean2;
    /**
     * Raised before each load-more request and lowered again on a network error, so a failed page
     * is requested again with the same number.
     */
    private int page = 1;
    /**
     * Filled from the "secondComment" extra and sent as item_gid with every posted comment.
     */
    private String item_id = "";
    private String content = "";
    private String type;
    private String share_title = "";
    private String contentId = "";
    private String shareUrl = "";
    private int position;
    private String commentName = "";
    /**
     * Parent ID sent with a new comment. It starts as the "secondComment" extra and is replaced by
     * the global ID of any reply whose reply button is tapped.
     */
    private String secondComment = "";

    // 点赞动画
    GoodView mGoodView;
    /**
     * Reply and count view captured just before a like request is sent from the list.
     */
    private FavorBean2 mSelectFavorBean;
    private TextView myZanView;
    /**
     * "No more comments" footer, inflated once on first need and then reused for each later
     * footer.
     */
    private View notLoadingView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_commentdetail;
    }

    @Override
    public void init() {
        // favorBean2 has no null check, so a missing "favorBean2" extra makes the read of its
        // replies below throw.
        mGoodView = new GoodView(this);
        swipeLayout.setColorSchemeResources(R.color.main_blue, com.zxinglib.R.color.colorAccent);
        favorBean2 = (FavorBean2) getIntent().getSerializableExtra("favorBean2");
        type = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position", -1);

        secondComment = getIntent().getStringExtra("secondComment");
        item_id = getIntent().getStringExtra("secondComment");
        LogUtil.e(TAG, "item_id->" + item_id + "secondComment->" + secondComment);
        share_title = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("url");
        // initView and initData read mlist and favorBean2, so both must be set here before those
        // run.
        mlist = favorBean2.getReply();

    }

    @Override
    public void initView() {
        tv_message_count.setVisibility(View.GONE);
        title_name.setText("评论详情");

        Utils.loadingImage(iv_icon, favorBean2.getAvatar());
        tv_name.setText(favorBean2.getUsername());
        tv_comment.setText(favorBean2.getContent());
        tv_time.setText(favorBean2.getDate());
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        lv_comment_second.setLayoutManager(mLinearLayoutManager);
        // For example, three replies give the header "全部评论(3)"; an empty or null list gives the
        // bare label.
        if (mlist != null && mlist.size() > 0) {
            tv_whole_comment.setText("全部评论(" + mlist.size() + ")");
        } else {
            tv_whole_comment.setText("全部评论");
        }

        tv_zan_count.setText(favorBean2.getZancount() + "");
        // A canzan value of 1 shows the done icon; any other value shows the plain like icon.
        if (favorBean2.getCanzan() == 1) {
            iv_video_zan.setImageResource(R.mipmap.ic_zan_done);
        } else {
            iv_video_zan.setImageResource(R.mipmap.ic_dianzan);
        }
        if (mlist.size() <= 0) {
            lv_comment_second.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // The "baoliao" type uses the six-argument adapter constructor and hides the header like
        // icon and count; a null type takes the else branch.
        if (type != null && type.equals("baoliao")) {
            chatHomeAdapter = new ChatHomeAdapter(this, mlist, true, false, false, false);
            iv_video_zan.setVisibility(View.GONE);
            tv_zan_count.setVisibility(View.GONE);
        } else {
            chatHomeAdapter = new ChatHomeAdapter(this, mlist, true, false, false);
        }
        chatHomeAdapter.openLoadAnimation();
        // Passes the initial reply count to the adapter's load-more setup.
        chatHomeAdapter.openLoadMore(mlist.size());
        lv_comment_second.setAdapter(chatHomeAdapter);
        chatHomeAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this);
        chatHomeAdapter.setOnLoadMoreListener(this);
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled. Returning false leaves the event
                // unconsumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //隐藏键盘
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(
                            CommentSecDetailActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // submitComment reads the text synchronously.
                    submitComment("");
                    et_comment.clearFocus();

                }
                return false;
            }
        });

        lv_comment_second.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) != null && ((FavorBean2) adapter.getItem(position)).getReply().size() <= 0) {
                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // The reply button only re-targets the next comment; the like button sends a like
                // request for that reply.
                switch (view.getId()) {
                    case R.id.tv_replay:
                        secondComment = ((FavorBean2) adapter.getItem(position)).getGlobalID();
                        commentName = "@" + ((FavorBean2) adapter.getItem(position)).getUsername() + ":";
                        break;
                    case R.id.iv_video_zan:
                        mSelectFavorBean = (FavorBean2) chatHomeAdapter.getItem(position);
                        // The count TextView is looked up inside the like icon's parent, so the
                        // item layout must keep both views under the same parent.
                        myZanView = (TextView) ((View) view.getParent()).findViewById(R.id.tv_zan_count);
                        doDianZan(view, myZanView, ((FavorBean2) adapter.getItem(position)).getGlobalID(), ((FavorBean2) adapter.getItem(position)).getId());
                        break;
                }

            }
        });
    }

    /**
     * 点赞
     *
     * @param view
     * @param tv_zan_count
     * @param globalid
     * @param id
     */
    private void doDianZan(final View view, final TextView tv_zan_count, String globalid, String id) {

        // The same endpoint both likes and unlikes. The server's message decides which happened,
        // and the shown count is adjusted locally instead of being fetched again.
        Utils.OkhttpGet()
                .url(NetApi.DIANZHAN)
                .addParams("id", globalid)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("docid", id)
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(mContext))
                .addParams("site", "173")
                .addParams("serial", DeviceInfoUtils.getDeviceId(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Utils.showToast(mContext, "访问接口出错！");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        try {
                            int status = Utils.getErrcode(s);
                            if (status == 1) {// success
                                // A success message containing "取消" is treated as an unlike; any
                                // other success message is treated as a like.
                                if (Utils.getErrMsg(s).contains("取消")) {
                                    good2(view);
                                    // The count is lowered only when it is above 1: "5" becomes
                                    // "4", while "1" or empty text becomes "0".
                                    if (!TextUtils.isEmpty(tv_zan_count.getText()) && tv_zan_count != null && (Integer.parseInt(tv_zan_count.getText().toString().trim())) > 1) {
                                        tv_zan_count.setText((Integer.parseInt(tv_zan_count.getText().toString().trim()) - 1) + "");
                                    } else {
                                        tv_zan_count.setText("0");
                                    }

                                } else {
                                    good(view);
                                    if (!TextUtils.isEmpty(tv_zan_count.getText()) && tv_zan_count != null) {
                                        // "4" becomes "5" and empty text becomes "1". Text that is
                                        // not a number throws inside the try, so the icon changes
                                        // but the count stays as it was.
                                        tv_zan_count.setText((Integer.parseInt(tv_zan_count.getText().toString().trim()) + 1) + "");
                                    } else {
                                        tv_zan_count.setText("1");
                                    }
                                }

                            } else {
                                // A status other than 1 shows the server's message as a toast.
                                showToast(Utils.getErrMsg(s));
                            }

                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 点赞+1
     *
     * @param view
     */
    public void good(View view) {
        ((ImageView) view).setImageResource(R.mipmap.ic_zan_done);
        // The view must be an ImageView, or the cast above throws. The floating "+1" text is shown
        // anchored to that view.
        mGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 12);
        mGoodView.show(view);

    }

    /**
     * 点赞-1
     *
     * @param view
     */
    public void good2(View view) {
        ((ImageView) view).setImageResource(R.mipmap.ic_dianzan);
        mGoodView.setTextInfo("-1", Color.parseColor("#f66467"), 12);
        mGoodView.show(view);
    }

    @Override
    public void onRefresh() {
        // Only clears the pull-to-refresh spinner; no data is fetched again here.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        String id;
        // The query ID is taken in order from contentID, then from globalID when getGlobalid is
        // non-empty, and otherwise from secondComment.
        if (!TextUtils.isEmpty(favorBean2.getContentID())) {
            id = favorBean2.getContentID();
        } else if (!TextUtils.isEmpty(favorBean2.getGlobalid())) {
            id = favorBean2.getGlobalID();
        } else {
            id = secondComment;
        }
        // Raised before the request, so the first load-more asks for page 2.
        ++page;
        Utils.OkhttpGet()
                .url(NetApi.COMMENT_LIST)
                .addParams("globalid", id)
                .addParams("page", page + "")
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the increment above so that the next attempt asks for the same
                        // page again.
                        page--;
                        chatHomeAdapter.loadComplete();
                        if (notLoadingView == null) {
                            notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, (ViewGroup) lv_comment_second.getParent(), false);
                        }
                        chatHomeAdapter.removeAllFooterView();
                        // A View can have only one parent, and adding a view that already has one
                        // throws, so the reused footer is detached first.
                        ViewParent parent = notLoadingView.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(notLoadingView);
                        }
                        chatHomeAdapter.addFooterView(notLoadingView);
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        LogUtil.e(TAG, "加载更多的数据:" + s);
                        try {
                            FavorBean2Response homeCommonBean = Utils.fromJson(s, FavorBean2Response.class);
                            FavorBean2 sameComment = null;
                            // The fetched page lists top-level comments, so this screen's comment
                            // is found among them by its global ID.
                            if (homeCommonBean != null && (homeCommonBean.getResult().getList() != null)) {
                                sameComment = findSameComment(homeCommonBean.getResult().getList());
                            }
                            // Example: with 10 replies held and 15 in the fetched entry,
                            // subList(10, 15) appends 5. An equal or smaller count ends paging
                            // with the footer.
                            if (sameComment != null && sameComment.getReply() != null && sameComment.getReply().size() > mlist.size()) {
                                // Only the replies of the fetched entry with this screen's global
                                // id that are not shown yet are appended.
                                chatHomeAdapter.addData(new ArrayList<>(sameComment.getReply().subList(mlist.size(), sameComment.getReply().size())));
                            } else {
                                //不显示更多评论
                                chatHomeAdapter.loadComplete();
                                if (notLoadingView == null) {
                                    notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, (ViewGroup) lv_comment_second.getParent(), false);
                                }
                                chatHomeAdapter.removeAllFooterView();
                                chatHomeAdapter.addFooterView(notLoadingView);
                            }
                        } catch (Exception e) {
                            // A parse failure or a missing result ends paging the same way a lack
                            // of new replies does.
                            e.printStackTrace();
                            //不显示更多评论
                            chatHomeAdapter.loadComplete();
                            if (notLoadingView == null) {
                                notLoadingView = getLayoutInflater().inflate(R.layout.not_more_comment, (ViewGroup) lv_comment_second.getParent(), false);
                            }
                            chatHomeAdapter.removeAllFooterView();
                            chatHomeAdapter.addFooterView(notLoadingView);
                        }
                    }
                });

    }


    /**
     * Linear scan that returns the first FavorBean2 whose global ID matches this screen's comment.
     * Other item types are skipped, and null is returned when nothing matches. TextUtils.equals
     * also treats two null IDs as equal.
     */
    private FavorBean2 findSameComment(List<?> list) {
        for (Object item : list) {
            if (item instanceof FavorBean2 && TextUtils.equals(((FavorBean2) item).getGlobalID(), favorBean2.getGlobalID())) {
                return (FavorBean2) item;
            }
        }
        return null;
    }

    @OnClick({R.id.rl_back, R.id.rL_message_counnt, R.id.iv_video_zan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rL_message_counnt:
                // The message-count area posts the typed text, with item_id as the argument.
                submitComment(item_id);
                break;
            case R.id.iv_video_zan:
                // Header like: uses the header count view and the passed comment's own IDs instead
                // of a list item's.
                doDianZan(view, tv_zan_count, favorBean2.getGlobalID(), favorBean2.getId());

                break;
        }
    }

    /**
     * 评论
     */
    private void submitComment(String parent) {
        // The parent sent to the server always comes from secondComment, so the reply goes to the
        // comment passed in or to the last reply whose reply button was tapped. Whitespace-only
        // text is rejected, but the untrimmed text is what gets sent.
        if (!et_comment.getText().toString().trim().equals("")) {
            content = et_comment.getText().toString();
            // A user who is not logged in gets a toast and the login screen, and the typed text
            // stays in the box.
            if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
                HashMap<String, Object> param = new HashMap<>();
                LogUtil.i(TAG, content + "youyouyou");
                param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
                param.put("title", share_title);
                param.put("url", shareUrl);
                param.put("userid", SharePreUtil.getString(mContext, "userid", ""));
                param.put("item_gid", item_id);
                // Example: commentName "@Ann:" and text "@Ann:hello" are sent as "hello". The cut
                // is made after the first colon, so a username containing a colon is cut early.
                if (!TextUtils.isEmpty(commentName) && content.startsWith(commentName)) {
                    content = content.substring(content.indexOf(":") + 1);
                }
                param.put("content", content);
                param.put("parent", secondComment);
                param.put("site", "173");

                LogUtil.e(TAG, "参数是：" + param.toString());
                Utils.OkhttpPost().url(NetApi.URL_COMMENT)
                        .params(param)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                showToast("评论失败");
                            }

                            @Override
                            public void onResponse(Call call, String s) {
                                // The input box is cleared on any response, whether or not the
                                // status is 1.
                                et_comment.setText("");
                                int status = Utils.getErrcode(s);
                                String message = Utils.getErrMsg(s);
                                showToast(message);
                                if (status == 1) {
                                    // After a successful post this only stops the refresh spinner;
                                    // the list is not reloaded.
                                    onRefresh();
                                }
                            }
                        });
            } else {
                Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginNewActivity.class));
            }
            // Runs right after the request is queued or the login screen is opened, not after the
            // server answers.
            Utils.toggleSoftInput(this);

        } else {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-time record that onResume starts under the same page name.
        StatService.onPageEnd(this, "二级评论列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must use the same page name as onPause for the two calls to pair up.
        StatService.onPageStart(this, "二级评论列表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because this runs after super.onDestroy, where the bound view may already be
        // null.
        if (et_comment != null) {
            et_comment.clearFocus();
        }
    }
}
