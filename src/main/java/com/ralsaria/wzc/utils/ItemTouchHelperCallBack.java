/*
 * Callbacks for RecyclerView item touches: an item moved onto another's place, an item dismissed,
 * an item selected when dragging starts, and an item cleared.
 */
package com.ralsaria.wzc.utils;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperCallBack {
    public void onItemMove(RecyclerView.ViewHolder src, RecyclerView.ViewHolder target);
    public void onItemDissmiss(RecyclerView.ViewHolder src);
    //拖动的item状态时回调
    public void onItemSelect(RecyclerView.ViewHolder src);
    public void onItemClear(RecyclerView.ViewHolder src);
}
