/*
 * Concrete binding for the detail dish row: it looks up the three labels by id at construction,
 * stores them in the base fields, and keeps the ConstraintLayout root. The layout has no
 * variables, so the dirty flag is set by invalidateAll and cleared by executeBindings without
 * touching any view. setVariable accepts no id.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class DisplayCategoryDetailDishItemBindingImpl extends DisplayCategoryDetailDishItemBinding {
    private static final ViewDataBinding.IncludedLayouts sKeyValues = null;
    /**
     * Name is slot 1, state tag 2 and price 3. Slot 0 is the root, so mapBindings is told to fill
     * 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    private final android.support.constraint.ConstraintLayout rootView;
    /**
     * Starts as -1, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_dish_name, 1);
        sViewsWithIds.put(R.id.ng_dish_state_tag, 2);
        sViewsWithIds.put(R.id.price, 3);
    }

    public DisplayCategoryDetailDishItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sKeyValues, sViewsWithIds));
    }
    private DisplayCategoryDetailDishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 are passed in the base constructor's name, state tag, price order.
        // Changing either the map or this call alone would give a field the wrong view.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );

        this.rootView = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then records this
        // binding on the root view.
        this.rootView.setTag(null);

        setRootTag(root);
        // Schedules the first pass, which only resets mDirtyFlags to 0.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields exist, so nothing reports a change.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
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
