package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for ng_dialog_report_choose: the views and variables that ConfirmListDialogBinding fills.
 */
public abstract class ReportDialogBinding extends ViewDataBinding {

    @NonNull
    public final View btnClose;

    @NonNull
    public final FrameLayout layoutConfirm;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvTitle;

    protected ReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnClose, FrameLayout layoutConfirm, RecyclerView recycleView, AppCompatTextView tvConfirm, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.layoutConfirm = layoutConfirm;
        this.recycleView = recycleView;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }
}
