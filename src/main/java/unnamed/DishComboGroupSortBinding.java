/*
 * Binds a layout whose root is a LinearLayout holding one NGSortView; the layout has no variables
 * and observes no fields, so binding does nothing beyond clearing a dirty flag. The public
 * constructor maps the view tree into a two-slot array, and the private one passes slot 1 to the
 * superclass, tags the root and marks everything dirty. The instance monitor guards dirtyFlags:
 * invalidateAll sets it and requests a rebind, and executeBindings resets it to zero.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.sort.NGSortView;
import android.databinding.DataBindingComponent;

public class DishComboGroupSortBinding extends ViewDataBindingBase3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts as all bits set, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The sort view's id maps to slot 1 of the bindings array, the slot the private
        // constructor casts to NGSortView.
        sViewsWithIds.put(ViewIds8.ng_dish_combo_group_sort, 1);
    }

    public DishComboGroupSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two is the size of the bindings array: slot 0 for the root, slot 1 for the sort view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used, because there are no variables or fields to track
            // separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    private DishComboGroupSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (NGSortView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
