package unnamed;

import android.support.v7.widget.RecyclerView;

import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one ng_category_discount_item row and binds a category discount into it.
 */
public final class CategoryDiscountViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final CategoryDiscountItemBinding binding;

    public CategoryDiscountViewHolder(@NotNull CategoryDiscountItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Shows the category's name and discount rate.
     */
    public final void bind(@NotNull CategoryDiscountItemVO item) {
        binding.setItem(item);
        binding.executePendingBindings();
    }
}
