package unnamed;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.ChangePriceTO;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Row of the batch price page: one sku's prices, edited in the row's multi-price view on the
 * row's MultiPriceVO (read back when the page submits).
 */
public final class GoodsPriceBinder extends ItemViewBinder<ChangePriceTO.GoodsPriceTO, GoodsPriceBinder.BindingViewHolder> {
    @Override
    protected void onBindViewHolder(@NotNull final BindingViewHolder holder, @NotNull final ChangePriceTO.GoodsPriceTO item) {
        holder.getBinding().multiPriceView.setData(item.getMultiPriceVO());
    }

    @NotNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NotNull final LayoutInflater inflater, @NotNull final ViewGroup parent) {
        return new BindingViewHolder(BaseMultiDishBinding.inflate(inflater, parent, false));
    }

    /**
     * The holder keeps the binding so binding a row reaches its views without lookups.
     */
    public static final class BindingViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BaseMultiDishBinding binding;

        public BindingViewHolder(@NotNull final BaseMultiDishBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final BaseMultiDishBinding getBinding() {
            return binding;
        }
    }
}
