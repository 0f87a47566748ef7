/*
 * Backs a ListView of category names taken from NewsBean items and tints any row whose name equals
 * the current selection. The host passes an initial selection to the constructor and calls
 * setSelectCategory when the choice changes, which redraws the visible rows so the highlight
 * moves. Each row inflates item_baoliaocategory once and keeps its TextView in a ViewHolder stored
 * as the view's tag.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewsBean;

/**
 * 爆料场景/分类列表，当前选中的名字高亮
 */
public class BaoliaoCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<NewsBean> mList;
    /**
     * Compared with equals against each row's name; a null value matches no row.
     */
    private String selectCategory;

    public BaoliaoCategoryAdapter(Context context, ArrayList<NewsBean> list, String selectCategory) {
        this.mContext = context;
        this.mList = list;
        this.selectCategory = selectCategory;
    }

    public void setSelectCategory(String selectCategory) {
        this.selectCategory = selectCategory;
        // Without this notify, rows already on screen would keep their old colour until they
        // scroll out and back.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public NewsBean getItem(int position) {
        // Unlike getCount there is no null guard here; the list only asks for positions below
        // getCount, which is 0 when the list is null.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_baoliaocategory, parent, false);
            holder = new ViewHolder();
            holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = getItem(position).getName();
        holder.tv_category.setText(name);
        // A row whose name is null is never highlighted, even when selectCategory is null too.
        boolean selected = name != null && name.equals(selectCategory);
        holder.tv_category.setTextColor(mContext.getResources().getColor(selected ? R.color.main_blue : R.color.main_title));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_category;
    }
}
