/*
 * Backs a RecyclerView list of dish items that the user reorders. setItems copies a list in and
 * redraws every row, swapItems reorders the internal list in place, and getItems hands back that
 * same list so the caller can read the final order. Each row is inflated from a layout and bound
 * through data binding, and its label strip is shown only when tags are built for the dish.
 */
package com.sankuai.ngboss.mainfeature.dish.sort;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.databinding.NgDishSortItemBinding;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.DishMenuBinder;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishLabel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DishSortAdapter extends RecyclerView.Adapter {
    private List<DishItemVO> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DishItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setItems(List<DishItemVO> items) {
        // Clearing and then copying means the adapter keeps its own list, so later changes to the
        // caller's list do not reach the rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range indexes do nothing: with 3 items, swapItems(1, 3) leaves the order unchanged.
     */
    public void swapItems(int from, int to) {
        if (from < 0 || from >= items.size() || to < 0 || to >= items.size()) {
            return;
        }
        // Nothing is notified here, so the caller must tell the RecyclerView about the move or the
        // rows will not match the list.
        Collections.swap(items, from, to);
    }

    /**
     * Returns the live internal list, not a copy, so any change to it alters what the adapter
     * shows.
     */
    public List<DishItemVO> getItems() {
        return items;
    }

    public DishItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_dish_sort_item, parent, false);
        return new DishItemViewHolder(itemView);
    }

    public void bindItem(DishItemViewHolder holder, int position) {
        // A stale position outside the list leaves the holder unbound instead of throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        final DishItemVO vo = items.get(position);
        holder.binding.setItem(vo);

        List<DishLabel> labels = DishMenuBinder.buildTags(holder.itemView, vo);
        // A null or empty tag list hides the strip. Holders are recycled, so both branches must
        // set visibility or a previous dish's labels could show.
        if (!CollectionUtils2.isEmpty(labels)) {
            holder.binding.labelsView.setVisibility(View.VISIBLE);
            holder.binding.labelsView.setLabels(labels, new LabelsView.LabelTextProvider() {
                @Override
                public CharSequence getLabelText(TextView textView, int i, Object o) {
                    // Each label object is cast to DishLabel, and its own text is shown.
                    return labelText(textView, i, (DishLabel) o);
                }

                public CharSequence labelText(TextView textView, int i, DishLabel dishLabel) {
                    return dishLabel.getText();
                }
            });
        } else {
            holder.binding.labelsView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DishItemViewHolder extends RecyclerView.ViewHolder {

        public NgDishSortItemBinding binding;

        public DishItemViewHolder(View itemView) {
            super(itemView);
            binding = NgDishSortItemBinding.bind(itemView);
        }
    }
}
