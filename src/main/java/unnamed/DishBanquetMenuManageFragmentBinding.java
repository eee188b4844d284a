/*
 * Abstract binding for the ng_dish_banquet_menu_manage_fragment layout, exposing a TextView, two
 * LinearLayouts and a RecyclerView as non-null final fields. Subclasses hand those views to the
 * protected constructor, and callers get an instance from inflate.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DishBanquetMenuManageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final RecyclerView dishList;
    protected DishBanquetMenuManageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , LinearLayout leftPanel
        , LinearLayout rightPanel
        , RecyclerView dishList
    ) {
        // The base ViewDataBinding gets the binding component, the root view and the count of
        // locally observed fields before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.dishList = dishList;
    }
    @NonNull
    public static DishBanquetMenuManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(), so this equals calling the four-argument
        // overload with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DishBanquetMenuManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates ng_dish_banquet_menu_manage_fragment into root, attaching only when
        // attachToRoot is true, and casts the result; a binding of another type makes the cast
        // throw ClassCastException.
        return (DishBanquetMenuManageFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_banquet_menu_manage_fragment, root, attachToRoot, bindingComponent);
    }
}
