/*
 * Data binding for a dialog layout with cancel, title and confirm texts, start and end time texts,
 * and a wheel picker. The public constructor maps seven views from the root: slot 0 is the root
 * layout, and slots 1 to 6 follow the id table. The private constructor hands those views to
 * TimeDurationDialogBinding. The layout declares no variables and no observed fields, so a rebind
 * only clears the dirty flags.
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

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public class NgBossDialogBinding extends TimeDurationDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_cancel_tv, 1);
        sViewsWithIds.put(ViewIds8.ng_title_tv, 2);
        sViewsWithIds.put(ViewIds8.ng_confirm_tv, 3);
        sViewsWithIds.put(ViewIds8.ng_boss_dialog_start_time, 4);
        sViewsWithIds.put(ViewIds8.ng_boss_dialog_end_time, 5);
        sViewsWithIds.put(ViewIds8.ng_wheel_picker, 6);
    }

    // views
    @NonNull
    private final LinearLayout mRootView;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NgBossDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NgBossDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 5, 4, 1, 3, 2 and 6, which by the id table are end time, start time,
        // cancel, confirm, title and picker. The 0 is the count of observed fields.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
                , (NGWheelPickerView) bindings[6]);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Leaves one dirty bit set and schedules a rebind; executeBindings later resets the
            // flags to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
