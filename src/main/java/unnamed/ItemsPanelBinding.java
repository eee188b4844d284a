/*
 * Data-binding class for an items panel with a category list, an item recycler, a bottom bar and
 * two buttons, and no bound variables. The public constructor maps the view tree into a six-slot
 * array. The private constructor gives slots 1 to 5 to the parent binding, keeps slot 0 as the
 * root ConstraintLayout, then marks everything dirty. dirtyFlags, guarded by this object's
 * monitor, tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class ItemsPanelBinding extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to slots in the bindings array. For example, ng_items goes to slot 2, which
     * the private constructor casts to RecyclerView.
     */
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = new SparseIntArray();

    static {

        SPARSE_INCLUDES.put(ViewIds8.ng_category, 1);

        SPARSE_INCLUDES.put(ViewIds8.ng_items, 2);

        SPARSE_INCLUDES.put(ViewIds8.ng_bottom_button, 3);

        SPARSE_INCLUDES.put(ViewIds8.ng_second, 4);

        SPARSE_INCLUDES.put(ViewIds8.ng_next, 5);

    }

    @NonNull
    private final ConstraintLayout constraintLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public ItemsPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 6 is the slot count: slot 0 for the root plus the five ids in SPARSE_INCLUDES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INCLUDES));

    }

    @Override

    public boolean hasPendingBindings() {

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

            // Sets one bit. Any nonzero value makes hasPendingBindings return true until
            // executeBindings runs.
            dirtyFlags = 0x1L;

        }

        requestRebind();

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            // There are no expressions to evaluate, so executing bindings only clears the pending
            // state.
            dirtyFlags = 0;

        }

    }

    private ItemsPanelBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {

        // Zero observed local fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ListView) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
        );

        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[0];

        // Clears the root's layout tag after mapping. setRootTag then records this binding on the
        // root view.
        this.constraintLayout.setTag(null);

        setRootTag(root);

        // Marks the binding dirty at creation so the first rebind runs executeBindings.
        invalidateAll();

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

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
