/*
 * Item binder that shows OrderDiscountRuleTO rows in a multitype RecyclerView list.
 * onCreateViewHolder inflates the row binding without attaching it to the parent and wraps it in a
 * Handler. onBindViewHolder passes each rule to that holder, which sets it as the view model and
 * runs the pending bindings at once.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDiscountRuleAdapter extends ItemViewBinder<OrderDiscountRuleTO, OrderDiscountRuleAdapter.Handler>
{
    @Override
    protected void onBindViewHolder(@NotNull final Handler holder, @NotNull final OrderDiscountRuleTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected Handler onCreateViewHolder(@NotNull final LayoutInflater inflater, @NotNull final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // false leaves attaching the row to the RecyclerView, which adds it itself.
        final OrderDiscountRuleBindingBase binding = OrderDiscountRuleBindingBase.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new Handler(binding);
    }

    public final class Handler extends RecyclerView.ViewHolder
    {
        @NotNull
        private final OrderDiscountRuleBindingBase binding;
        
        public Handler(@NotNull final OrderDiscountRuleBindingBase binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "mBinding");
            this.binding = binding;
            // The holder registers itself as the layout's handler variable, so the layout can
            // reach it.
            binding.setHandler(this);
            // numeric input only
            binding.editView.setInputType(2);
        }
        
        public final void bind(@NotNull final OrderDiscountRuleTO rule) {
            Intrinsics.checkNotNullParameter(rule, "rule");
            this.binding.setViewModel(rule);
            // Running the bindings immediately stops a recycled row from briefly showing the
            // previous rule's values.
            this.binding.executePendingBindings();
        }
    }
}
