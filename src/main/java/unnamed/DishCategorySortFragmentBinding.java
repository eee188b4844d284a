/*
 * Abstract data-binding class for the dish category sort layout; it exposes that layout's single
 * NGSortView.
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

public abstract class DishCategorySortFragmentBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final NGSortView sortView;

    /**
     * Takes the sort view resolved from the inflated root, together with the arguments the
     * ViewDataBinding base needs.
     */
    protected DishCategorySortFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NGSortView sortView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortView = sortView;
    }

    @NonNull
    public static DishCategorySortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishCategorySortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the sort fragment layout through ViewDataBinding.inflateInternal and casts the
        // result. attachToRoot has the same meaning as in LayoutInflater.
        return (DishCategorySortFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_category_sort_fragment, root, attachToRoot, bindingComponent);
    }

}
