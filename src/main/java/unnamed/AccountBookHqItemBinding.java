/*
 * Data-binding holder for one list item layout. It keeps typed references to a root view and three
 * text views, and offers static factories that inflate the layout through ViewDataBinding. The
 * inflate overload without a component fills in DataBindingUtil's default component and passes the
 * call on to inflateWithComponent.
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

public abstract class AccountBookHqItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;

    @NonNull
    public final View rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    /**
     * Called by the concrete binding class with views it has already found. The superclass gets
     * the binding component, the inflated root and the number of observable local fields.
     */
    protected AccountBookHqItemBinding(Object bindingComponent, View root, int localFieldCount, View rootView, TextView amountText, TextView nameText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.amountText = amountText;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    // Inflates the layout with the given binding component.
    @NonNull
    @Deprecated
    public static AccountBookHqItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding, so the cast relies on this layout
        // resource producing a binding of this type.
        return (AccountBookHqItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_account_book_hq_item, root, attachToRoot, component);
    }

    @NonNull
    public static AccountBookHqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to inflateWithComponent using whatever default component DataBindingUtil
        // holds at call time, which may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
