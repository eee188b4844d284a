/*
 * Binds a footer layout that includes a base department layout, plus two more views looked up by
 * ID. A long of dirty flags tracks work: the value 2 means everything was invalidated, and bit 1
 * means the included binding reported a change. invalidateAll and onFieldChange set these flags,
 * and executeBindings clears them before it runs the included binding's own bindings. Pending
 * state covers both this binding and the included one.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class DepartmentFooterBinding extends DepartmentFooterBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseViewIds;
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Four bound slots: the root at 0, the included department layout at 1, and the two views
        // at 2 and 3 through the ID map below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0,
                new String[]{ "ng_base_department" },
                new int[]{ 1 },
                new int[]{ LayoutIds.ng_base_department });
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ViewIds8.ng_save, 3);
        sparseViewIds.put(ViewIds8.ng_bottom_button, 2);
    }
    public DepartmentFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array whose indexes match the slots declared in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseViewIds));
    }

    private DepartmentFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the included binding is observed as field 0, which
        // onFieldChange relies on.
        super(bindingComponent, root, 1, (BaseDepartmentBinding) bindings[1], (LinearLayout) bindings[2], (Button) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding so that it follows this binding's lifecycle and change
        // notifications.
        setContainedBinding(this.baseDepartment);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for the whole footer.
        if (this.baseDepartment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidation is passed down, so the included layout also rebinds on the next pass.
        this.baseDepartment.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the included department binding, is observed; every other ID is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onBaseDepartmentChanged((BaseDepartmentBinding) object, fieldId);
    }

    private boolean onBaseDepartmentChanged(BaseDepartmentBinding baseDepartmentBinding, int fieldId) {
        // Only the all-fields notification marks this binding dirty; individual property IDs
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.baseDepartment);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
