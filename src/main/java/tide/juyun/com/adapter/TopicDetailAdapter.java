/*
 * Binds topic children using one of two layouts, chosen for the whole list at construction: a
 * big-picture card or a small-picture row with a follow button. Both show the photo, the title and
 * a watch-count line, labelled as fans when mIsCompany is set and as participants otherwise, and
 * hidden when the count is -1. The small layout also shows the follow button, whose text and
 * selected state come from the watch status and whose clicks go to the child click listener.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.TopicCategoryBean;
import tide.juyun.com.utils.Utils;

public class TopicDetailAdapter extends BaseQuickAdapter<TopicCategoryBean.TopicCategoryItemBean.Child, RecyclerView.ViewHolder> {

    //是学校还是公司
    private boolean mIsCompany = true;
    private int  selectPosition = 0;
    /**
     * Whether the follow button is visible in the small layout; shown by default.
     */
    private boolean mShowFocus = true;
    /**
     * When true, every row uses the big-picture layout; false by default.
     */
    private boolean isBigPic = false;

    /**
     * Only this constructor sets mIsCompany; the others leave it true, so their watch counts are
     * labelled as fans.
     */
    public TopicDetailAdapter(ArrayList<TopicCategoryBean.TopicCategoryItemBean.Child> data, boolean showFocus, boolean bigPicType, boolean isCompany) {
        super(R.layout.item_topicdetail, data);
        mShowFocus = showFocus;
        isBigPic = bigPicType;
        mIsCompany = isCompany;
    }

    public TopicDetailAdapter(List<TopicCategoryBean.TopicCategoryItemBean.Child> data,boolean showFocus) {
        super(R.layout.item_topicdetail, data);
        mShowFocus = showFocus;
    }

    public TopicDetailAdapter(List<TopicCategoryBean.TopicCategoryItemBean.Child> data, boolean showFocus, boolean bigPicType) {
        super(R.layout.item_topicdetail, data);
        mShowFocus = showFocus;
        isBigPic = bigPicType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicCategoryBean.TopicCategoryItemBean.Child item) {

        int position = helper.getLayoutPosition();
        RelativeLayout rl_type_smallpic = helper.getView(R.id.rl_type_smallpic);
        RelativeLayout rl_type_bigpic = helper.getView(R.id.rl_type_bigpic);

        TextView tv_focus = helper.getView(R.id.tv_focus);
        TextView tv_intro = helper.getView(R.id.tv_intro);

        if(isBigPic){
            // Each branch hides the other layout, so a recycled holder never shows both layouts.
            rl_type_smallpic.setVisibility(View.GONE);
            rl_type_bigpic.setVisibility(View.VISIBLE);

            Utils.loadingImage((ImageView) helper.getView(R.id.iv_big_topic), item.getPhoto());
            helper.setText(R.id.tv_bigpic_title, item.getTitle());

            // A count of -1 hides the line with INVISIBLE, which keeps its space. Otherwise a
            // count of 12 reads "12粉丝" for a company and "12人参与" otherwise.
            if (item.getWatchcount() == -1) {
                tv_intro.setVisibility(View.INVISIBLE);
            } else {
                tv_intro.setVisibility(View.VISIBLE);
                if (mIsCompany) {
                    helper.setText(R.id.tv_intro, item.getWatchcount() + "粉丝");
                } else {
                    helper.setText(R.id.tv_intro, item.getWatchcount() + "人参与");
                }
            }
            // The big card's participant count comes from getParticipate, which is separate from
            // the watch count above.
            helper.setText(R.id.tv_bigpic_count, item.getParticipate() + "人参与");
        }else {
            rl_type_bigpic.setVisibility(View.GONE);
            rl_type_smallpic.setVisibility(View.VISIBLE);

            Utils.loadingImage((RoundedImageView) helper.getView(R.id.iv_school), item.getPhoto());
            helper.setText(R.id.tv_school, item.getTitle());

            if (item.getWatchcount() == -1) {
                tv_intro.setVisibility(View.INVISIBLE);
            } else {
                tv_intro.setVisibility(View.VISIBLE);
                if (mIsCompany) {
                    helper.setText(R.id.tv_intro, item.getWatchcount() + "粉丝");
                } else {
                    helper.setText(R.id.tv_intro, item.getWatchcount() + "人参与");
                }
            }
            helper.addOnClickListener(R.id.tv_focus);

            // The click listener is registered whether or not the button is visible.
            helper.setVisible(R.id.tv_focus, mShowFocus);
            // A watch status of 1 means followed: the button reads "已关注" and is selected. Any
            // other value shows "关注" unselected.
            tv_focus.setText(item.getWatchstatus() == 1 ? "已关注" : "关注");
            if (item.getWatchstatus() == 1) {
                tv_focus.setSelected(true);
            } else {
                tv_focus.setSelected(false);
            }
        }
    }


    /**
     * Stores the index only and does not request a rebind.
     */
    public void setSelect(int select){
        selectPosition = select;
    }
}
