package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Binding of ng_order_full_addition_rule_item (one order full-addition rule); the concrete
 * ExchangeDishItemBinding implements setDish.
 */
public abstract class BaseDishBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected OrderFullAdditionElementRuleVO mDish;

    protected BaseDishBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Sets the rule to show (may be null).
     */
    public abstract void setDish(@Nullable OrderFullAdditionElementRuleVO dish);

    /**
     * Inflates ng_order_full_addition_rule_item with the default binding component.
     */
    @NonNull
    public static BaseDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BaseDishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_order_full_addition_rule_item,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
