/*
 * Binds the category setting layout for endpoints to the three views declared by
 * DishCategorySettingFragmentBinding, with a ConstraintLayout as root. The layout has no
 * variables, so one dirty bit only marks that the initial pass is pending. executeBindings writes
 * nothing and just clears that bit, and setVariable rejects every id.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;

public class DishCategoryEndpointsFragmentBinding extends DishCategorySettingFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Following the parent's parameter order, slot 1 (ng_endpoint_container) becomes
        // rightContainer, slot 2 (ng_bottom_container) becomes leftContainer, and slot 3
        // (ng_func_button) becomes confirmButton.
        sViewsWithIds.put(R.id.ng_endpoint_container, 1);
        sViewsWithIds.put(R.id.ng_bottom_container, 2);
        sViewsWithIds.put(R.id.ng_func_button, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    public DishCategoryEndpointsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the root in slot 0 plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DishCategoryEndpointsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (Button) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because this layout declares no variables.
        return false;
    }
}
