/*
 * Typed data-binding for the account book home footer layout, exposing its single TextView as a
 * field. Callers inflate through the static methods, which pass the layout resource to
 * ViewDataBinding and cast the result; the generated subclass supplies the constructor arguments.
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

public abstract class AccountBookHomeFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected AccountBookHomeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static AccountBookHomeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountBookHomeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the layout resource named here produces this binding class.
        return (AccountBookHomeFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_account_book_home_footer, root, attachToRoot, component);
    }
}
