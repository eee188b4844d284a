/*
 * Data binding class for a layout that declares no variables: it maps 34 views into an array by
 * id, hands them to the superclass and keeps only dirty-flag bookkeeping. The constructor marks
 * everything dirty and requests a rebind; executeBindings just clears the flags, since there is
 * nothing to bind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

public class DishRecordBindingImpl extends NgDishRecordFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_dish_divider_first, 16);
        sViewsWithIds.put(ViewIds8.ng_dish_divider_two, 18);
        sViewsWithIds.put(ViewIds8.ng_rl_dish_normal_type, 3);
        sViewsWithIds.put(ViewIds8.ng_dish_head, 1);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_record_add_title, 2);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_normal_type, 4);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_normal_type, 5);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_normal_type_tips, 6);
        sViewsWithIds.put(ViewIds8.ng_rl_dish_weight_type, 7);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_weight_type, 8);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_weight_type, 9);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_weight_type_tips, 10);
        sViewsWithIds.put(ViewIds8.ng_rl_dish_combo_type, 11);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_combo_type, 12);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_combo_type, 13);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_combo_type_tips, 14);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_record_recommond, 15);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_record_recommond, 17);
        sViewsWithIds.put(ViewIds8.ng_rl_dish_voice_record, 19);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_voice_record, 20);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_voice_record_title, 21);
        sViewsWithIds.put(ViewIds8.ng_rl_dish_img_record, 22);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_img_record, 23);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_img_record_title, 24);
        sViewsWithIds.put(ViewIds8.ng_rl_dish_import_take_out, 25);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_import_take_out, 26);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_impot_take_out_title, 27);
        sViewsWithIds.put(ViewIds8.ng_all_question, 28);
        sViewsWithIds.put(ViewIds8.ng_title_question_icon, 29);
        sViewsWithIds.put(ViewIds8.ng_how_to_create_dish, 30);
        sViewsWithIds.put(ViewIds8.create_dish_divide_line, 31);
        sViewsWithIds.put(ViewIds8.ng_how_to_create_combo_dish, 32);
        sViewsWithIds.put(ViewIds8.create_combo_divide_line, 33);
    }

    /**
     * Starts with all bits set so hasPendingBindings reports true even before invalidateAll runs;
     * invalidateAll then narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView mboundView0;
    public DishRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size, one more than the highest slot, 33, used in the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private DishRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange, which never reacts.
        // The views are passed in the superclass's parameter order, not slot order, so a new view
        // needs both a map entry and a matching argument here.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[33]
                , (android.view.View) bindings[31]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[18]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root's tag once it is bound.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view is updated, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is rejected.
        return false;
    }
}
