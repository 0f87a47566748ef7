/*
 * Lets one list mix row layouts. Each item reports its own type, getDefItemViewType passes that
 * type on as the row's view type, and the holder for that type is inflated from the layout id
 * registered with addItemType. Every type that occurs in the data must be registered before its
 * first row is created, because the lookup reads layouts directly.
 */
package com.chad.librarywl.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.librarywl.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows take the layout registered for their item type (addItemType).
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T, BaseViewHolder> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
