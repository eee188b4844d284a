/*
 * Maps the icon preview layout's views into the twelve fields of DishIconPreviewFragmentBinding.
 * The root RelativeLayout sits in slot 0, and every other view is found by its id in slots 1 to 11
 * of a 12-slot array. With no variables to bind, a single dirty bit only marks that the first pass
 * is pending. executeBindings clears that bit without writing to any view.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class DishIconPreviewFragmentBindingImpl extends DishIconPreviewFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must agree with the casts in the private constructor. For example,
        // scale_4_3 is slot 5 and becomes scale43RadioButton, scale_1_1 is slot 6 and becomes
        // scale11RadioButton, and scale_16_9 is slot 7 and becomes scale169RadioButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_icon, 2);
        sViewsWithIds.put(R.id.title_content, 3);
        sViewsWithIds.put(R.id.radio_group, 4);
        sViewsWithIds.put(R.id.scale_4_3, 5);
        sViewsWithIds.put(R.id.scale_1_1, 6);
        sViewsWithIds.put(R.id.scale_16_9, 7);
        sViewsWithIds.put(R.id.dish_icon_preview, 8);
        // Slots 9 to 11 fill reClipIconText, replaceIconContainer and deleteIconContainer
        // respectively.
        sViewsWithIds.put(R.id.reClipIcon, 9);
        sViewsWithIds.put(R.id.replaceIcon, 10);
        sViewsWithIds.put(R.id.deleteIcon, 11);
    }

    public DishIconPreviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 12 covers slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DishIconPreviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[11]
                , (ImageView) bindings[8]
                , (RelativeLayout) bindings[0]
                , (RadioGroup) bindings[4]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
        );
        // Only the root's tag is cleared, since the other views are located through the id table.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 keeps hasPendingBindings true until the first executeBindings runs.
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout has no variables.
        return false;
    }
}
