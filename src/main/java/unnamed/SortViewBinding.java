/*
 * Abstract data binding for the ng_sort_view layout. It exposes that layout's button, container,
 * list and title as final fields. Its static inflate overloads return the binding generated for
 * that layout. The first overload supplies the default binding component and delegates to the
 * second.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SortViewBinding extends ViewDataBinding {
    @NonNull
    public final Button sortButton;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final RecyclerView sortList;
    @NonNull
    public final TextView sortTitle;

    /**
     * _localFieldCount tells the base class how many observable fields the concrete binding
     * watches.
     */
    protected SortViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button sortButton
        , LinearLayout sortLayout
        , RecyclerView sortList
        , TextView sortTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortButton = sortButton;
        this.sortLayout = sortLayout;
        this.sortList = sortList;
        this.sortTitle = sortTitle;
    }

    @NonNull
    public static SortViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SortViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on ng_sort_view being a data-binding layout whose generated class
        // extends this one.
        return (SortViewBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes7.ng_sort_view, root, attachToRoot, bindingComponent);
    }
}
