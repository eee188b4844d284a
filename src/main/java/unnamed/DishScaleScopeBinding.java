/*
 * Wires a PickerFragment view model into the inherited layout fields: three line views and two
 * buttons get fixed titles and click listeners, and the line views show a low-version tag when the
 * view model reports StoreFeatureSwitch.SELLING_CATEGORY as version locked. Every click goes
 * through a ClickListenerAdapter holding an integer id, which calls back into onItemClick, where
 * the id picks the view-model action. A dirty-flag long, guarded by synchronizing on this, records
 * what changed; setViewModel and invalidateAll set bits and request a rebind, and executeBindings
 * later consumes them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class DishScaleScopeBinding extends TableAreaEditFragmentBinding implements ClickListenerAdapter.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array; slots 6 to 11 are found by id, while slots 0
     * to 5 are not in this table.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds8.ng_table_area_layout, 6);
        viewsWithIds.put(ViewIds8.ng_tv_table_area_name, 7);
        viewsWithIds.put(ViewIds8.ng_et_table_area_name, 8);
        viewsWithIds.put(ViewIds8.ng_dish_price_view, 9);
        viewsWithIds.put(ViewIds8.ng_dish_scale_scope_view, 10);
        viewsWithIds.put(ViewIds8.ng_select_scale_view, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener selectDishListener;
    @Nullable
    private final android.view.View.OnClickListener scaleScopeListener;
    @Nullable
    private final android.view.View.OnClickListener scaleMarkListener;
    @Nullable
    private final android.view.View.OnClickListener priceClickListener;
    @Nullable
    private final android.view.View.OnClickListener selectCategoryListener;
    @Nullable
    private final android.view.View.OnClickListener scaleTitleListener;
    @Nullable
    private final android.view.View.OnClickListener selectSellableListener;
    @Nullable
    private final android.view.View.OnClickListener scaleScopeClickListener;
    @Nullable
    private final android.view.View.OnClickListener priceMarkListener;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end
*/
    public DishScaleScopeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: slots 0 to 5 plus the six id-mapped slots 6 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }
    private DishScaleScopeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's parameter order, so each cast index
        // must match the slot of that view; a wrong index throws ClassCastException or gives a
        // field the wrong view.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (NGSingleLineQuestionMarkView) bindings[1]
            , (LinearLayout) bindings[9]
            , (NGSingleLineView) bindings[2]
            , (LinearLayout) bindings[10]
            , (EditText) bindings[8]
            , (Button) bindings[5]
            , (NGSingleLineView) bindings[3]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root and the views from slots 1 to 5 have their tags reset to null after mapping;
        // setRootTag then ties root to this binding.
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.questionMarkLine.setTag(null);
        this.firstLine.setTag(null);
        this.deleteButton.setTag(null);
        this.thirdLine.setTag(null);
        setRootTag(root);
        // listeners
        this.selectDishListener = new ClickListenerAdapter(this, 7);
        // The number given to each adapter is the id onItemClick switches on, so it, not the field
        // name, decides the action: scaleTitleListener carries 8, which calls save.
        this.scaleScopeListener = new ClickListenerAdapter(this, 5);
        this.scaleMarkListener = new ClickListenerAdapter(this, 3);
        this.priceClickListener = new ClickListenerAdapter(this, 1);
        this.selectCategoryListener = new ClickListenerAdapter(this, 9);
        this.scaleTitleListener = new ClickListenerAdapter(this, 8);
        this.selectSellableListener = new ClickListenerAdapter(this, 6);
        this.scaleScopeClickListener = new ClickListenerAdapter(this, 4);
        this.priceMarkListener = new ClickListenerAdapter(this, 2);
        // Replaces the initial -1L flags with 0x2 and requests the first rebind, so the fixed
        // titles and listeners get applied.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(@Nullable PickerFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; it is set under the same lock
            // executeBindings uses to read and clear the flags.
            this.mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new viewModel, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelBoolGetIsVersionLockedStoreFeatureSwitchSELLINGCATEGORY = false;
        // Copies and zeroes the flags under the lock so a change arriving during binding sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickerFragment viewModel = this.viewModel;

        // read viewModel.isVersionLocked(StoreFeatureSwitch.SELLING_CATEGORY)
        if ((dirtyFlags & 0x3L) != 0) {
            // Either bit leads here, so invalidateAll's 0x2 also refreshes the tags; with a null
            // view model the flag stays false and the three tag setters receive false.
            if (viewModel != null) {
                viewModelBoolGetIsVersionLockedStoreFeatureSwitchSELLINGCATEGORY = viewModel.isVersionLocked(StoreFeatureSwitch.SELLING_CATEGORY);
            }
        }
        // Only invalidateAll sets 0x2, so titles and listeners are applied on the pass after it,
        // not on every view-model change.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.confirmButton.setOnClickListener(scaleTitleListener);
            // The question-mark line has three click targets: the line itself (id 1, price
            // selector), its mark (id 2, price help) and its low-version tag (id 3, upgrade
            // prompt).
            this.questionMarkLine.setOnClickListener(priceClickListener);
            com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView.setTitle(this.questionMarkLine, "菜品价格");
            com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView.setHideQuestionMark(this.questionMarkLine, true);
            com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView.setMarkClickListener(this.questionMarkLine, priceMarkListener);
            com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView.setLowVersionTagClick(this.questionMarkLine, scaleMarkListener);
            // firstLine opens the scale scope dialog (id 4) and its low-version tag the upgrade
            // prompt (id 5); thirdLine below maps the same way to ids 6 and 7.
            this.firstLine.setOnClickListener(scaleScopeClickListener);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.firstLine, "菜品销售范围");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagClick(this.firstLine, scaleScopeListener);
            // deleteButton uses id 9, which calls saveBatch, while confirmButton above uses id 8
            // for save.
            this.deleteButton.setOnClickListener(selectCategoryListener);
            this.thirdLine.setOnClickListener(selectSellableListener);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.thirdLine, "选择可售菜品");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagClick(this.thirdLine, selectDishListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView.setLowVersionTag(this.questionMarkLine, viewModelBoolGetIsVersionLockedStoreFeatureSwitchSELLINGCATEGORY);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagVisible(this.firstLine, viewModelBoolGetIsVersionLockedStoreFeatureSwitchSELLINGCATEGORY);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagVisible(this.thirdLine, viewModelBoolGetIsVersionLockedStoreFeatureSwitchSELLINGCATEGORY);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs the flags, dropping a pending 0x1; the view model is
            // still read because 0x2 alone enters the 0x3 branches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        PickerFragment viewModel = this.viewModel;

        // The field is read once into a local so every case acts on the same view model, and each
        // case does nothing when it is null. Ids 3, 5 and 7, the three low-version tags, all open
        // the SELLING_CATEGORY upgrade prompt.
        switch(position) {
            case 1: {
                if (viewModel != null) {
                    viewModel.showPriceSelector();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.showPriceHelp();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.showVersionUpgrade(StoreFeatureSwitch.SELLING_CATEGORY);
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.showScaleScopeDialog();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.showVersionUpgrade(StoreFeatureSwitch.SELLING_CATEGORY);
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.showSellableDialog();
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.showVersionUpgrade(StoreFeatureSwitch.SELLING_CATEGORY);
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.save();
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.saveBatch();
                }
                break;
            }
        }

    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable that is not a PickerFragment makes the cast throw ClassCastException; null
        // passes the cast and clears the view model.
        if (BR.viewModel == variableId) {
            setViewModel((PickerFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
