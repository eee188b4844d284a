/*
 * Binds the layout that holds ng_sub_item_add_text. The constructor maps the root's views into a
 * two-slot array, passes the TextView in slot 1 to BaseBinding2 and keeps the RelativeLayout in
 * slot 0. No layout variables or observed fields are handled, so executeBindings only clears
 * pendingFlags. pendingFlags is read and written under the instance lock, and requestRebind is
 * called after that lock is released.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SubItemAddTextBinding extends BaseBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view id to its slot in the bindings array. Slot 0 holds the root layout that the
     * constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings() reports pending work until executeBindings() sets it to 0. invalidateAll() sets it back to 1.
     */
    private long pendingFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds8.ng_sub_item_add_text, 1);
    }

    public SubItemAddTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 2 covers the root plus the single id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SubItemAddTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root layout's own tag, then setRootTag marks the root view with this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported.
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
