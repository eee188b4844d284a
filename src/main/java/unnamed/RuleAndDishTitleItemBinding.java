/*
 * Binds the icon and title views of the rule and dish title item layout and holds two bindable
 * variables, a MoneyOffRuleViewModel and a RuleItem. Inflation goes through
 * ViewDataBinding.inflateInternal with that layout, using DataBindingUtil's default component
 * unless one is given.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel;

public abstract class RuleAndDishTitleItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * Bindable variables are protected; callers set them through the abstract setters below, which
     * the concrete subclass implements.
     */
    @Bindable
    protected MoneyOffRuleViewModel viewModel;
    @Bindable
    protected RuleItem item;

    protected RuleAndDishTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @NonNull
    public static RuleAndDishTitleItemBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return RuleAndDishTitleItemBinding.inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RuleAndDishTitleItemBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the binding created for this layout is of this type.
        return (RuleAndDishTitleItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_rule_and_dish_title_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable MoneyOffRuleViewModel viewModel);
    public abstract void setItem(@Nullable RuleItem item);

}
