/*
 * Binding class for the expense meter layout. It holds typed references to the title, container,
 * amount input and unit label views. Its static inflate methods create the layout through the data
 * binding runtime and cast the result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ExpenseMeterViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final TextView unitLabel;

    /**
     * The views are passed in by a concrete subclass. The component and local field count go
     * straight to ViewDataBinding.
     */
    protected ExpenseMeterViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, LinearLayout container, EditText amountInput, TextView unitLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.amountInput = amountInput;
        this.unitLabel = unitLabel;
    }

    @NonNull
    public static ExpenseMeterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that is currently set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExpenseMeterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot and root follow the usual LayoutInflater rules. The cast holds as long as
        // this layout produces a binding of this type.
        return (ExpenseMeterViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_expense_meter_view, root, attachToRoot, component);
    }
}
