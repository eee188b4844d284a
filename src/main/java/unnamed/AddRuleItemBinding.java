/*
 * Declares the data binding for the rule list item layout. It holds that layout's single TextView
 * and a bindable RuleItem model. Its static inflate methods build a concrete binding from the
 * layout id LayoutIds2.ng_add_rule_item.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AddRuleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView ruleText;
    @Bindable
    protected FullReduceRuleAdapter.RuleItem model;

    protected AddRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView ruleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ruleText = ruleText;
    }

    
    @NonNull
    public static AddRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so this overload behaves like the four-argument
        // one for callers without a custom component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated@NonNull
    public static AddRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast works only if the binding that inflateInternal creates for ng_add_rule_item
        // extends this class. attachToRoot decides whether the inflated view is added to root.
        return (AddRuleItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_add_rule_item, root, attachToRoot, component);
    }

    /**
     * The concrete subclass implements this and assigns the model field above.
     */
    public abstract void setModel(@Nullable FullReduceRuleAdapter.RuleItem model);

}
