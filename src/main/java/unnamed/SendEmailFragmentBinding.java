/*
 * Abstract data-binding base for an email-sending screen. It exposes the send button, email input
 * and send icon, plus an EmailFormModel variable whose setter a subclass implements. The static
 * inflate methods build it from its layout using either the default binding component or a given
 * one.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class SendEmailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button sendButton;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final ImageView sendIcon;

    /**
     * The concrete setModel is expected to store the model here, because this base class only
     * declares the field.
     */
    @Bindable
    protected EmailFormModel model;

    /**
     * The views arrive already resolved from the layout, which is why the fields can be final.
     */
    protected SendEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button sendButton, EditText emailInput, ImageView sendIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.emailInput = emailInput;
        this.sendIcon = sendIcon;
    }
    public abstract void setModel(@Nullable EmailFormModel model);

    @NonNull
    public static SendEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Delegates to the deprecated overload, passing the process-wide default binding
        // component.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SendEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only if the layout's generated binding extends this class.
        return (SendEmailFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_send_email_fragment, container, attachToParent, bindingComponent);
    }
}
