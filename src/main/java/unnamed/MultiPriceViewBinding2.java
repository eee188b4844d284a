/*
 * Data Binding base for the time multi-price view layout, holding its icon, title and price
 * RecyclerView and bound to a TimeMultiPriceVO. The static inflate methods create it from that
 * layout, and a concrete subclass supplies setViewModel.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MultiPriceViewBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView priceList;

    @Bindable
    protected TimeMultiPriceVO viewModel;

    /**
     * Passes the binding component, root view and number of locally observed fields to
     * ViewDataBinding, then keeps the three child views.
     */
    protected MultiPriceViewBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView, TextView titleView, RecyclerView priceList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.priceList = priceList;
    }

    @NonNull
    public static MultiPriceViewBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MultiPriceViewBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates ng_time_multi_price_view; with attachToRoot true the view is added to root,
        // while with false root only supplies layout params.
        return inflateInternal(inflater, LayoutRes4.ng_time_multi_price_view, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable TimeMultiPriceVO viewModel);
}
