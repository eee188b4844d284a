/*
 * Binds plain group-name strings to rows in a multi-type RecyclerView list. Each row's layout is
 * inflated once per holder, and the holder's binding sets the name as text on every bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SideGroupListAdapter extends ItemViewBinder<String, SideGroupListAdapter.SideGroupViewHolder> {
    @NonNull
    @Override
    protected SideGroupViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passes false for attachToRoot because the RecyclerView adds the row itself.
        View view = inflater.inflate(LayoutRes4.ng_dish_menu_batch_set_side_group_item_layout, parent, false);
        return new SideGroupViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SideGroupViewHolder holder, @NonNull String groupName) {
        holder.bindText(groupName);
    }

    class SideGroupViewHolder extends RecyclerView.ViewHolder {
        DishMenuBatchSetSideGroupItemBinding binding;

        SideGroupViewHolder(View itemView) {
            super(itemView);
            binding = DishMenuBatchSetSideGroupItemBinding.inflate(itemView);
        }

        public void bindText(String text) {
            // The group name goes into the view that the binding calls retryButton.
            binding.retryButton.setText(text);
        }
    }
}
