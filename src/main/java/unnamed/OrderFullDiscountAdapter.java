/*
 * Item binder for OrderFullDiscountElementRuleTO rows: onCreateViewHolder inflates the row binding
 * and wraps it in an OrderRuleViewHolder, and onBindViewHolder hands each item to that holder's
 * bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;

import org.jetbrains.annotations.NotNull;

public final class OrderFullDiscountAdapter
        extends ItemViewBinder<OrderFullDiscountElementRuleTO, OrderRuleViewHolder> {
    @Override
    protected void onBindViewHolder(@NotNull OrderRuleViewHolder holder,
                                  @NotNull OrderFullDiscountElementRuleTO item) {
        holder.bind(item);
    }

    @Override
    @NotNull
    protected OrderRuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToParent is false, so the row is not added to parent here; the list adds the
        // holder's view itself.
        ItemOrderFullDiscountBinding binding = ItemOrderFullDiscountBinding.inflate(inflater,
                parent,
                false);
        return new OrderRuleViewHolder(binding);
    }
}
