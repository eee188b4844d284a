/*
 * Data-binding class for the banquet menu create/edit layout. It holds non-null references to the
 * app bar, the included toolbar binding, the container, the list and the submit button. Its static
 * inflate methods build a concrete instance through ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class DishBanquetMenuCreateEditBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BanquetMenuItemBinding toolbar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button submitButton;

    /**
     * Called by a concrete subclass, which passes in the views found in the inflated layout.
     */
    protected DishBanquetMenuCreateEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, BanquetMenuItemBinding toolbar, LinearLayout container, RecyclerView recyclerView,
            Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
    }

    @NonNull
    public static DishBanquetMenuCreateEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the app-wide default binding component from DataBindingUtil as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishBanquetMenuCreateEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root, which then must not be null;
        // with false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_banquet_menu_create_edit_fragment, root,
                attachToRoot, component);
    }
}
