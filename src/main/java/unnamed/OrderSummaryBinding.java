/*
 * Data binding for a ConstraintLayout root with two TextViews, name and value. The layout declares
 * no variables and no observable fields, so a rebind has nothing to copy into the views. It only
 * clears the dirty flags. Construction maps three views and marks everything dirty, and
 * executeBindings later resets that state.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class OrderSummaryBinding extends TextPairBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.name, 1);
        sViewsWithIds.put(ViewIds8.value, 2);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public OrderSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Collects 3 views from the layout, with no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is this layout's only dirty bit, since it has no variables.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private OrderSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable local fields; slots 1 and 2 become the name and value TextViews.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);

        mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then stores this binding on the view.
        mRoot.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
