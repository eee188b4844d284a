package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.view.v2.StoreAppBarView;
import com.sankuai.ngboss.ui.lifecycle.LifecycleAwareSwipeRefreshLayout;

/**
 * Binding for ng_home_fragment, the home page: the role background, the collapsing app bar with
 * the store bar and the data-card header, the pull-to-refresh layout and the card list.
 * NgHomeFragmentBindingImpl implements it.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final HomeDataCardBinding header;
    @NonNull
    public final AppCompatImageView headerBackground;
    @NonNull
    public final RecyclerView ngRecyclerView;
    @NonNull
    public final LifecycleAwareSwipeRefreshLayout refreshLayout;
    @NonNull
    public final StoreAppBarView storeAppBar;

    protected HomeFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout,
                                  HomeDataCardBinding header, AppCompatImageView headerBackground,
                                  RecyclerView ngRecyclerView, LifecycleAwareSwipeRefreshLayout refreshLayout,
                                  StoreAppBarView storeAppBar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.header = header;
        this.headerBackground = headerBackground;
        this.ngRecyclerView = ngRecyclerView;
        this.refreshLayout = refreshLayout;
        this.storeAppBar = storeAppBar;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through the given binding component.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_fragment, root, attachToRoot, component);
    }
}
