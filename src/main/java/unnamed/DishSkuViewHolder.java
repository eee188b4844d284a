/*
 * RecyclerView row holder that pushes one sku and its 1-based row number into its data binding,
 * and shows the price and spec views only when the sku uses a box and the adapter's shared
 * show-detail flag is on.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;

import org.jetbrains.annotations.NotNull;

public final class DishSkuViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final NgDishSpecBrowseItemBinding binder;

    public final void bind(@NotNull DishSkuTO item) {
        this.binder.setSku(item);
        // getAdapterPosition() is zero-based, so the first row shows 1.
        this.binder.setCount(this.getAdapterPosition() + 1);
        if (item.getUseBox() && DishSkuAdapter2.Companion.getShowDetail()) {
            this.binder.priceView.setVisibility(View.VISIBLE);
            this.binder.specView.setVisibility(View.VISIBLE);
        } else {
            this.binder.priceView.setVisibility(View.GONE);
            this.binder.specView.setVisibility(View.GONE);
        }
    }

    public DishSkuViewHolder(@NotNull NgDishSpecBrowseItemBinding binder) {
        super(binder.getRoot());
        this.binder = binder;
    }
}
