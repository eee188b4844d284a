/*
 * Data-binding class for a layout with a ConstraintLayout root and three TextViews. The TextViews
 * are found by id and handed to the superclass. The layout declares no variables or observable
 * fields, so a rebind only clears the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemGroupPriceBinding extends DishMenuBatchSetSideGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(IdRes2.ng_group_name, 1);
        sViewsWithIds.put(IdRes2.ng_name, 2);
        sViewsWithIds.put(IdRes2.ng_price, 3);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemGroupPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots: index 0 is the untagged root and indexes 1 to 3 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once for the new
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only resets the flags to clean.
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after the super constructor returns. The invalidateAll call in the
     * constructor then replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }
}
