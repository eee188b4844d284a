package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTipsVO;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one tips row of a buy-free promotion (ng_promotion_rule_detail_list_header_item).
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final BaseQuestionBinding binding;

    public ItemViewHolder(@NotNull BaseQuestionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Shows the tip text; the description part shows only when the dishes include weighed ones.
     */
    public final void bind(@NotNull GoodsBuyFreeTipsVO item) {
        binding.name.setText(item.getTips());
        binding.ngDeslayout.setVisibility(item.getHasWeight() ? View.VISIBLE : View.GONE);
    }
}
