/*
 * Row holder that keeps a BaseDishBinding. On bind, it sets the given rule item as the binding's
 * dish variable, after a Kotlin non-null check on the item.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private BaseDishBinding binding;

    public CampaignViewHolder(@NotNull BaseDishBinding mBinding) {
        super(mBinding.getRoot());
        binding = mBinding;
    }

    public final void bind(@NotNull OrderFullAdditionElementRuleVO item) {
        Intrinsics.checkNotNullParameter(item, "item");
        binding.setDish(item);
    }
}
