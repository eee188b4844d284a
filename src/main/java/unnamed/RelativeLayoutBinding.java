/*
 * Data binding for a layout whose root is a RelativeLayout and which declares no variables or
 * observed fields. The constructor maps the single root view and marks the binding dirty.
 * executeBindings only clears that flag, so hasPendingBindings reports true until the first rebind
 * runs.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class RelativeLayoutBinding extends FoodInformationListBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Starting at -1 sets every bit, so the binding already counts as pending before the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;


    public RelativeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 makes mapBindings return a single slot, and index 0 holds the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RelativeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        rootView = (RelativeLayout) bindings[0];
        // The root's existing tag is cleared before setRootTag tags the root for this binding.
        rootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on variables, so a rebind has nothing to update beyond resetting the
            // flag.
            dirtyFlags = 0;
        }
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
            dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which sets dirtyFlags back to 0.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localizedResourceId, Object object, int fieldId) {
        // Nothing is observed, so every id reaches the default case and no field change triggers a
        // rebind.
        switch (localizedResourceId) {
            default:
                return false;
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
