package unnamed;

import me.drakeet.multitype.ItemViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for DishSku rows. Each row holds its own DishPublishDetailSkuItemBinding in the view
 * holder.
 */
public final class ItemBindingAdapter extends ItemViewBinder<DishSku, ItemBindingAdapter.ViewHolder> {

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToParent is false because RecyclerView attaches item views itself.
        DishPublishDetailSkuItemBinding binding = DishPublishDetailSkuItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull DishSku item) {
        holder.getBinding().setData(item);
        holder.getBinding().A();

    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final DishPublishDetailSkuItemBinding binding;

        public ViewHolder(@NotNull DishPublishDetailSkuItemBinding mBinding) {
            super(mBinding.b());
            // The binding is kept so bindItem can reach it without looking up views.
            this.binding = mBinding;
        }

        @NotNull
        public final DishPublishDetailSkuItemBinding getBinding() {
            return this.binding;
        }
    }
}
