/*
 * Lists topic categories as text rows and draws as selected the row whose layout position equals
 * the stored selection. setSelect changes that selection and rebinds every row.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.TopicCategoryBean;

public class TopicCategoryAdapter extends BaseQuickAdapter<TopicCategoryBean.TopicCategoryItemBean, RecyclerView.ViewHolder> {

    /**
     * Defaults to 0, so the first row appears selected until setSelect is called.
     */
    private int mSelectPosition;
    private boolean mIsCompany;

    public TopicCategoryAdapter(List<TopicCategoryBean.TopicCategoryItemBean> data) {
        super(R.layout.item_topiccategory, data);
    }

    public TopicCategoryAdapter(ArrayList<TopicCategoryBean.TopicCategoryItemBean> mSelectCategoryList, boolean isCompany) {
        super(R.layout.item_topiccategory, mSelectCategoryList);
        mIsCompany = isCompany;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicCategoryBean.TopicCategoryItemBean item) {

        int position = helper.getLayoutPosition();
        TextView tv_school_province = helper.getView(R.id.tv_school_province);
        tv_school_province.setText(item.getTitle());

        // Both branches set the selected state, so a recycled row drops an earlier row's
        // selection.
        if (position == mSelectPosition) {
            tv_school_province.setSelected(true);
        } else {
            tv_school_province.setSelected(false);
        }
    }


    public void setSelect(int select) {
        mSelectPosition = select;
        notifyDataSetChanged();
    }
}
