/*
 * Fills a dish detail screen with values from a DishSpuWrapper: a scroll view of titled
 * single-line rows, two text blocks and an included header binding, and it sends four click
 * sources to the presenter. The item, presenter and view model setters each store their value, set
 * a bit in mDirtyFlags and request a rebind. executeBindings then takes a copy of those bits,
 * clears them and updates only the views whose mask matches. Fixed titles and click listeners are
 * applied only under the bit that invalidateAll sets, and item text only under the item bit. The
 * combo box rows also depend on a Boolean LiveData from the view model, which is observed as local
 * field 1 and reported through onFieldChange.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseFragment;
import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

import java.util.List;

/**
 * Implements ItemClickCallback so that one onItemClick method serves all four ClickListenerAdapter
 * instances built in the constructor; the integer each adapter is given picks the branch there.
 */
public class DishBrowseBinding extends DishBrowseBindingBase implements ClickListenerAdapter.ItemClickCallback {

    /**
     * Describes the included layouts: layout slot 11 hosts one include whose binding is stored in
     * slot 45 of the bindings array; the constructor casts that slot to TextBinding and passes it
     * up as skuHeader.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 49 must equal the count passed to mapBindings in the public constructor, and
        // every slot index used in this class must be below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(11, new String[] { "ng_dish_add_spec_title" }, new int[] { 45 }, new int[] { R.layout.ng_dish_add_spec_title });
        // Views that are found by id rather than by binding tag fill slots 46 to 48; the
        // constructor hands them to the superclass as the single-spec layout, the spec
        // RecyclerView and the more-info layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_ll_dish_browse_single_spec, 46);
        sViewsWithIds.put(R.id.ng_rv_dish_browse_spec_list, 47);
        sViewsWithIds.put(R.id.ng_dish_more_info, 48);
    }

    /**
     * Pending-change bits, always read and written under synchronized(this): 0x1 local field 0,
     * 0x2 the LiveData flag, 0x4 item, 0x8 presenter, 0x10 view model, 0x20 full invalidation. The
     * field starts at -1 (every bit set) until the constructor's invalidateAll replaces it with
     * exactly 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView nameView;
    @NonNull
    private final TextView photoTitle;
    @NonNull
    private final ImageView photoIcon;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView weightOrNot;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView unitView;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView singleOrNot;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView requiredOrNot;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView categoryView;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView batchPrint;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView selectPrint;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView aliasName;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView numMnemonic;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView letterMnemonic;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView shelfLife;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView remark1;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView priceView;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView remark2;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView saleStatus;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView saleTime;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView comboOnly;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView minAmount;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView priceChange;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView manualDiscount;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView memberPrice;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView spicyDegree;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView imageView;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView remarkText;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView costPrice;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView barCode;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView comboSelect;
    @NonNull
    private final com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView comboNum;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCollapseClickListener;
    /**
     * The four click listeners are created once in the constructor and attached to their views
     * only in the full-invalidation pass of executeBindings; a null listener would leave a view
     * unclickable.
     */
    @Nullable
    private final android.view.View.OnClickListener mExpandClickListener;
    @Nullable
    private final android.view.View.OnClickListener mPhotoTitleListener;
    @Nullable
    private final android.view.View.OnClickListener mPhotoIconListener;

    /**
     * mapBindings walks the view tree under root once and fills a 49-slot array, using sIncludes
     * for the included header and sViewsWithIds for the id-only views; the private constructor
     * then reads views out of that array by index.
     */
    public DishBrowseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private DishBrowseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching ids 0 and 1 handled in
        // onFieldChange; the views that follow are passed in the superclass constructor's
        // parameter order, not slot order, so reordering them would cast the wrong view.
        super(bindingComponent, root, 2
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[24]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[23]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[10]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[9]
            , (TextBinding) bindings[45]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[16]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[19]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[38]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[39]
            , (LinearLayout) bindings[48]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[46]
            , (RecyclerView) bindings[47]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[35]
            , (ScrollView) bindings[0]
            , (TextView) bindings[44]
            , (TextView) bindings[20]
            );
        // Clearing the tags that mapBindings used to find each bound view keeps those values from
        // being mistaken for view tags set elsewhere.
        this.departmentInheritView.setTag(null);
        this.departmentView.setTag(null);
        this.taxRateInheritView.setTag(null);
        this.taxRateView.setTag(null);
        // Registers the included header as a child binding so that its pending state and lifecycle
        // follow this binding; hasPendingBindings and executeBindings also consult it directly.
        setContainedBinding(this.skuHeader);
        this.nameView = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[1];
        this.nameView.setTag(null);
        this.photoTitle = (TextView) bindings[12];
        this.photoTitle.setTag(null);
        this.photoIcon = (ImageView) bindings[13];
        this.photoIcon.setTag(null);
        this.weightOrNot = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[14];
        this.weightOrNot.setTag(null);
        this.unitView = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[15];
        this.unitView.setTag(null);
        this.singleOrNot = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[17];
        this.singleOrNot.setTag(null);
        this.requiredOrNot = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[18];
        this.requiredOrNot.setTag(null);
        this.categoryView = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[2];
        this.categoryView.setTag(null);
        this.batchPrint = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[21];
        this.batchPrint.setTag(null);
        this.selectPrint = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[22];
        this.selectPrint.setTag(null);
        this.aliasName = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[25];
        this.aliasName.setTag(null);
        this.numMnemonic = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[26];
        this.numMnemonic.setTag(null);
        this.letterMnemonic = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[27];
        this.letterMnemonic.setTag(null);
        this.shelfLife = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[28];
        this.shelfLife.setTag(null);
        this.remark1 = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[29];
        this.remark1.setTag(null);
        this.priceView = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[3];
        this.priceView.setTag(null);
        this.remark2 = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[30];
        this.remark2.setTag(null);
        this.saleStatus = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[31];
        this.saleStatus.setTag(null);
        this.saleTime = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[32];
        this.saleTime.setTag(null);
        this.comboOnly = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[33];
        this.comboOnly.setTag(null);
        this.minAmount = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[34];
        this.minAmount.setTag(null);
        this.priceChange = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[36];
        this.priceChange.setTag(null);
        this.manualDiscount = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[37];
        this.manualDiscount.setTag(null);
        this.memberPrice = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[4];
        this.memberPrice.setTag(null);
        this.spicyDegree = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[40];
        this.spicyDegree.setTag(null);
        this.imageView = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[41];
        this.imageView.setTag(null);
        this.descriptionText = (TextView) bindings[42];
        this.descriptionText.setTag(null);
        this.remarkText = (TextView) bindings[43];
        this.remarkText.setTag(null);
        this.costPrice = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[5];
        this.costPrice.setTag(null);
        this.barCode = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[6];
        this.barCode.setTag(null);
        this.comboSelect = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[7];
        this.comboSelect.setTag(null);
        this.comboNum = (com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView) bindings[8];
        this.comboNum.setTag(null);
        this.methodView.setTag(null);
        this.sideView.setTag(null);
        this.tagView.setTag(null);
        this.cornerView.setTag(null);
        this.multiSkuLayout.setTag(null);
        this.deltaAmountView.setTag(null);
        this.scrollView.setTag(null);
        this.expandLayout.setTag(null);
        this.collapseLayout.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // listeners
        mCollapseClickListener = new ClickListenerAdapter(this, 3);
        // Source ids 1 to 4 must match the case labels in onItemClick: 1 photo title, 2 photo
        // icon, 3 collapse layout, 4 expand layout.
        mExpandClickListener = new ClickListenerAdapter(this, 4);
        mPhotoTitleListener = new ClickListenerAdapter(this, 1);
        mPhotoIconListener = new ClickListenerAdapter(this, 2);
        // Runs last so that all four listeners already exist when the first full pass attaches
        // them; it also schedules that first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag read is locked; the included header is asked afterwards, so a pending
        // change in either one reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (skuHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Sets exactly 0x20 and drops any other pending bits; since every mask tested in
        // executeBindings (0x20, 0x24, 0x36) contains 0x20, the next pass redoes titles,
        // listeners, item content and box visibility anyway.
        synchronized(this) {
                mDirtyFlags = 32;
        }
        // The included header gets its own full invalidation, because this binding's bits do not
        // cover its views.
        skuHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public void setItem(@Nullable DishSpuWrapper item) {
        // The item bit 0x4 lies in masks 0x24 and 0x36, so the next pass rereads every item getter
        // and also recomputes combo box visibility; notifyPropertyChanged tells observers of
        // BR.item.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable DishBrowseFragment presenter) {
        // The presenter bit 0x8 is in none of the masks that executeBindings tests, so a new
        // presenter changes no view; onItemClick reads mPresenter at click time, so the new one
        // takes effect on the next click.
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DishBrowseViewModel viewModel) {
        // The view model bit 0x10 is only in mask 0x36, so a new view model recomputes combo box
        // visibility from its boxChargeLiveData without rereading the item's text getters.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change matters and a rebind should follow;
        // ids outside 0 and 1 return false and trigger nothing.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((TextBinding) object, fieldId);
            case 1 :
                return onFlagChanged((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(TextBinding item, int fieldId) {
        // Only a BR._all notification, meaning the whole object changed, marks bit 0x1;
        // notifications for single properties return false and are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(android.arch.lifecycle.MutableLiveData<Boolean> flag, int fieldId) {
        // A BR._all notification marks bit 0x2, which belongs to mask 0x36 only, so the next pass
        // recomputes just the combo box rows' visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                DishBrowseFragment presenter = mPresenter;
                if (presenter != null) {
                    presenter.openSkuPage();
                }
                break;
            }
            case 2: {
                DishBrowseFragment presenter = mPresenter;
                if (presenter != null) {
                    presenter.openSkuPage();
                }
                break;
            }
            case 3: {
                DishBrowseFragment presenter = mPresenter;
                if (presenter != null) {
                    presenter.toggleExpanded();
                }
                break;
            }
            case 4: {
                DishBrowseFragment presenter = mPresenter;
                if (presenter != null) {
                    presenter.toggleExpanded();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets its bit again and requests another pass, instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one item and one
        // view model even if a setter replaces them meanwhile.
        DishSpuWrapper item = mItem;
        DishBrowseViewModel viewModel = mViewModel;
        // These defaults are what the views receive when their branch does not run or the item is
        // null: strings stay null, flags stay false and both visibilities stay 0, which equals
        // View.VISIBLE.
        String barcodeStr = null;
        String methodModeTwoStr = null;
        String manualDiscountStr = null;
        String detailMemo = null;
        String memo = null;
        boolean detailMemoIsEmpty = false;
        boolean memoIsEmpty = false;
        boolean defaultUseBox = false;
        String firstTagName = null;
        String boxNumStr = null;
        String unitStr = null;
        String shelfLifeDaysStr = null;
        String methodRequiredStr = null;
        String printConfigNames = null;
        String name2 = null;
        String remark1Str = null;
        String aliasNameStr = null;
        String remark2Str = null;
        String sideSpuNamesStr = null;
        String firstPriceStr = null;
        String costPriceStr = null;
        String letterMnemonicCode = null;
        List<String> itemImgUrls = null;
        String saleTimeStr = null;
        String methodNamesStr = null;
        String spicyDegreeStr = null;
        String categoryName = null;
        int saleTimeVisibility = 0;
        String priceChangeStr = null;
        String statisticTagNames = null;
        int selectPrintVisibility = 0;
        String printEnabledStr = null;
        String firstMemberPriceStr = null;
        String canWeightStr = null;
        String minAmountStr = null;
        String numCodeStr = null;
        String deltaAmountStr = null;
        String boxNameStr = null;
        String onlyComboStr = null;
        String saleStatusStr = null;

        // Mask 0x36 joins the flag (0x2), item (0x4), view model (0x10) and full-invalidation
        // (0x20) bits; the inner mask 0x24 narrows this to item or full invalidation, the only
        // cases in which the item getters need to run again.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                boolean methodModeTwo = false;
                boolean manualDiscountEnabled = false;
                boolean methodRequired = false;
                boolean saleStatusStartSeal = false;
                boolean priceChangeSupported = false;
                boolean printEnabled = false;
                boolean canWeight = false;
                boolean onlyCombo = false;
                // With a null item every string stays null and every flag stays false, so the rows
                // get null content, the yes/no rows show "否", and the sale time and select-print
                // rows are hidden.
                if (item != null) {
                    barcodeStr = item.getDefaultBarcode();
                    methodModeTwo = item.isMethodTypeTwo();
                    firstTagName = item.getFirstTagName();
                    boxNumStr = item.getDefaultRelationBoxText();
                    unitStr = item.getUnitName();
                    shelfLifeDaysStr = item.getShelfLifeDaysText();
                    manualDiscountEnabled = item.isManualDiscountEnabled();
                    printConfigNames = item.getPrintConfigNames();
                    name2 = item.getName();
                    remark1Str = item.getRemark301();
                    aliasNameStr = item.getAliasNameOrEmpty();
                    remark2Str = item.getRemark302();
                    methodRequired = item.isMethodRequired();
                    sideSpuNamesStr = item.getSideSpuNames();
                    firstPriceStr = item.getFirstPriceText();
                    costPriceStr = item.getDefaultCostPriceText();
                    detailMemo = item.getDetailMemo();
                    letterMnemonicCode = item.getLetterMnemonicCode();
                    itemImgUrls = item.getImgUrls();
                    saleTimeStr = item.getEffectiveTimeText();
                    methodNamesStr = item.getMethodStr();
                    spicyDegreeStr = item.getSpicyDegreeText();
                    categoryName = item.getCategoryName();
                    memo = item.getMemo();
                    saleStatusStartSeal = item.isSaleStatusStartSeal();
                    priceChangeSupported = item.isPriceChangeSupported();
                    statisticTagNames = item.getStatisticTagNames();
                    printEnabled = item.isPrintEnabled();
                    firstMemberPriceStr = item.getFirstMemberPriceText();
                    canWeight = item.isCanWeight();
                    minAmountStr = item.getMinAmountText();
                    numCodeStr = item.getNumMnemonicCode();
                    deltaAmountStr = item.getDeltaAmountText();
                    boxNameStr = item.getDefaultBoxName();
                    onlyCombo = item.isOnlyCombo();
                    saleStatusStr = item.getSaleStatusStr();
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(methodModeTwo) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(manualDiscountEnabled) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(methodRequired) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(saleStatusStartSeal) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(priceChangeSupported) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(printEnabled) {
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x4000000L;
                        }
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(canWeight) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(onlyCombo) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                }

                // Each boolean becomes the fixed text "是" (yes) or "否" (no) for its row; for
                // example, isCanWeight() returning true makes the weight row show "是".
                methodModeTwoStr = methodModeTwo ? "是" : "否";
                manualDiscountStr = manualDiscountEnabled ? "是" : "否";
                methodRequiredStr = methodRequired ? "是" : "否";
                // These empty checks pick, further down, between the item's memo text and a shared
                // placeholder string.
                detailMemoIsEmpty = StringUtils2.isEmpty(detailMemo);
                memoIsEmpty = StringUtils2.isEmpty(memo);
                // The sale time row is shown only when isSaleStatusStartSeal() is true, and the
                // select-print row only when isPrintEnabled() is true; otherwise each becomes
                // GONE, so it takes no space.
                saleTimeVisibility = saleStatusStartSeal ? View.VISIBLE : View.GONE;
                priceChangeStr = priceChangeSupported ? "是" : "否";
                selectPrintVisibility = printEnabled ? View.VISIBLE : View.GONE;
                printEnabledStr = printEnabled ? "是" : "否";
                canWeightStr = canWeight ? "是" : "否";
                onlyComboStr = onlyCombo ? "是" : "否";
                if((dirtyFlags & 0x24L) != 0) {
                        if(detailMemoIsEmpty) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                if((dirtyFlags & 0x24L) != 0) {
                        if(memoIsEmpty) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
            }

            // defaultUseBox is read under the wider mask, so a change of view model or flag alone
            // can recompute box visibility without running the item's text getters again.
            if (item != null) {
                defaultUseBox = item.getDefaultUseBox();
            }
            if((dirtyFlags & 0x36L) != 0) {
                    if(defaultUseBox) {
                            // Bit 0x200 records that the dish uses a box, and it gates the
                            // LiveData read below; when it is not set in this pass the LiveData is
                            // neither read nor registered.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
        }

        String memoContent = null;
        String detailMemoContent = null;
        if ((dirtyFlags & 0x24L) != 0) {
            // An empty memo shows the ng_dish_description_empty string in place of the memo, and
            // an empty detail memo does the same for the remark text; both strings come from each
            // view's own resources.
            memoContent = memoIsEmpty ? descriptionText.getResources().getString(R.string.ng_dish_description_empty) : memo;
            detailMemoContent = detailMemoIsEmpty ? remarkText.getResources().getString(R.string.ng_dish_description_empty) : detailMemo;
        }

        // box rows are shown only when the dish uses a box and the view model's flag is not set
        boolean showBoxViews = false;
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData showBoxSelect = viewModel != null ? viewModel.boxChargeLiveData : null;
            // Registering the LiveData as local field 1 makes later value changes reach
            // onFieldChange with id 1, which marks bit 0x2 and schedules a new pass.
            updateLiveDataRegistration(1, showBoxSelect);
            // Both safeUnbox calls turn null into false, so a missing view model, missing LiveData
            // or null value gives !false, that is true; only a stored true hides the rows. For
            // example, defaultUseBox true with the value false gives showBoxViews true and both
            // box rows VISIBLE.
            showBoxViews = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(showBoxSelect != null ? (Boolean) showBoxSelect.getValue() : null));
        }
        int boxVisibility = 0;
        if ((dirtyFlags & 0x36L) != 0) {
            // A dish that does not use a box always hides the box rows, whatever the LiveData
            // holds: defaultUseBox false forces showBoxViews false and boxVisibility GONE.
            if (!defaultUseBox) {
                showBoxViews = false;
            }
            if((dirtyFlags & 0x36L) != 0) {
                    if(showBoxViews) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            boxVisibility = showBoxViews ? View.VISIBLE : View.GONE;
        }

        // Bit 0x20 is set only by invalidateAll, so the titles from resources, the fixed literal
        // titles and the four click listeners are applied in the first pass and again only after
        // another full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.departmentInheritView, departmentInheritView.getResources().getString(R.string.ng_department_title_custom));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.departmentView, departmentView.getResources().getString(R.string.ng_department_title));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.taxRateInheritView, taxRateInheritView.getResources().getString(R.string.ng_tax_rate_title_custom));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.taxRateView, taxRateView.getResources().getString(R.string.ng_tax_rate_title));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.nameView, nameView.getResources().getString(R.string.ng_dish_name));
            this.photoTitle.setOnClickListener(mPhotoTitleListener);
            this.photoIcon.setOnClickListener(mPhotoIconListener);
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.weightOrNot, weightOrNot.getResources().getString(R.string.ng_dish_browse_weight_or_not));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.unitView, unitView.getResources().getString(R.string.ng_dish_unit));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.singleOrNot, singleOrNot.getResources().getString(R.string.ng_dish_method_is_single_or_not));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.requiredOrNot, requiredOrNot.getResources().getString(R.string.ng_dish_method_is_required_or_not));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.categoryView, categoryView.getResources().getString(R.string.ng_dish_category_title));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.batchPrint, batchPrint.getResources().getString(R.string.ng_dish_batch_print_enable_title));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.selectPrint, selectPrint.getResources().getString(R.string.ng_dish_select_print));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.aliasName, aliasName.getResources().getString(R.string.ng_dish_alias_name));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.numMnemonic, numMnemonic.getResources().getString(R.string.ng_dish_num_mnemonic_code));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.letterMnemonic, letterMnemonic.getResources().getString(R.string.ng_dish_letter_mnemonic_code));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.shelfLife, shelfLife.getResources().getString(R.string.ng_dish_shelf_life_days));
            // Remark rows, the tag row and the corner row use literal titles, while the other rows
            // take theirs from string resources.
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.remark1, "备注1");
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.priceView, priceView.getResources().getString(R.string.ng_dish_price_title));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.remark2, "备注2");
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.saleStatus, saleStatus.getResources().getString(R.string.ng_dish_sale_status));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.saleTime, saleTime.getResources().getString(R.string.ng_dish_sale_time));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.comboOnly, comboOnly.getResources().getString(R.string.ng_dish_sale_combo_only_or_not));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.minAmount, minAmount.getResources().getString(R.string.ng_dish_sale_min_amount));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.priceChange, priceChange.getResources().getString(R.string.ng_dish_price_change_support));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.manualDiscount, manualDiscount.getResources().getString(R.string.ng_dish_manual_discount_support));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.memberPrice, memberPrice.getResources().getString(R.string.ng_dish_member_price_title));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.spicyDegree, spicyDegree.getResources().getString(R.string.ng_dish_spicy_degree));
            // The image row gets empty text content here, because its content comes from setImage
            // with the item's URL list in the item pass.
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.imageView, "");
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.imageView, imageView.getResources().getString(R.string.ng_dish_img));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.costPrice, costPrice.getResources().getString(R.string.ng_dish_cost_price));
            // The bar code and tag rows allow two lines, while the other rows keep whatever line
            // limit BrowseSingleLineView applies by default.
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setMaxLines(this.barCode, 2);
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.barCode, barCode.getResources().getString(R.string.ng_dish_bar_code));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.comboSelect, comboSelect.getResources().getString(R.string.ng_dish_combo_box_select));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.comboNum, comboNum.getResources().getString(R.string.ng_dish_combo_box_num));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.methodView, methodView.getResources().getString(R.string.ng_dish_method));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.sideView, sideView.getResources().getString(R.string.ng_dish_side));
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setMaxLines(this.tagView, 2);
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.tagView, "统计标签");
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.cornerView, "菜品角标");
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.deltaAmountView, deltaAmountView.getResources().getString(R.string.ng_dish_delta_amount));
            // Expand and collapse use distinct listeners with ids 4 and 3, but both lead to the
            // same toggleExpanded call.
            this.expandLayout.setOnClickListener(mExpandClickListener);
            this.collapseLayout.setOnClickListener(mCollapseClickListener);
        }
        // Every item-dependent row is written on each item or full pass, with no per-field change
        // check, so all rows get the current item's values together.
        if ((dirtyFlags & 0x24L) != 0) {

                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.nameView, name2);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.weightOrNot, canWeightStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.unitView, unitStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.singleOrNot, methodModeTwoStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.requiredOrNot, methodRequiredStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.categoryView, categoryName);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.batchPrint, printEnabledStr);
                // Visibility is set before content so that a row hidden for a dish with printing
                // disabled still receives that dish's print config names.
                this.selectPrint.setVisibility(selectPrintVisibility);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.selectPrint, printConfigNames);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.aliasName, aliasNameStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.numMnemonic, numCodeStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.letterMnemonic, letterMnemonicCode);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.shelfLife, shelfLifeDaysStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.remark1, remark1Str);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.priceView, firstPriceStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.remark2, remark2Str);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.saleStatus, saleStatusStr);
                // The sale time row follows the same order: visibility comes from
                // isSaleStatusStartSeal() and the content is set either way.
                this.saleTime.setVisibility(saleTimeVisibility);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.saleTime, saleTimeStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.comboOnly, onlyComboStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.minAmount, minAmountStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.priceChange, priceChangeStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.manualDiscount, manualDiscountStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.memberPrice, firstMemberPriceStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.spicyDegree, spicyDegreeStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setImage(this.imageView, itemImgUrls, true);
                // The description and remark blocks use the fallback strings worked out above, so
                // they never show an empty text when the memo is empty.
                TextViewBindingAdapter.setText(this.descriptionText, memoContent);
                TextViewBindingAdapter.setText(this.remarkText, detailMemoContent);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.costPrice, costPriceStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.barCode, barcodeStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.comboSelect, boxNameStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.comboNum, boxNumStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.methodView, methodNamesStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.sideView, sideSpuNamesStr);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.tagView, statisticTagNames);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.cornerView, firstTagName);
                com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.deltaAmountView, deltaAmountStr);
            }
        // Both combo rows share one visibility, recomputed whenever the item, view model, LiveData
        // flag or full-invalidation bit is set.
        if ((dirtyFlags & 0x36L) != 0) {

            this.comboSelect.setVisibility(boxVisibility);
            this.comboNum.setVisibility(boxVisibility);
        }

        // The included header binds at the end of every pass, whichever bits were set, so its own
        // pending changes are flushed together with this binding's.
        executeBindingsOn(skuHeader);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each matching id casts the object to that setter's type, so a value of the wrong type
        // for a known id throws ClassCastException rather than returning false.
        if (BR.item == variableId) {
            setItem((DishSpuWrapper) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((DishBrowseFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DishBrowseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
