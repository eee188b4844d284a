/*
 * Concrete binding for the check-box row: it maps the inflated tree into a slot array, passes the
 * two child views to the base class and keeps the root. It declares no layout variables or
 * observable fields, so a rebind only clears the dirty flag.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;
import com.sankuai.ngboss.widgets.R;

public class CheckBoxItemBindingImpl extends CheckBoxItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the array mapBindings fills: slot 0 is the root, slot 1 the
        // name text, slot 2 the check box.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_name, 1);
        sViewsWithIds.put(R.id.bg_checkbox, 2);
    }
    private long mDirtyFlags;
    // views
    private final RelativeLayout rootLayout;

    public CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 3 covers the root plus the two id-mapped views, so every slot read below
        // exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (NGCheckBox) bindings[2]
            , (TextView) bindings[1]
            );
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then ties the root to this binding instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag this layout uses, so any nonzero value means
                // a rebind is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0;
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
