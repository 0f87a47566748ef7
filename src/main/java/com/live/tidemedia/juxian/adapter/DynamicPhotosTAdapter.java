/*
 * Same photo grid as DynamicPhotosAdapter but with three columns, so each cell is a third of the
 * screen width minus 80dp.
 */
package com.live.tidemedia.juxian.adapter;

import com.live.tidemedia.juxian.LibLiveActivity;
import com.live.tidemedia.juxian.bean.DynamicBean;

import java.util.ArrayList;

/**
 * 动态图片: 三张及以上图片, 每行三列; 点击打开大图浏览
 */
public class DynamicPhotosTAdapter extends DynamicPhotosAdapter {

    public DynamicPhotosTAdapter(ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> list, LibLiveActivity activity) {
        super(list, activity, 3);
    }
}
