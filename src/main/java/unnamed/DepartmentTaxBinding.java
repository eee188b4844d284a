/*
 * Data binding for a layout whose root LinearLayout includes a department layout and a tax-rate
 * layout. The binding keeps no values of its own. It tracks three dirty bits and forwards
 * invalidation, pending checks, lifecycle owner and execution to the two child bindings. A change
 * reported by either child marks its bit and asks for a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.arch.lifecycle.LifecycleOwner;

public class DepartmentTaxBinding extends NgDepartmentAndTaxRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViews;

    static {
        // Three binding slots: index 0 is the root, and indexes 1 and 2 are the two includes
        // registered inside view 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"ng_base_department", "ng_base_tax_rate_item"}, new int[]{1, 2}, new int[]{LayoutRes4.ng_base_department, LayoutRes4.ng_base_tax_rate_item});
        includedViews = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public DepartmentTaxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array matching those indexes, which the
        // private constructor then casts.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 3, includedLayouts, includedViews));
    }
    private DepartmentTaxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, departmentSection and taxRateSection. Their field ids 0 and 1 are the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (BaseDepartmentBinding) bindings[1]
                , (TaxRateDetailBinding2) bindings[2]
                );
        // Clears the tag on the root view after it has been mapped into a binding slot.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links each child to this binding so the children rebind through this parent.
        setContainedBinding(this.departmentSection);
        setContainedBinding(this.taxRateSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any earlier child bits are dropped, and only bit 0x4 (full
                // invalidation) remains.
                dirtyFlags = 0x4L;
        }
        departmentSection.invalidateAll();
        taxRateSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when any own bit is set or when either child has work of its own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (departmentSection.hasPendingBindings()) {
            return true;
        }
        if (taxRateSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        departmentSection.setLifecycleOwner(lifecycleOwner);
        taxRateSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChild0((BaseDepartmentBinding) object, fieldId);
            case 1 :
                return onChangeChild1((TaxRateDetailBinding2) object, fieldId);
        }
        // Any other id is not tracked, and returning false means no rebind is requested.
        return false;
    }
    private boolean onChangeChild0(BaseDepartmentBinding Child0, int fieldId) {
        // Only whole-object changes count; returning true makes the framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChild1(TaxRateDetailBinding2 Child1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change arriving
            // during execution sets fresh bits.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.departmentSection);
        ViewDataBinding.executeBindingsOn(this.taxRateSection);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, so no variable is ever stored.
        return false;
    }
}
