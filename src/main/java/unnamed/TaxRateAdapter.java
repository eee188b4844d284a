/*
 * Binds TaxRateTO items into TaxRateLineItemBinding rows for a multitype list. A tap on a row's
 * line view sends that row's item to an optional Kotlin function listener. The listener is read
 * from the adapter when the tap happens, so setting or clearing it later affects rows that are
 * already bound.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaxRateAdapter extends ItemViewBinder<TaxRateTO, TaxRateAdapter.TaxRateViewHolder> {
    /**
     * Null means taps on rows are ignored.
     */
    @Nullable
    private Function1<? super TaxRateTO, Unit> listener;

    @Nullable
    public final Function1<TaxRateTO, Unit> getOnItemClickListener() {
        // The cast narrows the stored wildcard type to the form that callers invoke.
        return (Function1<TaxRateTO, Unit>) this.listener;
    }

    @Override // unnamed.BaseListAdapter2
    protected void onBindViewHolder(@NotNull TaxRateAdapter.TaxRateViewHolder taxRateViewHolder, @NotNull TaxRateTO taxRateTO) {
        Intrinsics.checkNotNullParameter(taxRateViewHolder, "holder");
        Intrinsics.checkNotNullParameter(taxRateTO, "item");
        taxRateViewHolder.bind(taxRateTO);
    }

    @Override // unnamed.BaseListAdapter2
    @NotNull
    protected TaxRateAdapter.TaxRateViewHolder onCreateViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        TaxRateLineItemBinding inflate = TaxRateLineItemBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new TaxRateViewHolder(inflate);
    }

    public final void setOnItemClickListener(@Nullable Function1<? super TaxRateTO, Unit> listener) {
        this.listener = listener;
    }

    public final class TaxRateViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TaxRateLineItemBinding binding;

        /**
         * Sets the model, attaches the click handler to the line view, then flushes the binding.
         */
        public final void bind(@NotNull TaxRateTO taxRateTO) {
            Intrinsics.checkNotNullParameter(taxRateTO, "item");
            this.binding.setTaxRate(taxRateTO);
            // The lambda captures this call's item, so a rebound holder reports its newest item
            // and not an earlier one.
            this.binding.lineView.setOnClickListener(view -> {
                Function1<TaxRateTO, Unit> clickListener = TaxRateAdapter.this.getOnItemClickListener();
                if (clickListener != null) {
                    clickListener.invoke(taxRateTO);
                }
            });
            // Applies the binding now, so a recycled row does not briefly show the previous tax
            // rate.
            this.binding.executePendingBindings();
        }

        public TaxRateViewHolder(@NotNull TaxRateLineItemBinding taxRateLineItemBinding) {
            super(taxRateLineItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(taxRateLineItemBinding, "mBinding");
            this.binding = taxRateLineItemBinding;
        }
    }
}
