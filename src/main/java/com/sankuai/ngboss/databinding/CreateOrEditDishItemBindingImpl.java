/*
 * Concrete binding for the dish row: it finds the three views by id once at construction and
 * stores them in the base class fields. The layout declares no variables, so each bind pass has
 * nothing to push. executeBindings only clears the dirty flag that the constructor's invalidateAll
 * set, and setVariable rejects every id.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class CreateOrEditDishItemBindingImpl extends CreateOrEditDishItemBinding {

    private static final ViewDataBinding.IncludedLayouts sKeyValues = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * three ids need an array of 4.
     */
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout rootView;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price, 1);
        sViewsWithIds.put(R.id.ng_dish_name, 2);
        sViewsWithIds.put(R.id.ng_dish_delete, 3);
    }

    public CreateOrEditDishItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sKeyValues, sViewsWithIds));
    }
    private CreateOrEditDishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match sViewsWithIds: 3 is the delete image, 2 the name and 1 the
        // price. A mismatch would give a field the wrong view or fail the cast. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );

        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapBindings has read it. setRootTag then records this
        // binding on the root so it can be fetched from the view later.
        this.rootView.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs before the next
        // frame.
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
        // With no observable fields, no field change ever triggers a rebind.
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
