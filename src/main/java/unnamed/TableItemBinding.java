/*
 * Binds a table item layout whose four ids, table_name, table_area_name, table_no and
 * table_conflict_tip, map to slots 1 to 4, with the root LinearLayout in slot 0. The three
 * TextViews and the table_no EditText are handed to BaseBinding3. No variables or observed fields
 * are handled, so executeBindings only clears pendingFlags. pendingFlags is guarded by the
 * instance lock, and invalidateAll requests a rebind after setting it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TableItemBinding extends BaseBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings() reports pending work until executeBindings() sets it to 0. invalidateAll() sets it back to 1.
     */
    private long pendingFlags = -1L;

    static {
        // These slot numbers decide which array entries the constructor casts, so changing them
        // means changing the indexes passed to super as well.
        sViewsWithIds.put(ViewIds8.table_name, 1);
        sViewsWithIds.put(ViewIds8.table_area_name, 2);
        sViewsWithIds.put(ViewIds8.table_no, 3);
        sViewsWithIds.put(ViewIds8.table_conflict_tip, 4);
    }

    public TableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the root plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow BaseBinding3's parameter order, not slot order: slot 2
        // (table_area_name), slot 4 (table_conflict_tip), slot 1 (table_name), then slot 3
        // (table_no) cast to EditText.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (EditText) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id and keeps nothing.
        return false;
    }
}
