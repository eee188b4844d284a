/*
 * Binds one promotion rule-type row for a MultiType RecyclerView list, displaying the row's VO
 * through data binding. Tapping the row's singleLine view opens a bottom wheel dialog of purchase
 * types, preselected from the text currently shown. A RuleTypeSelectListener receives the choice,
 * writes it into the VO and then calls this adapter's onItemClick. The callback is read at
 * selection time, so it can be set or replaced after the rows are bound.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeRuleTypeVO;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsBuySingleFreeAdapter extends ItemViewBinder<GoodsBuySingleFreeRuleTypeVO, GoodsBuySingleFreeAdapter.RuleViewHolder> {

    /**
     * Notified with the edited VO after a type is picked in the dialog. When it is null, no one is
     * notified.
     */
    @Nullable
    private Function1<? super GoodsBuySingleFreeRuleTypeVO, Unit> onItemClick;

    /**
     * Wheel data source for the dialog. getAll's order, SINGLE then MULTI, is the order the wheel
     * indices refer to.
     */
    public final class RuleTypeSelector extends EmptyWheelSource<PurchaseType> {
        @Override
        public int size() {
            return 1;
        }

        @Override
        @NotNull
        public ArrayList<PurchaseType> getAll() {
            return CollectionUtils5.newArrayList(new PurchaseType[]{PurchaseType.SINGLE_TYPE, PurchaseType.MULTI_TYPE});
        }
    }

    public final class RuleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final GoodsBuySingleFreeRuleTypeViewBinding binding;

        public RuleViewHolder(@NotNull GoodsBuySingleFreeRuleTypeViewBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            binding = mBinding;
        }

        public final void bind(@NotNull GoodsBuySingleFreeRuleTypeVO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Sets the VO on the generated binding, and the layout's binding expressions render
            // it.
            binding.setRuleTypeVO(item);
        }

        @NotNull
        public final GoodsBuySingleFreeRuleTypeViewBinding getBinding() {
            return binding;
        }
    }

    public final void setOnItemClick(@Nullable Function1<? super GoodsBuySingleFreeRuleTypeVO, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Nullable
    public final Function1<GoodsBuySingleFreeRuleTypeVO, Unit> getOnItemClick() {
        // The stored function accepts a supertype of the VO, so passing it a VO matches its
        // declared bound.
        return (Function1<GoodsBuySingleFreeRuleTypeVO, Unit>) onItemClick;
    }

    @Override
    @NotNull
    protected RuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches item views itself.
        GoodsBuySingleFreeRuleTypeViewBinding inflate = GoodsBuySingleFreeRuleTypeViewBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new RuleViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NotNull RuleViewHolder holder, @NotNull GoodsBuySingleFreeRuleTypeVO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The listener is set again on every bind, so a recycled holder opens the dialog for its
        // current item, not a stale one.
        holder.getBinding().singleLine.setOnClickListener(view -> showRuleTypeDialog(holder, this, item, view));
        holder.bind(item);
    }

    private static final void showRuleTypeDialog(RuleViewHolder holder, GoodsBuySingleFreeAdapter adapter, GoodsBuySingleFreeRuleTypeVO item, View view) {
        // Builds a fresh dialog on each tap, using the row's context.
        WheelBottomDialog wheelBottomDialog = new WheelBottomDialog<>(holder.itemView.getContext());
        RuleTypeSelector columnType = adapter.new RuleTypeSelector();
        wheelBottomDialog.setTitle("优惠方式");
        wheelBottomDialog.setDataSource(columnType, false, 0);
        // Preselects the wheel by mapping the row's displayed text back to a PurchaseType and
        // using its ordinal as the index.
        wheelBottomDialog.setSelectedIndex(PurchaseType.Companion.fromContent(holder.getBinding().singleLine.getText().toString()).ordinal());
        // The listener gets both the item and the adapter, so it can edit the item and then reach
        // onItemClick.
        wheelBottomDialog.setListener(new RuleTypeSelectListener(item, adapter));
        wheelBottomDialog.show();
    }
}
