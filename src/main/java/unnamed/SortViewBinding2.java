/*
 * Data binding for a layout whose one bound view is an NGSortView and which has no variables. The
 * constructor locates that view with mapBindings, hands it to the superclass and calls
 * invalidateAll; dirtyFlags then records whether a rebind is pending until executeBindings clears
 * it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class SortViewBinding2 extends DishBanquetMenuSortFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending bindings even before the constructor calls
     * invalidateAll().
     */
    private long dirtyFlags = -1L;

    public SortViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a one-slot array from the tagged views under the root; slot 0 is the
        // sort view cast below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the dirty state.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

    private SortViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.sankuai.ngboss.ui.sort.NGSortView) bindings[0]
        );
        // Clears the tag that mapBindings used to find the view.
        this.sortView.setTag(null);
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
