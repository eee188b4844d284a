package unnamed;

import android.databinding.Bindable;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Binding for ng_base_department: the views and variables that DepartmentItemBinding fills.
 */
public abstract class BaseDepartmentBinding extends ViewDataBinding {

    @NonNull
    public final NGSingleLineView departmentLine;

    @NonNull
    public final NGSingleLineView settingLine;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected DepartmentTO department;

    @Bindable
    protected Boolean hasSelection;

    @Bindable
    protected Boolean showDepartment;

    protected BaseDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineView departmentLine, NGSingleLineView settingLine, View divider, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.departmentLine = departmentLine;
        this.settingLine = settingLine;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }

    /**
     * Sets the layout variable hasSelection.
     */
    public abstract void setHasSelection(@Nullable Boolean hasSelection);

    /**
     * Sets the layout variable showDepartment.
     */
    public abstract void setShowDepartment(@Nullable Boolean showDepartment);
}
