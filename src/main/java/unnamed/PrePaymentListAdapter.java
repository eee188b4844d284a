/*
 * Multitype item binder that shows one PoiPrePayments in each RecyclerView row. onCreateViewHolder
 * inflates the row binding and wraps it in a holder that keeps it. onBindViewHolder then copies
 * the item's business detail, POI name and amount into the row's three text views.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPrePayments;

import org.jetbrains.annotations.NotNull;

public final class PrePaymentListAdapter extends ItemViewBinder<PoiPrePayments, PrePaymentListAdapter.PrePaymentViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull PrePaymentListAdapter.PrePaymentViewHolder holder, @NotNull PoiPrePayments item) {
        // All three texts are overwritten on every bind, so a recycled row keeps nothing from its
        // previous item.
        holder.getBinding().statusText.setText(item.getBizDetail());
        holder.getBinding().nameText.setText(item.getPoiName());
        holder.getBinding().amountText.setText(item.getAmount());
    }

    @NotNull
    @Override
    protected PrePaymentListAdapter.PrePaymentViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,
                                                                          @NotNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        AccountBookHqItemBinding inflate = AccountBookHqItemBinding.inflate(inflater, parent, false);
        return new PrePaymentViewHolder(inflate);
    }

    public final class PrePaymentViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final AccountBookHqItemBinding binding;

        public PrePaymentViewHolder(@NotNull AccountBookHqItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        @NotNull
        public final AccountBookHqItemBinding getBinding() {
            return binding;
        }
    }
}
