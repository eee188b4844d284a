/*
 * Data binding for a dish-selection screen that has no layout variables. A static table maps 15
 * view ids to slots 1 to 15 of a 16-slot array that mapBindings fills from the inflated tree, with
 * slot 0 holding the root ConstraintLayout. The private constructor casts those slots into the
 * base class's view fields. Since nothing is bound, executeBindings only clears the dirty flags
 * that invalidateAll and the constructor set, and hasPendingBindings reports whether that has
 * happened yet.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.dishselect.DishMenuView;
import com.sankuai.ngboss.ui.select.NGCheckBox;

public class DishSelectFragmentBinding extends DishSelectBindingBase {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View id to slot index in the bindings array; a slot not listed here other than 0 stays
     * empty.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(ViewIds8.ng_dish_screen_title, 1);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_screen, 2);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_clear, 3);
        sViewsWithIds.put(ViewIds8.ng_dish_menu_view, 4);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_menu_state_view, 5);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_menu_state_mage, 6);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_menu_state_text, 7);
        sViewsWithIds.put(ViewIds8.ng_btn_dish_menu_state_notice_button, 8);
        sViewsWithIds.put(ViewIds8.ng_bottom_button, 9);
        sViewsWithIds.put(ViewIds8.ng_select_all, 10);
        sViewsWithIds.put(ViewIds8.ng_dish_menu_selected_title, 11);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_selected_num, 12);
        sViewsWithIds.put(ViewIds8.ng_iv_up, 13);
        sViewsWithIds.put(ViewIds8.ng_iv_down, 14);
        sViewsWithIds.put(ViewIds8.ng_next, 15);
    }

    public DishSelectFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slot 0 for the root plus slots 1 to 15 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DishSelectFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not table order; for example
        // bindings[9] (ng_bottom_button) comes first and bindings[1] (ng_dish_screen_title) fifth.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[9], (Button) bindings[8], (RelativeLayout) bindings[11], (DishMenuView) bindings[4], (RelativeLayout) bindings[1], (ImageView) bindings[6], (ImageView) bindings[14], (ImageView) bindings[13], (LinearLayout) bindings[5], (Button) bindings[15], (NGCheckBox) bindings[10], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[12]);
        // All bits are set so the binding starts dirty. invalidateAll() then narrows this to 1.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // The root's tag is cleared once it has been mapped into this binding.
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means invalidateAll ran after the last executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables or expressions there is nothing to write to views; clearing the
            // flags is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id ends here, so no variable is ever accepted.
        return false;
    }
}
