/*
 * Binds a purchase-limit row in a multi-type list through data binding and forwards its taps to
 * four optional callbacks that the owner sets. giftMode is fixed at construction and shows or
 * hides the gift container and divider. Each holder's listeners read the callbacks through the
 * adapter's getters when a tap happens. So callbacks set after binding still take effect, and a
 * null one makes the tap do nothing. The label view offers two buy-gift choices, and the selected
 * one comes from the item.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.promotion.model.BuyGiftType;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PurchaseLimitAdapter  extends ItemViewBinder<PurchaseLimitTO, PurchaseLimitAdapter.LimitViewHolder> {
    /**
     * Fired when the row's single-line area is tapped.
     */
    @Nullable
    private ResultSupplier<Unit> onItemClick;

    /**
     * Given StoreFeatureSwitch.PROMOTION_LIMIT by dispatchLimitClick.
     */
    @Nullable
    private Function1<? super StoreFeatureSwitch, Unit> onLimitClick;

    /**
     * Receives the position of the changed label and nothing else about it.
     */
    @Nullable
    private Function1<? super Integer, Unit> onLabelSelect;

    /**
     * Fired when the image view is tapped.
     */
    @Nullable
    private ResultSupplier<Unit> onClearClick;
    /**
     * Read in the holder constructor only, not in bindItem, so each holder's visibility is set
     * once.
     */
    private boolean giftMode;
    public PurchaseLimitAdapter(boolean giftMode) {
        this.giftMode = giftMode;
    }

    @Override
    @NotNull
    protected LimitViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        PromotionLimitItemBinding itemBinding = PromotionLimitItemBinding.inflate(inflater, parent, false);
        return new LimitViewHolder(itemBinding);
    }

    @Override
    protected void onBindViewHolder(@NotNull LimitViewHolder holder, @NotNull PurchaseLimitTO item) {
        holder.bindItem(item);
    }


    public final void setOnItemClick(@Nullable ResultSupplier<Unit> c) {
        this.onItemClick = c;
    }

    public final void setOnLimitClick(@Nullable Function1<? super StoreFeatureSwitch, Unit> d1) {
        this.onLimitClick = d1;
    }

    public final void setOnLabelSelect(@Nullable Function1<? super Integer, Unit> e) {
        this.onLabelSelect = e;
    }

    public final void setOnClearClick(@Nullable ResultSupplier<Unit> f) {
        this.onClearClick = f;
    }

    @Nullable
    public final ResultSupplier<Unit> getOnItemClick() {
        return this.onItemClick;
    }

    @Nullable
    public final Function1<StoreFeatureSwitch, Unit> getOnLimitClick() {
        // The unchecked cast holds because a function that takes a supertype of StoreFeatureSwitch
        // also accepts a StoreFeatureSwitch.
        return (Function1<StoreFeatureSwitch, Unit>) this.onLimitClick;
    }

    @Nullable
    public final Function1<Integer, Unit> getOnLabelSelect() {
        return (Function1<Integer, Unit>) this.onLabelSelect;
    }

    @Nullable
    public final ResultSupplier<Unit> getOnClearClick() {
        return this.onClearClick;
    }

    public final boolean isGiftMode() {
        return this.giftMode;
    }

    public final class LimitViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final PromotionLimitItemBinding binding;

        public LimitViewHolder(@NotNull PromotionLimitItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // The labels are set once per holder. Their positions, 0 and 1, are the values that
            // setSelects and onLabelSelect work with.
            mBinding.labelsView.setLabels(CollectionUtils5.listOf(new String[]{"买赠任选", "买赠同品"}));
                    mBinding.container.setVisibility(PurchaseLimitAdapter.this.isGiftMode() ? View.VISIBLE : View.GONE);
                    mBinding.divider.setVisibility(PurchaseLimitAdapter.this.isGiftMode() ? View.VISIBLE : View.GONE);
        }

        private static  void dispatchItemClick(PurchaseLimitAdapter o, View it) {
            ResultSupplier<Unit> onItemClick = o.getOnItemClick();
            if (onItemClick != null) {
                onItemClick.invoke();
            }
        }
        private static  void dispatchLabelSelect(PurchaseLimitAdapter owner1, TextView view, Object label, boolean isSelect, int position) {
            // Only the position is passed on. The view, label and selection flag are dropped, so a
            // deselect reports the same position as a select.
            Function1<Integer, Unit> onLabelSelect = owner1.getOnLabelSelect();
            if (onLabelSelect != null) {
                onLabelSelect.invoke(position);
            }
        }
        private static void dispatchClearClick(PurchaseLimitAdapter owner1, View it) {
            ResultSupplier<Unit> onClearClick = owner1.getOnClearClick();
            if (onClearClick != null) {
                onClearClick.invoke();
            }
        }
        /**
         * Passes PROMOTION_LIMIT. In bindItem this holder is set as the binding's callback.
         */
        public final void dispatchLimitClick() {
            Function1<StoreFeatureSwitch, Unit> onLimitClick = PurchaseLimitAdapter.this.getOnLimitClick();
            if (onLimitClick != null) {
                onLimitClick.invoke(StoreFeatureSwitch.PROMOTION_LIMIT);
            }
        }

        public final void bindItem(@NotNull PurchaseLimitTO item) {
            this.binding.setPurchaseLimit(item);
            this.binding.setCallback(this);
            RelativeLayout relativeLayout = this.binding.singleLineView;
            // The owner is captured in a local so the lambda can call the static dispatcher with
            // it.
            PurchaseLimitAdapter owner = PurchaseLimitAdapter.this;
            // Listeners are set again on every bind. setOnClickListener replaces the previous
            // listener, so a recycled holder does not stack handlers.
            relativeLayout.setOnClickListener((view)-> LimitViewHolder.dispatchItemClick(owner, view));
            // goodsBuyFreeType is used directly as the selected label position. When it is null,
            // BuyGiftType.DIFF's code is used instead.
            this.binding.labelsView.setSelects(new int[]{
                    item.getGoodsBuyFreeType() != null ? item.getGoodsBuyFreeType() : BuyGiftType.DIFF.getCode()
            });

            LabelsView labelsView = this.binding.labelsView;
            PurchaseLimitAdapter labelsOwner = PurchaseLimitAdapter.this;
            labelsView.setOnLabelSelectChangeListener((view, label, isSelect, position)-> LimitViewHolder.dispatchLabelSelect(labelsOwner,view, label, isSelect, position));
            ImageView imageView = this.binding.imageView;
            PurchaseLimitAdapter imageOwner = PurchaseLimitAdapter.this;
            imageView.setOnClickListener((view) -> LimitViewHolder.dispatchClearClick(imageOwner, view));
        }


    }
}
