/*
 * Binding for the ng_goods_package_special_rule_dish_item layout. It exposes iconView, nameEdit
 * and valueEdit, and holds a PackageSpecialRuleItem view model whose setter a subclass must
 * implement. Both static inflate methods create the binding through
 * ViewDataBinding.inflateInternal; the three-argument form passes DataBindingUtil's default
 * component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class SpecialRuleDishItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final EditText nameEdit;
    /**
     * Stays null until setViewModel runs, and getViewModel may therefore return null.
     */
    @Bindable
    protected PackageSpecialRuleItem viewModel;
    @NonNull
    public final EditText valueEdit;

    /**
     * The views arrive in the order nameEdit, valueEdit, iconView, while localFieldCount is passed
     * unchanged to ViewDataBinding.
     */
    protected SpecialRuleDishItemBinding(Object bindingComponent, View root, int localFieldCount, EditText nameEdit, EditText valueEdit, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.valueEdit = valueEdit;
        this.iconView = iconView;
    }

    @NonNull
    public static SpecialRuleDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpecialRuleDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if inflateInternal returns this binding type for the given layout.
        return (SpecialRuleDishItemBinding) ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_goods_package_special_rule_dish_item, root, attachToRoot, component);
    }

    @Nullable
    public PackageSpecialRuleItem getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations must store the model so getViewModel reflects it.
     */
    public abstract void setViewModel(@Nullable PackageSpecialRuleItem packageSpecialRuleItem);
}
