/*
 * Binds discount rule items into list rows for a MultiType list: each row view is inflated once
 * and wrapped in a holder that creates its data binding, and every later bind just hands the item
 * to that binding.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class RuleListAdapter extends ItemViewBinder<GoodsDiscountRuleItem, RuleListAdapter.RuleHolder> {

    @Override
    @NotNull
    protected RuleHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Not attached to parent here; the RecyclerView adds the row itself.
        View itemView = inflater.inflate(LayoutRes4.ng_goods_discount_show_rate_item, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new RuleHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NotNull RuleHolder holder, @NotNull GoodsDiscountRuleItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bindRule(item);
    }

    public static final class RuleHolder extends RecyclerView.ViewHolder {

        @NotNull
        private DishDiscountBindingBase binding;

        public RuleHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The binding is created once per row view and reused for every rebind of the recycled
            // holder.
            DishDiscountBindingBase bound = DishDiscountBindingBase.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
            this.binding = bound;
        }

        public final void bindRule(@NotNull GoodsDiscountRuleItem rule) {
            Intrinsics.checkNotNullParameter(rule, "rule");
            this.binding.setItem(rule);
            // Applies the new item right away rather than on the next frame, so a recycled row
            // does not show the previous rule.
            this.binding.executePendingBindings();
        }
    }

}
