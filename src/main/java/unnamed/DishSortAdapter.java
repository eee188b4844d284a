/*
 * Backs a reorderable list of DishItemVO rows. The adapter owns its list: setItems copies the
 * caller's items in and redraws every row, swapItems exchanges two entries in place, and getItems
 * hands back that same list so the caller can read the order after moves. Each bind puts the dish
 * on the row's binding and shows the labels view only when DishItemBinder finds labels for it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DishSortAdapter extends RecyclerView.Adapter<DishSortAdapter.ViewHolder> {
    private List<DishItemVO> items = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        public DishItemSortBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
            binding = DishItemSortBinding.inflate(itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds2.ng_dish_sort_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An out-of-range position leaves the holder as it was instead of throwing.
        if (position >= 0 && position < items.size()) {
            DishItemVO item = items.get(position);
            holder.binding.setDishItem(item);

            List<LabelItem> labels = DishItemBinder.getLabels(holder.itemView,item);
            if (!CollectionUtils6.isCollectionEmpty(labels)) {
                // Visibility is set in both branches because holders are reused; a row that once
                // showed labels would otherwise keep showing them for a dish without any.
                holder.binding.labelsView.setVisibility(View.VISIBLE);
                holder.binding.labelsView.setLabels(labels, new LabelsView.LabelTextProvider<LabelItem>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, LabelItem data) {
                        return data.getName();
                    }
                });
            } else {
                holder.binding.labelsView.setVisibility(View.GONE);
            }
        }
    }

    public void setItems(List<DishItemVO> list) {
        // Clearing and then adding copies the entries, so later changes to the caller's list do
        // not reach the adapter.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void swapItems(int fromPosition, int toPosition) {
        if (fromPosition >= 0 && fromPosition < items.size() && 
            toPosition >= 0 && toPosition < items.size()) {
            // No change notification is sent here, so the caller has to notify the adapter for the
            // swapped rows to redraw.
            Collections.swap(items, fromPosition, toPosition);
        }
    }

    public List<DishItemVO> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
