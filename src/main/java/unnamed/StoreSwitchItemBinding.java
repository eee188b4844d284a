/*
 * Data-binding class for a store switch item layout, exposing a switch line view and a
 * more-description line view as fields. The static inflate methods create instances through
 * ViewDataBinding.inflateInternal with the item layout resource and cast the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.line.NGLineMoreDesView;
import com.sankuai.ngboss.ui.line.NGSwitchLineMoreDesView;

public abstract class StoreSwitchItemBinding extends ViewDataBinding {
    @NonNull
    public final NGLineMoreDesView moreDesView;
    @NonNull
    public final NGSwitchLineMoreDesView switchLineView;

    /**
     * The view passed as storeSwitchItem is stored in moreDesView.
     */
    protected StoreSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSwitchLineMoreDesView switchLineView, NGLineMoreDesView storeSwitchItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchLineView = switchLineView;
        this.moreDesView = storeSwitchItem;
    }

    @NonNull
    public static StoreSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for the inflated binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoreSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if this layout produces a StoreSwitchItemBinding.
        return (StoreSwitchItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_store_switch_item, root, attachToRoot, component);
    }
}
