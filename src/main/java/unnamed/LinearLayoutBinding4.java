/*
 * Data binding for a layout whose only mapped view is a root LinearLayout, with no variables and
 * no observed fields. dirtyFlags is the only state: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reports whether it is non-zero.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutBinding4 extends ReportFooterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_VIEWS = null;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as all bits set, then the constructor's invalidateAll lowers it to 1. Every access is
     * synchronized on this binding.
     */
    private long dirtyFlags = ~0L;

    public LinearLayoutBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View item) {
        // mapBindings with a count of 1 collects just the root view into bindings[0].
        this(bindingComponent, item, ViewDataBinding.mapBindings(bindingComponent, item, 1, INCLUDES, SPARSE_VIEWS));
    }

    // 私有构造方法
    private LinearLayoutBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's tag is cleared and then setRootTag marks it as the binding root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int changeId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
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
