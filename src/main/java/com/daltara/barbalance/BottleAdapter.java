/*
 * Binds bottles to the rows of a RecyclerView and filters them by typed text. The caller's list
 * stays the source for every filter pass. shownBottles, which both the binder and the count read,
 * is swapped for each result. Taps go to the required item listener and long presses to an
 * optional one. showImage, which the add screen also uses, draws either a stored user image or a
 * bundled asset.
 */
package com.daltara.barbalance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The search list: a cell per bottle with its image and name. The filter keeps the bottles whose
 * name (mode 1) or barcode (mode 2) contains the typed text; empty text keeps all.
 */
public class BottleAdapter extends RecyclerView.Adapter<BottleAdapter.ViewHolder> implements Filterable {

    /**
     * Required: every bound row calls it on a tap.
     */
    public interface OnItemClickListener {
        void onItemClick(BottleInfo bottle);
    }

    /**
     * Optional. A long press with no listener set is still consumed.
     */
    public interface onLongItemClickListener {
        void ItemLongClicked(View view, BottleInfo bottle);
    }

    private final Context context;
    private final ArrayList<BottleInfo> bottles;
    /**
     * Starts as the caller's list object itself. After a filter pass it is a new list that holds
     * only the matches.
     */
    private ArrayList<BottleInfo> shownBottles;
    private final OnItemClickListener onItemClickListener;
    private onLongItemClickListener onLongItemClickListener;
    /**
     * A value of 2 filters by barcode; any other value, including the default 1, filters by name.
     * It is read on each pass, so a change applies from the next filtering.
     */
    private int filterVisibility = 1;

    public BottleAdapter(Context context, ArrayList<BottleInfo> bottles, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.bottles = bottles;
        this.shownBottles = bottles;
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongItemClickListener(onLongItemClickListener onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    public void setFilterVisibility(int filterVisibility) {
        this.filterVisibility = filterVisibility;
    }

    /**
     * Shows a bottle's image: Base64 image bytes for a user's bottle, an asset file otherwise. An
     * asset that cannot be opened leaves the view as it was.
     */
    static void showImage(Context context, ImageView imageView, String image, boolean isUserCreate) {
        if (isUserCreate) {
            byte[] bytes = Base64.decode(image, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and a null bitmap
            // leaves the view empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            imageView.setImageBitmap(bitmap);
        } else {
            // try-with-resources closes the asset stream whether or not a drawable is made.
            try (InputStream inputStream = context.getAssets().open(image)) {
                imageView.setImageDrawable(Drawable.createFromStream(inputStream, null));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index shownBottles, so after filtering, position 0 is the first match rather
        // than the first bottle.
        final BottleInfo bottle = shownBottles.get(position);
        holder.textViewName.setText(bottle.name);
        showImage(context, holder.imageView, bottle.image, bottle.isUserCreate);
        // The listeners are set on each bind, so a recycled row view acts on its new bottle.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(bottle);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongItemClickListener != null) {
                    onLongItemClickListener.ItemLongClicked(v, bottle);
                }
                // Returning true consumes the long press even when no listener is set, so the tap
                // listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownBottles.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case under Locale.ROOT: "HOUSE" and the name "House Vermouth"
                // both become lowercase, and "house vermouth" contains "house".
                String text = constraint.toString().toLowerCase(Locale.ROOT);
                ArrayList<BottleInfo> found = new ArrayList<>();
                // Each pass scans all of bottles rather than the last result, so deleting typed
                // characters brings bottles back.
                for (BottleInfo bottle : bottles) {
                    String field = filterVisibility == 2 ? bottle.bcode : bottle.name;
                    if (field.toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(bottle);
                    }
                }
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so the list that binding reads is swapped only on the main thread.
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // values is the ArrayList built in performFiltering. Each result is a new object;
                // the source list is never replaced.
                shownBottles = (ArrayList<BottleInfo>) results.values;
                // The whole list is replaced, so every visible row is rebound.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the image and name views once per inflated row, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView textViewName;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.bottle_imageView);
            textViewName = itemView.findViewById(R.id.bottle_textViewName);
        }
    }
}
