/*
 * Binds one dish SKU editing row to four layout variables and one observed LiveData. Each setter,
 * and each change of the multiSpecEnabled LiveData, ORs a bit into dirtyFlags and asks for a
 * rebind: 1 LiveData, 2 specItem, 4 dishSpecInfo, 8 dishSku, 16 viewModel, 32 full invalidation.
 * executeBindings takes and clears those bits, recomputes only the values whose inputs changed,
 * and pushes them into the line widgets. User edits travel back through the ChangeListener fields
 * into the current DishSkuTO, and two click listeners reach the fragment through onItemClick.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.update.spec.DishSpecUpdateViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

public class DishSkuUpdateBinding extends DishSpecItemBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions; mapBindings puts them in slots 14, 15 and 16
     * of the bindings array so the constructor can pass them on.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ContainerIds.spec_head_divide, 14);
        sViewsWithIds.put(ContainerIds.spec_number, 15);
        sViewsWithIds.put(ContainerIds.ng_view_dish_update_bottom_divide, 16);
    }

    /**
     * Outer layout from slot 0; it is not among the views handed to the superclass, so this class
     * holds it itself.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener lowVersionClickListener;
    @Nullable
    private final View.OnClickListener questionClickListener;
    /**
     * Inverse binding for the box count: reads the number from numberLine and stores it on the
     * current dishSku. If no dishSku is set the edit is dropped. These listeners are attached only
     * during a full rebind (bit 32).
     */
    private ChangeListener relationBoxCountListener = new ChangeListener() {
        @Override
        public void onChange() {
            int newValue = NgSingleLineNumView.readNumber(numberLine);
            // The field is read once so the null check and the write use the same object even if
            // setDishSku runs in between.
            DishSkuTO data = dishSku;
            if ((data != null) ? true : false) {
                data.setRelationBoxCount(newValue);
            }
        }
    };
    /**
     * Writes the text of priceEditLine to dishSku as the cost price text; the listeners below
     * follow the same read, null-check, write pattern.
     */
    private ChangeListener costPriceListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = NGSingleLineEditView.getTextFromView(priceEditLine);
            DishSkuTO data = dishSku;
            if ((data != null) ? true : false) {
                data.setCostPriceText(newValue);
            }
        }
    };
    /**
     * Barcode text comes from codeEditLine.
     */
    private ChangeListener barcodeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = NGSingleLineEditView.getTextFromView(codeEditLine);
            DishSkuTO data = dishSku;
            if ((data != null) ? true : false) {
                data.setBarcode(newValue);
            }
        }
    };
    /**
     * The checked state of enableSwitch becomes the useBox flag.
     */
    private ChangeListener useBoxListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean newValue = NGSwitchLineView.readChecked(enableSwitch);
            DishSkuTO data = dishSku;
            if ((data != null) ? true : false) {
                data.setUseBox(newValue);
            }
        }
    };
    /**
     * Price text is read from stockEditLine.
     */
    private ChangeListener priceListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = NGSingleLineEditView.getTextFromView(stockEditLine);
            DishSkuTO data = dishSku;
            if ((data != null) ? true : false) {
                data.setPriceText(newValue);
            }
        }
    };
    /**
     * Member price text is read from sortEditLine.
     */
    private ChangeListener memberPriceListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = NGSingleLineEditView.getTextFromView(sortEditLine);
            DishSkuTO data = dishSku;
            if ((data != null) ? true : false) {
                data.setMemberPriceText(newValue);
            }
        }
    };
    /**
     * Pending-change bits, read and written only under synchronized(this). The initial all-ones
     * value is replaced by 32 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DishSkuUpdateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 to 16 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DishSkuUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot; id 0 holds the multiSpecEnabled LiveData in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1
                , (NgSingleLineNumView) bindings[12]
                , (NGSingleLineView) bindings[11]
                , (NGSingleLineEditView) bindings[5]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[10]
                , (NGSingleLineEditView) bindings[8]
                , (NGSingleLineView) bindings[7]
                , (LinearLayout) bindings[6]
                , (NGSwitchLineView) bindings[9]
                , (View) bindings[16]
                , (NGSingleLineEditView) bindings[3]
                , (View) bindings[14]
                , (NGSingleLineView) bindings[2]
                , (TextView) bindings[15]
                , (NGSwitchLineView) bindings[13]
                , (NGSingleLineEditView) bindings[4]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.numberLine.setTag((Object) null);
        this.nameLine.setTag(null);
        this.priceEditLine.setTag(null);
        this.actionIcon.setTag(null);
        this.containerTop.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeEditLine.setTag(null);
        this.priceLine.setTag(null);
        this.containerBottom.setTag(null);
        this.enableSwitch.setTag(null);
        this.stockEditLine.setTag(null);
        this.specNameLine.setTag(null);
        this.soldOutSwitch.setTag(null);
        this.sortEditLine.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the branches of onItemClick: 1 for the low-version tag on priceLine,
        // 2 for the question icon on codeEditLine.
        this.lowVersionClickListener = new ClickListenerAdapter(this, 1);
        this.questionClickListener = new ClickListenerAdapter(this, 2);
        // Forces the first executeBindings to run every branch, since each mask tested there
        // includes bit 32.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        // Only local field 0, the multiSpecEnabled LiveData, is observed; any other id reports no
        // change and triggers no rebind.
        switch (fieldId) {
            case 0 :
                return onChangeMultiSpecEnabled((MutableLiveData<Boolean>) object, fieldId2);
        }
        return false;
    }

    private boolean onChangeMultiSpecEnabled(MutableLiveData<Boolean> multiSpecEnabled, int fieldId) {
        // A LiveData value change arrives as BR._all; marking bit 1 makes the next pass recompute
        // enableSwitch and containerTop visibility (masks 0x31 and 0x39).
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            return !(dirtyFlags == 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough: every mask checked in executeBindings
            // contains 32, so all branches run regardless of the other bits.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        // A null fragment means the click is ignored. Id 1, from the low-version tag, asks the
        // fragment to request permission for DISH_MENU_MULTI_PRICE.
        boolean localBoolean0 = false;
        switch (i) {
            case 1: {
                DishSpecSettingFragment dishSpecInfo = this.dishSpecInfo;
                localBoolean0 = (dishSpecInfo != null) ? true : false;
                if (localBoolean0) {
                    dishSpecInfo.requestPermission(StoreFeatureSwitch.DISH_MENU_MULTI_PRICE);
                }
                break;
            }
            // Id 2, from the question icon on the barcode line, shows the barcode tip.
            case 2: {
                BarCodeScanFragment barCodeScan = this.dishSpecInfo;
                localBoolean0 = (barCodeScan != null) ? true : false;
                if (localBoolean0) {
                    barCodeScan.showBarCodeTip();
                }
                break;
            }
        }
    }

    @Override
    public void setSpecItem(@Nullable OtherPriceManager specItem) {
        // Each setter stores the value, ORs its own bit, notifies listeners of that BR property
        // and requests a rebind. Here bit 2 only affects the 0x22 mask, so the next pass
        // recomputes containerBottom visibility alone.
        this.specItem = specItem;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.specItem);
        super.requestRebind();
    }

    @Override
    public void setDishSku(@Nullable DishSkuTO dishSku) {
        // Bit 8 reaches masks 0x28 and 0x39: every text, permission and switch value on the row,
        // plus containerTop visibility.
        this.dishSku = dishSku;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.dishSku);
        super.requestRebind();
    }

    @Override
    public void setDishSpecInfo(@Nullable DishSpecSettingFragment dishSpecInfo) {
        // Bit 4 reaches only mask 0x24, which decides whether the low-version tag on priceLine is
        // shown.
        this.dishSpecInfo = dishSpecInfo;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.dishSpecInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DishSpecUpdateViewModel viewModel) {
        // Bit 16 reaches masks 0x31 and 0x39, so the LiveData registration, enableSwitch
        // visibility and containerTop visibility are redone.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock so changes that arrive while views are being
        // updated set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass works from one consistent set.
        OtherPriceManager specItem = this.specItem;
        DishSpecSettingFragment dishSpecInfo = this.dishSpecInfo;
        DishSkuTO dishSku = this.dishSku;
        DishSpecUpdateViewModel viewModel = this.viewModel;

        String memberPricePermission;
        String useBoxPermission;
        String barcodeListPermission;
        String specNamePermission;
        String pricePermission;
        String relationBoxCountPermission;
        String boxNamePermission;
        String defaultSkuPermission;
        String costPricePermission;
        // 0x28 is dishSku (8) or full rebind (32). Permission names are only looked up then; the
        // null defaults are never used, since the hasPermission calls sit under the same mask.
        if ((dirtyFlags & 0x28L) != 0) {
            memberPricePermission = DishPermission.DISH_MEMBERPRICE_PERMISSION.getPermissionName();
            useBoxPermission = DishPermission.DISH_USEBOX_PERMISSION.getPermissionName();
            barcodeListPermission = DishPermission.DISH_BARCODELIST_PERMISSION.getPermissionName();
            specNamePermission = DishPermission.DISH_SPECNAME_PERMISSION.getPermissionName();
            pricePermission = DishPermission.DISH_PRICE_PERMISSION.getPermissionName();
            relationBoxCountPermission = DishPermission.DISH_RELATIONBOXCOUNT_PERMISSION.getPermissionName();
            boxNamePermission = DishPermission.DISH_BOXNAME_PERMISSION.getPermissionName();
            defaultSkuPermission = DishPermission.DISH_DEFAULTSKU_PERMISSION.getPermissionName();
            costPricePermission = DishPermission.DISH_COSTPRICE_PERMISSION.getPermissionName();
        } else {
            memberPricePermission = null;
            useBoxPermission = null;
            pricePermission = null;
            barcodeListPermission = null;
            specNamePermission = null;
            relationBoxCountPermission = null;
            boxNamePermission = null;
            defaultSkuPermission = null;
            costPricePermission = null;
        }

        int gone = View.GONE;
        // 0x22 is specItem (2) or full rebind. Example: setSpecItem alone gives flags 2, and 2 &
        // 0x22 = 2, so the multi-price state is read again.
        long specItemDirtyFlags = dirtyFlags & 0x22L;
        int containerBottomVisibility;
        if (specItemDirtyFlags != 0) {
            boolean multiPriceEnabled;
            // A null specItem counts as multi-price disabled, which hides containerBottom.
            if (specItem != null) {
                multiPriceEnabled = specItem.isMultiPriceEnabled();
            } else {
                multiPriceEnabled = false;
            }
            if (specItemDirtyFlags != 0) {
                dirtyFlags |= multiPriceEnabled ? 0x80L : 0x40L;
            }
            containerBottomVisibility = multiPriceEnabled ? View.VISIBLE : View.GONE;
        } else {
            // This default is never applied: containerBottom is only updated under the same 0x22
            // mask.
            containerBottomVisibility = 0;
        }

        boolean multiPricePermissionDenied;
        // 0x24 is dishSpecInfo (4) or full rebind; with no fragment the low-version tag is hidden.
        if ((dirtyFlags & 0x24L) != 0 && dishSpecInfo != null) {
            multiPricePermissionDenied = dishSpecInfo.isPermissionDenied(StoreFeatureSwitch.DISH_MENU_MULTI_PRICE);
        } else {
            multiPricePermissionDenied = false;
        }

        boolean hasRelationBoxCountPermission;
        String barcode;
        boolean hasBarcodeListPermission;
        boolean hasBoxNamePermission;
        boolean useBox;
        String boxName;
        String costPriceText;
        boolean defaultSkuDisabled;
        int actionIconVisibility;
        String specName;
        boolean hasMemberPricePermission;
        int relationBoxCount;
        String priceText;
        String memberPriceText;
        boolean hasPricePermission;
        boolean hasCostPricePermission;
        boolean hasSpecNamePermission;
        boolean useBoxDisabled;
        String otherPriceStr;
        // 0x39 groups LiveData (1), dishSku (8), viewModel (16) and full rebind (32), the inputs
        // of containerTop visibility. Only the 0x28 part reloads the SKU fields; useBox is read
        // under the wider mask because containerTop needs it.
        if ((dirtyFlags & 0x39L) != 0) {
            long dishSkuDirtyFlags = dirtyFlags & 0x28L;
            if (dishSkuDirtyFlags != 0) {
                boolean hasUseBoxPermission;
                boolean hasDefaultSkuPermission;
                // With no SKU, all texts are null, the count is 0 and every permission is false,
                // so every line is set non-editable and both switches are disabled.
                if (dishSku != null) {
                    specName = dishSku.getSpecName();
                    hasUseBoxPermission = dishSku.hasPermission(useBoxPermission);
                    otherPriceStr = dishSku.getOtherPriceStr();
                    hasRelationBoxCountPermission = dishSku.hasPermission(relationBoxCountPermission);
                    hasCostPricePermission = dishSku.hasPermission(costPricePermission);
                    barcode = dishSku.getBarcode();
                    boxName = dishSku.getBoxName();
                    priceText = dishSku.getPriceText();
                    hasDefaultSkuPermission = dishSku.hasPermission(defaultSkuPermission);
                    memberPriceText = dishSku.getMemberPriceText();
                    hasSpecNamePermission = dishSku.hasPermission(specNamePermission);
                    hasMemberPricePermission = dishSku.hasPermission(memberPricePermission);
                    hasPricePermission = dishSku.hasPermission(pricePermission);
                    hasBarcodeListPermission = dishSku.hasPermission(barcodeListPermission);
                    hasBoxNamePermission = dishSku.hasPermission(boxNamePermission);
                    costPriceText = dishSku.getCostPriceText();
                    relationBoxCount = dishSku.getRelationBoxCount();
                } else {
                    hasBoxNamePermission = false;
                    barcode = null;
                    hasRelationBoxCountPermission = false;
                    hasDefaultSkuPermission = false;
                    hasMemberPricePermission = false;
                    hasUseBoxPermission = false;
                    hasPricePermission = false;
                    hasBarcodeListPermission = false;
                    hasSpecNamePermission = false;
                    boxName = null;
                    costPriceText = null;
                    memberPriceText = null;
                    priceText = null;
                    specName = null;
                    otherPriceStr = null;
                    hasCostPricePermission = false;
                    relationBoxCount = 0;
                }
                if (dishSkuDirtyFlags != 0) {
                    dirtyFlags |= hasPricePermission ? 0x800L : 0x400L;
                }
                // Missing permissions disable the use-box and default-spec switches.
                useBoxDisabled = !hasUseBoxPermission;
                defaultSkuDisabled = !hasDefaultSkuPermission;
                // INVISIBLE rather than GONE keeps the action icon's space in the layout when
                // price editing is not allowed.
                actionIconVisibility = hasPricePermission ? View.VISIBLE : View.INVISIBLE;
            } else {
                hasBoxNamePermission = false;
                barcode = null;
                hasRelationBoxCountPermission = false;
                defaultSkuDisabled = false;
                hasMemberPricePermission = false;
                useBoxDisabled = false;
                hasPricePermission = false;
                hasBarcodeListPermission = false;
                hasSpecNamePermission = false;
                boxName = null;
                costPriceText = null;
                memberPriceText = null;
                priceText = null;
                specName = null;
                otherPriceStr = null;
                actionIconVisibility = 0;
                hasCostPricePermission = false;
                relationBoxCount = 0;
            }
            if (dishSku != null) {
                useBox = dishSku.getUseBox();
            } else {
                useBox = false;
            }
            if ((dirtyFlags & 0x39L) != 0) {
                if (useBox) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            boxName = null;
            hasBoxNamePermission = false;
            barcode = null;
            costPriceText = null;
            useBox = false;
            hasRelationBoxCountPermission = false;
            actionIconVisibility = 0;
            relationBoxCount = 0;
            useBoxDisabled = false;
            hasCostPricePermission = false;
            hasBarcodeListPermission = false;
            otherPriceStr = null;
            hasMemberPricePermission = false;
            memberPriceText = null;
            defaultSkuDisabled = false;
            hasSpecNamePermission = false;
            specName = null;
            hasPricePermission = false;
            priceText = null;
        }

        // 0x31 is LiveData (1), viewModel (16) or full rebind.
        long viewModelDirtyFlags = dirtyFlags & 0x31L;
        int enableSwitchVisibility;
        LiveData multiSpecEnabled;
        Boolean multiSpecEnabledValue;
        boolean multiSpec;
        if (viewModelDirtyFlags != 0) {
            if (viewModel != null) {
                multiSpecEnabled = viewModel.multiSpecEnabled;
            } else {
                multiSpecEnabled = null;
            }
            // Re-registers observed slot 0 on the current LiveData; a null viewModel leaves
            // nothing observed, and later value changes call onFieldChange with id 0.
            updateLiveDataRegistration(0, multiSpecEnabled);
            if (multiSpecEnabled != null) {
                multiSpecEnabledValue = (Boolean) multiSpecEnabled.getValue();
            } else {
                multiSpecEnabledValue = null;
            }
            // safeUnbox maps a null value to false, so an unset LiveData hides enableSwitch.
            multiSpec = ViewDataBinding.safeUnbox(multiSpecEnabledValue);
            if (viewModelDirtyFlags != 0) {
                if (multiSpec) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            enableSwitchVisibility = multiSpec ? View.VISIBLE : View.GONE;
        } else {
            enableSwitchVisibility = 0;
            multiSpecEnabledValue = null;
            multiSpecEnabled = null;
            multiSpec = false;
        }

        // the box container also depends on the multi-spec state when boxes are used
        int containerTopVisibility;
        // 0x2000 is set above only when useBox is true, so the multi-spec value is read here even
        // if neither viewModel nor the LiveData changed. Example: only setDishSku with useBox true
        // gives flags 8; 8 & 0x31 = 0 leaves multiSpec false above, but this block reads the
        // current LiveData value, say true.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                multiSpecEnabled = viewModel.multiSpecEnabled;
            }
            containerTopVisibility = 0;
            updateLiveDataRegistration(0, multiSpecEnabled);
            multiSpec = ViewDataBinding.safeUnbox(
                    multiSpecEnabled != null ? (Boolean) multiSpecEnabled.getValue() : multiSpecEnabledValue);
            if ((dirtyFlags & 0x31L) != 0) {
                if (multiSpec) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            containerTopVisibility = 0;
        }

        // containerTop is visible only when useBox and multi-spec are both true. Continuing the
        // example, useBox true and multiSpec true give VISIBLE; had useBox been false, multiSpec
        // is forced false and the container is GONE.
        long useBoxDirtyFlags = dirtyFlags & 0x39L;
        if (useBoxDirtyFlags != 0) {
            if (!useBox) {
                multiSpec = false;
            }
            if (useBoxDirtyFlags != 0) {
                dirtyFlags |= multiSpec ? 0x200L : 0x100L;
            }
            containerTopVisibility = multiSpec ? View.VISIBLE : gone;
        }

        // Pushes the SKU values and edit permissions into the widgets, under the same mask that
        // computed them.
        if ((dirtyFlags & 0x28L) != 0) {
            NgSingleLineNumView.setEditAble(numberLine, hasRelationBoxCountPermission);
            NgSingleLineNumView.setNumber(numberLine, relationBoxCount);
            NGSingleLineView.setText(nameLine, boxName);
            NGSingleLineView.setEditAble(nameLine, hasBoxNamePermission, "请选择");
            NGSingleLineEditView.setText(priceEditLine, costPriceText);
            NGSingleLineEditView.setControlEditable(priceEditLine, hasCostPricePermission, "请输入");
            this.actionIcon.setVisibility(actionIconVisibility);
            NGSingleLineEditView.setText(codeEditLine, barcode);
            NGSingleLineEditView.setIconEditable(codeEditLine, hasBarcodeListPermission,
                    this.codeEditLine.getResources().getString(com.sankuai.ngboss.R.string.ng_dish_bar_code_hint),
                    AppCompatResourceLoader.getDrawable(this.codeEditLine.getContext(), DrawableRes3.ng_icon_scan));
            NGSingleLineView.setText(priceLine, otherPriceStr);
            NGSwitchLineView.setDisable(enableSwitch, useBoxDisabled);
            NGSwitchLineView.setSwitch(enableSwitch, useBox);
            NGSingleLineEditView.setText(stockEditLine, priceText);
            NGSingleLineEditView.setControlEditable(stockEditLine, hasPricePermission, "请输入");
            NGSingleLineView.setText(specNameLine, specName);
            NGSingleLineView.setEditAble(specNameLine, hasSpecNamePermission, "请选择");
            NGSwitchLineView.setDisable(soldOutSwitch, defaultSkuDisabled);
            NGSingleLineEditView.setText(sortEditLine, memberPriceText);
            NGSingleLineEditView.setControlEditable(sortEditLine, hasMemberPricePermission, "请输入");
        }

        // Fixed setup that runs only on a full rebind: titles, hints, units, limits and listeners.
        // The box count is bounded 1 to 99 and the barcode to 30 characters; listeners are
        // attached only when bit 32 is set, not on every SKU change.
        if ((dirtyFlags & 0x20L) != 0) {
            NgSingleLineNumView.setMaxValue(numberLine, 99);
            NgSingleLineNumView.setMinValue(numberLine, 1);
            NgSingleLineNumView.setTitle(numberLine, "餐盒数量");
            NgSingleLineNumView.setOnValueChange(numberLine, null, relationBoxCountListener);
            NGSingleLineView.setHint(nameLine, "请选择");
            NGSingleLineView.setNecessary(nameLine, true);
            NGSingleLineView.setTitle(nameLine, "选择餐盒");
            NGSingleLineEditView.setHint(priceEditLine, "请输入");
            NGSingleLineEditView.setTextWatcher(priceEditLine, costPriceListener);
            NGSingleLineEditView.setTitle(priceEditLine, "预估成本");
            NGSingleLineEditView.setUnitText(priceEditLine, "元");
            NGSingleLineEditView.setDesMaxWidth(codeEditLine, this.codeEditLine.getResources().getDimension(com.sankuai.ngboss.R.dimen.ng_px280));
            NGSingleLineEditView.setHint(codeEditLine, this.codeEditLine.getResources().getString(com.sankuai.ngboss.R.string.ng_dish_bar_code_hint));
            NGSingleLineEditView.setMaxLength(codeEditLine, 30);
            NGSingleLineEditView.setQuestionClick(codeEditLine, questionClickListener);
            NGSingleLineEditView.setRightIcon(codeEditLine, AppCompatResourceLoader.getDrawable(this.codeEditLine.getContext(), DrawableRes3.ng_icon_scan));
            NGSingleLineEditView.setShowQuestion(codeEditLine, Boolean.TRUE);
            NGSingleLineEditView.setTextWatcher(codeEditLine, barcodeListener);
            NGSingleLineEditView.setTitle(codeEditLine, this.codeEditLine.getResources().getString(StringRes3.ng_dish_bar_code));
            NGSingleLineView.setDescription(priceLine, "正餐专用设置");
            NGSingleLineView.setHint(priceLine, "去设置");
            NGSingleLineView.setTitle(priceLine, "其他价格");
            NGSingleLineView.setLowVersionTagClick(priceLine, lowVersionClickListener);
            NGSwitchLineView.setClickListener(enableSwitch, useBoxListener);
            NGSwitchLineView.setTitle(enableSwitch, "是否使用餐盒");
            NGSingleLineEditView.setHint(stockEditLine, "请输入");
            NGSingleLineEditView.setNecessaryVisible(stockEditLine, true);
            NGSingleLineEditView.setTextWatcher(stockEditLine, priceListener);
            NGSingleLineEditView.setTitle(stockEditLine, "价格");
            NGSingleLineEditView.setUnitText(stockEditLine, "元");
            NGSingleLineView.setHint(specNameLine, "请选择");
            NGSingleLineView.setNecessary(specNameLine, true);
            NGSingleLineView.setTitle(specNameLine, "规格名称");
            NGSwitchLineView.setTitle(soldOutSwitch, "设置为默认规格");
            NGSingleLineEditView.setHint(sortEditLine, "请输入");
            NGSingleLineEditView.setTextWatcher(sortEditLine, memberPriceListener);
            NGSingleLineEditView.setTitle(sortEditLine, "会员价");
            NGSingleLineEditView.setUnitText(sortEditLine, "元");
        }

        if ((dirtyFlags & 0x39L) != 0) {
            // Applies containerTop visibility whenever any of its inputs changed.
            this.containerTop.setVisibility(containerTopVisibility);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // The low-version tag shows only when the multi-price permission is denied.
            NGSingleLineView.setLowVersionTagVisible(priceLine, multiPricePermissionDenied);
        }

        if ((dirtyFlags & 0x22L) != 0) {
            this.containerBottom.setVisibility(containerBottomVisibility);
        }

        if ((dirtyFlags & 0x31L) != 0) {
            this.enableSwitch.setVisibility(enableSwitchVisibility);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.specItem == variableId) {
            setSpecItem((OtherPriceManager) variable);
        } else if (BR.dishSku == variableId) {
            setDishSku((DishSkuTO) variable);
        } else if (BR.dishSpecInfo == variableId) {
            setDishSpecInfo((DishSpecSettingFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DishSpecUpdateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
