/*
 * Binds GoodsBuyFreeRuleTO rows that have two number fields: ngPresentNumber for the free count
 * and ngPurchaseNumber for the threshold count. On each bind it removes the holder's old watchers,
 * fills both fields from the item, and attaches new watchers tied to that item. Those watchers
 * write each edit back into the item and forward the parsed number to the optional adapter-level
 * listeners. The ViewHolder limits both fields once at creation, using maxCount.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoodsBuyFreeRuleAdapter extends ItemViewBinder<GoodsBuyFreeRuleTO, GoodsBuyFreeRuleAdapter.ViewHolder> {
    /**
     * Set from outside; the watchers fetch it through the getter on each edit, not at bind time.
     */
    @Nullable
    private Function1<? super Integer, Unit> freeCountListener;
    /**
     * Passed as the limit for both input fields in the ViewHolder constructor.
     */
    private final int maxCount = 99999;
    @Nullable
    private Function1<? super Integer, Unit> thresholdListener;

    @Override
    protected void onBindViewHolder(@NotNull GoodsBuyFreeRuleAdapter.ViewHolder holder, @NotNull GoodsBuyFreeRuleTO item) {
        // The old watcher is removed before setText. Otherwise filling a recycled view would fire
        // the previous item's watcher and write this text into the wrong item.
        holder.getBinding().ngPresentNumber.removeTextChangedListener(holder.freeCountWatcher);
        // Counts of 0 or less, including the -1 stored for text that cannot be parsed, show as an
        // empty field; for example a free count of 3 shows "3".
        holder.getBinding().ngPresentNumber.setText(item.getFreeCount() > 0 ? String.valueOf(item.getFreeCount()) : "");
        // A new watcher per bind captures this item; it is kept in the holder so the next bind can
        // remove it.
        holder.freeCountWatcher = new FreeCountWatcher(item, this);
        holder.getBinding().ngPresentNumber.addTextChangedListener(holder.freeCountWatcher);
        // Same remove, fill, attach order as the free-count field, for the same reason.
        holder.getBinding().ngPurchaseNumber.removeTextChangedListener(holder.thresholdCountWatcher);
        holder.getBinding().ngPurchaseNumber.setText(item.getThresholdCount() > 0 ? String.valueOf(item.getThresholdCount()) : "");
        holder.thresholdCountWatcher = new ThresholdCountWatcher(item, this);
        holder.getBinding().ngPurchaseNumber.addTextChangedListener(holder.thresholdCountWatcher);
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View view = inflater.inflate(LayoutRes4.ng_promotion_buy_free_present_same_item, parent, false);
        return new ViewHolder(view);
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    @Nullable
    public final Function1<Integer, Unit> getFreeCountListener() {
        // A function that accepts any supertype of Integer can be called with an Integer, which is
        // all the watchers pass to it.
        return (Function1<Integer, Unit>) this.freeCountListener;
    }

    @Nullable
    public final Function1<Integer, Unit> getThresholdListener() {
        return (Function1<Integer, Unit>) this.thresholdListener;
    }

    public final void setFreeCountListener(@Nullable Function1<? super Integer, Unit> listener) {
        this.freeCountListener = listener;
    }

    public final void setThresholdListener(@Nullable Function1<? super Integer, Unit> thresholdListener) {
        this.thresholdListener = thresholdListener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private QuantityEditBindingBase binding;
        @Nullable
        FreeCountWatcher freeCountWatcher;
        @Nullable
        ThresholdCountWatcher thresholdCountWatcher;

        @NotNull
        public final QuantityEditBindingBase getBinding() {
            return this.binding;
        }

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            QuantityEditBindingBase boundBinding = DataBindingUtil.bind(itemView);
            this.binding = boundBinding;
            // Both fields get the same limits, with getMaxCount (99999) as the last argument.
            EditTextInputUtils.setDecimalInput(this.binding.ngPurchaseNumber, 1, GoodsBuyFreeRuleAdapter.this.getMaxCount());
            EditTextInputUtils.setDecimalInput(this.binding.ngPresentNumber, 1, GoodsBuyFreeRuleAdapter.this.getMaxCount());
        }
    }
}
