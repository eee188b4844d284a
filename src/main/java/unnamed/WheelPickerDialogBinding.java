/*
 * Concrete binding for a wheel-picker dialog layout that has no layout variables. mapBindings
 * finds seven views: slot 0 is the root LinearLayout and slots 1 to 6 are the ids listed in
 * sViewsWithIds. These views are handed to WheelPickerBinding, and the binding cycle only sets and
 * clears a dirty flag.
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

public class WheelPickerDialogBinding extends WheelPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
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
    private final LinearLayout rootLayout;

    public WheelPickerDialogBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WheelPickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 5 end time, 4 start time, 1 cancel, 3 confirm, 2 title, 6
        // picker; this order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (NGWheelPickerView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The inner layout's tag is cleared, and setRootTag then tags the outer root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initialisers run after super, so mDirtyFlags starts as all ones and invalidateAll
        // sets it to 1 before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }
}
