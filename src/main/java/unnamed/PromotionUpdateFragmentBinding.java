/*
 * Abstract data-binding class for the ng_promotion_update_fragment layout, exposing its container,
 * its RecyclerView and a bindable model field that holds a StoreCampaignBaseFragment. The inflate
 * overloads build an instance from that layout, the shorter one using the default binding
 * component. setModel is abstract and left to a subclass.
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
import android.widget.LinearLayout;

public abstract class PromotionUpdateFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    protected PromotionUpdateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             LinearLayout container, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PromotionUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls the four-argument overload with DataBindingUtil's default component.
        return PromotionUpdateFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PromotionUpdateFragmentBinding>inflateInternal(inflater, R.layout.ng_promotion_update_fragment, root, attachToRoot, component);
    }

    public abstract void setModel(@Nullable StoreCampaignBaseFragment model);

    @Bindable
    protected StoreCampaignBaseFragment mModel;
}
