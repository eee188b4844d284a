package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Binding for ng_dish_menu_batch_method_select_item: the views and variables that NgCheckBoxItemBinding fills.
 */
public abstract class BaseNgCheckBoxBinding extends ViewDataBinding {

    @NonNull
    public final NGCheckBox bgCheckbox;

    @NonNull
    public final TextView ngDescription;

    @NonNull
    public final TextView ngName;

    protected BaseNgCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, NGCheckBox bgCheckbox, TextView ngDescription, TextView ngName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCheckbox = bgCheckbox;
        this.ngDescription = ngDescription;
        this.ngName = ngName;
    }

    public static BaseNgCheckBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseNgCheckBoxBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseNgCheckBoxBinding) ViewDataBinding.bind(component, view, LayoutRes4.ng_dish_menu_batch_method_select_item);
    }
}
