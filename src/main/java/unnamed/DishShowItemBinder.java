package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a campaign's DishViewModel rows on the detail and edit pages through the
 * ng_promotion_dish_show_item layout (name, price, count and tag of the dish).
 */
public class DishShowItemBinder extends ItemViewBinder<DishViewModel, DishShowItemBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(PromotionDishShowItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishViewModel item) {
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
    }

    /** Holds the row's binding. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final PromotionDishShowItemBinding binding;

        public ViewHolder(PromotionDishShowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
