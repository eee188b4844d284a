/*
 * Binds a scrolling browse screen for a dish combo. Most rows show values read from a presenter, a
 * few views follow LiveData in a view model, and two action views get click listeners. The
 * presenter, state and view model setters only store the value, OR a bit into dirtyFlags under the
 * object lock and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose mask is hit. Bits 0x1 and 0x2 come from the two observed LiveData
 * slots, 0x4 from presenter or state, 0x10 from the view model, and 0x20 from invalidateAll, which
 * alone also writes titles and listeners.
 */
package unnamed;

import com.sankuai.ngboss.R;
import android.arch.lifecycle.LiveData;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

import java.util.List;

public class DishComboBrowseBinding extends DishComboBrowseBindingBase implements ClickListenerAdapter.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have ids but no binding expressions, keyed by view id and mapped to their
     * slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces that with 0x20. Every later
     * read and write happens inside synchronized(this).
     */
    private long dirtyFlags = -1;
    /**
     * Each bound view is taken from the bindings array by its layout index, and the number in each
     * name is that index.
     */
    private final BrowseSingleLineView mboundView1;
    private final BrowseSingleLineView mboundView10;
    private final BrowseSingleLineView mboundView11;
    private final BrowseSingleLineView mboundView12;
    private final BrowseSingleLineView mboundView13;
    private final BrowseSingleLineView mboundView15;
    private final BrowseSingleLineView mboundView16;
    private final BrowseSingleLineView mboundView17;
    private final BrowseSingleLineView mboundView18;
    private final BrowseSingleLineView mboundView19;
    private final BrowseSingleLineView mboundView2;
    private final BrowseSingleLineView mboundView20;
    private final BrowseSingleLineView mboundView21;
    private final BrowseSingleLineView mboundView23;
    private final BrowseSingleLineView mboundView24;
    private final BrowseSingleLineView mboundView25;
    private final BrowseSingleLineView mboundView26;
    private final BrowseSingleLineView mboundView27;
    private final BrowseSingleLineView mboundView28;
    private final BrowseSingleLineView mboundView29;
    private final BrowseSingleLineView mboundView3;
    private final BrowseSingleLineView mboundView30;
    private final TextView mboundView31;
    private final TextView mboundView32;
    private final BrowseSingleLineView mboundView4;
    private final BrowseSingleLineView mboundView5;
    private final BrowseSingleLineView mboundView6;
    private final BrowseSingleLineView mboundView7;
    private final BrowseSingleLineView mboundView8;
    private final LinearLayout mboundView9;
    /**
     * Built once in the constructor and attached to the two action views only in the 0x20 pass of
     * executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    static {
        // Slots 34 to 36 go to the base class as two RecyclerViews and a LinearLayout; no
        // expression in executeBindings writes to them.
        sViewsWithIds.put(ViewIds8.ng_dish_combo_browse_fixed_group, 34);
        sViewsWithIds.put(ViewIds8.ng_dish_combo_browse_optional_group, 35);
        sViewsWithIds.put(ViewIds8.ng_dish_combo_more_info, 36);
    }

    public DishComboBrowseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 37-slot array. Slot 0 is the root ScrollView,
        // and slots 34 to 36 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    /**
     * Every cast assumes the inflated layout puts the expected view type at each index. If a view
     * moves to another index or changes type, construction fails here with ClassCastException.
     */
    private DishComboBrowseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields. These are LiveData slots 0 and 1, which
        // executeBindings registers later.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[34], (RecyclerView) bindings[35], (LinearLayout) bindings[36], (ScrollView) bindings[0]
                , (BrowseSingleLineView) bindings[22], (TextView) bindings[33], (TextView) bindings[14]
        );

        this.mboundView1 = (BrowseSingleLineView) bindings[1];
        // mapBindings finds bound views by their layout tags, and each tag is cleared once the
        // view has been captured.
        this.mboundView1.setTag(null);
        this.mboundView10 = (BrowseSingleLineView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (BrowseSingleLineView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (BrowseSingleLineView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (BrowseSingleLineView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (BrowseSingleLineView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (BrowseSingleLineView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (BrowseSingleLineView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (BrowseSingleLineView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (BrowseSingleLineView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (BrowseSingleLineView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (BrowseSingleLineView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (BrowseSingleLineView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (BrowseSingleLineView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (BrowseSingleLineView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (BrowseSingleLineView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (BrowseSingleLineView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (BrowseSingleLineView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (BrowseSingleLineView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (BrowseSingleLineView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (BrowseSingleLineView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (BrowseSingleLineView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (BrowseSingleLineView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (BrowseSingleLineView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (BrowseSingleLineView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (BrowseSingleLineView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (BrowseSingleLineView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.contentLayout.setTag(null);
        this.minSaleAmountView.setTag(null);
        this.secondActionView.setTag(null);
        this.firstActionView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerAdapter(this, 1);
        mCallback2 = new ClickListenerAdapter(this, 2);
        // Sets dirtyFlags to exactly 0x20, so the first pass writes every title, row content,
        // visibility and listener.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int index, View item) {
    }

    /**
     * Inflates ng_dish_combo_browse_fragment; the app's mapper makes this binding for it.
     */
    @NonNull
    public static DishComboBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so any binding adapters registered there apply
        // to this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_combo_browse_fragment, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void setFragment(@Nullable DishComboPresenter presenter) {
        // Stored before the bit is set, so the pass triggered by the bit sees the new presenter.
        this.presenter = presenter;
        synchronized (this) {
            // Shares bit 0x4 with setState. Either call makes the next pass re-read every
            // presenter getter and rewrite every content row.
            dirtyFlags |= 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls made before the pass share one binding pass.
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DishComboViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 falls in masks 0x35 and 0x32 but not 0x24. A new view model therefore
            // re-reads both LiveData slots and the box and SKU visibilities, but leaves the
            // presenter rows untouched.
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    /**
     * The rows read the presenter, which reads this state, so a new state rebinds the presenter's
     * rows.
     */
    @Override
    public void setState(@Nullable DishComboState state) {
        // executeBindings never reads state directly; setting it only raises the presenter bit.
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value the field holds before
            // invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so other pending bits are dropped. 0x20 lies in
            // masks 0x35, 0x24 and 0x32, so every view group is rebound anyway.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private boolean onFixedGroupChanged(LiveData<Boolean> liveData, int fieldId) {
        // LiveData changes arrive with BR._all. Any other field id is ignored, and returning false
        // tells the base class no rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 is only in mask 0x35. A change in slot 0 recomputes the two box views'
                // visibility and nothing else.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onOptionalGroupChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 is only in mask 0x32, so a change in slot 1 only updates mboundView2's
                // visibility.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is
        // viewModel.boxChargeTypeLiveData and 1 is viewModel.thirdPartySkuVisible. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onFixedGroupChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onOptionalGroupChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock. A setter that runs during the pass ORs its
            // bit into the cleared field and triggers another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied into locals once, so the whole pass binds against a single presenter and view
        // model even if a setter runs meanwhile.
        DishComboPresenter presenter = this.presenter;
        DishComboViewModel viewModel = this.viewModel;
        String numMnemonicCode;
        String boxSelect;
        String description;
        String detailDescription;
        String methodPriceText;
        String sidePriceText;
        boolean descriptionEmpty;
        boolean detailDescriptionEmpty;
        boolean boxGroupVisible;
        boolean boxSettingVisible;
        String cornerMark;
        String price;
        String barCode;
        String minSaleAmount;
        String boxNum;
        String remark1;
        String remark2;
        String memberPrice;
        String orderTags;
        String priceShare;
        String saleTime;
        String letterMnemonicCode;
        String priceChangeText;
        String spicyDegree;
        int saleTimeVisibility;
        String thirdPartySkuId;
        String descriptionTags;
        String aliasName;
        String statTags;
        String saleStatus;
        String deltaAmount;
        List<String> imageUrls;
        String categoryName;
        String name;
        String boxSetting;
        // Mask 0x35 covers presenter, view model, slot 0 and full invalidation, which is
        // everything the box visibility depends on. The presenter getters themselves run only
        // under the narrower 0x24.
        if ((dirtyFlags & 0x35L) != 0) {
            long presenterDirty = dirtyFlags & 0x24L;
            if (presenterDirty != 0) {
                boolean methodPriceIncluded;
                boolean sidePriceIncluded;
                boolean priceChangeSupported;
                boolean saleTimeVisible;
                // With a null presenter every text is null and every flag false. The rows are
                // bound with null content, both price rows get the exclude text, price change gets
                // the second literal, and the sale time row is GONE.
                if (presenter != null) {
                    numMnemonicCode = presenter.getNumMnemonicCode();
                    boxSelect = presenter.getBoxSelect();
                    cornerMark = presenter.getCornerMark();
                    methodPriceIncluded = presenter.isMethodPriceIncluded();
                    price = presenter.getPrice();
                    sidePriceIncluded = presenter.isSidePriceIncluded();
                    barCode = presenter.getBarCode();
                    minSaleAmount = presenter.getMinSaleAmount();
                    boxNum = presenter.getBoxNum();
                    remark1 = presenter.getRemark1();
                    remark2 = presenter.getRemark2();
                    memberPrice = presenter.getMemberPrice();
                    description = presenter.getDescription();
                    orderTags = presenter.getOrderTags();
                    priceShare = presenter.getPriceShare();
                    saleTime = presenter.getSaleTime();
                    letterMnemonicCode = presenter.getLetterMnemonicCode();
                    priceChangeSupported = presenter.isPriceChangeSupported();
                    spicyDegree = presenter.getSpicyDegree();
                    saleTimeVisible = presenter.isSaleTimeVisible();
                    thirdPartySkuId = presenter.getThirdPartySkuId();
                    descriptionTags = presenter.getDescriptionTags();
                    aliasName = presenter.getAliasName();
                    statTags = presenter.getStatTags();
                    saleStatus = presenter.getSaleStatus();
                    detailDescription = presenter.getDetailDescription();
                    deltaAmount = presenter.getDeltaAmount();
                    imageUrls = presenter.getImageUrls();
                    categoryName = presenter.getCategoryName();
                    name = presenter.getName();
                    boxSetting = presenter.getBoxSetting();
                } else {
                    numMnemonicCode = null;
                    boxSelect = null;
                    cornerMark = null;
                    methodPriceIncluded = false;
                    price = null;
                    sidePriceIncluded = false;
                    barCode = null;
                    minSaleAmount = null;
                    boxNum = null;
                    remark1 = null;
                    remark2 = null;
                    memberPrice = null;
                    description = null;
                    orderTags = null;
                    priceShare = null;
                    saleTime = null;
                    letterMnemonicCode = null;
                    priceChangeSupported = false;
                    spicyDegree = null;
                    saleTimeVisible = false;
                    thirdPartySkuId = null;
                    descriptionTags = null;
                    aliasName = null;
                    statTags = null;
                    saleStatus = null;
                    detailDescription = null;
                    deltaAmount = null;
                    imageUrls = null;
                    categoryName = null;
                    name = null;
                    boxSetting = null;
                }
                if (presenterDirty != 0) {
                    dirtyFlags |= methodPriceIncluded ? 512L : 256L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= sidePriceIncluded ? 33554432L : 16777216L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= priceChangeSupported ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= saleTimeVisible ? 32768L : 16384L;
                }
                // Include and exclude come from the ng_include and ng_exclude string resources,
                // looked up through that row's own Resources.
                methodPriceText = this.mboundView13.getResources().getString(methodPriceIncluded ? R.string.ng_include : R.string.ng_exclude);
                sidePriceText = sidePriceIncluded ? this.mboundView12.getResources().getString(R.string.ng_include) : this.mboundView12.getResources().getString(R.string.ng_exclude);
                // Only the emptiness test is stored here. The placeholder is picked later, under
                // the same 0x24 mask, from mboundView31's and mboundView32's resources.
                descriptionEmpty = StringUtils.isEmpty(description);
                // Picks one of two fixed string literals rather than a string resource.
                priceChangeText = priceChangeSupported ? "\u662f" : "\u5426";
                // 0 and 8 are View.VISIBLE and View.GONE, the encoding used for every visibility
                // in this pass.
                saleTimeVisibility = saleTimeVisible ? 0 : 8;
                detailDescriptionEmpty = StringUtils.isEmpty(detailDescription);
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= descriptionEmpty ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= detailDescriptionEmpty ? 8192L : 4096L;
                }
            } else {
                // Only the view model or slot 0 changed. These nulls are never applied, because
                // the 0x24 content block below is skipped for the same reason.
                numMnemonicCode = null;
                boxSelect = null;
                methodPriceText = null;
                sidePriceText = null;
                descriptionEmpty = false;
                cornerMark = null;
                price = null;
                barCode = null;
                minSaleAmount = null;
                boxNum = null;
                remark1 = null;
                remark2 = null;
                memberPrice = null;
                description = null;
                orderTags = null;
                priceShare = null;
                saleTime = null;
                letterMnemonicCode = null;
                priceChangeText = null;
                spicyDegree = null;
                saleTimeVisibility = 0;
                thirdPartySkuId = null;
                descriptionTags = null;
                aliasName = null;
                statTags = null;
                saleStatus = null;
                detailDescription = null;
                deltaAmount = null;
                imageUrls = null;
                categoryName = null;
                name = null;
                boxSetting = null;
                detailDescriptionEmpty = false;
            }
            // Read even when only the view model or slot 0 changed, because both box visibilities
            // combine these presenter flags with the LiveData value.
            if (presenter != null) {
                boxGroupVisible = presenter.isBoxGroupVisible();
                boxSettingVisible = presenter.isBoxSettingVisible();
            } else {
                boxSettingVisible = false;
                boxGroupVisible = false;
            }
            if ((dirtyFlags & 0x35L) != 0) {
                // Bits 128 and 134217728 record that the group or the setting row may show.
                // Together they form mask 0x8000080, which decides below whether the box LiveData
                // is read at all.
                dirtyFlags |= boxGroupVisible ? 128L : 64L;
            }
            if ((dirtyFlags & 0x35L) != 0) {
                dirtyFlags |= boxSettingVisible ? 134217728L : 67108864L;
            }
        } else {
            // Nothing presenter- or box-related is dirty. Masks 0x24, 0x35 and 0x8000080 are all
            // clear, so none of these defaults reaches a view.
            boxSettingVisible = false;
            numMnemonicCode = null;
            boxSelect = null;
            methodPriceText = null;
            sidePriceText = null;
            descriptionEmpty = false;
            description = null;
            detailDescription = null;
            detailDescriptionEmpty = false;
            boxGroupVisible = false;
            cornerMark = null;
            price = null;
            barCode = null;
            minSaleAmount = null;
            boxNum = null;
            remark1 = null;
            remark2 = null;
            memberPrice = null;
            orderTags = null;
            priceShare = null;
            saleTime = null;
            letterMnemonicCode = null;
            priceChangeText = null;
            spicyDegree = null;
            saleTimeVisibility = 0;
            thirdPartySkuId = null;
            descriptionTags = null;
            aliasName = null;
            statTags = null;
            saleStatus = null;
            deltaAmount = null;
            imageUrls = null;
            categoryName = null;
            name = null;
            boxSetting = null;
        }
        // Mask 0x32 is hit by a view model change, a slot 1 change or full invalidation.
        long skuDirty = dirtyFlags & 0x32L;
        int skuVisibility;
        if (skuDirty != 0) {
            LiveData skuVisibleData;
            if (viewModel != null) {
                skuVisibleData = viewModel.thirdPartySkuVisible;
            } else {
                skuVisibleData = null;
            }
            // Registers slot 1 on the current view model's LiveData each time this branch runs, so
            // swapping view models moves the observation to the new instance.
            updateLiveDataRegistration(1, skuVisibleData);
            // safeUnbox turns a null Boolean into false. A null view model, null LiveData or unset
            // value therefore all give skuVisibility 8 (GONE).
            boolean skuVisible = ViewDataBinding.safeUnbox(skuVisibleData != null ? (Boolean) skuVisibleData.getValue() : null);
            if (skuDirty != 0) {
                dirtyFlags |= skuVisible ? 131072L : 65536L;
            }
            if (!skuVisible) {
                skuVisibility = 8;
            } else {
                skuVisibility = 0;
            }
        } else {
            skuVisibility = 0;
        }
        String descriptionText;
        String detailDescriptionText;
        if ((dirtyFlags & 0x24L) != 0) {
            // When StringUtils.isEmpty reports the text empty, the view shows the
            // ng_dish_description_empty string. Otherwise it shows the presenter's text unchanged.
            detailDescriptionText = detailDescriptionEmpty ? this.mboundView32.getResources().getString(R.string.ng_dish_description_empty) : detailDescription;
            descriptionText = descriptionEmpty ? this.mboundView31.getResources().getString(R.string.ng_dish_description_empty) : description;
        } else {
            descriptionText = null;
            detailDescriptionText = null;
        }
        int boxSettingVisibility;
        boolean boxShown;
        // The box LiveData is read and registered only when the presenter allows the group or the
        // setting row. Otherwise slot 0 keeps its earlier registration and boxShown stays false,
        // which later hides both box views.
        if ((dirtyFlags & 0x8000080L) != 0) {
            LiveData boxHiddenData;
            if (viewModel != null) {
                boxHiddenData = viewModel.boxChargeTypeLiveData;
            } else {
                boxHiddenData = null;
            }
            boxSettingVisibility = 0;
            updateLiveDataRegistration(0, boxHiddenData);
            // The inner safeUnbox maps null to false before negation. The box views can therefore
            // show when the value is false or unset, and hide only when it is true.
            boxShown = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(boxHiddenData != null ? (Boolean) boxHiddenData.getValue() : null));
        } else {
            boxSettingVisibility = 0;
            boxShown = false;
        }
        long boxDirty = dirtyFlags & 0x35L;
        int boxGroupVisibility;
        if (boxDirty != 0) {
            boolean boxGroupShown;
            // Worked case: group flag true, setting flag false, LiveData value null. boxShown is
            // true, so boxGroupShown is true and mboundView9 gets 0 (VISIBLE). boxShown is then
            // cleared below, so mboundView8 gets 8 (GONE).
            if (boxGroupVisible) {
                boxGroupShown = boxShown;
            } else {
                boxGroupShown = false;
            }
            // From here boxShown stands for the setting row alone: its presenter flag ANDed with
            // the LiveData result.
            if (!boxSettingVisible) {
                boxShown = false;
            }
            if (boxDirty != 0) {
                dirtyFlags |= boxGroupShown ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x35L) != 0) {
                dirtyFlags |= boxShown ? 8388608L : 4194304L;
            }
            boxGroupVisibility = boxGroupShown ? 0 : 8;
            if (!boxShown) {
                boxSettingVisibility = 8;
            }
        } else {
            boxGroupVisibility = 0;
        }
        // Content is written only when presenter or state changed, or on full invalidation. A
        // change limited to the view model leaves these rows as they were.
        if ((dirtyFlags & 0x24L) != 0) {
            BrowseSingleLineView.setContent(this.mboundView1, name);
            BrowseSingleLineView.setContent(this.mboundView10, boxSelect);
            BrowseSingleLineView.setContent(this.mboundView11, boxNum);
            BrowseSingleLineView.setContent(this.mboundView12, sidePriceText);
            BrowseSingleLineView.setContent(this.mboundView13, methodPriceText);
            BrowseSingleLineView.setContent(this.mboundView15, aliasName);
            BrowseSingleLineView.setContent(this.mboundView16, numMnemonicCode);
            BrowseSingleLineView.setContent(this.mboundView17, letterMnemonicCode);
            BrowseSingleLineView.setContent(this.mboundView18, remark1);
            BrowseSingleLineView.setContent(this.mboundView19, remark2);
            BrowseSingleLineView.setContent(this.mboundView2, thirdPartySkuId);
            BrowseSingleLineView.setContent(this.mboundView20, saleStatus);
            // Under the same mask as the content, so the sale time row hides whenever the
            // presenter's flag is false.
            this.mboundView21.setVisibility(saleTimeVisibility);
            BrowseSingleLineView.setContent(this.mboundView21, saleTime);
            BrowseSingleLineView.setContent(this.mboundView23, deltaAmount);
            BrowseSingleLineView.setContent(this.mboundView24, priceChangeText);
            BrowseSingleLineView.setContent(this.mboundView25, statTags);
            BrowseSingleLineView.setContent(this.mboundView26, cornerMark);
            BrowseSingleLineView.setContent(this.mboundView27, descriptionTags);
            BrowseSingleLineView.setContent(this.mboundView28, orderTags);
            // Passes the presenter's URL list and true to setImage. This row receives no text from
            // the presenter.
            BrowseSingleLineView.setImage(this.mboundView29, imageUrls, true);
            BrowseSingleLineView.setContent(this.mboundView3, categoryName);
            BrowseSingleLineView.setContent(this.mboundView30, spicyDegree);
            // The two plain TextViews go through the framework's TextViewBindingAdapter instead of
            // the row helpers.
            TextViewBindingAdapter.setText(this.mboundView31, descriptionText);
            TextViewBindingAdapter.setText(this.mboundView32, detailDescriptionText);
            BrowseSingleLineView.setContent(this.mboundView4, price);
            BrowseSingleLineView.setContent(this.mboundView5, memberPrice);
            BrowseSingleLineView.setContent(this.mboundView6, barCode);
            BrowseSingleLineView.setContent(this.mboundView7, priceShare);
            BrowseSingleLineView.setContent(this.mboundView8, boxSetting);
            // minSaleAmountView is a base-class field, but it is filled in this same pass like the
            // other rows.
            BrowseSingleLineView.setContent(this.minSaleAmountView, minSaleAmount);
        }
        // 0x20 is set only by invalidateAll. Titles, line limits, the image row's empty text and
        // the click listeners are therefore written on the first pass and after each full
        // invalidation, never on ordinary changes.
        if ((dirtyFlags & 0x20L) != 0) {
            BrowseSingleLineView nameView = this.mboundView1;
            // Most titles are string resources resolved through each row's own Resources.
            BrowseSingleLineView.setTitle(nameView, nameView.getResources().getString(R.string.ng_dish_combo_name));
            BrowseSingleLineView boxSelectView = this.mboundView10;
            BrowseSingleLineView.setTitle(boxSelectView, boxSelectView.getResources().getString(StringRes3.ng_dish_combo_box_select));
            BrowseSingleLineView boxNumView = this.mboundView11;
            BrowseSingleLineView.setTitle(boxNumView, boxNumView.getResources().getString(StringRes3.ng_dish_combo_box_num));
            BrowseSingleLineView sidePriceView = this.mboundView12;
            BrowseSingleLineView.setTitle(sidePriceView, sidePriceView.getResources().getString(R.string.ng_dish_combo_contain_side_price));
            BrowseSingleLineView methodPriceView = this.mboundView13;
            BrowseSingleLineView.setTitle(methodPriceView, methodPriceView.getResources().getString(R.string.ng_dish_combo_contain_method_price));
            BrowseSingleLineView aliasNameView = this.mboundView15;
            BrowseSingleLineView.setTitle(aliasNameView, aliasNameView.getResources().getString(R.string.ng_dish_combo_alias_name));
            BrowseSingleLineView numCodeView = this.mboundView16;
            BrowseSingleLineView.setTitle(numCodeView, numCodeView.getResources().getString(R.string.ng_dish_num_mnemonic_code));
            BrowseSingleLineView letterCodeView = this.mboundView17;
            BrowseSingleLineView.setTitle(letterCodeView, letterCodeView.getResources().getString(R.string.ng_dish_letter_mnemonic_code));
            // This title and several below are fixed literals rather than resource lookups.
            BrowseSingleLineView.setTitle(this.mboundView18, "\u5907\u6ce81");
            BrowseSingleLineView.setTitle(this.mboundView19, "\u5907\u6ce82");
            BrowseSingleLineView skuIdView = this.mboundView2;
            BrowseSingleLineView.setTitle(skuIdView, skuIdView.getResources().getString(R.string.ng_dish_combo_third_party_sku_id));
            BrowseSingleLineView saleStatusView = this.mboundView20;
            BrowseSingleLineView.setTitle(saleStatusView, saleStatusView.getResources().getString(StringRes3.ng_dish_sale_status));
            BrowseSingleLineView saleTimeView = this.mboundView21;
            BrowseSingleLineView.setTitle(saleTimeView, saleTimeView.getResources().getString(R.string.ng_dish_sale_time));
            BrowseSingleLineView deltaAmountView = this.mboundView23;
            BrowseSingleLineView.setTitle(deltaAmountView, deltaAmountView.getResources().getString(R.string.ng_dish_delta_amount));
            BrowseSingleLineView priceChangeView = this.mboundView24;
            BrowseSingleLineView.setTitle(priceChangeView, priceChangeView.getResources().getString(R.string.ng_dish_price_change_support));
            // The three tag rows and the bar code row allow two lines; the others keep the row's
            // default.
            BrowseSingleLineView.setMaxLines(this.mboundView25, 2);
            BrowseSingleLineView.setTitle(this.mboundView25, "\u7edf\u8ba1\u6807\u7b7e");
            BrowseSingleLineView.setTitle(this.mboundView26, "\u83dc\u54c1\u89d2\u6807");
            BrowseSingleLineView.setMaxLines(this.mboundView27, 2);
            BrowseSingleLineView.setTitle(this.mboundView27, "\u63cf\u8ff0\u6807\u7b7e");
            BrowseSingleLineView.setMaxLines(this.mboundView28, 2);
            BrowseSingleLineView.setTitle(this.mboundView28, "\u70b9\u9910\u6807\u7b7e");
            // The image row displays images through setImage, so its text content is set to an
            // empty string once here.
            BrowseSingleLineView.setContent(this.mboundView29, "");
            BrowseSingleLineView imageView = this.mboundView29;
            BrowseSingleLineView.setTitle(imageView, imageView.getResources().getString(R.string.ng_dish_combo_img));
            BrowseSingleLineView categoryView = this.mboundView3;
            BrowseSingleLineView.setTitle(categoryView, categoryView.getResources().getString(R.string.ng_dish_combo_category));
            BrowseSingleLineView spicyView = this.mboundView30;
            BrowseSingleLineView.setTitle(spicyView, spicyView.getResources().getString(R.string.ng_dish_spicy_degree));
            BrowseSingleLineView priceView = this.mboundView4;
            BrowseSingleLineView.setTitle(priceView, priceView.getResources().getString(R.string.ng_dish_combo_price));
            BrowseSingleLineView memberPriceView = this.mboundView5;
            BrowseSingleLineView.setTitle(memberPriceView, memberPriceView.getResources().getString(R.string.ng_dish_combo_member_price));
            BrowseSingleLineView.setMaxLines(this.mboundView6, 2);
            BrowseSingleLineView barCodeView = this.mboundView6;
            BrowseSingleLineView.setTitle(barCodeView, barCodeView.getResources().getString(StringRes3.ng_dish_bar_code));
            BrowseSingleLineView priceShareView = this.mboundView7;
            BrowseSingleLineView.setTitle(priceShareView, priceShareView.getResources().getString(R.string.ng_dish_combo_price_share));
            BrowseSingleLineView boxSettingView = this.mboundView8;
            BrowseSingleLineView.setTitle(boxSettingView, boxSettingView.getResources().getString(R.string.ng_dish_combo_box_setting));
            BrowseSingleLineView minAmountView = this.minSaleAmountView;
            BrowseSingleLineView.setTitle(minAmountView, minAmountView.getResources().getString(R.string.ng_dish_sale_min_amount));
            // Attaches the listeners built in the constructor as ClickListenerAdapter instances
            // with ids 2 and 1.
            this.secondActionView.setOnClickListener(this.mCallback2);
            this.firstActionView.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Applied under 0x32, apart from the presenter rows, so it can flip when only slot 1
            // changes.
            this.mboundView2.setVisibility(skuVisibility);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // Both box views are updated together under 0x35. When neither presenter flag allowed
            // them, mask 0x8000080 was clear and both end up 8 (GONE).
            this.mboundView8.setVisibility(boxSettingVisibility);
            this.mboundView9.setVisibility(boxGroupVisibility);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException if the object has the wrong type. An unknown id
        // returns false and changes nothing.
        if (BR.fragment == variableId) {
            // BR.fragment is routed to the presenter setter.
            setFragment((DishComboPresenter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DishComboViewModel) variable);
        } else if (BR.state == variableId) {
            setState((DishComboState) variable);
        } else {
            return false;
        }
        return true;
    }
}
