/*
 * Binds OrderMultiDiscountRuleTO items in a multitype list. Each new holder wraps a freshly
 * inflated ViewBinder, and binding passes the item to the holder's bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class OrderMultiDiscountRuleAdapter extends ItemViewBinder<OrderMultiDiscountRuleTO, DiscountRuleViewHolder> {
    @Override
    @NotNull
    protected DiscountRuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // A null argument throws here at once instead of failing later inside inflation.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // false leaves the view unattached to parent, because the list adds it itself.
        ViewBinder binding = ViewBinder.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new DiscountRuleViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull DiscountRuleViewHolder holder, @NotNull OrderMultiDiscountRuleTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }
}
