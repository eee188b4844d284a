/*
 * The data-binding base for the payment-method sort layout, exposing its NGSortView. inflate
 * delegates to inflateWithOptions with the default binding component, and inflateWithOptions
 * inflates layout ng_paymethod_sort_fragment through ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.sort.NGSortView;

public abstract class PaymethodSortBinding extends ViewDataBinding {
    @NonNull
    public final NGSortView sortView;
    @NonNull
    public static PaymethodSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are passed to the inflater unchanged; the global default component
        // applies unless another is given.
        return inflateWithOptions(inflater, root, attachToRoot,  DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PaymethodSortBinding inflateWithOptions(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, LayoutRes4.ng_paymethod_sort_fragment, root, attachToRoot, component);
    }

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it is passed on
     * to ViewDataBinding.
     */
    protected PaymethodSortBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NGSortView sortView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortView = sortView;
    }
}
