/*
 * Shows a list of integers, each with a check box, and lets the user toggle any number of them.
 * setData replaces both the values and the selected set. Binding checks a row when its value is in
 * selectedIds. Each tap adds or removes the row's value and flips its box. Callers read the result
 * through getSelectedIds, which returns the live set.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.BaseUserCenterAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntegerChoiceAdapter extends BaseUserCenterAdapter<IntegerChoiceAdapter.IntegerItemViewHolder> {
    /**
     * Holds values, not positions, so a value listed twice shares one selection state across both
     * rows.
     */
    private Set<Integer> selectedIds = new HashSet<>();
    private List<Integer> items = new ArrayList<>();


    public IntegerChoiceAdapter(Context context) {
        super(context);
    }

    public void setData(List<Integer> lists, Set<Integer> selectedListIds) {
        items.clear();
        items.addAll(lists);
        selectedIds.clear();
        selectedIds.addAll(selectedListIds);
        notifyDataSetChanged();
    }

    @Override
    public IntegerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R2.Layout2
                .ng_table_single_choice_item, parent, false);
        return new IntegerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IntegerItemViewHolder holder, int position) {
        // Indexes by getAdapterPosition rather than the position argument; during a normal bind
        // the two match.
        holder.nameView.setText(String.valueOf(items.get(holder.getAdapterPosition())));
        boolean isSelected = selectedIds.contains(items.get(holder.getAdapterPosition()));
        holder.checkBox.setChecked(isSelected);

        holder.itemView.setOnClickListener(view -> toggleSelection(holder, view));
    }

    private void toggleSelection(IntegerItemViewHolder holder, View view) {
        // Read at tap time, so it reflects the row's current place in the list rather than where
        // it was bound.
        int position = holder.getAdapterPosition();
        Integer item = items.get(position);
        boolean isSelected = selectedIds.contains(item);

        if (isSelected) {
            selectedIds.remove(item);
        } else {
            selectedIds.add(item);
        }
        // Only this row's view is updated and nothing is notified; the set already holds the new
        // state for later binds.
        holder.checkBox.setChecked(!isSelected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Set<Integer> getSelectedIds() {
        // Hands out the adapter's own set, so changes made through it alter which rows bind as
        // checked.
        return selectedIds;
    }

    class IntegerItemViewHolder extends BaseUserCenterAdapter.BaseViewHolder {
        TextView nameView;
        CompoundButton checkBox;

        IntegerItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R2.IdRes.ng_table_item_name);
            checkBox = itemView.findViewById(R2.IdRes.ng_table_check_status);
            // Taps are handled by the row's click listener, so the box itself must not consume
            // them.
            checkBox.setClickable(false);
        }
    }
}
