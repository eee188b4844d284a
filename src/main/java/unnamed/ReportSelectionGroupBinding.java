/*
 * Data-binding class for a report selection item layout, exposing its single text view. The static
 * inflate methods create the concrete binding through DataBindingUtil's default component.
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

public abstract class ReportSelectionGroupBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView report;

    /**
     * The first three arguments go straight to ViewDataBinding; report is the bound text view.
     */
    protected ReportSelectionGroupBinding(Object obj, View root, int i,
                                          AppCompatTextView report) {
        super(obj, root, i);

        this.report = report;
    }

    @NonNull
    public static ReportSelectionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReportSelectionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates ng_item_report_selection_group. When attachToRoot is true the view is added to
        // root, and the result is cast to this binding type.
        return (ReportSelectionGroupBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_item_report_selection_group, root, attachToRoot, component);
    }
}
