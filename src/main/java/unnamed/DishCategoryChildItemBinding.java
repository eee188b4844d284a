/*
 * Data binding base for a category child item layout, holding its container view and two text
 * views. The static bind methods attach a binding to a view that has already been inflated, using
 * the default binding component unless one is given.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class DishCategoryChildItemBinding extends ViewDataBinding {
    @NonNull
    public final View container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;

    protected DishCategoryChildItemBinding(Object bindingComponent, View view, int localFieldCount, View container, TextView nameText, TextView countText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.countText = countText;
    }

    public static DishCategoryChildItemBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishCategoryChildItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks ViewDataBinding for the binding of this layout id on the view and casts the result
        // to this type.
        return (DishCategoryChildItemBinding) ViewDataBinding.bind(component, view, LayoutRes4.ng_dish_category_child_item);
    }
}
