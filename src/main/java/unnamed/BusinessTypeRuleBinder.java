/*
 * Renders the header row of one full-present rule in a multitype RecyclerView list.
 * onCreateViewHolder inflates a FullFreeShowHeaderBinding and wraps it in a ViewHolder, and
 * onBindViewHolder hands each rule to bindItem, which fills the four text views from that item on
 * every bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.OrderFullPresentElementRuleVO;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one rule header per OrderFullPresentElementRuleVO into a FullFreeShowHeaderBinding row.
 */
public final class BusinessTypeRuleBinder extends ItemViewBinder<OrderFullPresentElementRuleVO, BusinessTypeRuleBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull BusinessTypeRuleBinder.ViewHolder holder, @NotNull OrderFullPresentElementRuleVO item) {
        // These checks throw when holder or item is null, matching the @NotNull contract.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bindItem(item);
    }

    @Override
    @NotNull
    protected BusinessTypeRuleBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        FullFreeShowHeaderBinding binding = FullFreeShowHeaderBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return (new BusinessTypeRuleBinder.ViewHolder(binding));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final FullFreeShowHeaderBinding binding;

        public final void bindItem(@NotNull OrderFullPresentElementRuleVO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // A lone rule (num 1) shows plain "规则"; otherwise the index is appended, e.g. num 3
            // and index 2 give "规则 2".
            if (item.getNum() == 1) {
                this.binding.thirdText.setText("规则");
            } else {
                this.binding.thirdText.setText("规则 " + item.getIndex());
            }

            FullFreeShowHeaderBinding headerBinding = this.binding;
            String ruleType;
            // Repeatable rules are labelled "每满赠", non-repeatable ones "满赠".
            if (item.getRepeatable()) {
                ruleType = "每满赠";
            } else {
                ruleType = "满赠";
            }

            headerBinding.fourthText.setText(ruleType);
            // The threshold is held in fen and shown in yuan through NgPriceUtils.formatFenAsYuan,
            // followed by the number of free portions.
            this.binding.secondText.setText("满 " + NgPriceUtils.formatFenAsYuan(item.getOrderFullPresentElementRuleTO().getThreshold()) + " 元，可赠送以下菜品 " + item.getOrderFullPresentElementRuleTO().getFreeCount() + " 份");
            this.binding.firstText.setText("赠送菜品(" + item.getDishNum() + ")");
        }

        public ViewHolder(@NotNull FullFreeShowHeaderBinding mBinder) {
            // The binding's root view becomes the holder's item view, so super must receive it
            // before the field is set.
            super(mBinder.getRoot());
            Intrinsics.checkNotNullParameter(mBinder, "mBinder");
            this.binding = mBinder;
        }
    }
}
