/*
 * Abstract data binding that holds non-null references to a divider, confirm and cancel buttons,
 * and title and message text views, all fixed at construction.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class DialogActionBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;

    /**
     * The first three arguments go unchanged to ViewDataBinding; the views are stored in final
     * fields and never reassigned.
     */
    protected DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
                                 Button confirmButton, Button cancelButton, TextView titleView, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
