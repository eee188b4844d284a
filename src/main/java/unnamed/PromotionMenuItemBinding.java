/*
 * Data-binding class for a menu item layout with a LinearLayout root and a name TextView. The
 * layout has no variables and no observed fields, so binding only clears the dirty flags.
 * mDirtyFlags starts at -1, which counts as pending; invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings resets it to 0. Every access to the flags is synchronized on the
 * instance.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromotionMenuItemBinding extends BasePromotionMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ng_tv_promotion_menu_name, 1);
    }

    private long mDirtyFlags = -1L;

    public PromotionMenuItemBinding(
            @Nullable DataBindingComponent binding,
            @android.support.annotation.NonNull View root) {
        // The 2 is the number of slots: the root layout and the name view.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 2, sIncludes, sViewsWithIds));
    }

    private PromotionMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        // Clears the root's own tag before setRootTag stores this binding on the root.
        this.menuLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id falls into that case.
        return false;
    }
}
