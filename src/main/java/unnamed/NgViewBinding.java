/*
 * Data binding for a layout whose root LinearLayout holds a close ImageView and a RecyclerView,
 * found by id through mapBindings. No variables or observed fields are declared, so binding only
 * tracks the dirty flag. The constructor calls invalidateAll to request a rebind, and
 * executeBindings clears the flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class NgViewBinding extends BaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The values 1 and 2 are the slots in the mapped-views array where these views land; slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_close, 1);
        sViewsWithIds.put(R.id.ng_rv, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding starts dirty until executeBindings() resets it.
     */
    private long dirtyFlags = -1L;

    public NgViewBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
        // 3 is the size of the mapped-views array: the root plus the two id-tagged views.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 instead of -1 still counts as pending, since hasPendingBindings checks only for
            // non-zero.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock as hasPendingBindings keeps the pending check
            // consistent across threads.
            this.dirtyFlags = 0L;
        }
    }

    private NgViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] arrayOfObject) {
        super(dataBindingComponent, view, 0, (ImageView) arrayOfObject[1], (RecyclerView) arrayOfObject[2]);
        this.rootLayout = (LinearLayout)arrayOfObject[0];
        // The root's tag is cleared before setRootTag attaches this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * No observable fields are bound, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
