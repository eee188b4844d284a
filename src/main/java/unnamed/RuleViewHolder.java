/*
 * Binds one SelectItem to a package rule row: sets it on the binding, titles the row from its
 * index, and picks the browse view's content by whether the rule is for the same dish.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class RuleViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private PackageRuleShowItemBinding binding;

    @SuppressLint({"SetTextI18n"})
    public final void bindItem(@NotNull SelectItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        binding.setItem(item);
        Number ruleIndex = item.getIndex();
        if (ruleIndex != null) {
            int intValue = ruleIndex.intValue();
            // 0 and 8 are View.VISIBLE and View.GONE, so only index 0 shows the browse view;
            // titles count from 1, so index 2 shows the prefix followed by 3.
            binding.browseView.setVisibility(intValue == 0 ? 0 : 8);
            binding.titleView.setText("\u89c4\u5219" + (intValue + 1));
        }
        // Content comes from the chosen DishPurchaseType constant, whether or not an index is
        // present.
        DishPurchaseType purchaseType = item.isSameDish() ? DishPurchaseType.SAME_DISH : DishPurchaseType.DIFFERENT_DISH;
        binding.browseView.setContent(purchaseType.getContent());
    }

    public RuleViewHolder(@NotNull PackageRuleShowItemBinding mBinding) {
        super(mBinding.getRoot());
        Intrinsics.checkNotNullParameter(mBinding, "mBinding");
        binding = mBinding;
    }
}
