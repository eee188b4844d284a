/*
 * Concrete binding for a sub-item dialog layout that has no variables. The public constructor
 * gathers the root and three id'd views with mapBindings, and the private one casts them by slot
 * into the SubListDialogBinding fields. One dirty flag drives rebinding: invalidateAll sets it and
 * requests a rebind, while executeBindings only clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NgSubItemDialogBinding extends SubListDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds8.ng_sub_item_dialog_title, 1);
        sViewsWithIds.put(ViewIds8.ng_sub_item_dialog_x, 2);
        sViewsWithIds.put(ViewIds8.ng_sub_item_dialog_list, 3);
    }

    public NgSubItemDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: the root plus the three id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NgSubItemDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts depend on the slots set in the static block. Remapping an id without
        // changing its cast would throw ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[0]);
        // All bits set, so pending bindings are reported until invalidateAll narrows the value to
        // 1.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change triggers a
        // rebind.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags makes hasPendingBindings return false
            // until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }
}
