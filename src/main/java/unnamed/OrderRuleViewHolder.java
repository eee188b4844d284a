/*
 * RecyclerView holder for an order full-discount rule row. bind pushes the rule into the data
 * binding and shows the separator only for the row at adapter position 1.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class OrderRuleViewHolder extends RecyclerView.ViewHolder {
   @NotNull
   private ItemOrderFullDiscountBinding binding;

   public final void bind(@NotNull OrderFullDiscountElementRuleTO item) {
      Intrinsics.checkNotNullParameter(item, "item");
      this.binding.setItem(item);
      // 0 is View.VISIBLE and 8 is View.GONE, so every other position, including 0 and
      // NO_POSITION, hides the separator.
      this.binding.separatorView.setVisibility(this.getAdapterPosition() == 1 ? 0 : 8);
   }

   public OrderRuleViewHolder(@NotNull ItemOrderFullDiscountBinding mBinding) {
      super(mBinding.getRoot());
      Intrinsics.checkNotNullParameter(mBinding, "mBinding");
      this.binding = mBinding;
   }
}
