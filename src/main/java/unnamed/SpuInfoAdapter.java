/*
 * Multitype item binder that shows SimpleSpuInfo entries in a RecyclerView. onCreateViewHolder
 * inflates the dish item layout into a binding wrapped by SpuViewHolder. onBindViewHolder copies
 * an item's name and price string into that binding's text views. Keeping the binding in the
 * holder means a rebind needs no view lookups.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.databinding.DisplayCategoryDetailDishItemBinding;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class SpuInfoAdapter extends ItemViewBinder<SimpleSpuInfo, SpuInfoAdapter.SpuViewHolder> {

    /**
     * Holds the binding whose root is the item view given to RecyclerView.ViewHolder.
     */
    public final class SpuViewHolder extends RecyclerView.ViewHolder {
        @NotNull private final DisplayCategoryDetailDishItemBinding binding;

        public SpuViewHolder(@NotNull DisplayCategoryDetailDishItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "mBinding");
            this.binding = binding;
        }

        @NotNull
        public final DisplayCategoryDetailDishItemBinding getBinding() {
            return this.binding;
        }
    }

    protected void onBindViewHolder(@NotNull SpuViewHolder holder, @NotNull final SimpleSpuInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Recycled holders still show old text, so both fields are set on every bind.
        holder.getBinding().nameText.setText(item.getName());
        holder.getBinding().priceText.setText(item.getPriceString());
    }

    @NotNull
    protected SpuViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; attaching here as
        // well would add the view twice.
        DisplayCategoryDetailDishItemBinding binding = DisplayCategoryDetailDishItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SpuViewHolder(binding);
    }

}
