package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

/**
 * Binding for the time filter dialog. The layout's views are found by the ids mapped in
 * sViewsWithIds and passed to the parent in the fields that TimeFilterDialog uses them by.
 */
public class TimeFilterDialogBinding2 extends TimeFilterDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is the root layout, so 15
        // ids plus the root give 16 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds8.ng_cancel_tv, 1);
        sViewsWithIds.put(ViewIds8.ng_title_tv, 2);
        sViewsWithIds.put(ViewIds8.ng_confirm_tv, 3);
        sViewsWithIds.put(ViewIds8.time_filter_day_ll, 4);
        sViewsWithIds.put(ViewIds8.time_filter_day, 5);
        sViewsWithIds.put(ViewIds8.time_filter_week_ll, 6);
        sViewsWithIds.put(ViewIds8.time_filter_week, 7);
        sViewsWithIds.put(ViewIds8.time_filter_moon_ll, 8);
        sViewsWithIds.put(ViewIds8.time_filter_moon, 9);
        sViewsWithIds.put(ViewIds8.time_filter_customize_ll, 10);
        sViewsWithIds.put(ViewIds8.time_filter_customize, 11);
        sViewsWithIds.put(ViewIds8.time_filter_customize_choose_ll, 12);
        sViewsWithIds.put(ViewIds8.ng_boss_dialog_start_time, 13);
        sViewsWithIds.put(ViewIds8.ng_boss_dialog_end_time, 14);
        sViewsWithIds.put(ViewIds8.ng_wheel_picker, 15);
    }

    public TimeFilterDialogBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // 16 must stay equal to the root plus the number of ids mapped above.
        this(component, root, mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value means a rebind is pending. The initial -1 and the 1 set by
            // invalidateAll both count as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so executing only clears the flags.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private TimeFilterDialogBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, and put each
        // view in the field that TimeFilterDialog wires to it. Each cast must match the view type
        // in the layout.
        super(
                component,
                root,
                0,
                (TextView) bindings[1], // cancelView: ng_cancel_tv, closes
                (TextView) bindings[13], // confirmView: ng_boss_dialog_start_time, the start tab
                (TextView) bindings[2], // endDateView: ng_title_tv
                (TextView) bindings[7], // monthView: time_filter_week
                (TextView) bindings[3], // startDateView: ng_confirm_tv, confirms
                (NGWheelPickerView) bindings[15],
                (TextView) bindings[14], // titleView: ng_boss_dialog_end_time, the end tab
                (LinearLayout) bindings[6], // yearLayout: time_filter_week_ll
                (LinearLayout) bindings[4], // dayLayout: time_filter_day_ll
                (TextView) bindings[9], // dayView: time_filter_moon
                (LinearLayout) bindings[12], // hourLayout: time_filter_customize_choose_ll
                (TextView) bindings[11], // hourView: time_filter_customize
                (LinearLayout) bindings[10], // minuteLayout: time_filter_customize_ll
                (TextView) bindings[5], // minuteView: time_filter_day
                (LinearLayout) bindings[8] // monthLayout: time_filter_moon_ll
        );
        rootLayout = (LinearLayout) bindings[0];
        // The root tag is cleared, and setRootTag attaches this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
