/*
 * Data-binding class for the ng_home_mrn_card_loading layout that exposes its LinearLayout. Both
 * inflate overloads end in ViewDataBinding.inflateInternal, and the three-argument form supplies
 * the default DataBindingComponent from DataBindingUtil.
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
import android.widget.LinearLayout;

public abstract class MrnCardLoadingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;

    protected MrnCardLoadingBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.linearLayout = linearLayout;
    }

    @NonNull
    @Deprecated
    public static MrnCardLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (MrnCardLoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_home_mrn_card_loading, viewGroup, z, obj);
    }

    @NonNull
    public static MrnCardLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Uses the global default component, so any component set through DataBindingUtil applies
        // here.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
