/*
 * Holds the views of one spec row that shows several prices: a MultiPriceView and a divider, each
 * stored once in the constructor. The static inflate methods build the row from its layout
 * resource and cast the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.MultiPriceView;

public abstract class SpecMultiPriceItemBinding extends ViewDataBinding {
    @NonNull
    public final MultiPriceView multiPriceView;
    @NonNull
    public final View divider;

    protected SpecMultiPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MultiPriceView multiPriceView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiPriceView = multiPriceView;
        this.divider = divider;
    }

    @NonNull
    public static SpecMultiPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; inflateWithComponent is the deprecated form that
        // takes one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpecMultiPriceItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated row is added to root.
        return (SpecMultiPriceItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_spec_multi_price_item, root, attachToRoot, component);
    }
}
