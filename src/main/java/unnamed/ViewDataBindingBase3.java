package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.sort.NGSortView;

/**
 * Binding for ng_dish_combo_group_sort_fragment: the views and variables that DishComboGroupSortBinding fills.
 */
public abstract class ViewDataBindingBase3 extends ViewDataBinding {

    @NonNull
    public final NGSortView ngDishComboGroupSort;

    protected ViewDataBindingBase3(Object _bindingComponent, View _root, int _localFieldCount, NGSortView ngDishComboGroupSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngDishComboGroupSort = ngDishComboGroupSort;
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    @NonNull
    public static ViewDataBindingBase3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_combo_group_sort_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
