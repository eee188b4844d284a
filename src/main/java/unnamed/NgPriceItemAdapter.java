/*
 * Binds BargainGoods items to rows whose price field accepts only decimal numbers, with up to two
 * fractional digits and a maximum of 999999.99. The binder inflates a data-binding layout for each
 * holder, and each bind sets the holder's item and applies it at once.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import org.jetbrains.annotations.NotNull;

public final class NgPriceItemAdapter extends ItemViewBinder<BargainGoods, NgPriceItemAdapter.PriceInputViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull PriceInputViewHolder holder, @NotNull BargainGoods item) {
        // A holder that is no longer attached to an adapter position is skipped.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        holder.bind(item);
    }

    @NotNull
    @Override
    protected PriceInputViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        BargainGoodsItemBinding binding = BargainGoodsItemBinding.inflate(inflater, parent, false);
        return new PriceInputViewHolder(binding);
    }

    public final class PriceInputViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final BargainGoodsItemBinding binding;

        public PriceInputViewHolder(@NotNull BargainGoodsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The input type and filter are set once per holder, so recycled holders keep them
            // across binds.
            binding.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            NgPriceUtils.DecimalInputFilter decimalInputFilter = new NgPriceUtils.DecimalInputFilter();
            decimalInputFilter.setDecimalDigits(2);
            decimalInputFilter.setMaxValue(999999.99);
            binding.priceInput.setFilters(new InputFilter[]{decimalInputFilter});
        }

        public final void bind(@NotNull BargainGoods item) {
            binding.setItem(item);
            // Applies the binding now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            binding.executePendingBindings();
        }
    }

}
