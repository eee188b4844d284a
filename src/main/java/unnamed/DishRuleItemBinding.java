package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Binding of ng_dish_rule_type_item: the single line that shows and opens the dish rule (same or
 * different dishes) of a goods package campaign.
 */
public abstract class DishRuleItemBinding extends ViewDataBinding {
    @NonNull
    public final NGSingleLineView ruleLine;

    protected DishRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineView ruleLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ruleLine = ruleLine;
    }

    /**
     * Inflates the row with the default binding component.
     */
    @NonNull
    public static DishRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DishRuleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_rule_type_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
