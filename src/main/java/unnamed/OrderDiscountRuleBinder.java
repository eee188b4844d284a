package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.NotNull;

/**
 * Shows an order discount rule (OrderDiscountRuleTO) as a read-only row of the
 * ng_order_discount_rule_show_item layout.
 */
public final class OrderDiscountRuleBinder extends ItemViewBinder<OrderDiscountRuleTO, OrderDiscountRuleBinder.ViewHolder> {

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new ViewHolder(OrderDiscountRuleShowItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull OrderDiscountRuleTO item) {
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
    }

    /**
     * Holds the row's binding.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final OrderDiscountRuleShowItemBinding binding;

        ViewHolder(@NotNull OrderDiscountRuleShowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
