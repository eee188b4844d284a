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
 * Views of the list of dishes without a category (ng_no_related_category_list_fragment): the list,
 * which is the layout's root.
 */
public abstract class BaseDataBinding5 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected BaseDataBinding5(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates ng_no_related_category_list_fragment with the default binding component.
     */
    @NonNull
    public static BaseDataBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates ng_no_related_category_list_fragment with the given binding component.
     */
    @Deprecated
    @NonNull
    public static BaseDataBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseDataBinding5>inflateInternal(inflater, R.layout.ng_no_related_category_list_fragment, root, attachToRoot, component);
    }
}
