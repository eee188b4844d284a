/*
 * Concrete binding for the box category dialog that locates its five views once and has no
 * variables or expressions to keep in sync. The static sViewsWithIds table maps each view id to a
 * slot in the array that mapBindings fills from the inflated tree, with the root in slot 0. The
 * constructor hands those slots to the parent in its parameter order. After that only the dirty
 * flag changes: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * it.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class BoxCategoryDialogBindingImpl extends BoxCategoryDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 5 must stay in step with the indexes read in the private constructor and with
        // the count of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_dialog_title, 1);
        sViewsWithIds.put(R.id.ng_dialog_message, 2);
        sViewsWithIds.put(R.id.ng_dialog_tip, 3);
        sViewsWithIds.put(R.id.ng_dialog_horizontal_line, 4);
        sViewsWithIds.put(R.id.ng_dialog_cancel, 5);
    }

    public BoxCategoryDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BoxCategoryDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: slot 5 is the cancel button, 4 the divider, 2
        // the message, 3 the tip layout and 1 the title.
        super(bindingComponent, root, 0, (Button) bindings[5], (View) bindings[4], (TextView) bindings[2],
                (LinearLayout) bindings[3], (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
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
