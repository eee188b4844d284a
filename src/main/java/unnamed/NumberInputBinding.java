/*
 * Data binding class for a layout whose root LinearLayout holds one EditText registered as
 * ng_number. It declares no layout variables, so binding only clears its dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberInputBinding extends PromotionBuyFreePurchaseHeaderBinding { @Nullable private static final ViewDataBinding.IncludedLayouts includes = (ViewDataBinding.IncludedLayouts)null;
            /**
             * dirtyFlags starts at -1 so a new binding reports pending work; viewsWithIds puts
             * ng_number in slot 1, and slot 0 is the root container.
             */
            @Nullable private static final SparseIntArray viewsWithIds = new SparseIntArray();private long dirtyFlags = -1L;@NonNull private final LinearLayout container;static { viewsWithIds.put(ViewIds8.ng_number, 1); }
    /**
     * mapBindings fills an array of 2 views: index 0 the root, index 1 taken from viewsWithIds.
     */
    public NumberInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds)); }

    @Override public boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; }  return false; } }
    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) {default: return false;} }
    /**
     * invalidateAll at the end marks the binding dirty and requests a first rebind.
     */
    private NumberInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 0, (EditText) bindings[1]);this.container = (LinearLayout) bindings[0];this.container.setTag(null);setRootTag(root);invalidateAll(); }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id returns false.
        return false;
    }
}
