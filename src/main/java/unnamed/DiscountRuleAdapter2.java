/*
 * Shows each full-reduce rule item as one row in a MultiType list. onCreateViewHolder inflates a
 * FullFreeShowHeaderBinding and wraps it in a DiscountViewHolder. onBindViewHolder passes the item
 * to holder.bind, which fills the first four text fields from the rule. The fifth field holds a
 * fixed label and is set once, when the holder is built.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 优惠规则列表
 */
public final class DiscountRuleAdapter2 extends ItemViewBinder<GoodsFullReduceElementRuleVO, DiscountRuleAdapter2.DiscountViewHolder> {

    @Override
    @NotNull
    protected DiscountRuleAdapter2.DiscountViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,
                                                                       @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the row view itself.
        FullFreeShowHeaderBinding binding = FullFreeShowHeaderBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new DiscountViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull DiscountViewHolder holder,
                            @NotNull GoodsFullReduceElementRuleVO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    /**
     * 优惠规则列表
     * @property binding FullFreeShowHeaderBinding
     */
    public final class DiscountViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final FullFreeShowHeaderBinding binding;

        public DiscountViewHolder(@NotNull FullFreeShowHeaderBinding mBinder) {
            super(mBinder.getRoot());
            Intrinsics.checkNotNullParameter(mBinder, "mBinder");
            this.binding = mBinder;
            // This label never changes, so it is set once per holder and not on every bind.
            mBinder.fifthText.setText("优惠方式");
        }

        @SuppressLint("SetTextI18n")
        public final void bind(@NotNull GoodsFullReduceElementRuleVO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // A num of 1 shows the bare label; any other value adds the index, so index 2 gives
            // "规则 2".
            if (item.getNum() == 1) {
                this.binding.thirdText.setText("规则");
            } else {
                this.binding.thirdText.setText("规则 " + item.getIndex());
            }

            this.binding.fourthText.setText(FullReduceType.Companion.getContentFor(item.isRepeatable()));

            // Both the threshold and the reduce value go through NgPriceUtils.formatFenAsYuan
            // before they are put into the sentence.
            this.binding.secondText.setText("消费菜品满 " + NgPriceUtils.formatFenAsYuan(item.getRule().getThreshold()) + " 元，再买指定菜品减 " + NgPriceUtils.formatFenAsYuan(item.getRule().getReduceValue()) + " 元");

            this.binding.firstText.setText("指定菜品(" + item.getDishNum() + ")");
        }

    }
}
