package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.sankuai.ngboss.ui.sort.NGSortView;

/**
 * Binding for ng_table_fragment_table_sort: the views and variables that SortViewBinding4 fills.
 */
public abstract class SortBindingBase extends ViewDataBinding {

    @NonNull
    public final NGSortView sortView;

    protected SortBindingBase(Object _bindingComponent, View _root, int _localFieldCount, NGSortView sortView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortView = sortView;
    }

    /** Inflates ng_table_fragment_table_sort and binds it. */
    @NonNull
    public static SortBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SortBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_fragment_table_sort, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
