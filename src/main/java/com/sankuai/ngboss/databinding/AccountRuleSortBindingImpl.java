/*
 * Concrete SortViewBinding for a layout whose root LinearLayout holds one NGSortView. The single
 * mapped id fills slot 1, the root fills slot 0, and the constructor hands the sort view to the
 * parent. With no variables, the dirty flag only records whether a rebind is pending.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.ui.sort.NGSortView;

public class AccountRuleSortBindingImpl extends SortViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sIdMap;
    static {
        sIdMap = new SparseIntArray();
        // Slot 1 is the only mapped view, and it is passed to the parent as an NGSortView. If the
        // view at this id is of another type, the constructor throws ClassCastException.
        sIdMap.put(R2.IdRes.ng_account_book_rule_sort, 1);
    }
    // views
    private final LinearLayout rootLayout;

    public AccountRuleSortBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size is 2: slot 0 for the root plus the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sIdMap));
    }
    private AccountRuleSortBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NGSortView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writing 1 under the lock marks a rebind as pending. requestRebind then schedules
            // executeBindings, which clears the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending, so this returns true from construction until
                // executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
