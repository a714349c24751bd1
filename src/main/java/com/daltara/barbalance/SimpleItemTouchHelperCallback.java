/*
 * Tells ItemTouchHelper that report rows swipe to either side but never drag, and passes each
 * swiped row's position on to the screen's handler.
 */
package com.daltara.barbalance;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a report row to either side to remove it; rows are not dragged.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ReportAdapter adapter;

    public SimpleItemTouchHelperCallback(ReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are 0 and swipe flags are START and END, so both sides work, following the
        // layout direction.
        return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The callback itself removes nothing; it only hands on the position.
        adapter.itemTouchHelperAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
