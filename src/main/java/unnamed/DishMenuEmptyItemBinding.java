/*
 * Data-binding class for the dish menu's empty-list item layout, holding its single TextView.
 * bind() attaches to an already inflated view through the default binding component.
 * bindWithComponent() takes the component explicitly and casts the binding that
 * ViewDataBinding.bind returns for that layout.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class DishMenuEmptyItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;

    protected DishMenuEmptyItemBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        emptyText = textView;
    }

    @Deprecated
    public static DishMenuEmptyItemBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        return (DishMenuEmptyItemBinding) ViewDataBinding.bind(obj, view, LayoutRes4.ng_dish_menu_empty_item);
    }

    public static DishMenuEmptyItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
