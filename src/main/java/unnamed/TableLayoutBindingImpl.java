/*
 * Concrete binding for the table layout, which has a RecyclerView and a save button. mapBindings
 * fills a three-slot array with the root in slot 0 and the two id-tagged views in slots 1 and 2,
 * and the private constructor passes them to the base class. No variables are bound, so
 * executeBindings only clears the dirty flag that invalidateAll set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TableLayoutBindingImpl extends BaseTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its array slot. The root takes slot 0 without an entry.
        sViewsWithIds.put(IdRes2.ng_table_recyclerView, 1);
        sViewsWithIds.put(IdRes2.ng_save_button, 2);
    }
    @NonNull
    private final LinearLayout mRootLayout;

    public TableLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TableLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class expects the button before the RecyclerView, so slot 2 is passed ahead of
        // slot 1.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag attaches this binding to the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings run.
        invalidateAll();
    }

    /**
     * Starts fully dirty, so hasPendingBindings() is true before the first invalidateAll().
     */
    private long mDirtyFlags = -1L;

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
            // Set under the lock shared with hasPendingBindings and executeBindings, so readers on
            // other threads see a consistent flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // This layout has no observable fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // hasPendingBindings() stays false until invalidateAll() is called again.
            mDirtyFlags = 0L;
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
