/*
 * Binds each ReportBottle of the caller's list to a row of three text views. Swipe events reach
 * the screen that owns the list through the package-visible itemTouchHelperAdapter. The adapter
 * itself never changes the list.
 */
package com.daltara.barbalance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The report's rows: date and time, the bottle's name and the volume text. Swipes reach the
 * screen through its ItemTouchHelperAdapter.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    /**
     * Implemented by the screen. onItemDismiss receives the adapter position of the swiped row.
     */
    public interface ItemTouchHelperAdapter {
        void onItemDismiss(int position);

        void onItemMove(int fromPosition, int toPosition);
    }

    private final Context context;
    /**
     * This is the caller's list object itself, not a copy, so the rows reflect changes the owner
     * makes once it notifies the adapter.
     */
    private final List<ReportBottle> reportBottles;
    /**
     * Package-visible so that SimpleItemTouchHelperCallback can reach the screen's handler through
     * the adapter.
     */
    final ItemTouchHelperAdapter itemTouchHelperAdapter;

    public ReportAdapter(Context context, List<ReportBottle> reportBottles, ItemTouchHelperAdapter itemTouchHelperAdapter) {
        this.context = context;
        this.reportBottles = reportBottles;
        this.itemTouchHelperAdapter = itemTouchHelperAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row shows externalName, name and volume. The ForReport fields are not displayed.
        ReportBottle bottle = reportBottles.get(position);
        holder.textViewExternalName.setText(bottle.externalName);
        holder.textViewName.setText(bottle.name);
        holder.textViewVolume.setText(bottle.volume);
    }

    @Override
    public int getItemCount() {
        return reportBottles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewExternalName, textViewName, textViewVolume;

        ViewHolder(View itemView) {
            super(itemView);
            textViewExternalName = itemView.findViewById(R.id.report_textViewExternalName);
            textViewName = itemView.findViewById(R.id.report_textViewName);
            textViewVolume = itemView.findViewById(R.id.report_textViewVolume);
        }
    }
}
