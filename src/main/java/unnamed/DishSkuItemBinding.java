/*
 * Data binding for one SKU detail item: it fills a divider, a spec title and a column of
 * BrowseSingleLineView rows from a DishSkuTO and a spec count. Setters record a dirty bit and
 * request a rebind, and executeBindings later snapshots the bits and updates only the groups they
 * select. Bit 1 marks sku, bit 2 marks count, and bit 4, set by invalidateAll, marks a full
 * refresh that also writes the fixed row titles. The private constructor maps eleven views and
 * ends with invalidateAll, so the first pass writes everything.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

public class DishSkuItemBinding extends DishSkuItemBindingBase  {

    /**
     * Both tables are null because the layout has no included layouts and no views bound by ID
     * only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    // views
    @NonNull
    private final View dividerView;
    @NonNull
    private final BrowseSingleLineView defaultSpecView;
    @NonNull
    private final BrowseSingleLineView specTitleView;
    @NonNull
    private final BrowseSingleLineView specNameView;
    @NonNull
    private final BrowseSingleLineView priceView;
    @NonNull
    private final BrowseSingleLineView memberPriceView;
    @NonNull
    private final BrowseSingleLineView costPriceView;
    @NonNull
    private final BrowseSingleLineView barcodeView;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long mDirtyFlags = -1L;

    public DishSkuItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings returns an 11-slot array of views, and the private constructor reads slots 0
        // to 10.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 11, sIncludes, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. A full refresh (bit 4) covers both the sku and count
            // groups, because their masks 0x5 and 0x6 both include that bit.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change reports false and triggers no
        // rebind.
        switch (localFieldId) {
            default: return false;
        }
    }

    // setters
    @Override
    public void setSku(@Nullable DishSkuTO sku) {
        // The field is set before the dirty bit, so the pending executeBindings reads the new
        // value.
        this.sku = sku;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setter that runs during
            // this pass marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DishSkuTO sku = this.sku;
        Integer count = this.count;
        // Mask 0x5 selects sku changes or a full refresh. For example, after setSku alone the
        // flags are 1, and only this group and the content rows update.
        long skuDirtyFlags = dirtyFlags & 0x5L;
        String skuMemberPriceText;
        String skuBarcode;
        String skuSpecName;
        String skuBoxName;
        String skuCostPriceText;
        String defaultSpecText;
        String relationBoxCountText;
        String skuPriceText;
        if (skuDirtyFlags != 0) {
            boolean skuDefaultSpec;
            int skuRelationBoxCount;
            if (sku != null) {
                skuMemberPriceText = sku.getMemberPriceText();
                skuBarcode = sku.getBarcode();
                skuSpecName = sku.getSpecName();
                skuBoxName = sku.getBoxName();
                skuPriceText = sku.getPriceText();
                skuDefaultSpec = sku.isDefaultSpec();
                skuRelationBoxCount = sku.getRelationBoxCount();
                skuCostPriceText = sku.getCostPriceText();
            } else {
                // A null sku leaves every text null and the box count at 0, so the box count row
                // still shows 0 followed by the fixed suffix.
                skuCostPriceText = null;
                skuMemberPriceText = null;
                skuBarcode = null;
                skuRelationBoxCount = 0;
                skuSpecName = null;
                skuBoxName = null;
                skuPriceText = null;
                skuDefaultSpec = false;
            }
            if (skuDirtyFlags != 0) {
                if(skuDefaultSpec) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The default-spec row shows one of two fixed strings, chosen by isDefaultSpec.
            defaultSpecText = skuDefaultSpec ? "\u662f" : "\u5426";
            relationBoxCountText = skuRelationBoxCount + "\u4e2a";
        } else {
            skuCostPriceText = null;
            skuMemberPriceText = null;
            skuBarcode = null;
            relationBoxCountText = null;
            skuPriceText = null;
            defaultSpecText = null;
            skuSpecName = null;
            skuBoxName = null;
        }
        long countDirtyFlags = dirtyFlags & 0x6L;
        String specTitleText;
        int dividerVisibility;
        if (countDirtyFlags != 0) {
            // The count is appended as it stands, so a null count gives the title text followed by
            // "null".
            specTitleText = specTitleView.getResources().getString(StringRes3.ng_dish_spec_title) + count;
            // safeUnbox turns a null count into 0.
            int countValue = ViewDataBinding.safeUnbox(count);
            // the divider is hidden for the first spec only
            int showDivider = 1;
            if (countValue == 1) {
                showDivider = 0;
            }
            if (countDirtyFlags != 0) {
                if (showDivider != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // For count 1, showDivider is 0 and the divider gets 8 (GONE). Count 2, or a null
            // count unboxed to 0, gives 0 (VISIBLE).
            dividerVisibility = showDivider != 0 ? 0 : 8;
        } else {
            // These defaults only satisfy definite assignment; the 0x6 block that applies the
            // values runs only when the branch above ran.
            dividerVisibility = 0;
            specTitleText = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            BrowseSingleLineView.setContent(this.boxCountView, relationBoxCountText);
            BrowseSingleLineView.setContent(this.boxSelectView, skuBoxName);
            BrowseSingleLineView.setContent(this.defaultSpecView, defaultSpecText);
            BrowseSingleLineView.setContent(this.specNameView, skuSpecName);
            BrowseSingleLineView.setContent(this.priceView, skuPriceText);
            BrowseSingleLineView.setContent(this.memberPriceView, skuMemberPriceText);
            BrowseSingleLineView.setContent(this.costPriceView, skuCostPriceText);
            BrowseSingleLineView.setContent(this.barcodeView, skuBarcode);
        }
        // Row titles and the barcode's two-line limit are fixed, so they are written only on a
        // full refresh (bit 4), that is, the first bind and any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            BrowseSingleLineView.setTitle(this.boxCountView, this.boxCountView.getResources().getString(StringRes3.ng_dish_combo_box_num));
            BrowseSingleLineView.setTitle(this.boxSelectView, this.boxSelectView.getResources().getString(StringRes3.ng_dish_combo_box_select));
            BrowseSingleLineView.setTitle(this.defaultSpecView, this.defaultSpecView.getResources().getString(StringRes3.ng_specs_setting_default));
            BrowseSingleLineView.setTitle(this.specNameView, this.specNameView.getResources().getString(StringRes3.ng_dish_spec_name_title));
            BrowseSingleLineView.setTitle(this.priceView, this.priceView.getResources().getString(StringRes3.ng_dish_price_title));
            BrowseSingleLineView.setTitle(this.memberPriceView, this.memberPriceView.getResources().getString(StringRes3.ng_dish_member_price_title));
            BrowseSingleLineView.setTitle(this.costPriceView, this.costPriceView.getResources().getString(StringRes3.ng_dish_cost_price));
            BrowseSingleLineView.setMaxLines(this.barcodeView, 2);
            BrowseSingleLineView.setTitle(this.barcodeView, this.barcodeView.getResources().getString(StringRes3.ng_dish_bar_code));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
            BrowseSingleLineView.setTitle(this.specTitleView, specTitleText);
        }
    }

    private DishSkuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BrowseSingleLineView) bindings[9]
            , (BrowseSingleLineView) bindings[8]
            );
        // Clears each view's tag, which mapBindings used to locate the views.
        this.boxCountView.setTag(null);
        this.boxSelectView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.defaultSpecView = (BrowseSingleLineView) bindings[10];
        this.defaultSpecView.setTag(null);
        this.specTitleView = (BrowseSingleLineView) bindings[2];
        this.specTitleView.setTag(null);
        this.specNameView = (BrowseSingleLineView) bindings[3];
        this.specNameView.setTag(null);
        this.priceView = (BrowseSingleLineView) bindings[4];
        this.priceView.setTag(null);
        this.memberPriceView = (BrowseSingleLineView) bindings[5];
        this.memberPriceView.setTag(null);
        this.costPriceView = (BrowseSingleLineView) bindings[6];
        this.costPriceView.setTag(null);
        this.barcodeView = (BrowseSingleLineView) bindings[7];
        this.barcodeView.setTag(null);
        setRootTag(root);

        // Schedules the first full bind, so titles and contents appear without any setter call.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException at the cast; null passes through.
        if (BR.sku == variableId) {
            setSku((DishSkuTO) variable);
        } else if (BR.count == variableId) {
            setCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
