/*
 * Concrete data binding for a layout that holds a title TextView and a "more" TextView. It binds
 * no variables and observes no fields, so its whole state is the dirtyFlags word. The constructor
 * maps the views, passes them to the base class and marks everything dirty, and executeBindings
 * only clears the flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeCategoryBinding extends HomeCategoryBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two view ids map to binding slots 1 and 2; slot 0 is the root, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.category_title, 1);
        sViewsWithIds.put(ViewIds8.ng_tv_home_cat_layout_more, 2);
    }

    /**
     * Starts as -1 (every bit set), so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public HomeCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(
                bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, since the layout has no variables.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is applied to the views; clearing the flags is the whole binding pass.
            dirtyFlags = 0L;
        }
    }

    private HomeCategoryBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        super(bindingComponent, viewRoot, 0
                , (TextView) bindings[1] // category_title
                , (TextView) bindings[2] // ng_tv_home_cat_layout_more
        );
        rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag, and invalidateAll then schedules the first
        // rebind.
        rootLayout.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never needs a rebind.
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
