/*
 * Binds search results into the favourites row layout: it forces the normal layout visible and the
 * left variant hidden, then fills in the title, a labelled publish date and the cover image.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.ImageUtils;

public class SearchAdapter extends BaseQuickAdapter<NewsBean, RecyclerView.ViewHolder> {

    public SearchAdapter(List<NewsBean> data) {
        super(R.layout.item_favor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        int position = helper.getLayoutPosition();
        LinearLayout downNormalLayout = helper.getView(R.id.downNormalLayout);
        downNormalLayout.setVisibility(View.VISIBLE);
        LinearLayout downNormalLayout_left = helper.getView(R.id.downNormalLayout_left);
        downNormalLayout_left.setVisibility(View.GONE);


        ImageView downImageView = helper.getView(R.id.downImageView);
        TextView tv_title = helper.getView(R.id.downTextViewTitle);
        TextView tv_date = helper.getView(R.id.baoliao_time_tv);

        // A null or empty title clears the text, so a recycled row does not keep an earlier
        // result's title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_title.setText(item.getTitle());
        } else {
            tv_title.setText("");
        }

        // 设置展示时间
        if (!TextUtils.isEmpty(item.getDate())) {
            tv_date.setText("发布时间：" + item.getDate());
        } else {
            tv_date.setText("");
        }

        ImageUtils.GildeWithNoCache(mContext, item.getPhoto(), downImageView);

    }
}
