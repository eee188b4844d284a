package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for ng_goods_discount_show_rate_item: the views and variables that DishDiscountBinding fills.
 */
public abstract class DishDiscountBindingBase extends ViewDataBinding {

    @Bindable
    protected GoodsDiscountRuleItem mItem;

    protected DishDiscountBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static DishDiscountBindingBase bind(@NonNull View view) {
        // Uses the default binding component set on DataBindingUtil.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishDiscountBindingBase bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to DishDiscountBindingBase, so the view must belong to this layout id.
        return (DishDiscountBindingBase) ViewDataBinding.bind(bindingComponent, view, LayoutRes4.ng_goods_discount_show_rate_item);
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable GoodsDiscountRuleItem item);
}
