/*
 * Abstract data binding base for a layout that contains one NGSelectView. Both inflate overloads
 * end in ViewDataBinding.inflateInternal with LayoutRes4.ng_department_select_fragment, and the
 * result is cast to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class DepartmentSelectFragmentBinding extends ViewDataBinding {
    @NonNull
    public final NGSelectView selectView;

    /**
     * The first three arguments go unchanged to ViewDataBinding's constructor, and the select view
     * is kept for callers.
     */
    protected DepartmentSelectFragmentBinding(Object localFieldCount, View choiceTab, int i, NGSelectView selectView) {
        super(localFieldCount, choiceTab, i);
        this.selectView = selectView;
    }

    @NonNull
    public static DepartmentSelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This uses the component returned by DataBindingUtil.getDefaultComponent() as the default.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DepartmentSelectFragmentBinding
    inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the inflated view is added to parent. The cast holds only
        // if that layout resource produces a binding of this type.
        return (DepartmentSelectFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_department_select_fragment, parent, attachToParent, component);
    }
}
