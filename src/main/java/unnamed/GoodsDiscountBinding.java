/*
 * Abstract data-binding base for one layout. The subclass's generated constructor passes seven
 * required view references, which are kept as final fields. The class also declares three bindable
 * variables, whose abstract setters are where subclasses record changes and ask for a rebind. The
 * static inflate methods inflate the layout through ViewDataBinding and cast the result to this
 * type.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

public abstract class GoodsDiscountBinding extends ViewDataBinding {

    /**
     * Bindable variables are written only through the abstract setters below. That is how changes
     * reach the subclass's binding logic.
     */
    @Bindable
    protected PurchaseLimitTO mPurchaseLimit;
    @Bindable
    protected Boolean mLimitEnabled;
    @Bindable
    protected GoodsDiscountEditFragment mViewModel;

    @NonNull
    public final PromotionEditCommonView commonView;

    @NonNull
    public final NGSingleLineView singleLineView;

    @NonNull
    public final View footerView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NGTipLayout tipLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The subclass supplies these views from its own view lookup. localFieldCount goes straight to
     * ViewDataBinding and tells it how many observable fields the binding tracks.
     */
    protected GoodsDiscountBinding(Object bindingComponent, View root, int localFieldCount,
                                   PromotionEditCommonView commonView,
                                   NGSingleLineView singleLineView,
                                   View footerView, LinearLayout container,
                                   RecyclerView recyclerView,
                                   NGTipLayout tipLayout,
                                   TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.commonView = commonView;
        this.singleLineView = singleLineView;
        this.footerView = footerView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.tipLayout = tipLayout;
        this.titleText = titleText;
    }

    /**
     * Uses whatever default binding component DataBindingUtil holds, then delegates to the
     * four-argument overload.
     */
    @NonNull
    public static GoodsDiscountBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the fixed layout resource; attachToRoot has the usual LayoutInflater meaning. The
     * cast is valid only if that layout's binding is a subclass of this type.
     */
    @Deprecated
    @NonNull
    public static GoodsDiscountBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot,
                                               @Nullable Object bindingComponent) {
        return (GoodsDiscountBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutRes4.ng_goods_discount_fragment,
                root, attachToRoot, bindingComponent);
    }

    /**
     * The three setters are the only way callers change the bindable variables; each
     * implementation decides which dirty bits to mark.
     */
    public abstract void setPurchaseLimit(@Nullable PurchaseLimitTO purchaseLimit);

    public abstract void setLimitEnabled(@Nullable Boolean enabled);

    public abstract void setViewModel(@Nullable GoodsDiscountEditFragment viewModel);
}
