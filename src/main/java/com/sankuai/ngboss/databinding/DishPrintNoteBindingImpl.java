/*
 * Concrete SubItemSortFragmentBinding for a layout that holds a LinearLayout, a TextView, an
 * NgDoubleLayerSortView and a Button under a root LinearLayout. Four ids map to slots 1 to 4, and
 * mapBindings fills those slots. The constructor then passes the views to the parent in the
 * parent's parameter order rather than in slot order.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.mainfeature.accountbook.view.NgDoubleLayerSortView;

public class DishPrintNoteBindingImpl extends SubItemSortFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sIdMap;
    static {
        sIdMap = new SparseIntArray();
        sIdMap.put(R2.IdRes.ng_ll_dish_print_note, 1);
        sIdMap.put(R2.IdRes.ng_tv_dish_print_note, 2);
        sIdMap.put(R2.IdRes.ng_double_layer_sortview, 3);
        // ng_confirm_save in slot 4 becomes confirmButton, the first constructor argument, while
        // ng_ll_dish_print_note in slot 1 becomes printNoteLayout, the third.
        sIdMap.put(R2.IdRes.ng_confirm_save, 4);
    }
    // views
    private final LinearLayout rootLayout;

    public DishPrintNoteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 5 covers the root at slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sIdMap));
    }
    private DishPrintNoteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (NgDoubleLayerSortView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This call runs last, so every field is already assigned before a rebind is requested. It
        // also overwrites the all-ones initial flag with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses, so
            // hasPendingBindings returns false once this batch has run. Nothing is written to any
            // view because the layout has no variables.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
