/*
 * Holds references to the views of one inflated layout, plus a bindable view model that a concrete
 * subclass sets through setViewModel. The static inflate methods create the binding through the
 * data binding library.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CodePayBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final Button payButton;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected CodePayFragment viewModel;

    public abstract void setViewModel(@Nullable CodePayFragment codePayFragment);

    /**
     * A concrete binding calls this after locating each view in the root; localFieldCount is the
     * number of observable local fields it tracks.
     */
    protected CodePayBinding(Object bindingComponent, View root, int localFieldCount, Button payButton, Button cancelButton, Button confirmButton, ImageView logoImage, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }

    @NonNull
    public static CodePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CodePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutInflater rules apply: root may be null, and the view is added to root only when
        // attachToRoot is true.
        return (CodePayBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_code_pay_fragment, root, attachToRoot, component);
    }
}
