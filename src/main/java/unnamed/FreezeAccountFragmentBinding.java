/*
 * Binds a layout holding a single TextView. inflate delegates to inflateWithComponent with the
 * default binding component, and that method inflates the fixed layout resource through
 * ViewDataBinding.inflateInternal.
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

public abstract class FreezeAccountFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected FreezeAccountFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        // Holds the TextView supplied by the binding machinery at construction.
        this.textView = textView;
    }

    @NonNull
    public static FreezeAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent, so callers need not supply
        // one.
        return inflateWithComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FreezeAccountFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root; root may be null.
        return ViewDataBinding.inflateInternal(inflater,
                LayoutRes4.ng_freeze_account_fragment, root,
                attachToRoot, component);
    }
}
