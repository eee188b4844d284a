/*
 * Gives typed access to the menu publish list screen. inflate inflates its layout and returns the
 * binding cast to this type, and its two fields hold the SwipeRefreshLayout and the RecyclerView.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MenuPublishListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * obj, view and i go unchanged to ViewDataBinding, and the two views are kept in the public
     * final fields.
     */
    protected MenuPublishListFragmentBinding(Object obj, View view, int i, SwipeRefreshLayout swipeRefreshLayout,
                                             RecyclerView recyclerView) {
        super(obj, view, i);
        this.refreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Overload that passes DataBindingUtil's default binding component to the four-argument
     * inflate.
     */
    @NonNull
    public static MenuPublishListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuPublishListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z is attachToParent, so with z true the view is also added to viewGroup. The cast holds
        // only if the layout's binding is of this type.
        return (MenuPublishListFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_dish_banquet_menu_publish_list_fragment, viewGroup, z, obj);
    }
}
