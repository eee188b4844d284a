/*
 * Binds SkuPriceInfo items into RecyclerView rows for a multitype ItemViewBinder.
 * onCreateViewHolder inflates the row binding and wraps it in a ViewHolder, and onBindViewHolder
 * hands each item to that same binding.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for SkuPriceInfo rows. Each row holds its own DishPublishDetailSkuItemBinding in the view
 * holder.
 */
public final class ItemBindingAdapter extends ItemViewBinder<SkuPriceInfo, ItemBindingAdapter.ViewHolder> {

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        DishPublishDetailSkuItemBinding binding = DishPublishDetailSkuItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull SkuPriceInfo item) {
        holder.getBinding().setData(item);
        // Applies the data change at once instead of on the next frame, so a recycled row does not
        // draw its previous item first.
        holder.getBinding().executePendingBindings();

    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final DishPublishDetailSkuItemBinding binding;

        public ViewHolder(@NotNull DishPublishDetailSkuItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }

        @NotNull
        public final DishPublishDetailSkuItemBinding getBinding() {
            return this.binding;
        }
    }
}
