/*
 * Data-binding class for a dialog layout made of a root LinearLayout, an EditText, another
 * LinearLayout and four TextViews; the layout has no variables, so binding only clears the dirty
 * flag. The public constructor maps the inflated tree into a seven-slot array through
 * sViewsWithIds, and the private one passes those slots to the superclass and marks everything
 * dirty. hasPendingBindings, invalidateAll and executeBindings share dirtyFlags under the instance
 * lock.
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

public class ClearDialogBinding extends ViewDataBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so the binding reports pending work until executeBindings
     * first resets it to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    static {
        // Each view id maps to its slot in the array that mapBindings fills; slot 0 is the root,
        // so tagged views use 1 to 6 and the count of 7 passed to mapBindings covers them all.
        sViewsWithIds.put(IdRes3.edt, 1);
        sViewsWithIds.put(IdRes3.tv_count, 2);
        sViewsWithIds.put(IdRes3.tv_max_length, 3);
        sViewsWithIds.put(IdRes3.ll_clear, 4);
        sViewsWithIds.put(IdRes3.tv_clear, 5);
        sViewsWithIds.put(IdRes3.tv_ok, 6);
    }

    public ClearDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includes, sViewsWithIds));
    }

    private ClearDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slot indices here must match those in sViewsWithIds, or a view would be cast to the
        // wrong type.
        super(dataBindingComponent, view, 0, (EditText) objArr[1], (LinearLayout) objArr[4], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[6]);
        this.rootLayout = (LinearLayout) objArr[0];
        // The root tag is cleared first so that setRootTag can mark the view as owned by this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1 and requests a rebind so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
