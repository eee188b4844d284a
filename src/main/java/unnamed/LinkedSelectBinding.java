/*
 * Binds a layout with five id'd views and no binding expressions. The constructor maps the
 * inflated tree into a six-slot array and hands the id'd views to the base class. After that
 * nothing is bound. executeBindings only clears the dirty flag, setVariable accepts no id, and
 * setFragment stores the fragment directly without scheduling a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.ui.linkedrecyclerview.LinkedRecyclerView;
import com.sankuai.ngboss.ui.select.NGCheckBox;

public class LinkedSelectBinding extends LinkedSelectBindingBase  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(ViewIds8.ng_linked_table, 1);
        sViewsWithIds.put(ViewIds8.ng_bottom_button, 2);
        sViewsWithIds.put(ViewIds8.ng_select_all, 3);
        sViewsWithIds.put(ViewIds8.ng_select_total, 4);
        sViewsWithIds.put(ViewIds8.ng_next, 5);
    }

    public LinkedSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LinkedSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. Nothing is ever registered, which is why
        // onFieldChange simply returns false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2], (LinkedRecyclerView) bindings[1], (Button) bindings[5], (NGCheckBox) bindings[3]
                , (TextView) bindings[4]
        );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since no view carries an expression. hasPendingBindings then
        // reports false until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public void setFragment(@Nullable Fragment fragment) {
        // Stored without touching dirtyFlags or calling requestRebind.
        this.mFragment = fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through this generic path.
        return false;
    }
}
