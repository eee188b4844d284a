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
 * Views of the dish spec browse page (ng_dish_spec_browse_fragment): the list of specs, which is
 * the layout's root.
 */
public abstract class DishSpecBrowseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView specRecyclerView;

    protected DishSpecBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView specRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.specRecyclerView = specRecyclerView;
    }

    /**
     * Inflates ng_dish_spec_browse_fragment with the default binding component.
     */
    @NonNull
    public static DishSpecBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates ng_dish_spec_browse_fragment with the given binding component.
     */
    @Deprecated
    @NonNull
    public static DishSpecBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DishSpecBrowseBinding>inflateInternal(inflater, R.layout.ng_dish_spec_browse_fragment, root, attachToRoot, component);
    }
}
