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

    /**
     * The generated subclass supplies the views; the fields are final and set only here.
     */
    protected DishCategoryChildItemBinding(Object obj, View view, int i, View view2, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.container = view2;
        this.nameText = textView;
        this.countText = textView2;
    }

    public static DishCategoryChildItemBinding bind(@NonNull View view) {
        // Uses the default binding component set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishCategoryChildItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // ViewDataBinding.bind resolves the binding for the given layout id; the cast requires
        // that binding to be of this type.
        return (DishCategoryChildItemBinding) ViewDataBinding.bind(obj, view, LayoutRes4.ng_dish_category_child_item);
    }
}
