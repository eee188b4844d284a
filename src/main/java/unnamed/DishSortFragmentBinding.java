/*
 * Binds the ng_dish_sort_fragment layout and exposes its button and RecyclerView as final fields,
 * set once in the constructor. Both static inflate methods end in ViewDataBinding.inflateInternal;
 * the three-argument form fills in the default binding component from DataBindingUtil.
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
import android.widget.Button;

public abstract class DishSortFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView list;
    /**
     * Takes the views already found in the inflated root, so the fields are never looked up again
     * after construction.
     */
    protected DishSortFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.list = list;
    }

    @NonNull
    public static DishSortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
      // Delegates with DataBindingUtil's default component, so callers need not pass one.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DishSortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // When attachToRoot is false the layout is inflated against root only for its layout params.
      return (DishSortFragmentBinding)inflateInternal(inflater, R.layout.ng_dish_sort_fragment, root, attachToRoot, bindingComponent);
    }

}
