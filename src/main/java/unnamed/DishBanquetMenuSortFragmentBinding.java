/*
 * Binding class for the ng_dish_banquet_menu_sort_fragment layout, whose only view field is the
 * NGSortView sortView. Both inflate overloads resolve the layout through
 * ViewDataBinding.inflateInternal, and the shorter one supplies the default component.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.sort.NGSortView;

public abstract class DishBanquetMenuSortFragmentBinding extends ViewDataBinding {
    @NonNull
    public final NGSortView sortView;

    /**
     * Sets up ViewDataBinding with the root and local field count, then keeps the sort view
     * supplied by the subclass.
     */
    protected DishBanquetMenuSortFragmentBinding(Object bindingComponent, View root, int localFieldCount, NGSortView sortView) {
        super(bindingComponent, root, localFieldCount);
        this.sortView = sortView;
    }

    @NonNull
    public static DishBanquetMenuSortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishBanquetMenuSortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast to this abstract type relies on inflateInternal returning the binding
        // registered for this layout id.
        return (DishBanquetMenuSortFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.ng_dish_banquet_menu_sort_fragment, root, attachToRoot, bindingComponent);
    }
}
