/*
 * Concrete binding for the single-date wheel dialog that locates five views by id and keeps
 * nothing bound to them. Slots 1 to 5 of the six-slot array that mapBindings fills hold those
 * views, and slot 0 holds the root LinearLayout. The private constructor casts them into the
 * parent's fields. invalidateAll marks a pending rebind, executeBindings clears the mark, and
 * hasPendingBindings reports it.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public class WheelSingleDateDurationDialogBindingImpl extends WheelSingleDateDurationDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_cancel_tv, 1);
        sViewsWithIds.put(R.id.ng_title_tv, 2);
        sViewsWithIds.put(R.id.ng_confirm_tv, 3);
        sViewsWithIds.put(R.id.ng_tip_tv, 4);
        sViewsWithIds.put(R.id.ng_wheel_picker, 5);
    }

    public WheelSingleDateDurationDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WheelSingleDateDurationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out as 1, 3, 4, 2, 5 to match the parent's cancel, confirm, tip, title and
        // picker parameters.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[2], (NGWheelPickerView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending. The constructor calls this method, so
            // the initial value of -1 never survives construction.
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
            // There are no expressions to evaluate, so clearing the flag is the whole rebind.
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
