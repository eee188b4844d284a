/*
 * Binds the lunch-box settings layout to two variables: a DishLunchBoxFragment stored as
 * baseViewModel, which handles clicks and the version check, and a DishLunchBoxViewModel whose
 * business-setting LiveData supplies the switch states, box count and layout visibility. The
 * setters and the LiveData change callback set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views that each bit
 * affects. In the other direction, three ChangeListeners copy user edits from the two switches and
 * the number row back into the nested setting objects. Three ClickListenerAdapters send clicks to
 * onItemClick by source id.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BoxChargeTypeSetting;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxSetting;

/**
 * Implements ItemClickCallback so the ClickListenerAdapter instances built in the constructor can
 * hand clicks to onItemClick together with the source id each was created with.
 */
public class DishLunchBoxSettingBindingImpl extends DishLunchBoxSettingBinding implements ClickListenerAdapter.ItemClickCallback  {

    /**
     * Null because this layout maps no included sub-layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.save has no binding expression but is still collected, into slot 7 of the bindings
        // array, which the constructor passes to the superclass as its last view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.save, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;
    /**
     * The three click listeners are created once in the constructor and are attached to views only
     * during the invalidateAll pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mLowVersionClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFooterClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBoxPickerClickListener;
    // listeners
    private ChangeListener countChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            // Inverse binding for the number row: the value read from the view is stored as the
            // box count, and the edit is silently dropped if the view model, its LiveData, the
            // business setting or the charge-type setting is null.
            int boxCount = com.sankuai.ngboss.ui.line.NgSingleLineNumView.readNumber(numLineView);

            com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel lunchBoxViewModel = DishLunchBoxSettingBindingImpl.this.lunchBoxViewModel;
            boolean lunchBoxViewModelNotNull = (lunchBoxViewModel != null);
            if (lunchBoxViewModelNotNull) {
                android.arch.lifecycle.LiveData liveData = lunchBoxViewModel.getBusinessSetting();
                boolean liveDataNotNull = (liveData != null);
                if (liveDataNotNull) {
                    com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq businessSetting = (com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq)liveData.getValue();
                    boolean businessSettingNotNull = (businessSetting != null);
                    if (businessSettingNotNull) {
                        com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BoxChargeTypeSetting boxChargeTypeSetting = businessSetting.getBoxChargeTypeSetting();
                        boolean boxChargeTypeSettingNotNull = (boxChargeTypeSetting != null);
                        if (boxChargeTypeSettingNotNull) {
                            // Only the bean is mutated; nothing here sets a dirty flag or requests
                            // a rebind, so this edit does not refresh any view.
                            boxChargeTypeSetting.setBoxCount(boxCount);
                        }
                    }
                }
            }
        }
    };
    /**
     * Uses the same null-guarded write-back as the count listener, but copies the first switch's
     * checked state into the lunch-box setting's sale state.
     */
    private ChangeListener saleStateChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean saleState = com.sankuai.ngboss.ui.line.NGSwitchLineView.readChecked(switchView);

            com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel lunchBoxViewModel = DishLunchBoxSettingBindingImpl.this.lunchBoxViewModel;
            boolean lunchBoxViewModelNotNull = (lunchBoxViewModel != null);
            if (lunchBoxViewModelNotNull) {
                android.arch.lifecycle.LiveData liveData = lunchBoxViewModel.getBusinessSetting();
                boolean liveDataNotNull = (liveData != null);
                if (liveDataNotNull) {
                    com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq businessSetting = (com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq)liveData.getValue();
                    boolean businessSettingNotNull = (businessSetting != null);
                    if (businessSettingNotNull) {
                        com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxSetting lunchBoxSetting = businessSetting.getLunchBoxSetting();
                        boolean lunchBoxSettingNotNull = (lunchBoxSetting != null);
                        if (lunchBoxSettingNotNull) {
                            lunchBoxSetting.setSaleState(saleState);
                        }
                    }
                }
            }
        }
    };
    /**
     * Copies the second switch's checked state into the charge-type setting's box charge type, the
     * same field that executeBindings reads back into this switch.
     */
    private ChangeListener orderSupportChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean boxChargeType = com.sankuai.ngboss.ui.line.NGSwitchLineView.readChecked(secondSwitchView);

            com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel lunchBoxViewModel = DishLunchBoxSettingBindingImpl.this.lunchBoxViewModel;
            boolean lunchBoxViewModelNotNull = (lunchBoxViewModel != null);
            if (lunchBoxViewModelNotNull) {
                android.arch.lifecycle.LiveData liveData = lunchBoxViewModel.getBusinessSetting();
                boolean liveDataNotNull = (liveData != null);
                if (liveDataNotNull) {
                    com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq businessSetting = (com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq)liveData.getValue();
                    boolean businessSettingNotNull = (businessSetting != null);
                    if (businessSettingNotNull) {
                        com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BoxChargeTypeSetting boxChargeTypeSetting = businessSetting.getBoxChargeTypeSetting();
                        boolean boxChargeTypeSettingNotNull = (boxChargeTypeSetting != null);
                        if (boxChargeTypeSettingNotNull) {
                            boxChargeTypeSetting.setBoxChargeType(boxChargeType);
                        }
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces this with 0x8
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public DishLunchBoxSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of view slots, 0 through 7, that mapBindings fills from the inflated
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DishLunchBoxSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot; slot 0 is the one used by
        // updateLiveDataRegistration and by onFieldChange.
        super(bindingComponent, root, 1
            , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[6]
            , (com.sankuai.ngboss.ui.line.NgSingleLineNumView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[2]
            , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Each mapped view has its tag cleared once mapBindings has read it, so the views keep no
        // leftover tags.
        this.singleLineView.setTag(null);
        this.numLineView.setTag(null);
        this.contentLayout.setTag(null);
        // Slot 0 holds the layout's root RelativeLayout, which the superclass does not receive.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.switchView.setTag(null);
        this.secondSwitchView.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mLowVersionClickListener = new ClickListenerAdapter(this, 2);
        mFooterClickListener = new ClickListenerAdapter(this, 1);
        mBoxPickerClickListener = new ClickListenerAdapter(this, 3);
        // Must follow listener creation, because the 0x8 pass of executeBindings attaches these
        // listeners to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending bits; this is harmless because
                // 0x8 lies in both the 0xa and 0xd masks, so every block of executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a bit set only by invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBaseViewModel(@Nullable DishLunchBoxFragment BaseViewModel) {
        // The field is written before the flag is set, so a rebind triggered by requestRebind
        // reads the new value; bit 0x2 re-runs the version-tag block.
        this.baseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }
    @Override
    public void setLunchBoxViewModel(@Nullable com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel LunchBoxViewModel) {
        // Bit 0x4 is part of the 0xd mask, so the next executeBindings reads the new view model's
        // LiveData again and re-registers observed slot 0 to it.
        this.lunchBoxViewModel = LunchBoxViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lunchBoxViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the business-setting LiveData, is observed; any other slot returns false
        // and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeBusinessSetting((ObservableValue<com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBusinessSetting(ObservableValue<com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq> ObservableValue, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DishLunchBoxFragment baseViewModel = this.baseViewModel;
        // baseViewModel != null
        boolean baseViewModelJavaLangObjectNull = false;

        // An unknown sourceId matches no case and nothing happens.
        switch(sourceId) {
            case 2: {
                // With no baseViewModel bound, every click is ignored.
                baseViewModelJavaLangObjectNull = (baseViewModel) != (null);
                if (baseViewModelJavaLangObjectNull) {
                    baseViewModel.showVersionHint(StoreFeatureSwitch.LUNCH_BOX_SALE_BY_ORDER);
                }
                break;
            }
            case 1: {
                baseViewModelJavaLangObjectNull = (baseViewModel) != (null);
                if (baseViewModelJavaLangObjectNull) {
                    baseViewModel.saveSetting();
                }
                break;
            }
            case 3: {
                baseViewModelJavaLangObjectNull = (baseViewModel) != (null);
                if (baseViewModelJavaLangObjectNull) {
                    baseViewModel.openLunchBoxPicker();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.LiveData liveData = null;
        DishLunchBoxFragment baseViewModel = this.baseViewModel;
        // read businessSetting.getLunchBoxSetting().getSaleState()
        boolean businessSettingLunchBoxSettingSaleState = false;
        // read businessSetting.getBoxChargeTypeSetting().getBoxChargeType()
        boolean businessSettingBoxChargeTypeSettingBoxChargeType = false;
        // businessSetting.getBoxChargeTypeSetting().getChargeType()
        int boxChargeTypeSet = 0;
        // businessSetting.getBoxChargeTypeSetting().getBoxCount()
        int businessSettingBoxChargeTypeSettingBoxCount = 0;
        com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel lunchBoxViewModel = DishLunchBoxSettingBindingImpl.this.lunchBoxViewModel;
        // lunchBoxViewModel.getBusinessSetting() value
        com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq businessSetting = null;
        // businessSetting.getLunchBoxSetting()
        com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxSetting businessSettingLunchBoxSetting = null;
        // businessSetting != null
        boolean businessSettingJavaLangObjectNull = false;
        // businessSettingBoxChargeTypeSetting.getChargeType() == 1
        boolean businessSettingBoxChargeTypeSetCompare$1 = false;
        // businessSetting.getBoxChargeTypeSetting()
        com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BoxChargeTypeSetting businessSettingBoxChargeTypeSetting = null;
        // lunchBoxViewModel.getBusinessSetting() != null
        boolean lunchBoxViewModelBusinessSettingJavaLangObjectNull = false;
        // contentLayout visibility
        int firstVisibility = 0;
        // businessSettingLunchBoxSetting != null
        boolean businessSettingLunchBoxSettingJavaLangObjectNull = false;
        // baseViewModel.isVersionBlocked(StoreFeatureSwitch.LUNCH_BOX_SALE_BY_ORDER)
        boolean baseViewModelIsVersionBlockedLunchBoxSaleByOrderJa = false;

        // Evaluated only when bit 0x2 or 0x8 is set and baseViewModel is non-null; otherwise it
        // stays false, and the tag block below runs only under the same mask.
        baseViewModelIsVersionBlockedLunchBoxSaleByOrderJa = (dirtyFlags & 0xaL) != 0 && baseViewModel != null ? baseViewModel.isVersionBlocked(StoreFeatureSwitch.LUNCH_BOX_SALE_BY_ORDER) : false;

        // Mask 0xd covers the LiveData change (0x1), a new lunch-box view model (0x4) and
        // invalidateAll (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                // lunchBoxViewModel.getBusinessSetting()
                liveData = lunchBoxViewModel != null ? lunchBoxViewModel.getBusinessSetting() : null;
                // Points observed slot 0 at the LiveData just read, so its later changes come back
                // through onFieldChange case 0.
                updateLiveDataRegistration(0, liveData);

                lunchBoxViewModelBusinessSettingJavaLangObjectNull = (liveData) != (null);
                if (lunchBoxViewModelBusinessSettingJavaLangObjectNull) {
                    // The raw LiveData value is cast to BusinessSettingReq; a null value leaves
                    // every derived value at its default.
                    businessSetting = (com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq)liveData.getValue();
                }
                businessSettingJavaLangObjectNull = (businessSetting) != (null);
                if (businessSettingJavaLangObjectNull) {

                    // businessSetting.getLunchBoxSetting()
                    businessSettingLunchBoxSetting = businessSetting.getLunchBoxSetting();
                    // businessSetting.getBoxChargeTypeSetting()
                    businessSettingBoxChargeTypeSetting = businessSetting.getBoxChargeTypeSetting();
                }

                // If any link of the chain is null, the defaults of false, false, 0 and 0 are what
                // get pushed to the views.
                businessSettingLunchBoxSettingJavaLangObjectNull = (businessSettingLunchBoxSetting) != (null);
                if (businessSettingLunchBoxSettingJavaLangObjectNull) {
                    businessSettingLunchBoxSettingSaleState = businessSettingLunchBoxSetting.getSaleState();
                }

                businessSettingBoxChargeTypeSetCompare$1 = false;
                if (businessSettingBoxChargeTypeSetting != null) {

                    businessSettingBoxChargeTypeSettingBoxChargeType = businessSettingBoxChargeTypeSetting.getBoxChargeType();

                    businessSettingBoxChargeTypeSettingBoxCount = businessSettingBoxChargeTypeSetting.getBoxCount();

                    boxChargeTypeSet = businessSettingBoxChargeTypeSetting.getChargeType();

                }
                // Example: chargeType 1 gives true and hides contentLayout; chargeType 0 or 2, or
                // a missing charge-type setting (which leaves 0), gives false and keeps it
                // visible.
                businessSettingBoxChargeTypeSetCompare$1 = (boxChargeTypeSet) == (1);

                if((dirtyFlags & 0xdL) != 0) {
                    if(businessSettingBoxChargeTypeSetCompare$1) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // the count row is hidden when the charge type is 1
                firstVisibility = businessSettingBoxChargeTypeSetCompare$1 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // One-time setup that runs only on the invalidateAll pass: static titles, hints, number
        // limits and all listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.singleLineView.setOnClickListener(mBoxPickerClickListener);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setHint(this.singleLineView, "\u8bf7\u9009\u62e9");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.singleLineView, "\u9009\u62e9\u9910\u76d2");
            // The number row is limited to the range 1 to 99.
            com.sankuai.ngboss.ui.line.NgSingleLineNumView.setMaxValue(this.numLineView, 99);
            com.sankuai.ngboss.ui.line.NgSingleLineNumView.setMinValue(this.numLineView, 1);
            com.sankuai.ngboss.ui.line.NgSingleLineNumView.setTitle(this.numLineView, "\u6bcf\u5f20\u8ba2\u5355\u6536\u53d6\u9910\u76d2\u6570\u91cf");
            // Registers countChangeListener so that number edits flow back into the charge-type
            // setting.
            com.sankuai.ngboss.ui.line.NgSingleLineNumView.setOnValueChange(this.numLineView, null, this.countChangeListener);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setDescription(this.switchView, this.switchView.getResources().getString(R.string.ng_dish_lunch_box_state_desc_prompt_text));
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setClickListener(this.switchView, this.saleStateChangeListener);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setTitle(this.switchView, this.switchView.getResources().getString(R.string.ng_dish_lunch_box_state_title_prompt_text));
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setDescription(this.secondSwitchView, this.secondSwitchView.getResources().getString(R.string.ng_dish_lunch_box_sale_support_order_des));
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setClickListener(this.secondSwitchView, this.orderSupportChangeListener);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setTitle(this.secondSwitchView, this.secondSwitchView.getResources().getString(R.string.ng_dish_lunch_box_sale_support_order_title));
            // The low-version tag click goes to onItemClick with source id 2, which asks the
            // fragment to show a version hint.
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setLowVersionTagClick(this.secondSwitchView, mLowVersionClickListener);
            this.confirmButton.setOnClickListener(mFooterClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Pushes the model values read above; when the chain was null, this writes 0 as the
            // count, unchecks both switches and shows contentLayout.
            com.sankuai.ngboss.ui.line.NgSingleLineNumView.setNumber(this.numLineView, businessSettingBoxChargeTypeSettingBoxCount);
            this.contentLayout.setVisibility(firstVisibility);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setSwitch(this.switchView, businessSettingLunchBoxSettingSaleState);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setSwitch(this.secondSwitchView, businessSettingBoxChargeTypeSettingBoxChargeType);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The tag is shown only when the fragment reports the order-based sale feature as
            // blocked; when no fragment is bound, it is hidden.
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setLowVersionTagVisible(this.secondSwitchView, baseViewModelIsVersionBlockedLunchBoxSaleByOrderJa);
        }
    }

/* flag mapping
    flag 0 (0x1L): businessSetting
    flag 1 (0x2L): baseViewModel
    flag 2 (0x4L): lunchBoxViewModel
    flag 3 (0x8L): invalidateAll
    flag 4 (0x10L): chargeType != 1
    flag 5 (0x20L): chargeType == 1
  flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.baseViewModel == variableId) {
            setBaseViewModel((DishLunchBoxFragment) variable);
        } else if (BR.lunchBoxViewModel == variableId) {
            setLunchBoxViewModel((com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel) variable);
        } else {
            // An id this layout does not declare leaves the binding unchanged.
            return false;
        }
        return true;
    }
}
