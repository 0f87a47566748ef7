/*
 * Binds comment rows for a RecyclerView through BaseQuickAdapter, with flags fixed at construction
 * that hide the reply link, the time, nested replies or the like button. Each row shows avatar,
 * name, time and body, colouring a "target:" prefix when the comment answers someone. Replies go
 * into a nested RecyclerView driven by a new ChatHomeAdapter that hides its own replies, so
 * nesting stops after one level. The reply and like views are registered as child clicks for the
 * host's listener.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.utils.EmojiUtil;
import tide.juyun.com.utils.Utils;

/**
 * 评论列表（视频详情的评论、一条评论的全部回复）。子控件点击：回复 tv_replay、点赞 iv_video_zan
 */
public class ChatHomeAdapter extends BaseQuickAdapter<FavorBean2, RecyclerView.ViewHolder> {

    private boolean isReplayHidden;      //隐藏“回复”
    private boolean isSecondCommentHide; //隐藏二级回复
    private boolean isTimeHidden;        //隐藏时间
    /**
     * Defaults to true, so the five-argument constructor always shows likes.
     */
    private boolean isZanShow = true;    //显示点赞按钮

    public ChatHomeAdapter(Context context, ArrayList<FavorBean2> data, boolean replayHidden,
                           boolean secondCommentHide, boolean timeHidden) {
        super(R.layout.item_chathome, data);
        // convert reads colours from mContext and builds nested layout managers with it, so it is
        // taken from the caller here.
        this.mContext = context;
        this.isReplayHidden = replayHidden;
        this.isSecondCommentHide = secondCommentHide;
        this.isTimeHidden = timeHidden;
    }

    /**
     * 爆料的评论：zanShow 为 false 时不能点赞
     */
    public ChatHomeAdapter(Context context, ArrayList<FavorBean2> data, boolean replayHidden,
                           boolean secondCommentHide, boolean timeHidden, boolean zanShow) {
        // Runs the five-flag setup first, then only overrides like visibility.
        this(context, data, replayHidden, secondCommentHide, timeHidden);
        this.isZanShow = zanShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavorBean2 item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_replay = helper.getView(R.id.tv_replay);
        TextView tv_zan_count = helper.getView(R.id.tv_zan_count);
        TextView tv_reply_zhanwei = helper.getView(R.id.tv_reply_zhanwei);
        ImageView iv_video_zan = helper.getView(R.id.iv_video_zan);
        RecyclerView lv_comment_second = helper.getView(R.id.lv_comment_second);
        // Set on every bind rather than once, so a recycled view never keeps another row's
        // visibility.
        helper.getView(R.id.topLayout).setVisibility(View.GONE);
        helper.getView(R.id.rl_comment).setVisibility(View.VISIBLE);

        // Child clicks on these IDs are reported to the host together with this row's position.
        helper.addOnClickListener(R.id.tv_replay);
        helper.addOnClickListener(R.id.iv_video_zan);

        // A null or empty avatar is turned into "" before loading.
        Utils.loadingImage(iv_icon, TextUtils.isEmpty(item.getAvatar()) ? "" : item.getAvatar());
        helper.setText(R.id.tv_name, item.getUsername() == null ? "" : item.getUsername());
        helper.setText(R.id.tv_time, item.getDate() == null ? "" : item.getDate());
        helper.getView(R.id.tv_time).setVisibility(isTimeHidden ? View.GONE : View.VISIBLE);
        tv_replay.setVisibility(isReplayHidden ? View.GONE : View.VISIBLE);

        // 回复别人的评论显示为“对方:内容”
        String content = item.getContent() == null ? "" : item.getContent();
        if (!TextUtils.isEmpty(item.getTargetusername())) {
            tv_reply_zhanwei.setVisibility(View.VISIBLE);
            // Example: target "ab" with content "hi" gives "ab:hi"; span 0..2 takes the
            // comment_username colour and 2..5 the main_title colour.
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getTargetusername() + ":" + content);
            int end = item.getTargetusername().length();
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_username)),
                    0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_title)),
                    end, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_comment.setText(builder);
        } else {
            tv_reply_zhanwei.setVisibility(View.GONE);
            // Only plain comments go through the emoji helper; the prefixed form is set as a
            // styled string without emoji conversion.
            EmojiUtil.setTextWithEmoji(mContext, tv_comment, content);
        }
        // Visibility depends on content alone, so a reply with an empty body hides the text even
        // though the "target:" prefix was built.
        tv_comment.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        // 点赞
        iv_video_zan.setVisibility(isZanShow ? View.VISIBLE : View.GONE);
        // canzan of 1 shows the liked icon; any other value shows the unliked one.
        iv_video_zan.setImageResource(item.getCanzan() == 1 ? R.mipmap.ic_zan_done : R.mipmap.ic_dianzan);
        // A null or empty count is shown as "0".
        tv_zan_count.setText(TextUtils.isEmpty(item.getZancount()) ? "0" : item.getZancount());
        tv_zan_count.setVisibility(isZanShow ? View.VISIBLE : View.GONE);

        // 二级回复用同一个适配器显示，不再嵌套
        if (!isSecondCommentHide && item.getReply() != null && item.getReply().size() > 0) {
            lv_comment_second.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every bind of a row that has
            // replies.
            lv_comment_second.setLayoutManager(new LinearLayoutManager(mContext));
            // Flags (true, true, false, false) hide the reply link, hide nested replies, keep the
            // time and hide likes; because nested replies are hidden, rows inside never nest
            // further.
            lv_comment_second.setAdapter(new ChatHomeAdapter(mContext, item.getReply(), true, true, false, false));
        } else {
            // Dropping the adapter stops a recycled view from showing another comment's replies.
            lv_comment_second.setAdapter(null);
            lv_comment_second.setVisibility(View.GONE);
        }
    }
}
