/*
 * Abstract data binding for the promotion stock tip layout. It holds one bindable
 * SettingsTipFragment variable that subclasses set through setData. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the layout resource.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class PromotionStockTipFragmentBinding extends ViewDataBinding {

    @Bindable
    protected SettingsTipFragment mData;

    protected PromotionStockTipFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable SettingsTipFragment data);

    /**
     * Uses DataBindingUtil's default binding component and defers to the overload below.
     */
    @NonNull
    public static PromotionStockTipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionStockTipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PromotionStockTipFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_stock_tip_fragment, root, attachToRoot, component);
    }
}
