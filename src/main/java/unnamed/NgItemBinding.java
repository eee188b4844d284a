/*
 * Data-binding class for an item layout: a ConstraintLayout root holding a name text, a price text
 * and a delete image. The public constructor maps the views found under the root, and the private
 * one passes them on to the superclass. The layout has no variables or observed fields, so
 * executeBindings only clears dirtyFlags. hasPendingBindings, invalidateAll and executeBindings
 * share that flag under the instance lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class NgItemBinding extends DishMenuBatchSetSideItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root layout,
     * which is why the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with every bit set, so hasPendingBindings() reports pending changes until executeBindings() clears the flags.
     */
    private long dirtyFlags = -1l;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(ViewIds8.ng_name, 1);
        viewsWithIds.put(ViewIds8.ng_price, 2);
        viewsWithIds.put(ViewIds8.ng_delete, 3);
    }

    public NgItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private NgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are taken from the slots set in the static block: slot 3 (ng_delete) as
        // ImageView, slot 1 (ng_name) and slot 2 (ng_price) as TextViews. Changing the id mapping
        // means changing these indexes too.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read and written under this same lock in hasPendingBindings(), invalidateAll() and executeBindings().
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
            // 0x1 is the only flag this layout uses, because it has no variables to track
            // separately.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered and so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so this only clears the flags. After that,
            // hasPendingBindings returns false until the next invalidateAll.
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
