/*
 * Binds a fixed settings layout that has two groups of rows, single and combo, and no variables or
 * observed fields. The constructor collects 21 views through mapBindings and hands them to
 * SettingsRowsBinding. It then clears the binding tags and calls invalidateAll, which sets dirty
 * bit 0x4 and requests a rebind. The next executeBindings sees that bit and writes titles, hints,
 * required marks, question-mark text and number limits into the seven row views. Later passes
 * without the bit do nothing.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

public class DishComboSettingBinding extends SettingsRowsBinding  {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Maps each listed view id to its slot, 8 to 20, in the bindings array. Slots 0 to 7 hold
        // the root and the seven row views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ContainerIds.ng_note, 8);
        sViewsWithIds.put(ContainerIds.tv_note, 9);
        sViewsWithIds.put(ContainerIds.ng_single_header, 10);
        sViewsWithIds.put(ContainerIds.ng_single_switch_divider, 11);
        sViewsWithIds.put(ContainerIds.ng_single_box_divider, 12);
        sViewsWithIds.put(ContainerIds.ng_single_number_divider, 13);
        sViewsWithIds.put(ContainerIds.ng_combo_header, 14);
        sViewsWithIds.put(ContainerIds.ng_combo_switch_divider, 15);
        sViewsWithIds.put(ContainerIds.ng_combo_box_setting_divider, 16);
        sViewsWithIds.put(ContainerIds.ng_combo_box_divider, 17);
        sViewsWithIds.put(ContainerIds.ng_combo_number_divider, 18);
        sViewsWithIds.put(ContainerIds.ng_bottom_button, 19);
        sViewsWithIds.put(ContainerIds.ng_save, 20);
    }


    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so bindings count as pending from the start. invalidateAll in the
     * constructor narrows this to 0x4, the only bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public DishComboSettingBinding(@Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 21 is the size of the bindings array, one past 20, the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DishComboSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional. The slot order (19, 6, 17, …) must match the superclass
        // constructor's parameter order so that each view reaches the right field.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[19]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[6]
                , (android.view.View) bindings[17]
                , (com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView) bindings[5]
                , (android.view.View) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (com.sankuai.ngboss.ui.line.NgSingleLineNumView) bindings[7]
                , (android.view.View) bindings[18]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[4]
                , (android.view.View) bindings[15]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[20]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[2]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (com.sankuai.ngboss.ui.line.NgSingleLineNumView) bindings[3]
                , (android.view.View) bindings[13]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[1]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // With the views mapped, their binding tags are no longer needed and are cleared.
        this.mboundView0.setTag(null);
        this.ngComboBox.setTag(null);
        this.ngComboQuestion.setTag(null);
        this.ngComboUnitNum.setTag(null);
        this.ngComboUnitSwitch.setTag(null);
        this.ngSingleBox.setTag(null);
        this.ngSingleUnitNum.setTag(null);
        this.ngSingleUnitSwitch.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // Queues the first pass, which applies the fixed texts and limits.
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
            // Assigns rather than ORs, which drops the initial all-ones value. 0x4 is the only
            // flag this layout uses.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notice ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. An invalidateAll that arrives during the
        // work below is then kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x4, so this block runs. A later pass
        // with no new invalidateAll reads 0 and leaves the views as they are.
        if ((dirtyFlags & 0x4L) != 0) {
                // Each string is resolved through the target view's own Resources.
                NGSingleLineView.setHint(this.ngComboBox, this.ngComboBox.getResources().getString(R.string.ng_dish_combo_box_select_hint));
                NGSingleLineView.setNecessary(this.ngComboBox, true);
                NGSingleLineView.setTitle(this.ngComboBox, this.ngComboBox.getResources().getString(R.string.ng_dish_combo_box_select));
                NGSingleLineQuestionMarkView.setHideQuestionMark(this.ngComboQuestion, false);
                NGSingleLineQuestionMarkView.setText(this.ngComboQuestion, this.ngComboQuestion.getResources().getString(R.string.ng_dish_combo_box_setting_default));
                NGSingleLineQuestionMarkView.setTitle(this.ngComboQuestion, this.ngComboQuestion.getResources().getString(StringRes3.ng_dish_combo_box_setting_title));
                NgSingleLineNumView.setMinValue(this.ngComboUnitNum, 1);
            NgSingleLineNumView.setNumber(this.ngComboUnitNum, 1);
    
                NgSingleLineNumView.setTitle(this.ngComboUnitNum, this.ngComboUnitNum.getResources().getString(StringRes3.ng_dish_combo_box_num));
                NGSwitchLineView.setTitle(this.ngComboUnitSwitch, this.ngComboUnitSwitch.getResources().getString(R.string.ng_dish_combo_box));
                NGSingleLineView.setHint(this.ngSingleBox, this.ngSingleBox.getResources().getString(R.string.ng_dish_combo_box_select_hint));
                NGSingleLineView.setNecessary(this.ngSingleBox, true);
                NGSingleLineView.setTitle(this.ngSingleBox, this.ngSingleBox.getResources().getString(R.string.ng_dish_combo_box_select));
                NgSingleLineNumView.setMinValue(this.ngSingleUnitNum, 1);
            NgSingleLineNumView.setNumber(this.ngSingleUnitNum, 1);
    
                NgSingleLineNumView.setTitle(this.ngSingleUnitNum, this.ngSingleUnitNum.getResources().getString(StringRes3.ng_dish_combo_box_num));
                NGSwitchLineView.setTitle(this.ngSingleUnitSwitch, this.ngSingleUnitSwitch.getResources().getString(R.string.ng_dish_combo_box));
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
