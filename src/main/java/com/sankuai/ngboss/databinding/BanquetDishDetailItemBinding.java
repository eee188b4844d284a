/*
 * Concrete binding for the banquet dish detail row. It maps seven view ids to slots 1 to 7 of an
 * eight-slot bindings array, passes those views to the base constructor and keeps one dirty bit.
 * The layout has no variables, so setVariable rejects every id and executeBindings only clears the
 * flags. invalidateAll and hasPendingBindings keep the rebind scheduling of ViewDataBinding
 * working with that single bit.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class BanquetDishDetailItemBinding extends BanquetDishDetailItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ConstraintLayout, so the mapped ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_dish_name, 1);
        sViewsWithIds.put(R.id.ng_dish_state_tag, 2);
        sViewsWithIds.put(R.id.tag_split, 3);
        sViewsWithIds.put(R.id.ng_dish_weight_tag, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.banquet_percent, 6);
        sViewsWithIds.put(R.id.banquet_cost_price, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BanquetDishDetailItemBinding(
            DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: the root at slot 0 plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BanquetDishDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters, not the slot numbers. For example,
        // slot 7 (banquet_cost_price) goes first and slot 3 (tag_split) goes last, as a plain
        // View.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (View) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags root with this binding so the
        // binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only resets the flags, after which
            // hasPendingBindings returns false.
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
