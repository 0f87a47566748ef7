/*
 * Callbacks for the start, each move between positions, and the end of dragging a RecyclerView
 * item, with the view holders involved.
 */
package com.chad.librarywl.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
