/*
 * Binding for a layout whose single view, an NGSortView, is also the root. It declares no
 * variables, so setVariable accepts none and executeBindings only clears the dirty flags that
 * invalidateAll sets.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.ui.sort.NGSortView;

public class SortViewBinding4 extends SortBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;
    public SortViewBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one binding slot with no id table; slot 0 is the root NGSortView passed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    private SortViewBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NGSortView) bindings[0]
            );
        // Resets the view's tag to null once mapped; setRootTag then ties root to this binding.
        this.sortView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2; hasPendingBindings stays true until executeBindings zeroes the
            // flags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since this layout has no variables to set.
        return false;
    }
}
