/*
 * Abstract data binding for the report footer layout; both inflate overloads end in
 * inflateInternal with that layout and cast the result.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 报表footer布局databinding
 */
public abstract class ReportFooterBinding extends ViewDataBinding {
    /**
     * _localFieldCount is passed on unchanged to ViewDataBinding.
     */
    protected ReportFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ReportFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReportFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the layout's generated binding extends this class.
        return (ReportFooterBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_report_footer_layout, root, attachToRoot, bindingComponent);
    }

}
