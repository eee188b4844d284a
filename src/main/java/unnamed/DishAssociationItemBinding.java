/*
 * Data-binding base for a list item that shows one dish name in nameText. Concrete subclasses
 * implement setDishName, and getDishName reads back the protected bindable field. bind attaches to
 * a view that was already inflated.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class DishAssociationItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @Bindable
    protected String dishName;

    protected DishAssociationItemBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        nameText = textView;
    }

    public static DishAssociationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishAssociationItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view came from the ng_dish_association_item layout; obj selects the
        // binding component.
        return (DishAssociationItemBinding) ViewDataBinding.bind(obj, view, LayoutRes4.ng_dish_association_item);
    }

    @Nullable
    public String getDishName() {
        return this.dishName;
    }

    public abstract void setDishName(@Nullable String str);
}
