/*
 * Binds comment rows for a RecyclerView, turning each FavorBean2 into a row with avatar, name,
 * date, comment text, a like icon and a nested list of replies. The constructor used picks the row
 * layout and sets the flags that hide the reply button and the nested reply list. setReplayHidden
 * and setTotalCount change state that later binds read. The row body is filled inside a branch
 * guarded by ListUtil on mTopList. The class also carries a ViewPager adapter over viewList, plus
 * page callbacks that show titles from mTopList in topTitle.
 */
package tide.juyun.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.ui.activitys.CommentFirDetailActivity;
import tide.juyun.com.utils.EmojiUtil;
import tide.juyun.com.utils.ListUtil;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.StringUtil;
import tide.juyun.com.utils.Utils;

public class ComunityTopicListdapter extends BaseQuickAdapter<FavorBean2,RecyclerView.ViewHolder> implements
        ViewPager.OnPageChangeListener {
    TextView topTitle;
    /**
     * Defaults to true, so the two constructors that take no flag hide the reply button.
     */
    private boolean isReplayHidden = true;
    private Context mAtivity;
    /**
     * Set only by the CommentFirDetailActivity constructor; every other constructor leaves it
     * false.
     */
    private boolean isSecondCommenthide;
    /**
     * Holds the last page index passed to onPageSelected.
     */
    private int top_position;
    private List<FavorBean2> mTopList = new ArrayList<>();

    /**
     * Returns mList, which is its own list and not the data list handed to the base adapter by the
     * constructors.
     */
    public List<FavorBean2> getList() {
        return mList;
    }

    private List<FavorBean2> mList = new ArrayList<>();
    private List<ImageView> viewList = new ArrayList<>();
    private int total;
    /**
     * Each page is the ImageView at that index in viewList. instantiateItem adds that view and
     * returns it as the page key, so isViewFromObject compares by identity. destroyItem removes
     * the same view, and saveState returns null, so no paging state is kept.
     */
    private PagerAdapter pageAdapter = new PagerAdapter() {
        @Override// 获取要滑动的控件的数量，即展示的图片的ImageView数量
        public int getCount() {
            return viewList.size();
        }

        @Override// 来判断显示的是否是同一张图片，这里将两个参数相比较返回即可
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override// 图片被销毁的时候
        public void destroyItem(android.view.View view, int arg1, Object object) {
            ((ViewPager) view).removeView(viewList.get(arg1));
        }

        @Override// 取出View列表中要显示的项
        public Object instantiateItem(android.view.View view, int arg1) {
            ((ViewPager) view).addView(viewList.get(arg1));
            return viewList.get(arg1);
        }

        @Override
        public void finishUpdate(android.view.View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(android.view.View arg0) {
        }
    };


    /**
     * This is the only constructor that uses the item_chathome layout and sets
     * isSecondCommenthide; the others use item_communitytopiclist.
     */
    public ComunityTopicListdapter( CommentFirDetailActivity commentFirDetailActivity, ArrayList<FavorBean2> mlist, boolean replayHidden, boolean secondCommenthide) {
        super(R.layout.item_chathome,mlist);
        this.mAtivity = commentFirDetailActivity;
        this.isReplayHidden = replayHidden;
        this.isSecondCommenthide = secondCommenthide;
    }

    public ComunityTopicListdapter(Activity commentDetailActivity, ArrayList<FavorBean2> mlist, boolean replayHidden) {
        super(R.layout.item_communitytopiclist,mlist);
        this.mAtivity = commentDetailActivity;
        this.isReplayHidden = replayHidden;
    }

    /**
     * Leaves mAtivity null and both flags at their field defaults.
     */
    public ComunityTopicListdapter(List<FavorBean2> data) {
        super(R.layout.item_communitytopiclist,data);
    }

    public ComunityTopicListdapter(Context videoInfoActivity, ArrayList<FavorBean2> mlist) {
        super(R.layout.item_communitytopiclist,mlist);
        this.mAtivity = videoInfoActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavorBean2 item) {
        // The layout position counts header rows, and the floor number below relies on that.
        final int position = helper.getLayoutPosition();
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        RecyclerView lv_comment_second = helper.getView(R.id.lv_comment_second);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        FrameLayout topLayout = helper.getView(R.id.topLayout);
        RelativeLayout rl_comment = helper.getView(R.id.rl_comment);

        // Taps on the reply text and the like icon are passed to the base adapter's child-click
        // listener, not handled here.
        helper.addOnClickListener(R.id.tv_replay);
        helper.addOnClickListener(R.id.iv_video_zan);

        TextView tv_replay = helper.getView(R.id.tv_replay);
        TextView tv_zan_count = helper.getView(R.id.tv_zan_count);
        TextView tv_reply_zhanwei = helper.getView(R.id.tv_reply_zhanwei);
        ImageView iv_video_zan = helper.getView(R.id.iv_video_zan);

        if(!ListUtil.isNotEmpty(mTopList)) {
            topLayout.setVisibility(View.GONE);
            rl_comment.setVisibility(View.VISIBLE);
            if (isReplayHidden) {
                tv_replay.setVisibility(View.GONE);
            } else {
                tv_replay.setVisibility(View.VISIBLE);
            }
            if (StringUtil.isNotEmpty(item.getAvatar())) {
                iv_icon.setVisibility(View.VISIBLE);
                String url = item.getAvatar();
                iv_icon.setTag(url);
                Utils.loadingImage(iv_icon, url);
            }else {
                Utils.loadingImage(iv_icon,"");
            }

            tv_name.setText(item.getUsername());
            tv_time.setText(item.getDate());
            String targetUsername = item.getTargetusername();

            String content = item.getContent();
            //评论二级回复
            lv_comment_second.setAdapter(null);

            // With a target user, the text becomes "target:content", with the name in the
            // comment_username colour and the rest in main_title. For target "Ann" and content
            // "hi", the text is "Ann:hi" and end is 3, so green covers 0..3 and black covers 3..6.
            if (!TextUtils.isEmpty(targetUsername)) {
                tv_reply_zhanwei.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder(targetUsername + ":" + item.getContent());
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(Utils.getContext().getResources().getColor(R.color.comment_username));
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Utils.getContext().getResources().getColor(R.color.main_title));
                // indexOf finds the first colon, so a colon inside the target name moves the
                // colour split into the name.
                int end = builder.toString().indexOf(":");
                int length = builder.toString().length();
                if (end != -1) {
                    builder.setSpan(greenSpan, 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//字体颜色
                    builder.setSpan(blackSpan, end, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                }
                tv_comment.setText(builder);


            } else {
                tv_reply_zhanwei.setVisibility(View.GONE);
                // Both lengths take the same path: the text is rendered with emoji and ellipsized
                // at the end.
                if (content != null && content.length() > 30) {
                    EmojiUtil.setTextWithEmoji(mContext, tv_comment, content);
                    tv_comment.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    EmojiUtil.setTextWithEmoji(mContext, tv_comment, content);
                    tv_comment.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            // The text view is hidden for null or empty content, including in the reply branch,
            // where the target name would otherwise still show.
            if(TextUtils.isEmpty(content)){
                tv_comment.setVisibility(View.GONE);
            }else{
                tv_comment.setVisibility(View.VISIBLE);
            }

            // A fresh LinearLayoutManager and CommentSecondadapter are built on every bind of a
            // row that has replies.
            if (item.getReply() != null && item.getReply().size() > 0) {
                lv_comment_second.setVisibility(View.VISIBLE);
                LinearLayoutManager mLinear = new LinearLayoutManager(Utils.getContext());
                CommentSecondadapter commentSecondadapter = new CommentSecondadapter(item.getReply());
                lv_comment_second.setLayoutManager(mLinear);
                lv_comment_second.setAdapter(commentSecondadapter);
            } else {
                lv_comment_second.setVisibility(View.GONE);
            }

            LogUtil.e(TAG,"tatol=="+total);
            // Floor label is total + header count − layout position. With total 10, one header and
            // position 1, the label is 10 plus the floor character. The view is hidden right
            // after.
            tv_zan_count.setText(total  + getHeaderLayoutCount() - position + "楼");
            tv_zan_count.setVisibility(View.GONE);
            // canzan 1 shows the done-like icon; any other value shows the plain like icon.
            if (item.getCanzan() == 1) {//已赞
                iv_video_zan.setImageResource(R.mipmap.ic_zan_done);
            } else {
                iv_video_zan.setImageResource(R.mipmap.ic_dianzan);
            }
        }

        // Runs after the branch, so it overrides the reply list visibility set above even when
        // replies exist.
        if (isSecondCommenthide) {
            lv_comment_second.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Shows the selected page's title from mTopList and records its index.
        topTitle.setText(mTopList.get(position).getTitle());
        top_position = position;
    }

    public void setReplayHidden(boolean replayHidden) {
        isReplayHidden = replayHidden;
    }

    /**
     * Only stores the count. Rows already on screen keep their old floor label until they are
     * bound again.
     */
    public void setTotalCount(int totalCount) {
        this.total =  totalCount;
    }
}
