/*
 * Data binding for a layout with a ConstraintLayout root, a RecyclerView, a bottom LinearLayout
 * and two buttons, which are handed to DishDisplayCategoryCreateFragmentBinding. The layout binds
 * no variables or observable fields. The dirty flags therefore only record whether the rebind
 * requested by the constructor has run. invalidateAll sets them and requests a rebind,
 * executeBindings clears them, and hasPendingBindings reads them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class SaveListBinding extends DishDisplayCategoryCreateFragmentBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids
        // start at 1.
        sViewsWithIds.put(R.id.ng_recycler_view, 1);
        sViewsWithIds.put(R.id.ng_bottom_container, 2);
        sViewsWithIds.put(R.id.btn_save, 3);
        sViewsWithIds.put(R.id.btn_add_continue_save, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;

    /**
     * Starts at -1, with all bits set, so the binding reads as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1;
    public SaveListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids above. mapBindings fills the array by
        // those indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private SaveListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the base constructor in its parameter order, which runs opposite to slot
        // order: slot 4, then 3, 2 and 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        // The layout tag is cleared from the root, then setRootTag attaches this binding to the
        // root view so it can be found from that view.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change marks the binding dirty.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
