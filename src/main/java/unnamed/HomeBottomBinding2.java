/*
 * Data-binding class for the home bottom layout, exposing its one TextView. Both inflate paths end
 * in ViewDataBinding.inflateInternal with that layout, and the plain path supplies the default
 * binding component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class HomeBottomBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * localFieldCount is passed to the base class, which uses it to track observed fields.
     */
    protected HomeBottomBinding2(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static HomeBottomBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return HomeBottomBinding2.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeBottomBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on this layout resource producing a HomeBottomBinding2 subclass.
        return ((HomeBottomBinding2) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_bottom, parent, attachToParent, component));
    }
}
