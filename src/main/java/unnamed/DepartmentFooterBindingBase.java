package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Binding for ng_department: the views and variables that DepartmentFooterBinding fills.
 */
public abstract class DepartmentFooterBindingBase extends ViewDataBinding {

    @NonNull
    public final BaseDepartmentBinding baseDepartment;

    @NonNull
    public final LinearLayout ngBottomButton;

    @NonNull
    public final Button ngSave;

    protected DepartmentFooterBindingBase(Object _bindingComponent, View _root, int _localFieldCount, BaseDepartmentBinding baseDepartment, LinearLayout ngBottomButton, Button ngSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseDepartment = baseDepartment;
        this.ngBottomButton = ngBottomButton;
        this.ngSave = ngSave;
    }
}
