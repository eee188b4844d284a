/*
 * Data-binding class for the ng_item_report_selection_extra layout that exposes its two text views
 * as fields. Both inflate overloads go through ViewDataBinding.inflateInternal. The short one
 * supplies the default binding component, and the deprecated one takes an explicit component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ReportSelectionExtraBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView contentView;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * The subclass passes the views it found under root, and the binding keeps those same
     * instances.
     */
    protected ReportSelectionExtraBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView contentView, AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.titleView = titleView;
    }

    @NonNull
    public static ReportSelectionExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportSelectionExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReportSelectionExtraBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_item_report_selection_extra, root, attachToRoot, component);
    }
}
