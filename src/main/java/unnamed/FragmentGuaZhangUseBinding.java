package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_gua_zhang_use_fragment, a static page with no variables and no views by id.
 */
public abstract class FragmentGuaZhangUseBinding extends ViewDataBinding {

    protected FragmentGuaZhangUseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates ng_gua_zhang_use_fragment with the default DataBindingComponent.
     */
    @NonNull
    public static FragmentGuaZhangUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGuaZhangUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentGuaZhangUseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_gua_zhang_use_fragment, root, attachToRoot, component);
    }
}
