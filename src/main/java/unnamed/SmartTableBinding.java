/*
 * Data binding for a layout whose root LinearLayout holds one BusinessSmartTable. The public
 * constructor maps the views found under the root, and the private constructor passes the table to
 * the superclass. The layout binds no variables or observable fields, so setVariable rejects every
 * id and executeBindings only clears the dirty flags that invalidateAll sets.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.smart.view.BusinessSmartTable;
import android.databinding.DataBindingComponent;

public class SmartTableBinding extends SmartTableFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This starts with all bits set, so the binding is dirty until the constructor's invalidateAll() call
     * resets it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 of the mapped array is the table and slot 0 is the root, matching the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.smart_table, 1);
    }

    public SmartTableBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // The 2 is the slot count: the root plus the table.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }

    private SmartTableBinding(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        super(bindings, root, 0,
                (BusinessSmartTable) bindingComponent[1]);
        this.rootLayout = (LinearLayout) bindingComponent[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This leaves mDirtyFlags at 1 and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int propertyId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
