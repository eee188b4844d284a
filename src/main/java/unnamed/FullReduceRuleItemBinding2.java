/*
 * Abstract data-binding class for the ng_full_reduce_show_rule_item layout, exposing a bindable
 * FullReduceRuleItemVO item whose setter a subclass implements.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceRuleItemVO;

public abstract class FullReduceRuleItemBinding2 extends ViewDataBinding {

    @Bindable
    protected FullReduceRuleItemVO mItem;

    protected FullReduceRuleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable FullReduceRuleItemVO item);

    /**
     * Uses the default binding component. The view must be inflated from that layout for the cast
     * in the overload below to succeed.
     */
    public static FullReduceRuleItemBinding2 bind(@NonNull View view) {
        return FullReduceRuleItemBinding2.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullReduceRuleItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (FullReduceRuleItemBinding2) ViewDataBinding.bind(component, view, LayoutRes4.ng_full_reduce_show_rule_item);
    }
}
