/*
 * Renders each reply as one styled line in a RecyclerView, building a SpannableStringBuilder piece
 * by piece and colouring the user name and optional target name. Span positions come from the
 * builder's length as each piece is appended.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.FavorBean2;

/**
 * 评论下的二级回复列表：“名字：内容”，回复某人时为“名字 回复 某人：内容”，名字着色
 */
public class CommentSecondadapter extends BaseQuickAdapter<FavorBean2, RecyclerView.ViewHolder> {

    public CommentSecondadapter(ArrayList<FavorBean2> data) {
        super(R.layout.item_comment_second, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavorBean2 item) {
        TextView tv_comment_second = helper.getView(R.id.tv_comment_second);
        // Null name and content become "", so a missing name yields a zero-length span and text
        // that starts with "：".
        String name = item.getUsername() == null ? "" : item.getUsername();
        String target = item.getTargetusername();
        String content = item.getContent() == null ? "" : item.getContent();
        int color = mContext.getResources().getColor(R.color.comment_username);

        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto the text appended right after
        // the name.
        builder.setSpan(new ForegroundColorSpan(color), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(target)) {
            builder.append(" 回复 ");
            // Example: name "ab" plus " 回复 " gives length 6, so a target "cd" is coloured over
            // 6..8 before "：" and the content follow.
            int start = builder.length();
            builder.append(target);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append("：").append(content);
        tv_comment_second.setText(builder);
    }
}
