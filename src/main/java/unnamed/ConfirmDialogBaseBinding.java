package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Binding for ng_account_resale_dialog: the views and variables that ConfirmDialogBinding3 fills.
 */
public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button ngDialogConfirm;

    @NonNull
    public final TextView ngDialogTitle;

    protected ConfirmDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button ngDialogConfirm, TextView ngDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngDialogConfirm = ngDialogConfirm;
        this.ngDialogTitle = ngDialogTitle;
    }
}
