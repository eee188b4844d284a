/*
 * Gives typed access to the store parameter settings tab. inflate inflates its layout and returns
 * the binding cast to this type, and its fields hold the FrameLayout container and the
 * RecyclerView.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class StoreParamsSettingTabBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * obj, view and i go unchanged to ViewDataBinding, and the two views are kept in the public
     * final fields.
     */
    protected StoreParamsSettingTabBinding(Object obj, View view, int i, FrameLayout frameLayout, RecyclerView recyclerView) {
        super(obj, view, i);
        this.containerLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Overload that passes DataBindingUtil's default binding component to the four-argument
     * inflate.
     */
    @NonNull
    public static StoreParamsSettingTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoreParamsSettingTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z is attachToParent, so with z true the view is added to viewGroup. The cast holds only
        // if the layout's binding is of this type.
        return (StoreParamsSettingTabBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_store_params_setting_tab_fragment, viewGroup, z, obj);
    }
}
