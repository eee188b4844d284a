package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.ngboss.R;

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

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while ng_dialog_report_choose inflates to this binding type.
     */
    @NonNull
    @Deprecated
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ReportDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dialog_report_choose, root, attachToRoot, component);
    }
}
