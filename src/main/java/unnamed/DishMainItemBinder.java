package unnamed;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A function row of the dish home list (ng_dish_main_item): shows one DishMainItem and reports a
 * click on it with the row's title.
 */
public class DishMainItemBinder extends ItemViewBinder<DishMainItem, DishMainItemBinder.ItemViewHolder> {

    private ItemSelectCallback<String> listener;

    /**
     * Sets the callback that receives the title of a clicked row.
     */
    public void setOnItemClickListener(ItemSelectCallback<String> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewDataBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.ng_dish_main_item, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull DishMainItem item) {
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(item.getTitle());
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding2 binding;

        ItemViewHolder(ViewDataBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
