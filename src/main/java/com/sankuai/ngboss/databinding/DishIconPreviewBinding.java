/*
 * Binds a dish-icon preview screen that has no layout variables or expressions. It only locates
 * eighteen id-mapped views plus slot zero through mapBindings and hands them to the
 * DishIconPreviewNewFragmentBinding constructor as typed fields. The single dirty bit 0x1 is set
 * by invalidateAll during construction, and executeBindings only clears it, so hasPendingBindings
 * is true only between an invalidation and the next binding pass.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class DishIconPreviewBinding extends DishIconPreviewNewFragmentBinding {

    /**
     * No included layouts carry their own bindings, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array; these slot numbers decide which array
     * index each constructor argument is cast from.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.back_icon, 2);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.title_content, 3);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.ratio_group, 4);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.scale_4_3, 5);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.scale_1_1, 6);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.scale_16_9, 7);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.scale_original, 8);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.dish_icon_preview, 9);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.ll_ng_dish_icon_preview_edit_container, 10);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.tv_crop_picture_btn_crop, 11);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.reClipIcon, 12);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.ll_ng_dish_icon_preview_edit_sub_container, 13);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.replaceIcon, 14);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.deleteIcon, 15);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.ll_ng_dish_icon_preview_bottom_container, 16);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.tv_ng_dish_icon_preview_bottom_repick, 17);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.tv_ng_dish_icon_preview_bottom_choose, 18);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll overwrites
     * it in the constructor.
     */
    private long mDirtyFlags = -1L;

    public DishIconPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots cover indexes 0 to 18, matching the highest slot, 18, in VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private DishIconPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 2 (back_icon)
        // comes first as an ImageView and slot 15 (deleteIcon) second as a TextView. A mismatched
        // cast fails at construction with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // Clears this view's tag now that mapBindings has placed it in the array.
        this.replaceIconContainer.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x1 and requests a rebind, so a first pass is scheduled even though it
        // has nothing to write.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout has no bound expressions, only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id gets false.
        return false;
    }
}
