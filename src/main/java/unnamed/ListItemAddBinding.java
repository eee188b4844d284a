/*
 * Data binding for the add-item list row, exposing its addText view and static inflate helpers
 * that build the binding from LayoutRes4.ng_list_item_add.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ListItemAddBinding extends ViewDataBinding {
    @NonNull
    public final TextView addText;

    /**
     * Stores the addText view passed in next to the root view; the base class keeps the binding
     * component and local field count.
     */
    protected ListItemAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView addText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addText = addText;
    }

    @NonNull
    public static ListItemAddBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemAddBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and the result is cast to this binding type.
        return (ListItemAddBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_list_item_add, root, attachToRoot, component);
    }
}
