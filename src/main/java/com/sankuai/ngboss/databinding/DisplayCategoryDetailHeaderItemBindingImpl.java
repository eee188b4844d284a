/*
 * Concrete binding for the detail header: it maps eleven view ids to slots 1 to 11 and looks them
 * up once. It then passes them to the base constructor in that constructor's parameter order,
 * which differs from the slot order. The layout binds no variables, so each pass only clears the
 * dirty flag and setVariable rejects every id.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class DisplayCategoryDetailHeaderItemBindingImpl extends DisplayCategoryDetailHeaderItemBinding {
    private static final ViewDataBinding.IncludedLayouts sKeyValues = null;
    /**
     * Slot numbers follow the order of ids here, with 0 as the LinearLayout root, so mapBindings
     * is told to fill 12 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout rootView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.type, 2);
        sViewsWithIds.put(R.id.belongs_type_container, 3);
        sViewsWithIds.put(R.id.belongs_type, 4);
        sViewsWithIds.put(R.id.dish_category_checked_image_root, 5);
        sViewsWithIds.put(R.id.dish_category_checked_image, 6);
        sViewsWithIds.put(R.id.dish_category_unchecked_image_root, 7);
        sViewsWithIds.put(R.id.dish_category_unchecked_image, 8);
        sViewsWithIds.put(R.id.dish_title_container, 9);
        sViewsWithIds.put(R.id.ng_dish_title, 10);
        sViewsWithIds.put(R.id.banquet_price, 11);
    }

    public DisplayCategoryDetailHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sKeyValues, sViewsWithIds));
    }
    private DisplayCategoryDetailHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to the base parameters: banquet price 11, belongs type 4, its container 3,
        // checked image 6, its root 5, unchecked image 8, its root 7, title container 9, name 1,
        // title 10, type 2. Reordering either side without the other puts a view in the wrong
        // field or fails a cast.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[8]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
        );

        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it, before setRootTag records this
        // binding on the root.
        this.rootView.setTag(null);

        setRootTag(root);
        // Schedules the first pass, which only resets the flag because there are no values to
        // bind.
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
        // No observable fields exist, so this never asks for a rebind.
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
