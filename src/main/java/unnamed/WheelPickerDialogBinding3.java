/*
 * Binding for a wheel-picker dialog layout with cancel, title, confirm and tip text views, a wheel
 * picker, and no layout variables. The constructor maps the views into slots, hands them to the
 * base binding and marks everything dirty. executeBindings only clears the dirty flags, since
 * there is nothing to bind.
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

public class WheelPickerDialogBinding3 extends DateRangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why six
     * slots are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mRootView;

    /**
     * Non-zero means a rebind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds8.ng_cancel_tv, 1);
        sViewsWithIds.put(ViewIds8.ng_title_tv, 2);
        sViewsWithIds.put(ViewIds8.ng_confirm_tv, 3);
        sViewsWithIds.put(ViewIds8.ng_tip_tv, 4);
        sViewsWithIds.put(ViewIds8.ng_wheel_picker, 5);
    }

    public WheelPickerDialogBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private WheelPickerDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3, 4, 2 and 5 feed the base constructor in that order, matching the cancel,
        // confirm, tip, title and wheel ids registered in the static block.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (NGWheelPickerView) bindings[5]);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
