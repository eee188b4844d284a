/*
 * MultiType binder for GoodsBuySingleFreeEditItem rows. onCreateViewHolder inflates the row
 * binding and wraps it in an ItemViewHolder. onBindViewHolder wires three click listeners and then
 * calls bind, which fills the price text and shows or hides the weighted-dish content and the
 * footer. Title clicks forward the item to the edit callback and footer clicks to the remove
 * callback. Icon clicks report an analytics click and open an explanatory dialog. Both callbacks
 * are optional, and a null callback makes its click do nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionItemDelegate extends ItemViewBinder<GoodsBuySingleFreeEditItem, PromotionItemDelegate.ItemViewHolder> {
    @Nullable
    private Function1<? super GoodsBuySingleFreeEditItem, Unit> onEditListener;
    @Nullable
    private Function1<? super GoodsBuySingleFreeEditItem, Unit> onRemoveListener;

    /**
     * Builds a new dialog from the row's context on every click. Its only button dismisses it
     * through dismissDialog.
     */
    private static final void showTipDialog(PromotionItemDelegate.ItemViewHolder holder, View it) {
        Analytics3.reportClick("b_eco_ip5p19gp_mc", "c_eco_qn8mnhi6");
        DialogBuilder.create()
                .setConfirmText(holder.itemView.getContext().getString(StringRes3.ng_i_know))
                .setConfirmListener(dialog -> dismissDialog(dialog))
                .setMessage("\u79f0\u91cd\u83dc\u7684\u4e70\u8d60\u6570\u91cf\u4e3a\u79f0\u91cd\u83dc\u7684\u91cd\u91cf\uff0c\u4f8b\u5982\uff1a\u79f0\u91cd\u83dc\u5355\u4f4d\u4e3a\u516c\u65a4\uff0c\u8bbe\u7f6e\u4e702\u8d601\u4e3a\u201c\u4e702\u516c\u65a4\u90011\u516c\u65a4\u201d\uff0c\u5982\u9700\u8bbe\u7f6e\u4e701\u65a4\u9001\u534a\u65a4\uff0c\u8bf7\u5c06\u534a\u65a4\u7684\u8d60\u54c1\u8bbe\u7f6e\u4e3a\u4e00\u4e2a\u666e\u901a\u83dc\u54c1")
                .build(holder.itemView.getContext()).show();
    }

    @Override
    protected void onBindViewHolder(@NotNull PromotionItemDelegate.ItemViewHolder holder, @NotNull GoodsBuySingleFreeEditItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        PromotionItemDelegate delegate = this;
        // Listeners are set on every bind, so a recycled holder replaces its old lambdas and
        // clicks always refer to the item bound last.
        holder.getBinding().titleText.setOnClickListener(it -> notifyEdit(delegate, item, it));
        holder.getBinding().iconImage.setOnClickListener(it -> showTipDialog(holder, it));
        holder.getBinding().footerText.setOnClickListener(it -> notifyRemove(delegate, item, it));
        holder.bind(item);
    }

    private static final void notifyEdit(
            PromotionItemDelegate delegate, GoodsBuySingleFreeEditItem item, View it) {
        // The field is read at click time rather than at bind time, so a listener set after
        // binding still receives clicks.
        Function1 listener = delegate.onEditListener;
        if (listener != null) {
            listener.invoke(item);
        }
    }

    private static final void dismissDialog(Dialog obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.dismiss();
    }

    private static final void notifyRemove(
            PromotionItemDelegate delegate, GoodsBuySingleFreeEditItem item, View it) {
        Function1 listener = delegate.onRemoveListener;
        if (listener != null) {
            listener.invoke(item);
        }
    }

    @Override
    @NotNull
    protected PromotionItemDelegate.ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view itself.
        NgPromotionGoodsBuySingleFreeSelectItemBinding binding = NgPromotionGoodsBuySingleFreeSelectItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PromotionItemDelegate.ItemViewHolder(binding);
    }

    /**
     * Passing null removes the callback, and title clicks then do nothing.
     */
    public final void setOnEditListener(@Nullable Function1<? super GoodsBuySingleFreeEditItem, Unit> listener) {
        onEditListener = listener;
    }

    public final void setOnRemoveListener(@Nullable Function1<? super GoodsBuySingleFreeEditItem, Unit> listener) {
        onRemoveListener = listener;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private NgPromotionGoodsBuySingleFreeSelectItemBinding binding;

        public final void bind(@NotNull GoodsBuySingleFreeEditItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.priceText.setText(item.getText());
            // 0 is View.VISIBLE and 8 is View.GONE, so the content block shows only when the item
            // has weighted dishes.
            int contentVisibility = item.getHasWeightedDishes() ? 0 : 8;
            this.binding.contentLayout.setVisibility(contentVisibility);
            // The view event is logged on every bind that shows the block, so a row that is bound
            // again logs again.
            if (contentVisibility == 0) {
                Analytics3.logView("b_eco_ip5p19gp_mv", "c_eco_qn8mnhi6");
            }
            // The footer needs weighted dishes and no valid URL from VersionManager for
            // PROMOTION_SPECIAL_DISH_WEIGHT. If either condition fails, the footer is GONE.
            this.binding.footerText.setVisibility(item.getHasWeightedDishes() && !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_WEIGHT) ? 0 : 8);
        }

        public ItemViewHolder(@NotNull NgPromotionGoodsBuySingleFreeSelectItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
        }

        @NotNull
        public final NgPromotionGoodsBuySingleFreeSelectItemBinding getBinding() {
            return this.binding;
        }
    }
}
