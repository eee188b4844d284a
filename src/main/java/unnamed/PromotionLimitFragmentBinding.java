package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment;

/**
 * Binding for ng_promotion_limit_fragment: the two purchase-limit inputs (per dish and per order) of a promotion.
 */
public abstract class PromotionLimitFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSameGoodsLimit;

    @NonNull
    public final EditText etOrderLimit;

    @Bindable
    protected PurchaseLimitTO mPurchaseLimit;

    @Bindable
    protected PromotionLimitFragment mHandler;

    protected PromotionLimitFragmentBinding(Object bindingComponent, View root, int localFieldCount, EditText etSameGoodsLimit, EditText etOrderLimit) {
        super(bindingComponent, root, localFieldCount);
        this.etSameGoodsLimit = etSameGoodsLimit;
        this.etOrderLimit = etOrderLimit;
    }

    /**
     * Sets the layout variable purchaseLimit.
     */
    public abstract void setPurchaseLimit(@Nullable PurchaseLimitTO purchaseLimit);

    /**
     * Sets the layout variable handler.
     */
    public abstract void setHandler(@Nullable PromotionLimitFragment handler);

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static PromotionLimitFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (PromotionLimitFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_promotion_limit_fragment, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
