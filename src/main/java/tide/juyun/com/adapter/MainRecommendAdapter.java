/*
 * Binds recommended NewsBean items into item_main_recommend cells, setting the title and loading
 * the photo, with no click wiring of its own.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.Utils;

/**
 * 首页推荐条（横向滑动）：图片 + 标题，点击由 NewsAdapterHead 处理
 */
public class MainRecommendAdapter extends BaseQuickAdapter<NewsBean, RecyclerView.ViewHolder> {

    public MainRecommendAdapter(List<NewsBean> data) {
        super(R.layout.item_main_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_recommend_title, item.getTitle());
        ImageView iv_recommend = helper.getView(R.id.iv_recommend);
        // The photo path goes through Utils.checkUrl before loading, the same step the button grid
        // uses for its icons.
        Utils.loadingImage(iv_recommend, Utils.checkUrl(item.getPhoto()));
    }
}
