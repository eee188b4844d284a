/*
 * A data-binding base for a promotion purchase-limit item. It holds final references to the
 * layout's views and two bindable variables: a LimitViewHolder callback and a PurchaseLimitTO.
 * Their setters are abstract and are implemented by the binding's concrete subclass. Both inflate
 * overloads reach ViewDataBinding.inflateInternal with the ng_promotion_limit_item layout.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class PromotionLimitItemBinding extends ViewDataBinding {
    /**
     * The holder receives the binding's callback expressions, and purchaseLimit supplies the
     * displayed data.
     */
    @Bindable
    protected PurchaseLimitAdapter.LimitViewHolder callback;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LabelsView labelsView;
    @Bindable
    protected PurchaseLimitTO purchaseLimit;
    @NonNull
    public final NGSingleLineView singleLineView;

    public abstract void setCallback(@Nullable PurchaseLimitAdapter.LimitViewHolder limitViewHolder);

    public abstract void setPurchaseLimit(@Nullable PurchaseLimitTO purchaseLimitTO);

    /**
     * The constructor argument order differs from field order, with labelsView before imageView.
     * Callers must pass the views in this parameter sequence.
     */
    protected PromotionLimitItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, View divider, LabelsView labelsView, ImageView imageView, NGSingleLineView nGSingleLineView) {
        super(bindingComponent, root, localFieldCount);
        this.container = linearLayout;
        this.divider = divider;
        this.labelsView = labelsView;
        this.imageView = imageView;
        this.singleLineView = nGSingleLineView;
    }

    @NonNull
    public static PromotionLimitItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses DataBindingUtil's default component, so callers do not need to supply one.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionLimitItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only because inflating this layout id produces a subclass of this
        // binding.
        return (PromotionLimitItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.ng_promotion_limit_item, viewGroup, attachToParent, bindingComponent);
    }
}
