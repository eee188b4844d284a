package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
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
}
