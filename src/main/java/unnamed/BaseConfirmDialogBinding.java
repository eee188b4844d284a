package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

/**
 * Binding for ConfirmDialogBinding: the views and variables that ConfirmDialogBinding fills.
 */
public abstract class BaseConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView ngBaseDialogMessage;

    @NonNull
    public final AppCompatTextView ngBaseDialogTitle;

    @NonNull
    public final AppCompatTextView tvClose;

    @NonNull
    public final AppCompatTextView tvDeal;

    protected BaseConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView ngBaseDialogMessage, AppCompatTextView ngBaseDialogTitle, AppCompatTextView tvClose, AppCompatTextView tvDeal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngBaseDialogMessage = ngBaseDialogMessage;
        this.ngBaseDialogTitle = ngBaseDialogTitle;
        this.tvClose = tvClose;
        this.tvDeal = tvDeal;
    }
}
