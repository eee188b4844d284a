/*
 * Item binder for a multitype list that renders each PurchaseLimitTO through a data-binding
 * layout. onCreateViewHolder inflates PurchaseLimitItemBinding and wraps it in a holder.
 * onBindViewHolder then passes each item to that holder, which sets it as the binding variable.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseLimitAdapter2 extends ItemViewBinder<PurchaseLimitTO, PurchaseLimitAdapter2.PurchaseLimitViewHolder> {
    @Override
    protected void onBindViewHolder(@NotNull PurchaseLimitViewHolder holder, @NotNull PurchaseLimitTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected PurchaseLimitViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the item view itself.
        PurchaseLimitItemBinding binding = PurchaseLimitItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PurchaseLimitViewHolder(binding);
    }

    public static final class PurchaseLimitViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final PurchaseLimitItemBinding binding;

        public final void bind(@NotNull PurchaseLimitTO limitRule) {
            Intrinsics.checkNotNullParameter(limitRule, "limitRule");
            this.binding.setPurchaseLimit(limitRule);
            // Applies the new values right away instead of on the next frame, so the view reflects
            // this item before it is measured and drawn.
            this.binding.executePendingBindings();
        }

        public PurchaseLimitViewHolder(@NotNull PurchaseLimitItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }
    }
}
