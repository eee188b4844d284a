package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the category header rows between the dishes of a dish list.
 */
public class ExtraItemBinder extends ItemViewBinder<DishCategoryItem, ExtraItemBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(NgDishExtraItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishCategoryItem item) {
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
    }

    /** Row holder of one category header. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final NgDishExtraItemBinding binding;

        public ViewHolder(@NonNull NgDishExtraItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
