/*
 * Abstract generated binding for the scan-result fragment layout. It holds final references to the
 * header, result and detail text views, the scan button and the constraint-layout root. The static
 * inflate methods inflate the layout through data binding and cast the result, while a concrete
 * subclass supplies the binding logic.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public abstract class ScanResultFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button scanButton;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView detailText;

    /**
     * The layout argument is stored in the field named root, while the root view itself goes to
     * the superclass.
     */
    protected ScanResultFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , TextView headerText
        , ConstraintLayout layout
        , Button scanButton
        , TextView resultText
        , TextView detailText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.root = layout;
        this.scanButton = scanButton;
        this.resultText = resultText;
        this.detailText = detailText;
    }
    @NonNull
    public static ScanResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds for the application.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScanResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout resource and returns its binding, which is cast to
        // this type.
        return (ScanResultFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_scan_result_fragment, root, attachToRoot, bindingComponent);
    }
}
