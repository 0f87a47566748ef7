/*
 * Binds related-article rows: the title passes through Utils.ToDBC, source and date are joined
 * into one info line, and a thumbnail shows only when both the constructor flag and the item's
 * photo allow it.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.Utils;

/**
 * 详情页的相关推荐列表：标题、来源、时间，右边缩略图。点击由宿主的 OnItemClickListener 处理
 */
public class NewsAdapterRelative extends BaseQuickAdapter<NewsBean, RecyclerView.ViewHolder> {

    // 是否显示缩略图
    private boolean isShowPhoto;

    public NewsAdapterRelative(List<NewsBean> data, Context context, boolean isShowPhoto) {
        super(R.layout.item_news_relative, data);
        // Overwrites the base adapter's mContext with the caller's context.
        this.mContext = context;
        this.isShowPhoto = isShowPhoto;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title, Utils.ToDBC(item.getTitle()));
        // 来源和时间有哪个显示哪个
        String from = TextUtils.isEmpty(item.getDocfrom()) ? "" : item.getDocfrom();
        String date = TextUtils.isEmpty(item.getDate()) ? "" : item.getDate();
        // trim removes the two-space joiner when one side is empty: source "" with date "d" gives
        // "d"; both empty gives "" and the line is hidden.
        String info = (from + "  " + date).trim();
        helper.setText(R.id.tv_info, info);
        helper.getView(R.id.tv_info).setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);

        ImageView iv_photo = helper.getView(R.id.iv_photo);
        // Otherwise the view is set to GONE, so a recycled row never shows an earlier item's
        // image.
        if (isShowPhoto && !TextUtils.isEmpty(item.getPhoto())) {
            iv_photo.setVisibility(View.VISIBLE);
            Utils.loadingImage(iv_photo, Utils.checkUrl(item.getPhoto()));
        } else {
            iv_photo.setVisibility(View.GONE);
        }
    }
}
