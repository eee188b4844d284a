/*
 * Abstract data-binding base that exposes seven views of a layout as final fields for callers to
 * use directly. A subclass finds the views and hands them to the protected constructor. That
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores each view once.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseGroupAddBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final RelativeLayout leftContainer;

    @NonNull
    public final RelativeLayout rightContainer;

    @NonNull
    public final TextView messageText;

    protected BaseGroupAddBinding(Object _bindingComponent, View _root, int _localFieldCount, View overlay, ImageView image, Button confirmButton, Button cancelButton, RelativeLayout leftContainer, RelativeLayout rightContainer, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.image = image;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.messageText = messageText;
    }
}
