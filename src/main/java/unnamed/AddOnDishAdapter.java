/*
 * MultiType item binder that shows an AddOnDishCount as a promo row: it inflates ItemPromoBinding
 * for each new holder and, on bind, hides the content and rule texts and sets the title to a fixed
 * label followed by the item's size in parentheses.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.AddOnDishCount;
import org.jetbrains.annotations.NotNull;

public final class AddOnDishAdapter extends ItemViewBinder<AddOnDishCount, AddOnDishAdapter.AddOnDishViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull AddOnDishViewHolder holder, @NotNull AddOnDishCount item) {
        holder.bind(item);
    }

    @NotNull
    @Override
    protected AddOnDishViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToParent is false because RecyclerView adds the holder's view to the parent
        // itself.
        ItemPromoBinding binding = ItemPromoBinding.inflate(inflater, parent, false);
        return new AddOnDishViewHolder(binding);
    }

    public final class AddOnDishViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ItemPromoBinding binding;

        public AddOnDishViewHolder(@NotNull ItemPromoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(@NotNull AddOnDishCount item) {
            // Both texts are hidden on every bind, so a recycled row never keeps them visible.
            binding.ngTvGoodsBuyAdditionShowContent.setVisibility(View.GONE);
            binding.ngTvGoodsBuyAdditionShowRule.setVisibility(View.GONE);
            binding.ngTvGoodsBuyAdditionShowTitle.setText("加价购菜品(" + item.getSize() + ")");
        }
    }
}
