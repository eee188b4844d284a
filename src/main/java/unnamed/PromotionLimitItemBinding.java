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

/**
 * Typed view holder for the ng_promotion_limit_item layout. The view fields are fixed at
 * construction; callback and purchaseLimit are bindable variables that change through the abstract
 * setters.
 */
public abstract class PromotionLimitItemBinding extends ViewDataBinding {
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
     * The view arguments are assigned to their fields by type; the int is passed through to
     * ViewDataBinding.
     */
    protected PromotionLimitItemBinding(Object obj, View view, int i, LinearLayout linearLayout, View view2, LabelsView labelsView, ImageView imageView, NGSingleLineView nGSingleLineView) {
        super(obj, view, i);
        this.container = linearLayout;
        this.divider = view2;
        this.labelsView = labelsView;
        this.imageView = imageView;
        this.singleLineView = nGSingleLineView;
    }

    @NonNull
    public static PromotionLimitItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionLimitItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (PromotionLimitItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.ng_promotion_limit_item, viewGroup, z, obj);
    }
}
