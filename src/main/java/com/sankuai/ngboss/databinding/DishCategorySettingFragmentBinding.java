/*
 * Base binding for the category setting fragment layout, holding two LinearLayout containers and a
 * confirm Button that a subclass passes in through the constructor. The static inflate methods
 * load that layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;

public abstract class DishCategorySettingFragmentBinding extends ViewDataBinding {
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final Button confirmButton;

    /**
     * The views are positional: a subclass must pass the left container, the right container, then
     * the button. Swapping the two LinearLayout arguments would still compile.
     */
    protected DishCategorySettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 LinearLayout leftContainer, LinearLayout rightContainer, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.confirmButton = confirmButton;
    }

    public static DishCategorySettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishCategorySettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the binding produced for this layout is not of this type.
        return (DishCategorySettingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_setting_fragment, root, attachToRoot, bindingComponent);
    }
}
