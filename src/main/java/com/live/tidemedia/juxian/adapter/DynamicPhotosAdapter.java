/*
 * Grid adapter that shows each photo of a dynamic post as a square cell and opens the whole photo
 * list in ImageViewPageActivity on tap. The constructor computes the cell side once: screen width
 * minus 80dp, divided by the column count. Subclasses therefore only choose a column count.
 * getView reuses recycled cells, loads the big image for the position and rebinds the click
 * listener every time, so a recycled cell never keeps an old position.
 */
package com.live.tidemedia.juxian.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.live.tidemedia.juxian.LibLiveActivity;
import com.live.tidemedia.juxian.R;
import com.live.tidemedia.juxian.bean.DynamicBean;
import com.live.tidemedia.juxian.ui.ImageViewPageActivity;
import com.live.tidemedia.juxian.util.ImageLoadUtils;
import com.live.tidemedia.juxian.util.Utils;

import java.util.ArrayList;

/**
 * 动态图片: 两张图片, 一行两列; 点击打开大图浏览
 */
public class DynamicPhotosAdapter extends BaseAdapter {

    /**
     * The same list object is handed to the viewer page; null makes the grid empty.
     */
    private ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> mList;
    private LibLiveActivity mActivity;
    private int mSize;

    public DynamicPhotosAdapter(ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> list, LibLiveActivity activity) {
        this(list, activity, 2);
    }

    DynamicPhotosAdapter(ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> list, LibLiveActivity activity, int columns) {
        mList = list;
        mActivity = activity;
        // Side length in px of each square cell; e.g. 1080px wide at density 3 with two columns:
        // (1080 - 240) / 2 = 420.
        mSize = (Utils.getScreenWidth(activity) - Utils.dip2px(activity, 80)) / columns;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.jx_dynamic_photo_item, parent, false);
            // The size is set only on newly inflated cells; recycled cells already carry it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
        }
        imageView = (ImageView) convertView.findViewById(R.id.iv_dynamic_photo);
        ImageLoadUtils.loadImage(mList.get(position).getBig(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ImageViewPageActivity.class);
                // Tells the viewer which photo to show first; the whole list goes with it.
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("image", mList);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }
}
