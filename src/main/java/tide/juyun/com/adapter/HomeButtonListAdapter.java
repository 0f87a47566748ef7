/*
 * Binds each NewsBean into a button cell showing its title and its photo in a rounded image.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.Utils;

public class HomeButtonListAdapter extends BaseQuickAdapter<NewsBean,RecyclerView.ViewHolder> {
    public HomeButtonListAdapter(List<NewsBean> data, Context context) {
        super(R.layout.item_buttonlist,data);
        // Stores the given context in the base adapter's mContext field.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_button,item.getTitle());
        RoundedImageView roundimage = (RoundedImageView)helper.getView(R.id.roundimage);
        Utils.loadingImage(roundimage,item.getPhoto());
    }
}
