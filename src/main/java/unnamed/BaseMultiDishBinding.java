/*
 * Abstract data-binding base for the ng_time_multi_price_item layout, holding its single
 * TimeMultiPriceView. Callers normally use the three-argument inflate, which supplies
 * DataBindingUtil's default component and delegates to the four-argument form. That form has
 * ViewDataBinding.inflateInternal inflate the layout and casts the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.TimeMultiPriceView;

public abstract class BaseMultiDishBinding extends ViewDataBinding {
    @NonNull
    public final TimeMultiPriceView multiPriceView;

    protected BaseMultiDishBinding(Object _bindingComponent, View _root, int _localFieldCount, TimeMultiPriceView multiPriceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiPriceView = multiPriceView;
    }

    @NonNull
    public static BaseMultiDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseMultiDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for this layout id extends this type;
        // otherwise it throws ClassCastException.
        return (BaseMultiDishBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_time_multi_price_item, root, attachToRoot, component);
    }
}
