/*
 * Declares a data-binding class for a dish category setting item, exposing its single-line view
 * and an EndPointSetting variable. Instances come from the static inflate methods, and a concrete
 * subclass supplies the setter.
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

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class DishCategorySettingItemBinding extends ViewDataBinding {
    @NonNull
    public final NGSingleLineView settingItemView;
    /**
     * getEndPointSetting returns this field as it is, so it reads null until something assigns it.
     */
    @Bindable
    protected EndPointSetting mEndPointSetting;
    protected DishCategorySettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NGSingleLineView settingItemView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingItemView = settingItemView;
    }
    public abstract void setEndPointSetting(@Nullable EndPointSetting endPointSetting);
    @Nullable
    public EndPointSetting getEndPointSetting() {
        return mEndPointSetting;
    }
    @NonNull
    public static DishCategorySettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DishCategorySettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout id held in LayoutRes4 and casts the library's result to this binding
        // type.
        return (DishCategorySettingItemBinding)inflateInternal(inflater, LayoutRes4.ng_dish_display_category_setting_item, root, attachToRoot, component);
    }

}
