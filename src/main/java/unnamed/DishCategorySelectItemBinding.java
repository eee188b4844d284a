/*
 * Abstract data-binding base for the ng_dish_category_select_item layout, exposing six of its
 * views as final fields. bind attaches to a view that already exists rather than inflating a new
 * one. The one-argument form supplies DataBindingUtil's default component and delegates to the
 * two-argument form. That form lets ViewDataBinding.bind create the binding for the layout id and
 * casts the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DishCategorySelectItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView summary;

    protected DishCategorySelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, AppCompatCheckBox checkBox, View divider, TextView subtitle, TextView summary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.checkBox = checkBox;
        // All six views are assigned after the super call, in the order the constructor receives
        // them. Nothing checks them against null despite @NonNull.
        this.divider = divider;
        this.subtitle = subtitle;
        this.summary = summary;
    }

    public static DishCategorySelectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishCategorySelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the binding created for this layout id is a subclass of this
        // type. The view passed in should be the root of that layout.
        return (DishCategorySelectItemBinding) ViewDataBinding.bind(component, view, LayoutIds2.ng_dish_category_select_item);
    }
}
