package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.view.v2.StoreAppBarView;
import com.sankuai.ngboss.ui.lifecycle.LifecycleAwareSwipeRefreshLayout;

/**
 * Binding for ng_home_fragment_v3, the home V3 page: the header background image, the store bar
 * (header view), the pull-to-refresh layout and the card list. StoreMainBinding implements it.
 */
public abstract class HomeV3Binding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView headerBackground;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LifecycleAwareSwipeRefreshLayout refreshLayout;
    @NonNull
    public final StoreAppBarView headerView;

    protected HomeV3Binding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView headerBackground,
                            RecyclerView recyclerView, LifecycleAwareSwipeRefreshLayout refreshLayout, StoreAppBarView headerView) {
        super(bindingComponent, root, localFieldCount);
        this.headerBackground = headerBackground;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.headerView = headerView;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static HomeV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through the given binding component.
     */
    @NonNull
    public static HomeV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeV3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_fragment_v3, root, attachToRoot, component);
    }
}
