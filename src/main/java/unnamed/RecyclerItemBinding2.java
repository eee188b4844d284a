/*
 * Data binding for a layout whose only bound view is a RecyclerView and which declares no
 * variables. Binding therefore does nothing but manage the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerItemBinding2 extends NgPromotionAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits set at construction, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RecyclerItemBinding2(@Nullable DataBindingComponent databindingcomponent, @NonNull View view) {
        // Maps one view slot; the private constructor reads the RecyclerView from objects[0].
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is nothing else to track; requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a bind only clears the flags.
            mDirtyFlags = 0L;
        }
    }

    private RecyclerItemBinding2(DataBindingComponent databindingcomponent, View view, Object[] objects) {
        super(databindingcomponent, view, 0, (RecyclerView) objects[0]);
        // Clears the RecyclerView's tag, then tags the root view with this binding before the
        // first invalidateAll.
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        // Returns false because there are no observable fields to track.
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
