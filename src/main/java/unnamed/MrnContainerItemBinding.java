/*
 * Data binding for a layout whose root is a FrameLayout holding one child that has a view id, and
 * that child is handed to the base class. The layout has no variables, so executing bindings only
 * clears the dirty flag. Construction maps the views, tags the root and requests a rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.databinding.DataBindingComponent;

public class MrnContainerItemBinding extends MrnContainerItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every dirty bit, so the first check reports pending work. executeBindings() clears it and invalidateAll() sets
     * it to 1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final FrameLayout mBoundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id lands at index 1 of the mapped view array, and the root at index
        // 0.
        sViewsWithIds.put(ViewIds8.ng_home_mrn_container_item, 1);
    }

    public MrnContainerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of views mapBindings collects: the root and the one child mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flags is what makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private MrnContainerItemBinding(DataBindingComponent bindingComponent, View root, Object[] viewObjects) {
        // The 0 is the count of observable local fields, and the child at index 1 goes to the base
        // class.
        super(bindingComponent, root, 0, (FrameLayout) viewObjects[1]);
        mBoundView0 = (FrameLayout) viewObjects[0];
        mBoundView0.setTag(null);
        setRootTag(root);
        // rebind variables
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
