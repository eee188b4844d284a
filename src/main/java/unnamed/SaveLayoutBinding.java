/*
 * Binding for a layout whose ConstraintLayout root holds a RecyclerView, a LinearLayout bottom
 * container and a Button. The constructor maps the view tree into four slots, passes slots 1 to 3
 * to ListContentBinding and keeps slot 0 as the root. It declares no variables, so binding only
 * tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class SaveLayoutBinding extends ListContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(ViewIds8.ng_recycler_view, 1);
        VIEWS_WITH_IDS.put(ViewIds8.ng_bottom_container, 2);
        VIEWS_WITH_IDS.put(ViewIds8.ng_save_button, 3);
    }

    /**
     * Starts with every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public SaveLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private SaveLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match VIEWS_WITH_IDS: 2 is the bottom container, 1 the recycler view and
        // 3 the save button; a mismatch makes the casts fail.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.Button) bindings[3]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use to write it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are bound, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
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
