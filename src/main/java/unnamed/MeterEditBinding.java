/*
 * View binding for a layout whose root LinearLayout holds four views found by id: a line text, an
 * EditText, a button TextView and a container LinearLayout. The public constructor maps the view
 * tree into a five-slot array with slot 0 as the root. It passes slots 1 to 4 to the
 * ExpenseMeterViewBinding base and then calls invalidateAll. The binding accepts no variables and
 * watches no fields, so executeBindings only clears the dirty flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class MeterEditBinding extends ExpenseMeterViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit starts set, so hasPendingBindings is true until executeBindings resets the value
     * to 0. invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Each id maps to its slot in the array that mapBindings fills, and the casts in the
        // private constructor rely on these slot numbers.
        sViewsWithIds.put(ViewIds8.ng_line_text, 1);
        sViewsWithIds.put(ViewIds8.ng_meter_edit, 2);
        sViewsWithIds.put(ViewIds8.ng_meter_edit_button, 3);
        sViewsWithIds.put(ViewIds8.ng_meter_container, 4);
    }

    public MeterEditBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private MeterEditBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base takes line text, container, edit field, then button, which is slots 1, 4, 2, 3.
        // Renumbering the table above means changing these casts too.
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (LinearLayout) bindings[4],
                (EditText) bindings[2], (TextView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
