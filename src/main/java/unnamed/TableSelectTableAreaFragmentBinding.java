/*
 * Data-binding class for the table-area selection fragment layout, exposing its single
 * RecyclerView. inflate builds the view hierarchy from ng_table_select_table_area_fragment through
 * the default binding component.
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

public abstract class TableSelectTableAreaFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected TableSelectTableAreaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static TableSelectTableAreaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root; otherwise root only
        // supplies the layout parameters.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TableSelectTableAreaFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TableSelectTableAreaFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_table_select_table_area_fragment, root, attachToRoot, component);
    }
}
