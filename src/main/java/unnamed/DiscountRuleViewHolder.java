/*
 * Wraps a ViewBinder as a RecyclerView view holder, handing the binder's root view to the
 * superclass as the item view and keeping the binder in a field.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;

import org.jetbrains.annotations.NotNull;

public final class DiscountRuleViewHolder extends RecyclerView.ViewHolder {
   @NotNull
   private final ViewBinder binder;

   public DiscountRuleViewHolder(@NotNull ViewBinder mBinder) {
      super(mBinder.getRoot());
      this.binder = mBinder;
   }

   public final void bind(@NotNull OrderMultiDiscountRuleTO rule) {
   }
}
