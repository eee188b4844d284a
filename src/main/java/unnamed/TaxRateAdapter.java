package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter for a list of TaxRateTO rows. A tap on a row reports that row's item to the click
 * listener, if one is set.
 */
public final class TaxRateAdapter extends BaseListAdapter2<TaxRateTO, TaxRateAdapter.TaxRateViewHolder> {
    @Nullable
    private im4<? super TaxRateTO, jhf> listener;

    @Nullable
    public final im4<TaxRateTO, jhf> getOnItemClickListener() {
        // The cast narrows the stored `? super TaxRateTO` type to the exact type, so callers get
        // back a listener typed on TaxRateTO.
        return (im4<TaxRateTO, jhf>) this.listener;
    }

    @Override // unnamed.BaseListAdapter2
    protected void onBindItem(@NotNull TaxRateAdapter.TaxRateViewHolder taxRateViewHolder, @NotNull TaxRateTO taxRateTO) {
        fj6.f(taxRateViewHolder, "holder");
        fj6.f(taxRateTO, "item");
        taxRateViewHolder.bind(taxRateTO);
    }

    @Override // unnamed.BaseListAdapter2
    @NotNull
    protected TaxRateAdapter.TaxRateViewHolder onCreateItemViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        fj6.f(layoutInflater, "inflater");
        fj6.f(viewGroup, "parent");
        TaxRateLineItemBinding inflate = TaxRateLineItemBinding.inflate(layoutInflater, viewGroup, false);
        fj6.e(inflate, "inflate(...)");
        return new TaxRateViewHolder(inflate);
    }

    public final void setOnItemClickListener(@Nullable im4<? super TaxRateTO, jhf> listener) {
        this.listener = listener;
    }

    public final class TaxRateViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TaxRateLineItemBinding binding;

        public final void bind(@NotNull TaxRateTO taxRateTO) {
            fj6.f(taxRateTO, "item");
            this.binding.setTaxRate(taxRateTO);
            // The listener is looked up when the click happens, not at bind time. A listener set
            // after binding still applies, and with none set the click does nothing. The lambda
            // captures the item from the latest bind, so a recycled holder reports its current
            // row.
            this.binding.lineView.setOnClickListener(view -> {
                im4<TaxRateTO, jhf> clickListener = TaxRateAdapter.this.getOnItemClickListener();
                if (clickListener != null) {
                    clickListener.invoke(taxRateTO);
                }
            });
            this.binding.A();
        }

        public TaxRateViewHolder(@NotNull TaxRateLineItemBinding taxRateLineItemBinding) {
            fj6.f(taxRateLineItemBinding, "mBinding");
            super(taxRateLineItemBinding.b());
            this.binding = taxRateLineItemBinding;
        }
    }
}
