/*
 * Abstract binding base for a layout with a title text view. inflate takes an already-inflated
 * view and routes it to bind with the default data-binding component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class DishComboGroupLinearItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected DishComboGroupLinearItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public static DishComboGroupLinearItemBinding inflate(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishComboGroupLinearItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the ng_dish_combo_group_linear_item layout producing a binding of
        // this type.
        return (DishComboGroupLinearItemBinding) bind(component, view, LayoutRes4.ng_dish_combo_group_linear_item);
    }
}
