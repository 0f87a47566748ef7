/*
 * Shows hot search words in a RecyclerView through BaseQuickAdapter, writing each string into
 * tv_hot_search; it keeps no state beyond the list.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import tide.app.zstl.R;

/**
 * 热门搜索词（两列网格），点击由宿主的 OnItemClickListener 处理
 */
public class HotSearchAdapter extends BaseQuickAdapter<String, RecyclerView.ViewHolder> {

    public HotSearchAdapter(ArrayList<String> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_hot_search, item);
    }
}
