/*
 * Abstract data binding for an alert dialog layout that holds typed references to a confirm
 * button, a message TextView and a FrameLayout. Its static inflate methods build the binding from
 * the ng_alert_dialog layout. The three-argument inflate passes the default binding component to
 * the four-argument one.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class AlertDialogBinding2 extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull

    public final TextView messageText;

    @NonNull

    public final FrameLayout container;

    /**
     * The FrameLayout passed as titleBarView is the one stored in the container field.
     */
    protected AlertDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,

                                  Button confirmButton, TextView messageText, FrameLayout titleBarView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.confirmButton = confirmButton;

        this.messageText = messageText;
        this.container = titleBarView;
    }

    @NonNull
    public static AlertDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlertDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the given layout id and returns its binding, adding the view to
        // root only when attachToRoot is true.
        return (AlertDialogBinding2) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_alert_dialog,
                root, attachToRoot, component);
    }


}
