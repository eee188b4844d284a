/*
 * Data binding for a layout with a ConstraintLayout root and four children that carry ids: a top
 * image, an app bar, a swipe-refresh layout and a recycler view. The constructor maps the views
 * into a five-slot array, gives the children to the superclass, stores the binding on the root,
 * and marks the binding dirty. The layout has no variables and no observed fields, so
 * executeBindings only clears the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.mainfeature.main.view.v2.StoreAppBarView;
import com.sankuai.ngboss.ui.lifecycle.LifecycleAwareSwipeRefreshLayout;

public class StoreMainBinding extends HomeV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings fills, and the constructor's
        // casts depend on these slot numbers.
        sViewsWithIds.put(ViewIds8.iv_top_bg, 1);
        sViewsWithIds.put(ViewIds8.store_app_bar, 2);
        sViewsWithIds.put(ViewIds8.ng_sfl_refresh, 3);
        sViewsWithIds.put(ViewIds8.ng_recycler_view, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set so the binding counts as dirty until invalidateAll() narrows it to one bit.
     */
    private long mDirtyFlags = -1L;

    public StoreMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 for the root, plus indexes 1 to 4 for the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StoreMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields to track. The children are passed in the
        // superclass's parameter order (image, recycler, refresh, app bar), not in slot order.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (LifecycleAwareSwipeRefreshLayout) bindings[3]
                , (StoreAppBarView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag after mapping, then setRootTag stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the flags from all bits set to 0x1 and requests a rebind.
        invalidateAll();
    }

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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        // Both branches return false, so no field change ever triggers a rebind.
        switch (localFieldId) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
