/*
 * Keeps a buy-free rule's free count in sync with a text field in a list header row, and reports
 * each edit to an optional listener. onCreateViewHolder inflates the row, and the holder sets up
 * the field's input limits through EditTextInputUtils, using 1 and maxFreeCount. onBindViewHolder
 * detaches the holder's old watcher, shows the item's count, then attaches a new watcher tied to
 * this item. The watcher writes the parsed count back into the item and passes the same number to
 * countListener.
 */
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

public final class BuyFreePresentAdapter extends ItemViewBinder<GoodsBuyFreeRuleTO, BuyFreePresentAdapter.HeaderViewHolder> {
    /**
     * Upper limit handed to EditTextInputUtils when each holder is created.
     */
    private final int maxFreeCount = 99999;
    @Nullable
    private Function1<? super Integer, Unit> countListener;

    public BuyFreePresentAdapter() {
    }

    @Override
    protected void onBindViewHolder(@NotNull HeaderViewHolder holder, @NotNull final GoodsBuyFreeRuleTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The old watcher must come off before setText below. Otherwise the new text would be
        // written into whatever item this recycled holder last showed, and watchers would pile up
        // on the field.
        holder.getBinding().freeCountInput.removeTextChangedListener(holder.watcher);
        // A count of zero or less shows an empty field, e.g. -1 displays "".
        holder.getBinding().freeCountInput.setText(item.getFreeCount() > 0 ? String.valueOf(item.getFreeCount()) : "");
        holder.watcher = new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // Passes -1 to parseIntOrDefault as the default; the listener below receives the
                // same value parsed again from the same text.
                item.setFreeCount(NgBoxUtils.parseIntOrDefault(String.valueOf(s), -1));
                Function1<Integer, Unit> listener = getCountListener();
                if (listener != null) {
                    listener.invoke(NgBoxUtils.parseIntOrDefault(String.valueOf(s), -1));
                }
            }

        };
        holder.getBinding().freeCountInput.addTextChangedListener(holder.watcher);
    }

    @Override
    @NotNull
    protected HeaderViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflater.inflate(LayoutRes4.ng_promotion_buy_free_present_header_item, parent, false);
        Intrinsics.checkNotNull(view);
        return new HeaderViewHolder(view);
    }

    public final int getMaxFreeCount() {
        return this.maxFreeCount;
    }

    @Nullable
    public final Function1<Integer, Unit> getCountListener() {
        return (Function1<Integer, Unit>) this.countListener;
    }

    public final void setCountListener(@Nullable Function1<? super Integer, Unit> unaryFunction) {
        this.countListener = unaryFunction;
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private BuyFreePresentHeaderBinding binding;
        @Nullable
        TextWatcherAdapter watcher;

        public HeaderViewHolder(@NotNull View itemView) {
            super(itemView);
            BuyFreePresentHeaderBinding bind = BuyFreePresentHeaderBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
            EditTextInputUtils.setDecimalInput(this.binding.freeCountInput, 1, BuyFreePresentAdapter.this.getMaxFreeCount());
        }

        @NotNull
        public final BuyFreePresentHeaderBinding getBinding() {
            return this.binding;
        }
    }
}
