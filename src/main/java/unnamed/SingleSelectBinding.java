/*
 * Data-binding class for the ng_single_select_fragment layout that exposes the NGSelectView inside
 * it. Both inflate overloads end in ViewDataBinding.inflateInternal, and the shorter overload
 * passes the default binding component.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class SingleSelectBinding extends ViewDataBinding {
    @NonNull
    public final NGSelectView selectView;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
     * fields from it.
     */
    protected SingleSelectBinding(Object bindingComponent, View view, int localFieldCount, NGSelectView selectView) {
        super(bindingComponent, view, localFieldCount);
        this.selectView = selectView;
    }

    @NonNull
    public static SingleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SingleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only when the layout is bound to this binding class.
        return (SingleSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_single_select_fragment, viewGroup, attachToParent, bindingComponent);
    }
}
