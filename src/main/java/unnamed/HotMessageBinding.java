/*
 * Data-binding class for the ng_home_hot_messge layout that exposes its ViewFlipper. Both inflate
 * overloads end in ViewDataBinding.inflateInternal, and the three-argument form supplies the
 * default DataBindingComponent from DataBindingUtil.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public abstract class HotMessageBinding extends ViewDataBinding {
    @NonNull
    public final ViewFlipper viewFlipper;

    protected HotMessageBinding(Object obj, View view, int i, ViewFlipper viewFlipper) {
        super(obj, view, i);
        this.viewFlipper = viewFlipper;
    }

    @NonNull
    @Deprecated
    public static HotMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (HotMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_home_hot_messge, viewGroup, z, obj);
    }

    @NonNull
    public static HotMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Uses the global default component, so any component set through DataBindingUtil applies
        // here.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
