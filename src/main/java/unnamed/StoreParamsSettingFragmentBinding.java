/*
 * Data-binding base for the store parameter settings screen, exposing a FrameLayout root and an
 * NGTabLayout tab strip. The three-argument inflate uses the default binding component and
 * delegates to the four-argument form. That form inflates ng_store_params_setting_fragment through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public abstract class StoreParamsSettingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final NGTabLayout tabLayout;

    protected StoreParamsSettingFragmentBinding(Object obj, View view, int i, FrameLayout frameLayout, NGTabLayout nGTabLayout) {
        super(obj, view, i);
        root = frameLayout;
        tabLayout = nGTabLayout;
    }

    @NonNull
    public static StoreParamsSettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StoreParamsSettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast holds only because this layout id is the one bound to this binding type.
        return (StoreParamsSettingFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_store_params_setting_fragment, viewGroup, z, obj);
    }
}
