/*
 * Data binding for a layout with a RelativeLayout root, a name TextView and a delete ImageView.
 * The layout declares no variables or observed fields, so a binding pass only clears dirtyFlags.
 * The constructor's invalidateAll sets it to 1 and requests a rebind, executeBindings sets it to
 * 0, and hasPendingBindings reports whether it is nonzero. Every access to dirtyFlags is
 * synchronized on this instance.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class SelectedItemBinding extends SelectedItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1, so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // The values are slots in the array mapBindings fills: slot 0 is the root, 1 the name view
        // and 2 the delete view, matching the casts in the private constructor.
        VIEW_IDS.put(ViewIds8.ng_selected_name, 1);
        VIEW_IDS.put(ViewIds8.ng_selected_delete, 2);
    }

    public SelectedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    private SelectedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]);
        this.itemRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
