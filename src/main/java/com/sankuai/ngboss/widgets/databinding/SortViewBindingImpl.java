/*
 * Concrete binding for the sort view: it maps the inflated tree into five slots, passes the four
 * id-mapped views to the base class and keeps the root LinearLayout. It declares no layout
 * variables or observable fields, so each rebind only clears the dirty flag.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.R;

public class SortViewBindingImpl extends SortViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers fixed here decide the casts below: 1 is the container, 2 the title text, 3
        // the list and 4 the confirm button.
        sViewsWithIds.put(R.id.ng_ll_dish_print_note, 1);
        sViewsWithIds.put(R.id.ng_tv_dish_print_note, 2);
        sViewsWithIds.put(R.id.ng_rv, 3);
        sViewsWithIds.put(R.id.ng_confirm_save, 4);
    }
    private long mDirtyFlags;
    // views
    private final LinearLayout rootLayout;

    public SortViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 5 is the root in slot 0 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SortViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order: button from slot 4,
        // container from 1, list from 3, title from 2.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the binding runtime later find this
        // binding from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; hasPendingBindings reports true while it is set.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound into views, so binding only resets the flag, under the lock shared with
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
