/*
 * Data-binding class for a layout with a LinearLayout root holding title and name TextViews; it
 * passes the three views to PeriodRowBinding. It declares no variables and no observed fields, so
 * binding amounts to managing the dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class TitleNameItemBinding extends PeriodRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the root is slot 0, title is 1 and name is
        // 2, which matches the count of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_title, 1);
        sViewsWithIds.put(ViewIds8.ng_name, 2);
    }
    /**
     * Starts at -1, so the binding counts as pending even before the constructor's invalidateAll;
     * every access is synchronized on this.
     */
    private long mDirtyFlags = -1L;

    public TitleNameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the root layout's tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are bound, so no field change triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, because this layout declares no variables.
        return false;
    }
}
