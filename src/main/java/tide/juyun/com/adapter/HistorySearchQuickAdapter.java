/*
 * Shows search-history strings in a RecyclerView, with the item count capped at four.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.List;

import tide.app.zstl.R;

public class HistorySearchQuickAdapter extends BaseQuickAdapter<String,RecyclerView.ViewHolder> {
    private List<String> list;

    public HistorySearchQuickAdapter( List<String> data) {
        super(R.layout.item_history_search,data);
    }

    /**
     * Null data gives 0, up to four items defers to the base count, and more than four gives 4.
     */
    @Override
    public int getItemCount() {
        if(mData!= null && mData.size() <= 4){
            return super.getItemCount();
        }else{
            if(mData == null){
                return 0;
            }else{
                return 4;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_search_content,item);
    }

}
