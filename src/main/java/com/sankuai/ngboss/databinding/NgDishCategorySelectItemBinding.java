/*
 * Fills the category row views declared by CategoryGroupItemBinding from a 7-slot array that
 * mapBindings builds. Slot 0 is the root RelativeLayout, and slots 1 to 6 come from the id table.
 * No variables or observed fields exist, so the single dirty bit only records that a pass is due,
 * and executeBindings just clears it.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R2;

public class NgDishCategorySelectItemBinding extends CategoryGroupItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R2.IdRes.ng_category_indicator, 1);
        viewIdToIndex.put(R2.IdRes.ng_category_name, 2);
        viewIdToIndex.put(R2.IdRes.ng_source_tag, 3);
        viewIdToIndex.put(R2.IdRes.ng_checkbox, 4);
        viewIdToIndex.put(R2.IdRes.ng_tv_group_operation, 5);
        viewIdToIndex.put(R2.IdRes.ng_divider, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public NgDishCategorySelectItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdToIndex));
    }
    private NgDishCategorySelectItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects indicator, name, checkbox, divider, source tag, then group operation,
        // so the slots are passed in the order 1, 2, 4, 6, 3, 5.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (AppCompatCheckBox) bindings[4]
            , (View) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // The root tag is cleared before setRootTag stores this binding on the same view, and
        // swapping the two calls would erase the stored binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit in use, and hasPendingBindings reports true until
            // executeBindings resets it to 0.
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
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
