package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.sankuai.ngboss.R;

/**
 * Binding for ng_menu_dish_list_fragment: the dish list of a time-interval menu and its empty state.
 */
public abstract class MenuDishListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected TimeIntervalPriceFragment mHost;

    protected MenuDishListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, LinearLayout emptyLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Sets the layout variable host.
     */
    public abstract void setHost(@Nullable TimeIntervalPriceFragment host);

    /**
     * Returns the layout variable host.
     */
    @Nullable
    public TimeIntervalPriceFragment getHost() {
        return mHost;
    }

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static MenuDishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (MenuDishListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_menu_dish_list_fragment, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
