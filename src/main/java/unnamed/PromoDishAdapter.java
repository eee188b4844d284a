/*
 * Renders promotion items as rows of a multi-type RecyclerView list. onCreateViewHolder inflates
 * one ItemPromoBinding per row without attaching it to the parent, which leaves attachment to the
 * RecyclerView, and wraps it in an ItemViewHolder. onBindViewHolder then passes each item to that
 * holder's bind, which fills the row's rule text and title.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.GoodsBuyAdditionItem;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds each GoodsBuyAdditionItem to one inflated promo item row.
 */
public final class PromoDishAdapter extends ItemViewBinder<GoodsBuyAdditionItem, PromoDishAdapter.ItemViewHolder> {

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ItemPromoBinding binding;

        public final void bind(@NotNull GoodsBuyAdditionItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Both views are set visible on every bind, so a recycled row always shows them
            // whatever its earlier state.
            binding.ngTvGoodsBuyAdditionShowContent.setVisibility(View.VISIBLE);
            binding.ngTvGoodsBuyAdditionShowRule.setVisibility(View.VISIBLE);
            // The rule text joins fixed phrases with the item's buy number and its add-on price as
            // formatted by NgPriceUtils.
            TextView textView = binding.ngTvGoodsBuyAdditionShowRule;
            // The add price goes through NgPriceUtils.formatFenAsYuan instead of being concatenated
            // raw.
            textView.setText(
                    "\u6bcf\u8d2d\u4e70\u4ee5\u4e0b\u83dc\u54c1 " +
                            item.getBuyNumber() +
                            " \u4efd\uff0c\u52a0\u4ef7 " +
                            NgPriceUtils.formatFenAsYuan(item.getAddonPrice()) +
                            " \u5143\u6362\u8d2d\u4ee5\u4e0b\u83dc\u54c1 1 \u4efd");
            // The goods id list is appended by string concatenation, so the title shows whatever
            // that list's toString produces.
            binding.ngTvGoodsBuyAdditionShowTitle.setText("\u8d2d\u4e70\u83dc\u54c1(" + item.getPositiveGoodsIdList() + ")");
        }

        public ItemViewHolder(@NotNull ItemPromoBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }
    }

    @Override
    protected void onBindViewHolder(@NotNull ItemViewHolder vh, @NotNull GoodsBuyAdditionItem item) {
        // A null holder or item fails at once with an exception naming the parameter.
        Intrinsics.checkNotNullParameter(vh, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        vh.bind(item);
    }

    @Override
    @NotNull
    protected ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");

        ItemPromoBinding itemBinding = ItemPromoBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
        return new ItemViewHolder(itemBinding);
    }
}
