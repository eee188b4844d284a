/*
 * Generated data-binding class for a report list item layout with no binding variables. It maps
 * the root LinearLayout, an inner LinearLayout and a name TextView into a three-slot array and
 * passes them to the superclass. The dirty flags only record whether a rebind is pending, since
 * executeBindings binds nothing.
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

public class ReportItemBinding2 extends ReportItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to its slot in the bindings array: slot 1 holds the name TextView and slot
     * 2 the item LinearLayout. Slot 0 is the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {

        VIEWS_WITH_IDS.put(ViewIds8.ng_report_recyclerview_item_name, 1);

        VIEWS_WITH_IDS.put(ViewIds8.ng_report_item_ll, 2);

    }

    // views

    @NonNull

    private final LinearLayout reportItemLayout;

    /**
     * Starts at -1 (all bits set), so a new binding reports pending bindings until it first
     * executes.
     */
    private long mDirtyFlags = -1;

    public ReportItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            return mDirtyFlags != 0;

        }

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Marks the binding dirty and schedules a rebind, which then clears the flag.
            mDirtyFlags = 0x1L;

        }

        requestRebind();

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0x0L;

        }

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        // There are no observable fields, so no change ever triggers a rebind.
        return false;

    }

    private ReportItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Passes the views from slots 2 and 1 in the order the superclass constructor expects; 0
        // means no observed local fields.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (TextView) bindings[1]);

        this.reportItemLayout = (LinearLayout) bindings[0];

        // Clearing the root's tag and then setting the root tag links the view back to this
        // binding. invalidateAll then schedules the first bind.
        this.reportItemLayout.setTag(null);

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
