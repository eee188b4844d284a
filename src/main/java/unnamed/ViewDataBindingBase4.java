/*
 * Abstract binding for the ng_open_account_dialog layout that holds a BindingDialog view model,
 * which subclasses set. Both inflate methods inflate that layout, and the shorter one passes
 * DataBindingUtil's default component.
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

public abstract class ViewDataBindingBase4 extends ViewDataBinding {
    @Bindable
    protected BindingDialog viewModel;

    protected ViewDataBindingBase4(Object obj, View view, int viewCount) {
        super(obj, view, viewCount);
    }

    public abstract void setViewModel(@Nullable BindingDialog viewModel);

    @NonNull
    public static ViewDataBindingBase4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewDataBindingBase4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The cast needs inflateInternal to return a subclass of this type for this layout; any
        // other class throws ClassCastException.
        return (ViewDataBindingBase4) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_open_account_dialog, viewGroup, attachToRoot, dataBindingComponent);
    }

}
