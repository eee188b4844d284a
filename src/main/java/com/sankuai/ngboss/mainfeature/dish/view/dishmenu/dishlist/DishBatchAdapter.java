package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

import java.util.List;

/**
 * The batch operations of DishBatchFragment, one row each (icon and name); a tap hands the entry
 * to the listener.
 */
public class DishBatchAdapter extends RecyclerView.Adapter<DishBatchAdapter.EntryHolder> {

    /**
     * Called with the tapped entry.
     */
    public interface OnEntryClickListener {
        void onEntryClick(DishBatchFragment.Entry entry);
    }

    private final List<DishBatchFragment.Entry> entries;
    private final OnEntryClickListener listener;

    public DishBatchAdapter(List<DishBatchFragment.Entry> entries, OnEntryClickListener listener) {
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_dish_batch_entry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        DishBatchFragment.Entry entry = entries.get(position);
        holder.icon.setImageResource(entry.iconRes);
        holder.name.setText(entry.name);
        holder.itemView.setOnClickListener(v -> listener.onEntryClick(entry));
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    static final class EntryHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        EntryHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ng_dish_batch_entry_icon);
            name = itemView.findViewById(R.id.ng_dish_batch_entry_name);
        }
    }
}
