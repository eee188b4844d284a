/*
 * Concrete binding for the wheel date duration dialog that finds its eight views by id and keeps
 * no data bound to them. sViewsWithIds assigns slots 1 to 8 in the nine-slot array filled by
 * mapBindings, with slot 0 holding the root LinearLayout. The private constructor casts each slot
 * into the parent's fields. The dirty flag alone tracks whether a rebind is pending: invalidateAll
 * sets it and executeBindings clears it.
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

public class WheelDateDurationDialogBindingImpl extends WheelDateDurationDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // Several of these ids also appear in the single-date dialog's table, but each table has
        // its own numbering; for example, the picker is slot 6 here and 5 there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_cancel_tv, 1);
        sViewsWithIds.put(R.id.ng_title_tv, 2);
        sViewsWithIds.put(R.id.ng_confirm_tv, 3);
        sViewsWithIds.put(R.id.ng_boss_wheel_duration_start_time, 4);
        sViewsWithIds.put(R.id.ng_boss_wheel_duration_end_time, 5);
        sViewsWithIds.put(R.id.ng_wheel_picker, 6);
        sViewsWithIds.put(R.id.ng_boss_wheel_long_effect, 7);
        sViewsWithIds.put(R.id.ng_boss_wheel_date_switch, 8);
    }

    public WheelDateDurationDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WheelDateDurationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 goes to dateSwitch, 5 to durationEndTime, 4 to durationStartTime and 7 to
        // longEffectText. Slots 1, 3 and 2 then go to cancel, confirm and title, and slot 6 to the
        // picker.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2],
                (NGWheelPickerView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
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
