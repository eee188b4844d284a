/*
 * Data binding class for the promotion refresh layout. It holds the five views of that layout: an
 * empty-state image, a container, a list, the swipe-refresh wrapper and a title. It creates
 * instances by inflating the layout resource through the data binding library.
 */
package unnamed;

import com.sankuai.ngboss.R;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PromotionRefreshBinding extends ViewDataBinding {

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleView;

    /**
     * Called by the concrete binding with views already looked up from the root; the view fields
     * are final and set only here.
     */
    protected PromotionRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView emptyImage, LinearLayout container, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    @NonNull
    public static PromotionRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component from DataBindingUtil; as with
        // LayoutInflater, attachToRoot adds the inflated view to root when root is non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the data binding library returning this binding type for this layout
        // resource.
        return (PromotionRefreshBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.ng_promotion_refresh_fragment, root, attachToRoot, component);
    }
}
