/*
 * Binds a layout made of a FrameLayout root and one RecyclerView, with no layout variables and no
 * observed fields. The view with id ng_rcv is found by id into slot 1, and the root fills slot 0
 * of a two-slot array. The dirty flags only track whether a pass is pending: invalidateAll sets
 * bit 1 and requests a rebind, and executeBindings just clears them, since there is nothing to
 * copy into the views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class NgRecyclerBinding extends StoreParamsSettingTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 1.
     */
    private long dirtyFlags = -1L;

    public NgRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_rcv, 1);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private NgRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, clears the root's tag after mapping and records this binding
        // on the root view.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (RecyclerView) bindings[1]);
        this.containerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int mask) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
