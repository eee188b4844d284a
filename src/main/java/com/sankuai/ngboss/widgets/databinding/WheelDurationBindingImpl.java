/*
 * Maps the duration wheel layout's views into WheelDurationBinding's fields: six views by id and
 * the root at index 0, with no data bound into any of them.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;
import com.sankuai.ngboss.widgets.WidgetResources;

/**
 * Nothing is bound here. The class only maps views by id and keeps one dirty bit, so hasPendingBindings() reports a
 * pending pass until executeBindings() runs.
 */
public class WheelDurationBindingImpl extends WheelDurationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * bindings[0], the root view; only its binding tag is cleared.
     */
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // These indices decide the constructor's casts: 1 cancel, 2 title, 3 confirm, 4 start
        // time, 5 end time, 6 picker.
        WheelDurationBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ng_cancel_tv, 1);
        WheelDurationBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ng_title_tv, 2);
        WheelDurationBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ng_confirm_tv, 3);
        WheelDurationBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ng_boss_wheel_duration_start_time, 4);
        WheelDurationBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ng_boss_wheel_duration_end_time, 5);
        WheelDurationBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ng_wheel_picker, 6);
    }

    public WheelDurationBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Seven slots: the root at 0 and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, WheelDurationBindingImpl.sIncludes, WheelDurationBindingImpl.sViewsWithIds));
    }

    private WheelDurationBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order, so endTime takes bindings[5] and
        // startTime takes bindings[4]. 0 local fields means no observable is ever registered.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (NGWheelPickerView) bindings[6]);
        // -1 is overwritten at once by invalidateAll().
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with the single bit 1. executeBindings() clears it without touching any
            // view.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is what lets hasPendingBindings() return false after a pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int branch) {
        // No observable is registered, so there is no change to report.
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
