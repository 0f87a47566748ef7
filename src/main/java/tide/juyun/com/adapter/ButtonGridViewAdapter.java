/*
 * Feeds a grid of icon-and-title cells from a NewsBean list and binds no click handler of its own.
 * Each cell inflates item_buttonlist once, keeps its ImageView and TextView in a ViewHolder tag,
 * and on reuse only rebinds the title and icon for the new position.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.Utils;

/**
 * 列表里的按钮宫格（item_type 为 "4" 的行）：图标 + 标题，点击由 NewsAdapterHead 处理
 */
public class ButtonGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<NewsBean> mList;
    private LayoutInflater mInflater;

    public ButtonGridViewAdapter(Context context, ArrayList<NewsBean> list) {
        mContext = context;
        mList = list;
        // The inflater is fetched once here so getView does not look it up again for every cell.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public NewsBean getItem(int position) {
        // getCount already reports 0 for a null list, so this null return is reached only by a
        // direct call.
        if (mList == null) {
            return null;
        }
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
            convertView = mInflater.inflate(R.layout.item_buttonlist, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.roundimage);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bean is used without a null check; getView only runs for positions below getCount, so
        // the list is non-null here.
        NewsBean bean = getItem(position);
        holder.tv_title.setText(bean.getTitle());
        // 相对路径的图标拼上主站地址
        Utils.loadingImage(holder.iv_icon, Utils.checkUrl(bean.getPhoto()));
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
    }
}
