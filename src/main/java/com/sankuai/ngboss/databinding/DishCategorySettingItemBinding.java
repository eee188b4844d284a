/*
 * Base binding for a setting item layout with one NGSingleLineView and one bindable
 * EndPointSetting variable. The subclass implements setEndPointSetting to store the value and
 * schedule a rebind. getEndPointSetting returns whatever was last stored, which is null until a
 * value is set.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class DishCategorySettingItemBinding extends ViewDataBinding {
    public final NGSingleLineView titleView;
    /**
     * Read by the subclass during executeBindings and written only through setEndPointSetting.
     */
    @Bindable
    protected EndPointSetting endPointSetting;

    protected DishCategorySettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             NGSingleLineView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setEndPointSetting(EndPointSetting endPointSetting);

    public EndPointSetting getEndPointSetting() {
        return endPointSetting;
    }

    public static DishCategorySettingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishCategorySettingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if this layout's binding is not of this type.
        return (DishCategorySettingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_setting_item, root, attachToRoot, bindingComponent);
    }
}
