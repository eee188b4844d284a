/*
 * Data-binding class for a wheel picker dialog layout whose views are looked up by id and passed
 * to TaxRateSelectBinding; the layout has no variables or observable fields to bind. The static
 * map gives each view id a slot in the bindings array, and the constructor casts those slots to
 * the superclass fields. The dirty flag only records that a rebind was requested, and
 * executeBindings clears it without setting any view.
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

public class WheelPickerDialogBinding2 extends TaxRateSelectBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts emptyIncludes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootView;
    private long dirtyFlags;

    static {
        emptyIncludes = null;
        viewIdMap = new SparseIntArray();
        // Ids take slots 1 to 6; slot 0 holds the root view used in the constructor.
        viewIdMap.put(IdRes3.ng_cancel_tv, 1);
        viewIdMap.put(IdRes3.ng_title_tv, 2);
        viewIdMap.put(IdRes3.ng_confirm_tv, 3);
        viewIdMap.put(IdRes3.ng_boss_wheel_duration_start_time, 4);
        viewIdMap.put(IdRes3.ng_boss_wheel_duration_end_time, 5);
        viewIdMap.put(IdRes3.ng_wheel_picker, 6);
    }

    public WheelPickerDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the slot count: the root plus the six mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, emptyIncludes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    private WheelPickerDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the views in its own order, so slots are passed as 5, 4, 1, 3, 2,
        // then 6.
        super(bindingComponent, view, 0, (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (NGWheelPickerView)bindings[6]);
        // -1 marks everything dirty until invalidateAll sets 1 and requests the first rebind.
        this.dirtyFlags = -1L;
        this.rootView = (LinearLayout)bindings[0];
        this.rootView.setTag(null);
        // The root's layout tag is cleared and the view is then tagged with this binding through
        // setRootTag.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change calls for a rebind.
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
