/*
 * Data binding for a ConstraintLayout report screen that only holds view references: an app bar, a
 * tab layout and a recycler view, each found by id. The layout declares no variables, so
 * executeBindings just clears the dirty flags and never updates a view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.mainfeature.main.view.v2.StoreAppBarView;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public class StoreReportBinding extends ReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRoot;

    static {
        // Fills slots 1 to 3 by id; slot 0 is the root view.
        sViewsWithIds.put(R.id.store_app_bar, 1);
        sViewsWithIds.put(R.id.ng_tab_layout, 2);
        sViewsWithIds.put(R.id.rv_report, 3);
    }

    public StoreReportBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 4 is the number of view slots, the root included.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private StoreReportBinding(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (NGTabLayout) objArr[2], (RecyclerView) objArr[3], (StoreAppBarView) objArr[1]);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        // Sets dirty flag 1 and requests the first pass, which has nothing to apply.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false after each pass.
            this.mDirtyFlags = 0;
        }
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

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
