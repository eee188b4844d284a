package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the ng_double_layer_sort_view layout, exposing its list.
 */
public abstract class NgDoubleLayerSortViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected NgDoubleLayerSortViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static NgDoubleLayerSortViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgDoubleLayerSortViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NgDoubleLayerSortViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_double_layer_sort_view, root, attachToRoot, component);
    }
}
