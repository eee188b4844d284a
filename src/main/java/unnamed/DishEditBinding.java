/*
 * Binds a dish edit form to a DishFormModel item and a DishBinderAdapter handler, and sends edits
 * and clicks back the other way. The setters and invalidateAll set bits in dirtyFlags and request
 * a rebind. executeBindings then copies item values into the rows, gated by those bits: 0x4 for
 * the item, 0x8 for the handler, and 0x10 for a full rebind that also applies the fixed titles,
 * hints, limits and listeners. Edits return through the ChangeListener fields, which write each
 * row's text or switch state into the current item. Clicks go through ClickListenerAdapter ids
 * into onItemClick, which forwards them to the handler. The two included bindings, tax rate and
 * department, are invalidated and executed together with this one.
 */
package unnamed;

import com.sankuai.ngboss.R;
import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Implements ItemClickCallback so that each ClickListenerAdapter created in the constructor can
 * call back into onItemClick with its own numeric id.
 */
public class DishEditBinding extends DishContentBinderItemBinding implements ClickListenerAdapter.ItemClickCallback {

    /**
     * Tells mapBindings that the root slot, index 0, holds two included layouts, placed at binding
     * indices 42 and 43.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices 44 to 48, for views that are found by id during mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped bindings, the layout root that also hosts the two includes.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View barCodeDivider;
    /**
     * Shown when the item's isOtherPriceVisibility is set. Its click listener is
     * belongClickListener, id 2, which ends in onOtherPriceClick.
     */
    @NonNull
    private final LinearLayout belongLayout;
    /**
     * Adapter id 7. It is installed on sideImageView, and onItemClick answers it with an image
     * click for the side image view of the handler's binding.
     */
    @Nullable
    private final android.view.View.OnClickListener dishPictureClickListener;
    // Reused listener that forwards title clicks to the current handler
    private ClickHandler titleClickHandler;
    /**
     * Adapter id 2, set on belongLayout during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener belongClickListener;
    /**
     * Adapter id 1. It is attached to categoryView together with categoryEditable, so it fires
     * only while the category row is clickable.
     */
    @Nullable
    private final android.view.View.OnClickListener categoryClickListener;
    /**
     * Adapter id 6, installed on boxImageView. onItemClick turns it into an image click for the
     * box image view of the handler's binding.
     */
    @Nullable
    private final android.view.View.OnClickListener imageClickListener;
    /**
     * Adapter id 5, used as the icon click on barcodeEdit and forwarded to onScanClick.
     */
    @Nullable
    private final android.view.View.OnClickListener scanClickListener;
    /**
     * Adapter id 4, used as the question click on barcodeEdit and forwarded to
     * onBarcodeQuestionClick.
     */
    @Nullable
    private final android.view.View.OnClickListener questionClickListener;
    /**
     * Adapter id 3, used as the low-version tag click on otherPriceView.
     */
    @Nullable
    private final android.view.View.OnClickListener lowVersionClickListener;
    @NonNull
    private final View printCodeDivider;
    @NonNull
    private final View numberCodeDivider;
    @NonNull
    private final View shelfLifeDivider;
    @NonNull
    private final View belongDivider;
    @NonNull
    private final View remarkOneDivider;
    @NonNull
    private final View remarkTwoDivider;
    @NonNull
    private final View printKitchenDivider;
    @NonNull
    private final View priceDivider;
    /**
     * Shown when mBelongVisible is set. It displays getBelongStr and is made non-editable during a
     * full rebind, so the row is changed through belongLayout's click rather than by typing.
     */
    @NonNull
    private final NGSingleLineEditView belongEdit;
    @NonNull
    private final View manualDiscountDivider;
    @NonNull
    private final View dishPictureDivider;
    @NonNull
    private final View sideSupportDivider;
    @NonNull
    private final View categoryDivider;
    /**
     * Category row. Its visibility, editable state, text, title and click listener are all
     * reapplied on every item pass.
     */
    @NonNull
    private final NGSingleLineView categoryView;
    @NonNull
    private final View priceTopDivider;
    @NonNull
    private final View costEstimateDivider;

    /**
     * Installed on barcodeEdit during a full rebind. On each change it rereads the row's text and
     * stores it as the item's barcode string. Input is dropped while no item is bound.
     */
    private ChangeListener barcodeWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            // Reads the text from the view at change time rather than caching it, so the model
            // gets exactly what the row currently shows.
            String strValue = NGSingleLineEditView.getTextFromView(barcodeEdit);
            // Resolves the item when the change fires, so a later setDishItem redirects further
            // edits to the new item without reinstalling the listener.
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setBarcodeStr(strValue);
            }
        }
    };

    /**
     * Writes costPriceEdit's text into the item as a string; any conversion to a number is left to
     * the model's setter.
     */
    private ChangeListener costPriceWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String strValue = NGSingleLineEditView.getTextFromView(costPriceEdit);
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setCostPriceStr(strValue);
            }
        }
    };

    /**
     * Keeps the item's name in step with nameEdit; nothing is stored while dishItemData is null.
     */
    private ChangeListener nameWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String strValue = NGSingleLineEditView.getTextFromView(nameEdit);
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setName(strValue);
            }
        }
    };

    /**
     * Copies numberCodeEdit's text into the item's number code. The row's own limit of 5
     * characters, set during a full rebind, bounds what arrives here.
     */
    private ChangeListener numberCodeWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String strValue = NGSingleLineEditView.getTextFromView(numberCodeEdit);
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setNumberCode(strValue);
            }
        }
    };

    /**
     * Copies pinyinCodeEdit's text into the item's pinyin code on every change.
     */
    private ChangeListener pinyinCodeWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String strValue = NGSingleLineEditView.getTextFromView(pinyinCodeEdit);
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setPinyinCode(strValue);
            }
        }
    };

    /**
     * Copies priceEdit's text into the item as a price string; there is no validation at this
     * layer.
     */
    private ChangeListener priceWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String strValue = NGSingleLineEditView.getTextFromView(priceEdit);
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setPriceStr(strValue);
            }
        }
    };

    /**
     * Copies shelfLifeEdit's text into the item. That row is capped with setMaxSize 3 during a
     * full rebind.
     */
    private ChangeListener shelfLifeWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String strValue = NGSingleLineEditView.getTextFromView(shelfLifeEdit);
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setShelfLife(strValue);
            }
        }
    };

    /**
     * Copies remarkOneEdit's text into the first remark; that row is capped with setMaxSize 48.
     */
    private ChangeListener remarkOneWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String strValue = NGSingleLineEditView.getTextFromView(remarkOneEdit);
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setRemarkOne(strValue);
            }
        }
    };

    /**
     * Copies remarkTwoEdit's text into the second remark, under the same size cap of 48 as the
     * first.
     */
    private ChangeListener remarkTwoWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String strValue = NGSingleLineEditView.getTextFromView(remarkTwoEdit);
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setRemarkTwo(strValue);
            }
        }
    };

    /**
     * Writes the temporary price switch back to the bound item. Nothing is stored while the item is null.
     */
    private ChangeListener tempCorrectWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setTempCorrect(NGSwitchLineView.readChecked(tempPriceSwitch));
            }
        }
    };

    /**
     * Writes the manual discount switch back to the bound item. Nothing is stored while the item is null.
     */
    private ChangeListener manualDiscountWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            DishFormModel item = DishEditBinding.this.dishItemData;
            if (item != null) {
                item.setManualDiscount(NGSwitchLineView.readChecked(manualDiscountSwitch));
            }
        }
    };

    static {
        // 49 is the total number of binding slots, indices 0 through 48, filled by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        // The two include names go with slots 42 and 43 in the same order, so the constructor
        // casts slot 42 to TaxRateDetailBinding2 and slot 43 to BaseDepartmentBinding.
        sIncludes.setIncludes(0, new String[]{"ng_base_tax_rate_item", "ng_base_department"},
                new int[]{42, 43},
                new int[]{LayoutRes4.ng_base_tax_rate_item, LayoutRes4.ng_base_department});
        // These five id-to-index pairs fill slots 44 to 48, which the constructor casts to
        // TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_link_tv, 44);
        sViewsWithIds.put(ViewIds8.ng_link_title_name, 45);
        sViewsWithIds.put(ViewIds8.ng_link_title_sale_price, 46);
        sViewsWithIds.put(ViewIds8.ng_link_title_vip_price, 47);
        sViewsWithIds.put(ViewIds8.ng_lunch_name, 48);
    }

    /**
     * Bit flags for pending work: 0x1 for a tax-rate include change, 0x2 for a department include
     * change, 0x4 for a new item, 0x8 for a new handler and 0x10 for a full rebind. The start
     * value of -1 has every bit set until the constructor's invalidateAll replaces it with 16.
     */
    private long dirtyFlags = -1L;
    /**
     * mapBindings walks the root view once and returns an array of 49 views and included bindings
     * by index. The private constructor then casts each slot into its field.
     */
    public DishEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private DishEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields and matches ids 0 and 1 in onFieldChange.
        // The cast slots that follow are passed to the parent in its own parameter order.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[39]
                , (BaseDepartmentBinding) bindings[43]
                , (TaxRateDetailBinding2) bindings[42]
                , (com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView) bindings[33]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[29]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[27]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[13]
                , (android.widget.RelativeLayout) bindings[41]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[9]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[25]
                , (android.widget.TextView) bindings[38]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[48]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[1]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[17]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[12]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[15]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[7]
                , (android.view.View) bindings[26]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[34]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[19]
                , (com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView) bindings[36]
                , (android.widget.RelativeLayout) bindings[40]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[31]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[21]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[23]
        );
        // Each mapped view has its tag reset to null after it is captured into a field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.barCodeDivider = (android.view.View) bindings[10];
        this.barCodeDivider.setTag(null);
        this.belongLayout = (android.widget.LinearLayout) bindings[11];
        this.belongLayout.setTag(null);
        this.printCodeDivider = (android.view.View) bindings[14];
        this.printCodeDivider.setTag(null);
        this.numberCodeDivider = (android.view.View) bindings[16];
        this.numberCodeDivider.setTag(null);
        this.shelfLifeDivider = (android.view.View) bindings[18];
        this.shelfLifeDivider.setTag(null);
        this.belongDivider = (android.view.View) bindings[2];
        this.belongDivider.setTag(null);
        this.remarkOneDivider = (android.view.View) bindings[20];
        this.remarkOneDivider.setTag(null);
        this.remarkTwoDivider = (android.view.View) bindings[22];
        this.remarkTwoDivider.setTag(null);
        this.printKitchenDivider = (android.view.View) bindings[24];
        this.printKitchenDivider.setTag(null);
        this.priceDivider = (android.view.View) bindings[28];
        this.priceDivider.setTag(null);
        this.belongEdit = (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[3];
        this.belongEdit.setTag(null);
        this.manualDiscountDivider = (android.view.View) bindings[30];
        this.manualDiscountDivider.setTag(null);
        this.dishPictureDivider = (android.view.View) bindings[32];
        this.dishPictureDivider.setTag(null);
        this.sideSupportDivider = (android.view.View) bindings[35];
        this.sideSupportDivider.setTag(null);
        this.categoryDivider = (android.view.View) bindings[4];
        this.categoryDivider.setTag(null);
        this.categoryView = (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[5];
        this.categoryView.setTag(null);
        this.priceTopDivider = (android.view.View) bindings[6];
        this.priceTopDivider.setTag(null);
        this.costEstimateDivider = (android.view.View) bindings[8];
        this.costEstimateDivider.setTag(null);
        this.titleText.setTag(null);
        // Registers both includes as children of this binding, so they are driven as part of this
        // binding's lifecycle.
        setContainedBinding(this.includeDepartment);
        setContainedBinding(this.includeTaxRate);
        this.boxImageView.setTag(null);
        this.tempPriceSwitch.setTag(null);
        this.printerView.setTag(null);
        this.barcodeEdit.setTag(null);
        this.lunchBoxTitleLayout.setTag(null);
        this.costPriceEdit.setTag(null);
        this.printKitchenSwitch.setTag(null);
        this.linkCountText.setTag(null);
        this.linkDishLayout.setTag(null);
        this.nameEdit.setTag(null);
        this.numberCodeEdit.setTag(null);
        this.otherPriceView.setTag(null);
        this.pinyinCodeEdit.setTag(null);
        this.priceEdit.setTag(null);
        this.printerDivider.setTag(null);
        this.saleStatusView.setTag(null);
        this.shelfLifeEdit.setTag(null);
        this.sideImageView.setTag(null);
        this.listTitleLayout.setTag(null);
        this.manualDiscountSwitch.setTag(null);
        this.remarkOneEdit.setTag(null);
        this.remarkTwoEdit.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        dishPictureClickListener = new ClickListenerAdapter(this, 7);
        belongClickListener = new ClickListenerAdapter(this, 2);
        categoryClickListener = new ClickListenerAdapter(this, 1);
        imageClickListener = new ClickListenerAdapter(this, 6);
        scanClickListener = new ClickListenerAdapter(this, 5);
        questionClickListener = new ClickListenerAdapter(this, 4);
        lowVersionClickListener = new ClickListenerAdapter(this, 3);
        // Must come after the listener fields are assigned. The 0x10 bit it sets makes the first
        // executeBindings install those listeners together with all fixed titles and hints.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that the setters and executeBindings use to
        // change them.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeTaxRate.hasPendingBindings()) {
            return true;
        }
        if (includeDepartment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        // Invalidates both includes too, so they fully rebind on the same pass.
        includeTaxRate.invalidateAll();
        includeDepartment.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSpecStateChanged((TaxRateDetailBinding2) object, fieldId);
            case 1 :
                return onSkuStateChanged((BaseDepartmentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-object change (BR._all) of the tax-rate include, marking bit 0x1;
     * finer field ids return false.
     */
    private boolean onSpecStateChanged(TaxRateDetailBinding2 binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the tax-rate case but for the department include, marking bit 0x2.
     */
    private boolean onSkuStateChanged(BaseDepartmentBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // dishItemHandler != null
        boolean dishItemHandlerJavaLangObjectNull = false;
        // The handler field is read once into a local, so every case tests and calls the same
        // reference.
        DishBinderAdapter dishItemHandler = this.dishItemHandler;

        dishItemHandlerJavaLangObjectNull = (dishItemHandler) != (null);
        switch(sourceId) {
            case 2: {
                // Id 2 comes from belongLayout, but the handler's other-price method is what runs.
                if (dishItemHandlerJavaLangObjectNull) {
                    dishItemHandler.onOtherPriceClick();
                }
                break;
            }
            case 1: {
                if (dishItemHandlerJavaLangObjectNull) {
                    dishItemHandler.onCategoryClick();
                }
                break;
            }
            // Uses sideImageView from the handler's own binding rather than this binding's field;
            // if that binding is null, nothing is called. dishItem1 may be null and is passed as
            // is.
            case 7: {
                // dishItemHandler != null
                boolean dishItemHandlerJavaLangObjectNull1 = false;
                DishBinderAdapter dishItemHandler1 = this.dishItemHandler;
                DishFormModel dishItem1 = dishItemData;

                dishItemHandlerJavaLangObjectNull1 = (dishItemHandler1) != (null);
                if (dishItemHandlerJavaLangObjectNull1) {
                    DishContentBinderItemBinding handlerBinding = dishItemHandler1.binding;
                    if (handlerBinding != null) {
                        dishItemHandler1.onImageClick(dishItem1, handlerBinding.sideImageView);
                    }
                }
                break;
            }
            // Mirrors case 7 but passes the handler binding's boxImageView, matching
            // imageClickListener set on this boxImageView.
            case 6: {
                // dishItemHandler != null
                boolean dishItemHandlerJavaLangObjectNull3 = false;
                DishFormModel dishItem2 = dishItemData;
                DishBinderAdapter dishItemHandler2 = this.dishItemHandler;

                dishItemHandlerJavaLangObjectNull3 = (dishItemHandler2) != (null);
                if (dishItemHandlerJavaLangObjectNull3) {
                    DishContentBinderItemBinding handlerBinding = dishItemHandler2.binding;
                    if (handlerBinding != null) {
                        dishItemHandler2.onImageClick(dishItem2, handlerBinding.boxImageView);
                    }
                }
                break;
            }
            case 5: {
                if (dishItemHandlerJavaLangObjectNull) {
                    dishItemHandler.onScanClick();
                }
                break;
            }
            case 4: {
                if (dishItemHandlerJavaLangObjectNull) {
                    dishItemHandler.onBarcodeQuestionClick();
                }
                break;
            }
            case 3: {
                if (dishItemHandlerJavaLangObjectNull) {
                    dishItemHandler.onLowVersionTagClick();
                }
                break;
            }
        }
    }

    @Override
    public void setDishHandler(@Nullable DishBinderAdapter DishHandler) {
        this.dishItemHandler = DishHandler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of the dishHandler property before scheduling the rebind.
        notifyPropertyChanged(BR.dishHandler);
        super.requestRebind();
    }

    @Override
    public void setDishItem(@Nullable DishFormModel DishItem) {
        this.dishItemData = DishItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dishItem);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a setter called while the views are being updated sets
        // fresh bits for the next pass and does not lose them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DishFormModel dishItem = dishItemData;
        DishBinderAdapter dishItemHandler = this.dishItemHandler;
        // 8 equals View.GONE; it is used below for the box image's hidden state.
        int gone = 8;
        // True after setDishItem (0x4) or invalidateAll (0x10).
        long itemDirtyFlags = dirtyFlags & 0x14L;
        boolean saleStateVisibility;
        boolean dishPictureVisibility;
        int listTitleViewVisibility;
        boolean printKitchenSwitchDisabled;
        boolean shelfLifeEditable;
        boolean priceEditable;
        boolean tempPriceSwitchDisabled;
        int priceViewVisibility;
        boolean pinyinCodeEditable;
        String remarkOne;
        String remarkTwo;
        boolean printKitchen;
        String belongStr;
        String printsStr;
        String costPriceStr;
        String categoryTitle;
        int belongViewVisibility;
        String barcodeStr;
        int shelfLifeViewVisibility;
        boolean tempCorrect;
        String shelfLife;
        int tempCorrectViewVisibility;
        String priceStr;
        String numberCode;
        int otherPriceViewVisibility;
        String pinyinCode;
        String otherPriceStr;
        int linkDishViewVisibility;
        String category;
        boolean nameEditable;
        String saleStatusStr;
        String name;
        String linkCountStr;
        int lunchBoxTitleViewVisibility;
        String mTitle;
        boolean barcodeEditable;
        boolean manualDiscountSwitchDisabled;
        boolean saleStatusEditable;
        int saleStateViewVisibility;
        boolean manualDiscount;
        int printCodeViewVisibility;
        int numberCodeViewVisibility;
        boolean costPriceEditable;
        boolean numberCodeEditable;
        int barCodeViewVisibility;
        int printKitchenSwitchViewVisibility;
        int pictureViewVisibility;
        int categoryViewVisibility;
        boolean categoryEditable;
        int costEstimateViewVisibility;
        String imgUrl;
        String originalImgUrl;
        ImageVerifyData imageVerifyData;
        int printKitchenViewVisibility;
        int mTextLength;
        int manualDiscountViewVisibility;
        String hintName;
        boolean canEdit;
        int remarksViewVisibility;
        boolean remarksEditable;
        // Everything read from the item is computed here; the same mask guards the view writes
        // further down.
        if (itemDirtyFlags != 0L) {
            // Each GoodsField key is passed to isControlEditable below to ask the item whether the
            // matching control may be edited.
            String saleStatusKey = GoodsField.SALE_STATUS.getValue();
            String letterCodeKey = GoodsField.LETTER_MNEMONIC_CODE.getValue();
            String numCodeKey = GoodsField.NUM_MNEMONIC_CODE.getValue();
            String priceKey = GoodsField.PRICE.getValue();
            String priceChangeKey = GoodsField.PRICE_CHANGE.getValue();
            String costPriceKey = GoodsField.COST_PRICE.getValue();
            String remarksKey = GoodsField.REMARKS.getValue();
            String shelfLifeKey = GoodsField.SHELF_LIFE_DAYS.getValue();
            String printConfigKey = GoodsField.PRINT_CONFIG_IDS.getValue();
            String barCodeKey = GoodsField.BAR_CODE_LIST.getValue();
            String manualDiscountKey = GoodsField.MANUAL_DISCOUNT.getValue();
            boolean priceVisible;
            boolean costEstimateVisibility;
            boolean printCodeVisibility;
            boolean mBelongVisible;
            boolean isShelfLifeDaysVisibility;
            boolean isTempCorrectVisibility;
            boolean categoryVisibility;
            boolean barCodeVisibility;
            boolean isRemarksVisibility;
            boolean isOtherPriceVisibility;
            boolean mLinkDishVisible;
            boolean isManualDiscountVisibility;
            boolean isPrintKitchenVisibility;
            boolean isNumberCodeVisibility;
            boolean lunchBoxListTitleVisible;
            boolean priceChangeEditable;
            boolean printConfigEditable;
            boolean manualDiscountEditable;
            boolean mListTitleVisible;
            // With an item, each visibility flag, value and per-control permission is read from
            // it.
            if (dishItem != null) {
                priceVisible = dishItem.priceVisible;
                saleStateVisibility = dishItem.saleStateVisibility;
                imageVerifyData = dishItem.getImageVerifyData();
                hintName = dishItem.getHintName();
                dishPictureVisibility = dishItem.dishPictureVisibility;
                mTextLength = dishItem.mTextLength;
                costEstimateVisibility = dishItem.costEstimateVisibility;
                canEdit = dishItem.canEdit;
                remarkOne = dishItem.getRemarkOne();
                remarkTwo = dishItem.getRemarkTwo();
                manualDiscount = dishItem.isManualDiscount();
                printKitchen = dishItem.printKitchen;
                belongStr = dishItem.getBelongStr();
                mTitle = dishItem.mTitle;
                printsStr = dishItem.getPrintsStr();
                printCodeVisibility = dishItem.printCodeVisibility;
                imgUrl = dishItem.getImgUrl();
                categoryTitle = dishItem.categoryTitle;
                costPriceStr = dishItem.getCostPriceStr();
                mBelongVisible = dishItem.mBelongVisible;
                isShelfLifeDaysVisibility = dishItem.isShelfLifeDaysVisibility;
                barcodeStr = dishItem.getBarcodeStr();
                isTempCorrectVisibility = dishItem.isTempCorrectVisibility;
                tempCorrect = dishItem.isTempCorrect();
                shelfLife = dishItem.getShelfLife();
                categoryVisibility = dishItem.categoryVisibility;
                barCodeVisibility = dishItem.barCodeVisibility;
                isRemarksVisibility = dishItem.isRemarksVisibility;
                priceStr = dishItem.getPriceStr();
                numberCode = dishItem.getNumberCode();
                isOtherPriceVisibility = dishItem.isOtherPriceVisibility;
                mLinkDishVisible = dishItem.mLinkDishVisible;
                pinyinCode = dishItem.getPinyinCode();
                otherPriceStr = dishItem.getOtherPriceStr();
                isManualDiscountVisibility = dishItem.isManualDiscountVisibility;
                isPrintKitchenVisibility = dishItem.isPrintKitchenVisibility;
                category = dishItem.getCategory();
                isNumberCodeVisibility = dishItem.isNumberCodeVisibility;
                nameEditable = dishItem.isNameEditable();
                saleStatusStr = dishItem.getSaleStatusStr();
                lunchBoxListTitleVisible = dishItem.lunchBoxListTitleVisible;
                originalImgUrl = dishItem.getOriginalImgUrl();
                name = dishItem.getName();
                linkCountStr = dishItem.getLinkCountStr();
                mListTitleVisible = dishItem.mListTitleVisible;
                // Each permission comes from the item's isControlEditable with the key of the
                // matching GoodsField.
                saleStatusEditable = dishItem.isControlEditable(saleStatusKey);
                pinyinCodeEditable = dishItem.isControlEditable(letterCodeKey);
                numberCodeEditable = dishItem.isControlEditable(numCodeKey);
                priceEditable = dishItem.isControlEditable(priceKey);
                priceChangeEditable = dishItem.isControlEditable(priceChangeKey);
                costPriceEditable = dishItem.isControlEditable(costPriceKey);
                remarksEditable = dishItem.isControlEditable(remarksKey);
                shelfLifeEditable = dishItem.isControlEditable(shelfLifeKey);
                printConfigEditable = dishItem.isControlEditable(printConfigKey);
                barcodeEditable = dishItem.isControlEditable(barCodeKey);
                manualDiscountEditable = dishItem.isControlEditable(manualDiscountKey);
            } else {
                mTitle = null;
                imageVerifyData = null;
                hintName = null;
                remarkOne = null;
                remarkTwo = null;
                belongStr = null;
                printsStr = null;
                imgUrl = null;
                costPriceStr = null;
                categoryTitle = null;
                barcodeStr = null;
                shelfLife = null;
                priceStr = null;
                numberCode = null;
                pinyinCode = null;
                otherPriceStr = null;
                category = null;
                saleStatusStr = null;
                originalImgUrl = null;
                name = null;
                linkCountStr = null;
                mListTitleVisible = false;
                printConfigEditable = false;
                barcodeEditable = false;
                manualDiscountEditable = false;
                saleStatusEditable = false;
                shelfLifeEditable = false;
                priceEditable = false;
                priceChangeEditable = false;
                costPriceEditable = false;
                remarksEditable = false;
                numberCodeEditable = false;
                priceVisible = false;
                pinyinCodeEditable = false;
                saleStateVisibility = false;
                dishPictureVisibility = false;
                mTextLength = 0;
                costEstimateVisibility = false;
                manualDiscount = false;
                canEdit = false;
                printKitchen = false;
                printCodeVisibility = false;
                mBelongVisible = false;
                isShelfLifeDaysVisibility = false;
                tempCorrect = false;
                isTempCorrectVisibility = false;
                categoryVisibility = false;
                barCodeVisibility = false;
                isRemarksVisibility = false;
                isOtherPriceVisibility = false;
                mLinkDishVisible = false;
                isManualDiscountVisibility = false;
                isPrintKitchenVisibility = false;
                nameEditable = false;
                isNumberCodeVisibility = false;
                lunchBoxListTitleVisible = false;
            }
            // Each test below ORs into the local snapshot one of two bits chosen by a visibility
            // boolean. Of these, only the picture bits 0x100 and 0x1000000000 are tested later,
            // where they gate the side and box support reads.
            if (itemDirtyFlags != 0L) {
                dirtyFlags |= priceVisible ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= saleStateVisibility ? 64L : 32L;
            }
            // A visible picture sets 0x100 and 0x1000000000, which enable the isSideSupport and
            // isBoxSupport reads further down. A hidden picture sets 0x80 and 0x800000000 instead,
            // so both reads fall to false.
            if ((dirtyFlags & 0x14L) != 0L) {
                long pictureFlags;
                long pictureExtraFlag;
                if (dishPictureVisibility) {
                    pictureFlags = dirtyFlags | 0x100L | 0x1000000000L;
                    pictureExtraFlag = 4398046511104L;
                } else {
                    pictureFlags = dirtyFlags | 0x80L | 0x800000000L;
                    pictureExtraFlag = 2199023255552L;
                }
                dirtyFlags = pictureFlags | pictureExtraFlag;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= costEstimateVisibility ? 1125899906842624L : 562949953421312L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= printKitchen ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= printCodeVisibility ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= mBelongVisible ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= isShelfLifeDaysVisibility ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= isTempCorrectVisibility ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= categoryVisibility ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= barCodeVisibility ? 70368744177664L : 35184372088832L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= isRemarksVisibility ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= isOtherPriceVisibility ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= mLinkDishVisible ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= isManualDiscountVisibility ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= isPrintKitchenVisibility ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= isNumberCodeVisibility ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= lunchBoxListTitleVisible ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= mListTitleVisible ? 1073741824L : 536870912L;
            }
            // Each boolean maps to 0 (View.VISIBLE) when true or 8 (View.GONE) when false.
            priceViewVisibility = priceVisible ? 0 : 8;
            saleStateViewVisibility = saleStateVisibility ? 0 : 8;
            pictureViewVisibility = dishPictureVisibility ? 0 : 8;
            costEstimateViewVisibility = costEstimateVisibility ? 0 : 8;
            // The printer row and printerDivider follow the kitchen-print value itself, not
            // isPrintKitchenVisibility, which drives the switch row and its divider.
            printKitchenViewVisibility = printKitchen ? 0 : 8;
            printCodeViewVisibility = printCodeVisibility ? 0 : 8;
            belongViewVisibility = mBelongVisible ? 0 : 8;
            shelfLifeViewVisibility = isShelfLifeDaysVisibility ? 0 : 8;
            tempCorrectViewVisibility = isTempCorrectVisibility ? 0 : 8;
            categoryViewVisibility = categoryVisibility ? 0 : 8;
            barCodeViewVisibility = barCodeVisibility ? 0 : 8;
            remarksViewVisibility = isRemarksVisibility ? 0 : 8;
            otherPriceViewVisibility = isOtherPriceVisibility ? 0 : 8;
            // The category row is editable and clickable only while the linked-dish section is
            // hidden.
            categoryEditable = !mLinkDishVisible;
            linkDishViewVisibility = mLinkDishVisible ? 0 : 8;
            manualDiscountViewVisibility = isManualDiscountVisibility ? 0 : 8;
            printKitchenSwitchViewVisibility = isPrintKitchenVisibility ? 0 : 8;
            numberCodeViewVisibility = isNumberCodeVisibility ? 0 : 8;
            lunchBoxTitleViewVisibility = lunchBoxListTitleVisible ? 0 : 8;
            // The three switches are disabled exactly when the item reports their control as not
            // editable.
            manualDiscountSwitchDisabled = !manualDiscountEditable;
            listTitleViewVisibility = mListTitleVisible ? 0 : 8;
            printKitchenSwitchDisabled = !printConfigEditable;
            tempPriceSwitchDisabled = !priceChangeEditable;
        } else {
            belongStr = null;
            mTitle = null;
            imageVerifyData = null;
            hintName = null;
            remarkOne = null;
            remarkTwo = null;
            printsStr = null;
            imgUrl = null;
            costPriceStr = null;
            categoryTitle = null;
            barcodeStr = null;
            shelfLife = null;
            priceStr = null;
            numberCode = null;
            pinyinCode = null;
            otherPriceStr = null;
            category = null;
            saleStatusStr = null;
            originalImgUrl = null;
            name = null;
            linkCountStr = null;
            belongViewVisibility = 0;
            shelfLifeViewVisibility = 0;
            pictureViewVisibility = 0;
            numberCodeViewVisibility = 0;
            printCodeViewVisibility = 0;
            remarksViewVisibility = 0;
            priceViewVisibility = 0;
            otherPriceViewVisibility = 0;
            printKitchenSwitchViewVisibility = 0;
            manualDiscountViewVisibility = 0;
            barCodeViewVisibility = 0;
            manualDiscountSwitchDisabled = false;
            manualDiscount = false;
            saleStatusEditable = false;
            saleStateViewVisibility = 0;
            saleStateVisibility = false;
            dishPictureVisibility = false;
            numberCodeEditable = false;
            canEdit = false;
            printKitchen = false;
            costPriceEditable = false;
            mTextLength = 0;
            lunchBoxTitleViewVisibility = 0;
            barcodeEditable = false;
            tempCorrect = false;
            tempCorrectViewVisibility = 0;
            categoryEditable = false;
            categoryViewVisibility = 0;
            shelfLifeEditable = false;
            listTitleViewVisibility = 0;
            remarksEditable = false;
            printKitchenSwitchDisabled = false;
            priceEditable = false;
            linkDishViewVisibility = 0;
            printKitchenViewVisibility = 0;
            tempPriceSwitchDisabled = false;
            nameEditable = false;
            pinyinCodeEditable = false;
            costEstimateViewVisibility = 0;
        }
        // The default upload icon resource is resolved only on a full rebind, the only section
        // that applies it.
        int defaultImageRes = (dirtyFlags & 0x10L) != 0L ? DrawableRes3.ng_dish_icon_upload_default : 0;
        boolean lowVersion;
        ClickHandler titleClickListener;
        // Runs on a handler change or a full rebind. The single ClickHandler is reused and rebound
        // to the current handler instead of being recreated.
        if ((dirtyFlags & 0x18L) != 0L && dishItemHandler != null) {
            ClickHandler handler = titleClickHandler;
            if (handler == null) {
                handler = new ClickHandler();
                titleClickHandler = handler;
            }
            // With a non-null handler, bind returns the same ClickHandler, so the title gets a
            // live listener.
            titleClickListener = handler.bind(dishItemHandler);
            lowVersion = dishItemHandler.isLowVersion();
        } else {
            titleClickListener = null;
            lowVersion = false;
        }
        boolean isSideSupport;
        // Bit 0x100 was set above only when the picture line is visible, so with the picture
        // hidden the item's side-support flag is not read.
        if ((dirtyFlags & 0x100L) != 0L && dishItem != null) {
            isSideSupport = dishItem.isSideSupport;
        } else {
            isSideSupport = false;
        }
        boolean isBoxSupport;
        // Bit 0x1000000000 likewise gates the box-support read on picture visibility.
        if ((dirtyFlags & 0x1000000000L) != 0L && dishItem != null) {
            isBoxSupport = dishItem.isBoxSupport;
        } else {
            isBoxSupport = false;
        }
        long pictureDirtyFlags = dirtyFlags & 0x14L;
        int sideImageVisibility;
        int boxImageVisibility;
        // Example: picture visible with side support true and box support false gives a side
        // visibility of 0 and a box visibility of 8. With the picture hidden, both are forced to
        // false and give 8.
        if (pictureDirtyFlags != 0L) {
            // both image lines are only shown while the dish picture line is visible
            if (!dishPictureVisibility) {
                isSideSupport = false;
            }
            if (!dishPictureVisibility) {
                isBoxSupport = false;
            }
            if (pictureDirtyFlags != 0L) {
                dirtyFlags |= isSideSupport ? 17592186044416L : 8796093022208L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= isBoxSupport ? 1048576L : 524288L;
            }
            // The side image and its divider both use this value.
            if (isSideSupport) {
                sideImageVisibility = 0;
            } else {
                sideImageVisibility = 8;
            }
            boxImageVisibility = isBoxSupport ? 0 : gone;
        } else {
            boxImageVisibility = 0;
            sideImageVisibility = 0;
        }

        // Applies every item-driven value. Rows and their dividers are set from the same
        // visibility variable, so they appear and disappear together.
        if ((dirtyFlags & 0x14L) != 0L) {
            this.barCodeDivider.setVisibility(barCodeViewVisibility);
            // belongLayout follows the other-price visibility, while belongEdit and belongDivider
            // follow mBelongVisible.
            this.belongLayout.setVisibility(otherPriceViewVisibility);
            this.printCodeDivider.setVisibility(printCodeViewVisibility);
            this.numberCodeDivider.setVisibility(numberCodeViewVisibility);
            this.shelfLifeDivider.setVisibility(shelfLifeViewVisibility);
            this.belongDivider.setVisibility(belongViewVisibility);
            this.remarkOneDivider.setVisibility(remarksViewVisibility);
            this.remarkTwoDivider.setVisibility(remarksViewVisibility);
            this.printKitchenDivider.setVisibility(printKitchenSwitchViewVisibility);
            this.priceDivider.setVisibility(priceViewVisibility);
            this.belongEdit.setVisibility(belongViewVisibility);
            NGSingleLineEditView.setText(this.belongEdit, belongStr);
            this.manualDiscountDivider.setVisibility(manualDiscountViewVisibility);
            this.dishPictureDivider.setVisibility(pictureViewVisibility);
            this.sideSupportDivider.setVisibility(sideImageVisibility);
            this.categoryDivider.setVisibility(categoryViewVisibility);
            this.categoryView.setVisibility(categoryViewVisibility);
            NGSingleLineView.setEditable(this.categoryView, categoryEditable);
            NGSingleLineView.setText(this.categoryView, category);
            NGSingleLineView.setTitle(this.categoryView, categoryTitle);
            // Sets the click listener together with a clickable flag, so the category listener is
            // active only when categoryEditable is true.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.categoryView, categoryClickListener, categoryEditable);
            this.priceTopDivider.setVisibility(priceViewVisibility);
            this.costEstimateDivider.setVisibility(costEstimateViewVisibility);
            this.boxImageView.setVisibility(boxImageVisibility);
            NgImageDisplayLineView.setImg(this.boxImageView, imgUrl);
            NgImageDisplayLineView.setOriginalImgUrl(this.boxImageView, originalImgUrl);
            NgImageDisplayLineView.setImageVerifyData(this.boxImageView, imageVerifyData);
            // Only the box image shows the sale-state tag; the side image's tag is set to false
            // during a full rebind.
            NgImageDisplayLineView.setStateTagVisible(this.boxImageView, saleStateVisibility, 0);
            this.tempPriceSwitch.setVisibility(tempCorrectViewVisibility);
            NGSwitchLineView.setSwitch(this.tempPriceSwitch, tempCorrect);
            NGSwitchLineView.setSwitchDisable(this.tempPriceSwitch, tempPriceSwitchDisabled);
            this.printerView.setVisibility(printKitchenViewVisibility);
            NGSingleLineView.setText(this.printerView, printsStr);
            this.barcodeEdit.setVisibility(barCodeViewVisibility);
            NGSingleLineEditView.setText(this.barcodeEdit, barcodeStr);
            NGSingleLineEditView barcodeLine = this.barcodeEdit;
            // Gives the barcode row's icon and hint to setIconEditable along with barcodeEditable,
            // reloading the scan drawable on every item pass.
            NGSingleLineEditView.setIconEditable(barcodeLine, barcodeEditable,
                    barcodeLine.getResources().getString(R.string.ng_dish_bar_code_hint),
                    AppCompatResourceLoader.getDrawable(this.barcodeEdit.getContext(), DrawableRes3.ng_icon_scan));
            this.lunchBoxTitleLayout.setVisibility(lunchBoxTitleViewVisibility);
            this.costPriceEdit.setVisibility(costEstimateViewVisibility);
            // The item's mTextLength caps the cost price, name and price rows alike.
            NGSingleLineEditView.setMaxLength(this.costPriceEdit, mTextLength);
            NGSingleLineEditView.setText(this.costPriceEdit, costPriceStr);
            NGSingleLineEditView costPriceLine = this.costPriceEdit;
            Resources resources = costPriceLine.getResources();
            int inputPromptText = StringRes3.ng_dish_input_prompt_text;
            NGSingleLineEditView.setControlEditable(costPriceLine, costPriceEditable,
                    resources.getString(inputPromptText));
            this.printKitchenSwitch.setVisibility(printKitchenSwitchViewVisibility);
            NGSwitchLineView.setSwitch(this.printKitchenSwitch, printKitchen);
            NGSwitchLineView.setSwitchDisable(this.printKitchenSwitch, printKitchenSwitchDisabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.linkCountText, linkCountStr);
            this.linkDishLayout.setVisibility(linkDishViewVisibility);
            NGSingleLineEditView.setHint(this.nameEdit, hintName);
            // The name row gets two calls: setEditable with canEdit, then setControlEditable with
            // nameEditable and the item's hint.
            NGSingleLineEditView.setEditable(this.nameEdit, canEdit);
            NGSingleLineEditView.setMaxLength(this.nameEdit, mTextLength);
            NGSingleLineEditView.setText(this.nameEdit, name);
            NGSingleLineEditView.setTitle(this.nameEdit, mTitle);
            NGSingleLineEditView.setControlEditable(this.nameEdit, nameEditable, hintName);
            this.numberCodeEdit.setVisibility(numberCodeViewVisibility);
            NGSingleLineEditView.setText(this.numberCodeEdit, numberCode);
            NGSingleLineEditView.setControlEditable(this.numberCodeEdit, numberCodeEditable,
                    "\u8bf7\u8f93\u5165\u4e0d\u8d85\u8fc75\u4f4d\u6570\u5b57");
            NGSingleLineView.setText(this.otherPriceView, otherPriceStr);
            // The pinyin row follows printCodeVisibility, while the number-code row has its own
            // visibility flag.
            this.pinyinCodeEdit.setVisibility(printCodeViewVisibility);
            NGSingleLineEditView.setText(this.pinyinCodeEdit, pinyinCode);
            NGSingleLineEditView.setControlEditable(this.pinyinCodeEdit, pinyinCodeEditable,
                    "\u8bf7\u8f93\u5165\u5b57\u6bcd\u6216\u6570\u5b57");
            this.priceEdit.setVisibility(priceViewVisibility);
            NGSingleLineEditView.setEditable(this.priceEdit, canEdit);
            NGSingleLineEditView.setMaxLength(this.priceEdit, mTextLength);
            NGSingleLineEditView.setText(this.priceEdit, priceStr);
            NGSingleLineEditView priceLine = this.priceEdit;
            NGSingleLineEditView.setControlEditable(priceLine, priceEditable,
                    priceLine.getResources().getString(inputPromptText));
            this.printerDivider.setVisibility(printKitchenViewVisibility);
            // The sale status row is clickable only when the item's canEdit flag is set.
            this.saleStatusView.setClickable(canEdit);
            this.saleStatusView.setVisibility(saleStateViewVisibility);
            NGSingleLineView.setText(this.saleStatusView, saleStatusStr);
            // The sale status row is given an empty hint string.
            NGSingleLineView.setEditAble(this.saleStatusView, saleStatusEditable, "");
            this.shelfLifeEdit.setVisibility(shelfLifeViewVisibility);
            NGSingleLineEditView.setText(this.shelfLifeEdit, shelfLife);
            NGSingleLineEditView.setControlEditable(this.shelfLifeEdit, shelfLifeEditable, "\u8bf7\u8f93\u5165");
            // The side image shows the same URL, original URL and verify data as the box image.
            this.sideImageView.setVisibility(sideImageVisibility);
            NgImageDisplayLineView.setImg(this.sideImageView, imgUrl);
            NgImageDisplayLineView.setOriginalImgUrl(this.sideImageView, originalImgUrl);
            NgImageDisplayLineView.setImageVerifyData(this.sideImageView, imageVerifyData);
            this.listTitleLayout.setVisibility(listTitleViewVisibility);
            this.manualDiscountSwitch.setVisibility(manualDiscountViewVisibility);
            NGSwitchLineView.setSwitch(this.manualDiscountSwitch, manualDiscount);
            NGSwitchLineView.setSwitchDisable(this.manualDiscountSwitch, manualDiscountSwitchDisabled);
            this.remarkOneEdit.setVisibility(remarksViewVisibility);
            NGSingleLineEditView.setText(this.remarkOneEdit, remarkOne);
            NGSingleLineEditView.setControlEditable(this.remarkOneEdit, remarksEditable, "\u8bf7\u8f93\u5165");
            this.remarkTwoEdit.setVisibility(remarksViewVisibility);
            NGSingleLineEditView.setText(this.remarkTwoEdit, remarkTwo);
            NGSingleLineEditView.setControlEditable(this.remarkTwoEdit, remarksEditable, "\u8bf7\u8f93\u5165");
        }
        // One-time setup, run only on invalidateAll: fixed titles, hints, length limits, icons and
        // every listener. A plain setDishItem does not repeat it.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.belongLayout.setOnClickListener(belongClickListener);
            // The belong row is display-only; it is changed through belongLayout's click.
            NGSingleLineEditView.setEditable(this.belongEdit, false);
            NGSingleLineEditView belongLine = this.belongEdit;
            NGSingleLineEditView.setTitle(belongLine, belongLine.getResources().getString(StringRes3.ng_dish_belong_prompt_text));
            NgImageDisplayLineView.setOnClickListener(this.boxImageView, imageClickListener);
            // defaultImageRes is nonzero here, since this section runs only when bit 0x10 is set.
            NgImageDisplayLineView.setDefaultImg(this.boxImageView, defaultImageRes);
            NgImageDisplayLineView.setDescription(this.boxImageView, "\u4ec5\u5728\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            NGSingleLineView.setHideArrow(this.boxImageView, false);
            NGSingleLineView.setTitle(this.boxImageView, "\u56fe\u7247");
            NGSwitchLineView.setDescription(this.tempPriceSwitch,
                    "\u5f00\u542f\u540e\uff0c\u53ef\u5728\u6536\u94f6\u673a\u4e0a\u4e34\u65f6\u4fee\u6539\u4ef7\u683c");
            NGSwitchLineView.setTitle(this.tempPriceSwitch, "\u6536\u94f6\u7aef\u53ef\u4e34\u65f6\u6539\u4ef7");
            NGSingleLineView.setHint(this.printerView, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setEditable(this.printerView, true);
            NGSingleLineView printerLine = this.printerView;
            NGSingleLineView.setTitle(printerLine, printerLine.getResources().getString(R.string.ng_dish_batch_update_print_title));
            NGSingleLineEditView barcodeLine = this.barcodeEdit;
            // Limits the width of the barcode row's description using the ng_px280 dimension.
            NGSingleLineEditView.setDesMaxWidth(barcodeLine, barcodeLine.getResources().getDimension(com.sankuai.ngboss.R.dimen.ng_px280));
            NGSingleLineEditView barcodeLine2 = this.barcodeEdit;
            NGSingleLineEditView.setHint(barcodeLine2, barcodeLine2.getResources().getString(R.string.ng_dish_bar_code_hint));
            // Barcode input is limited to 30 characters, while numberCodeEdit gets 5.
            NGSingleLineEditView.setMaxLength(this.barcodeEdit, 30);
            NGSingleLineEditView.setQuestionClick(this.barcodeEdit, questionClickListener);
            NGSingleLineEditView barcodeLine3 = this.barcodeEdit;
            NGSingleLineEditView.setRightIcon(barcodeLine3, AppCompatResourceLoader.getDrawable(barcodeLine3.getContext(), DrawableRes3.ng_icon_scan));
            NGSingleLineEditView.setIconClick(this.barcodeEdit, scanClickListener);
            NGSingleLineEditView.setShowQuestion(this.barcodeEdit, Boolean.TRUE);
            // From here the text watchers are installed. Until this full rebind runs, edits are
            // not copied into the item.
            NGSingleLineEditView.setTextWatcher(this.barcodeEdit, barcodeWatcher);
            NGSingleLineEditView barcodeLine4 = this.barcodeEdit;
            NGSingleLineEditView.setTitle(barcodeLine4, barcodeLine4.getResources().getString(StringRes3.ng_dish_bar_code));
            NGSingleLineEditView.setEmojiLimit(this.costPriceEdit, true);
            NGSingleLineEditView costPriceLine = this.costPriceEdit;
            Resources resources = costPriceLine.getResources();
            int inputPromptText = StringRes3.ng_dish_input_prompt_text;
            NGSingleLineEditView.setHint(costPriceLine, resources.getString(inputPromptText));
            // On a full rebind this runs after the item section's setControlEditable call for the
            // same row.
            NGSingleLineEditView.setEditable(this.costPriceEdit, false);
            NGSingleLineEditView.setTextWatcher(this.costPriceEdit, costPriceWatcher);
            NGSingleLineEditView.setTitle(this.costPriceEdit, "\u9884\u4f30\u6210\u672c");
            NGSingleLineEditView costPriceLine2 = this.costPriceEdit;
            Resources unitResources = costPriceLine2.getResources();
            int priceUnitText = StringRes3.ng_dish_method_price_unit_text;
            NGSingleLineEditView.setUnitText(costPriceLine2, unitResources.getString(priceUnitText));
            NGSwitchLineView printKitchenLine = this.printKitchenSwitch;
            NGSwitchLineView.setDescription(printKitchenLine,
                    printKitchenLine.getResources().getString(R.string.ng_dish_batch_print_enable_description));
            NGSwitchLineView printKitchenLine2 = this.printKitchenSwitch;
            NGSwitchLineView.setTitle(printKitchenLine2, printKitchenLine2.getResources().getString(R.string.ng_dish_batch_print_enable_title));
            NGSingleLineEditView.setEmojiLimit(this.nameEdit, true);
            NGSingleLineEditView.setTextWatcher(this.nameEdit, nameWatcher);
            NGSingleLineEditView.setEmojiLimit(this.numberCodeEdit, true);
            NGSingleLineEditView.setHint(this.numberCodeEdit, "\u8bf7\u8f93\u5165\u4e0d\u8d85\u8fc75\u4f4d\u6570\u5b57");
            NGSingleLineEditView.setMaxLength(this.numberCodeEdit, 5);
            NGSingleLineEditView.setTextWatcher(this.numberCodeEdit, numberCodeWatcher);
            NGSingleLineEditView.setTitle(this.numberCodeEdit, "\u6570\u5b57\u52a9\u8bb0\u7801");
            NGSingleLineView.setDescription(this.otherPriceView, "\u6b63\u9910\u4e13\u7528\u8bbe\u7f6e");
            NGSingleLineView.setHint(this.otherPriceView, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(this.otherPriceView, "\u5176\u4ed6\u4ef7\u683c");
            // The low-version tag on otherPriceView fires adapter id 3; its visibility is set
            // separately in the 0x18 section.
            NGSingleLineView.setLowVersionTagClick(this.otherPriceView, lowVersionClickListener);
            NGSingleLineEditView.setHint(this.pinyinCodeEdit, "\u8bf7\u8f93\u5165\u5b57\u6bcd\u6216\u6570\u5b57");
            // The pinyin row is set non-editable here, after the item section has applied
            // pinyinCodeEditable on the same pass.
            NGSingleLineEditView.setEditable(this.pinyinCodeEdit, false);
            NGSingleLineEditView.setTextWatcher(this.pinyinCodeEdit, pinyinCodeWatcher);
            NGSingleLineEditView.setTitle(this.pinyinCodeEdit, "\u62fc\u97f3\u52a9\u8bb0\u7801");
            NGSingleLineEditView.setEmojiLimit(this.priceEdit, true);
            NGSingleLineEditView priceLine = this.priceEdit;
            NGSingleLineEditView.setHint(priceLine, priceLine.getResources().getString(inputPromptText));
            NGSingleLineEditView.setTextWatcher(this.priceEdit, priceWatcher);
            NGSingleLineEditView.setTitle(this.priceEdit, "\u4ef7\u683c");
            NGSingleLineEditView priceLine2 = this.priceEdit;
            NGSingleLineEditView.setUnitText(priceLine2, priceLine2.getResources().getString(priceUnitText));
            NGSingleLineView.setTitle(this.saleStatusView, "\u552e\u5356\u72b6\u6001");
            NGSingleLineEditView.setHint(this.shelfLifeEdit, "\u8bf7\u8f93\u5165");
            // Shelf life uses setMaxSize 3 and the remarks use 48; the name, price and cost rows
            // use setMaxLength with mTextLength.
            NGSingleLineEditView.setMaxSize(this.shelfLifeEdit, 3);
            NGSingleLineEditView.setTextWatcher(this.shelfLifeEdit, shelfLifeWatcher);
            NGSingleLineEditView shelfLifeLine = this.shelfLifeEdit;
            NGSingleLineEditView.setTitle(shelfLifeLine, shelfLifeLine.getResources().getString(R.string.ng_dish_shelf_life_days));
            NGSingleLineEditView.setUnitText(this.shelfLifeEdit, "\u5929");
            // dishPictureClickListener has id 7, which onItemClick answers with a side-image
            // click.
            NgImageDisplayLineView.setOnClickListener(this.sideImageView, dishPictureClickListener);
            NgImageDisplayLineView.setDefaultImg(this.sideImageView, defaultImageRes);
            NgImageDisplayLineView.setDescription(this.sideImageView, "\u4ec5\u5728\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            NGSingleLineView.setHideArrow(this.sideImageView, false);
            NGSingleLineView.setTitle(this.sideImageView, "\u56fe\u7247");
            NgImageDisplayLineView.setStateTagVisible(this.sideImageView, Boolean.FALSE, 0);
            NGSwitchLineView manualDiscountLine = this.manualDiscountSwitch;
            NGSwitchLineView.setDescription(manualDiscountLine, manualDiscountLine.getResources().getString(StringRes3.ng_dish_manual_discount_des));
            NGSwitchLineView manualDiscountLine2 = this.manualDiscountSwitch;
            NGSwitchLineView.setTitle(manualDiscountLine2, manualDiscountLine2.getResources().getString(StringRes3.ng_dish_manual_discount_support));
            NGSingleLineEditView.setEmojiLimit(this.remarkOneEdit, true);
            NGSingleLineEditView.setHint(this.remarkOneEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(this.remarkOneEdit, 48);
            NGSingleLineEditView.setTextWatcher(this.remarkOneEdit, remarkOneWatcher);
            NGSingleLineEditView.setTitle(this.remarkOneEdit, "\u5907\u6ce81");
            NGSingleLineEditView.setEmojiLimit(this.remarkTwoEdit, true);
            NGSingleLineEditView.setHint(this.remarkTwoEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(this.remarkTwoEdit, 48);
            NGSingleLineEditView.setTextWatcher(this.remarkTwoEdit, remarkTwoWatcher);
            // The switches take ChangeListener fields directly, so toggling one writes the new
            // state into the item.
            NGSwitchLineView.setClickListener(this.tempPriceSwitch, tempCorrectWatcher);
            NGSwitchLineView.setClickListener(this.manualDiscountSwitch, manualDiscountWatcher);
            NGSingleLineEditView.setTitle(this.remarkTwoEdit, "\u5907\u6ce82");
        }
        // Runs on a handler change or a full rebind. A null handler clears the title listener and
        // hides the low-version tag.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.titleText.setOnClickListener(titleClickListener);
            NGSingleLineView.setLowVersionTagVisible(this.otherPriceView, lowVersion);
        }

        // Both includes are executed on every pass, whichever local bits were set, so their own
        // pending changes are flushed as well.
        ViewDataBinding.executeBindingsOn(this.includeTaxRate);
        ViewDataBinding.executeBindingsOn(this.includeDepartment);

    }

    /**
     * A single reusable title click listener that forwards each click to whichever handler was
     * bound last.
     */
    public static class ClickHandler implements View.OnClickListener {
        private DishBinderAdapter presenter;

        /**
         * Stores the handler; it returns itself when the handler is non-null and null otherwise,
         * so the caller can pass the result straight to setOnClickListener.
         */
        public ClickHandler bind(DishBinderAdapter presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.onTitleClick(view);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A matching id casts the value to the expected type before handing it to the setter.
        if (BR.dishHandler == variableId) {
            setDishHandler((DishBinderAdapter) variable);
        } else if (BR.dishItem == variableId) {
            setDishItem((DishFormModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
