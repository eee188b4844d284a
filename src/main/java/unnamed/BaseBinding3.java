/*
 * Abstract data-binding base for one fixed item layout that exposes three TextViews and an
 * EditText. The static inflate methods build that layout and cast the result to this type, and the
 * three-argument form forwards to the four-argument one.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public abstract class BaseBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final EditText input;

    protected BaseBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView label, TextView valueView, TextView hintView, EditText input) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.valueView = valueView;
        this.hintView = hintView;
        this.input = input;
    }

    @NonNull
    public static BaseBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    @NonNull
    public static BaseBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and creates its binding; the cast succeeds
        // only when that binding is a BaseBinding3 and otherwise throws ClassCastException. With
        // attachToRoot true and a non-null root, the inflated view is added to root.
        return (BaseBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.ng_table_batch_set_men_code_item_layout, root, attachToRoot, component);
    }
}
