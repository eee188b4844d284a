/*
 * Abstract data-binding type for a list item layout with one TextView and two bindable values,
 * dish count and dish name; concrete subclasses implement the setters.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class NgFullReduceShowDishNumItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dishNumView;

    @Bindable
    protected Integer dishNum;
    @Bindable
    protected String dishName;

    protected NgFullReduceShowDishNumItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dishNumView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dishNumView = dishNumView;
    }

    public abstract void setDishNum(@Nullable Integer dishNum);

    public abstract void setDishName(@Nullable String dishName);

    /**
     * Binds an already inflated view using the process-wide default binding component.
     */
    public static NgFullReduceShowDishNumItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NgFullReduceShowDishNumItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind creates for this layout id.
        return (NgFullReduceShowDishNumItemBinding) ViewDataBinding.bind(component, view, R.layout.ng_full_reduce_show_dish_num_item);
    }
}
