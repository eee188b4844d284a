package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Binding for ng_switch_dialog: the views and variables that SwitchDialogBindingImpl fills.
 */
public abstract class BaseSwitchDialogBinding extends ViewDataBinding {

    @NonNull
    public final View line;

    @NonNull
    public final Button ngSwitchDialogCancel;

    @NonNull
    public final Button ngSwitchDialogConfirm;

    @NonNull
    public final NGSwitchLineView ngSwitchDialogMessage;

    @NonNull
    public final TextView ngSwitchDialogTitle;

    protected BaseSwitchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View line, Button ngSwitchDialogCancel, Button ngSwitchDialogConfirm, NGSwitchLineView ngSwitchDialogMessage, TextView ngSwitchDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.ngSwitchDialogCancel = ngSwitchDialogCancel;
        this.ngSwitchDialogConfirm = ngSwitchDialogConfirm;
        this.ngSwitchDialogMessage = ngSwitchDialogMessage;
        this.ngSwitchDialogTitle = ngSwitchDialogTitle;
    }
}
