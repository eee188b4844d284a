package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for ng_promotion_buy_free_header_item: the views and variables that RuleBinding fills.
 */
public abstract class RuleBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView ruleDescription;

    @NonNull
    public final TextView title;

    protected RuleBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView ruleDescription, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ruleDescription = ruleDescription;
        this.title = title;
    }
}
