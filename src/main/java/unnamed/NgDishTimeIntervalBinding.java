/*
 * Data binding implementation for a layout whose root is a RelativeLayout holding a list and an
 * add view. The layout declares no variables, so binding only clears a dirty flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

/**
 * 时段列表布局的数据绑定实现类
 */
public class NgDishTimeIntervalBinding extends AbstractNgDishTimeIntervalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the list and the add view to slots 1 and 2 of the bindings array; slot 0 is the
        // root.
        sViewsWithIds.put(ViewIds8.ng_dish_time_interval_lists, 1);
        sViewsWithIds.put(ViewIds8.ng_dish_time_iterval_list_add, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 so a fresh binding reports pending work; invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public NgDishTimeIntervalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root and the two views mapped in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NgDishTimeIntervalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1], (TextView) bindings[2]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Tags the root so this binding can be found from its view.
        setRootTag(root);
        invalidateAll();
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
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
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
