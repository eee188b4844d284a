package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each OrderMultiDiscountRuleTO is bound to its own DiscountRuleViewHolder, one per rule row.
 */
public final class OrderMultiDiscountRuleAdapter extends BaseListAdapter2<OrderMultiDiscountRuleTO, DiscountRuleViewHolder> {
    @Override
    @NotNull
    protected DiscountRuleViewHolder createViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false, so the row is not added here. The list attaches it when the
        // holder is shown.
        ViewBinder binding = ViewBinder.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new DiscountRuleViewHolder(binding);
    }

    @Override
    protected void bindViewHolder(@NotNull DiscountRuleViewHolder holder, @NotNull OrderMultiDiscountRuleTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }
}
