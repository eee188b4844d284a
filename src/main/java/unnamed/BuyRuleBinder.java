package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a GoodsBuyFreeRuleTO to the purchase header row, whose buy-count input writes the
 * threshold count back into the item. The counterpart of BuyFreePresentAdapter for the gift side.
 */
public final class BuyRuleBinder extends ItemViewBinder<GoodsBuyFreeRuleTO, BuyRuleBinder.HeaderViewHolder> {
    /**
     * Upper bound for the buy-count input; each holder's input filter allows 1 to this value.
     */
    private final int maxCount = 99999;
    @Nullable
    private Function1<? super Integer, Unit> countChanged;

    @Override
    protected void onBindViewHolder(@NotNull HeaderViewHolder holder, @NotNull final GoodsBuyFreeRuleTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // A count of zero or below shows as an empty field instead of "0" or "-1".
        holder.getBinding().input.removeTextChangedListener(holder.watcher);
        holder.getBinding().input.setText(item.getThresholdCount() > 0 ? String.valueOf(item.getThresholdCount()) : "");
        holder.watcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // Text that does not parse, including an empty field, is stored as -1.
                int count = NgBoxUtils.parseIntOrDefault(String.valueOf(s), -1);
                item.setThresholdCount(count);
                Function1<Integer, Unit> listener = getCountChanged();
                if (listener != null) {
                    listener.invoke(count);
                }
            }
        };
        holder.getBinding().input.addTextChangedListener(holder.watcher);
    }

    @Override
    @NotNull
    protected HeaderViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflater.inflate(LayoutIds2.ng_promotion_buy_free_purchase_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    @Nullable
    public final Function1<Integer, Unit> getCountChanged() {
        return (Function1<Integer, Unit>) this.countChanged;
    }

    public final void setCountChanged(@Nullable Function1<? super Integer, Unit> countChanged) {
        this.countChanged = countChanged;
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final PromotionBuyFreePurchaseHeaderBinding binding;
        @Nullable
        TextWatcherAdapter watcher;

        public HeaderViewHolder(@NotNull View itemView) {
            super(itemView);
            this.binding = PromotionBuyFreePurchaseHeaderBinding.bind(itemView);
            // The input limit is set once when the holder is created, not on each bind.
            EditTextInputUtils.setDecimalInput(this.binding.input, 1, BuyRuleBinder.this.getMaxCount());
        }

        @NotNull
        public final PromotionBuyFreePurchaseHeaderBinding getBinding() {
            return this.binding;
        }
    }
}
