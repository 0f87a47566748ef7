/*
 * Callbacks for swiping a RecyclerView item: its start, per-frame movement with canvas and
 * offsets, the completed swipe, and clearing the view, each given the holder.
 */
package com.chad.librarywl.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {


    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

}
