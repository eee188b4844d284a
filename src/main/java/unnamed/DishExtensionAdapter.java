/*
 * Binds DishSkuItem rows to inflated item layouts in a multitype list. Each row gets the adapter's
 * shared extension map, keyed by Long, and taps on the row's delete icon go to an optional
 * callback with the item's dish and rule. The map and the callback are set on the adapter after it
 * is built, and holders read them when they bind or are tapped.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DishExtensionAdapter extends ItemViewBinder<DishSkuItem, DishExtensionAdapter.ViewHolder> {
    /**
     * Read when a tap happens rather than when the row binds, so a callback set later still gets
     * taps from rows already bound; while null, taps do nothing.
     */
    @Nullable
    private ItemClickCallback callback;
    /**
     * Handed to each binding by reference, so replacing it through setDishExtensionMap only
     * reaches rows bound after the change.
     */
    @NotNull
    private HashMap<Long, DishExtensionInfoTO> dishExtensionMap = new HashMap<>();

    public interface ItemClickCallback {
        void onItemClick(@NotNull DishExtensionInfoTO item, @NotNull DishSelectionState selectionState);
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater mInflater, @NotNull ViewGroup parent) {
        BaseDishExtensionItemBinding binding = BaseDishExtensionItemBinding.inflate(mInflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull DishSkuItem item) {
        holder.bind(item);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BaseDishExtensionItemBinding binding;

        public ViewHolder(@NotNull BaseDishExtensionItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }

        public final void bind(@NotNull final DishSkuItem item) {
            this.binding.setItem(item);
            this.binding.setExtensionInfoMap(dishExtensionMap);
            // Pushes the new item and map into the views now instead of on the next frame, so a
            // recycled row does not briefly show its previous item.
            this.binding.executePendingBindings();
            ImageView imageView = this.binding.ngDishDelete;
            // A new listener is attached on every bind so that it captures the row's current item
            // and not an earlier one.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ItemClickCallback itemClickCallback = callback;
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(item.getDish(), item.getRule());
                    }
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    @NotNull
    public final DishExtensionAdapter setCallback(@NotNull ItemClickCallback callback) {
        this.callback = callback;
        return this;
    }

    public final void setDishExtensionMap(@NotNull HashMap<Long, DishExtensionInfoTO> map) {
        this.dishExtensionMap = map;
    }
}
