/*
 * Binds the footer layout LayoutRes4.ng_account_book_hq_home_footer to a typed object that exposes
 * its one TextView. A concrete subclass supplies the binding logic. Callers use inflate, which
 * passes DataBindingUtil's default component to inflateWithComponent, and
 * ViewDataBinding.inflateInternal then inflates the layout and returns the matching binding.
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

public abstract class AccountBookHqHomeFooterBinding extends ViewDataBinding {

    @NonNull
    public final TextView footerText;

    /**
     * Receives the footer view already found in the inflated layout. _localFieldCount goes to
     * ViewDataBinding for tracking observed variables.
     */
    protected AccountBookHqHomeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerText = footerText;
    }

    @NonNull
    public static AccountBookHqHomeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountBookHqHomeFooterBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AccountBookHqHomeFooterBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_account_book_hq_home_footer, root, attachToRoot, component);
    }
}
