package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a promotion's dish scope (SelectDishVO: applicable / not applicable dishes or categories
 * and their count) as the read-only footer row of a detail page, using ng_select_dish_show_view.
 */
public final class PromotionFooterBinder extends ItemViewBinder<SelectDishVO, PromotionFooterBinder.ViewHolder> {

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new ViewHolder(FragmentSelectDishShowViewBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull SelectDishVO item) {
        holder.binding.setViewModel(item);
        holder.binding.executePendingBindings();
    }

    /**
     * Holds the row's binding.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final FragmentSelectDishShowViewBinding binding;

        ViewHolder(@NotNull FragmentSelectDishShowViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
