package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Binding for ng_lib_print_framgnet: the printer choice list and confirm button of the dish library's print page (LibPrintFragment).
 */
public abstract class LibPrintFragmentBinding extends ViewDataBinding {

    @NonNull
    public final NGSelectView printSelectView;

    @NonNull
    public final Button confirmButton;

    @Bindable
    protected Boolean mEditable;

    protected LibPrintFragmentBinding(Object bindingComponent, View root, int localFieldCount, NGSelectView printSelectView, Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.printSelectView = printSelectView;
        this.confirmButton = confirmButton;
    }

    /**
     * Sets the layout variable editable.
     */
    public abstract void setEditable(@Nullable Boolean editable);

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static LibPrintFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (LibPrintFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_lib_print_framgnet, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
