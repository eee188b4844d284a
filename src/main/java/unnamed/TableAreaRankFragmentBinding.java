/*
 * Declares the abstract data binding for the table area rank fragment layout and exposes its
 * NGSortView. Both inflate methods inflate that layout and cast the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.sort.NGSortView;

public abstract class TableAreaRankFragmentBinding extends ViewDataBinding {
    @NonNull
    public final NGSortView sortView;

    /**
     * Passes the binding component, root and observed-field count to ViewDataBinding and keeps the
     * sort view it receives.
     */
    protected TableAreaRankFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSortView sortView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortView = sortView;
    }

    @NonNull
    public static TableAreaRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TableAreaRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TableAreaRankFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_area_rank_fragment, root, attachToRoot, component);
    }
}
