/*
 * Binding for the banquet menu detail layout, giving typed access to its RecyclerView; both
 * inflate methods build it through the data binding runtime.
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

public abstract class DishBanquetMenuDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected DishBanquetMenuDetailBinding(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DishBanquetMenuDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishBanquetMenuDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding mapper maps this layout to a subclass of this type.
        return (DishBanquetMenuDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_banquet_menu_detail_fragment, root, attachToRoot, component);
    }
}
