/*
 * Binds one DishComboSkuTO to a combo row. executeBindings copies the sku's show name, formatted
 * sale price, percent text and minimum-amount text into the views, and enables each input only
 * where the sku holds the matching permission. Two change listeners write user edits back into the
 * same sku. setDishComboSku and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings takes and clears those bits under the object lock. The first pass after
 * construction also attaches the text watchers.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.edit.NgInputEditText;

public class ComboSkuBinding extends ComboFixedGroupItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 9 hold the views found by id; mapBindings fills the other slots of the
        // ten-element array passed to the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_dish_combo_fixed_group_dish_title, 6);
        sViewsWithIds.put(R.id.ng_percent_tv, 7);
        sViewsWithIds.put(R.id.ng_lv_dish_combo_fixed_group_status, 8);
        sViewsWithIds.put(R.id.ng_cost_price_tv, 9);
    }
    // Inverse Binding Event Handlers
    private ChangeListener comboPercentListener = new ChangeListener() {
        // Copies etName's text into the bound sku's percentStr. The sku is read once into a local
        // so the null check and the write see the same object, and an edit made while no sku is
        // bound is dropped.
        @Override
        public void onChange() {
            // Inverse of dishComboSku.percentStr
            java.lang.String viewmodelDishComboSkuPercentStr = TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            DishComboSkuTO viewmodelDishComboSku = dishComboSku;
            if (viewmodelDishComboSku != null) {
                viewmodelDishComboSku.setPercentStr(viewmodelDishComboSkuPercentStr);
            }
        }
    };
    /**
     * Same pattern for etPrice: its text goes into the bound sku's minAmountStr, or nowhere if no
     * sku is bound.
     */
    private ChangeListener comboMinAmountListener = new ChangeListener() {
        @Override
        public void onChange() {
            // Inverse of dishComboSku.minAmountStr
            java.lang.String viewmodelDishComboSkuMinAmountStr = TextViewBindingAdapter.getTextString(etPrice);
            // localize variables for thread safety
            DishComboSkuTO viewmodelDishComboSku = dishComboSku;
            if (viewmodelDishComboSku != null) {
                viewmodelDishComboSku.setMinAmountStr(viewmodelDishComboSkuMinAmountStr);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 2, the
     * invalidate-all bit that also triggers watcher setup.
     */
    private long mDirtyFlags = -1L;

    public ComboSkuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ComboSkuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[9], (RelativeLayout) bindings[6], (ImageView) bindings[4],
                (NgInputEditText) bindings[5], (NgInputEditText) bindings[3], (LinearLayout) bindings[0],
                (LabelsView) bindings[8], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[2]);
        // Clears the tags of the six views in slots 0 to 5, the ones not listed in sViewsWithIds,
        // once mapping is done.
        ivMinAmount.setTag(null);
        etName.setTag(null);
        etPrice.setTag(null);
        llRoot.setTag(null);
        tvName.setTag(null);
        tvSalePrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting, including the invalidate-all bit set by the
            // constructor before the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setDishComboSku(@Nullable DishComboSkuTO dishComboSku) {
        this.dishComboSku = dishComboSku;
        synchronized (this) {
            // OR keeps a pending invalidate-all bit, so a sku set before the first bind still lets
            // that bind attach the watchers.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.dishComboSku);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so changes made inside an
        // already bound sku appear only after setDishComboSku or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a bit set by another thread after this point leads to
        // a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DishComboSkuTO dishComboSku = this.dishComboSku;
        int vmVisbile = 0;
        // Bits 1 and 2: either a new sku or invalidate-all makes every sku-derived value be
        // recomputed.
        long changedFlags = dirtyFlags & 3L;
        java.lang.String minAmountStr;
        java.lang.String showName;
        java.lang.String percentStr;
        boolean hasMinAmountPermission;
        boolean hasPercentPermission;
        java.lang.String priceStrResult;

        if (changedFlags != 0) {
            java.lang.String minAmountPermissionName = ComboField.COMBO_MINAMOUNT_PERMISSION.getPermissionName();
            java.lang.String percentPermissionName = ComboField.COMBO_PERCENT_PERMISSION.getPermissionName();
            long salePrice;
            if (dishComboSku != null) {
                minAmountStr = dishComboSku.getMinAmountStr();
                showName = dishComboSku.getShowName();
                percentStr = dishComboSku.getPercentStr();
                salePrice = dishComboSku.getSalePrice();
                hasMinAmountPermission = dishComboSku.hasPermission(minAmountPermissionName);
                hasPercentPermission = dishComboSku.hasPermission(percentPermissionName);
            } else {
                salePrice = 0L;
                minAmountStr = null;
                showName = null;
                percentStr = null;
                hasPercentPermission = false;
                hasMinAmountPermission = false;
            }
            if (changedFlags != 0) {
                dirtyFlags |= hasMinAmountPermission ? 8L : 4L;
            }
            priceStrResult = NgPriceUtils.formatWithYenSymbol(salePrice);
            if (!hasMinAmountPermission) {
                // 4 is View.INVISIBLE, so the icon keeps its space. With the permission, vmVisbile
                // stays 0, which is View.VISIBLE.
                vmVisbile = 4;
            }
        } else {
            priceStrResult = null;
            minAmountStr = null;
            showName = null;
            percentStr = null;
            hasPercentPermission = false;
            hasMinAmountPermission = false;
        }
        // Example: calling setDishComboSku(sku) after the first bind leaves dirtyFlags at 1, so
        // this block refreshes every view while the block below is skipped and no second watcher
        // is added.
        if ((dirtyFlags & 3L) != 0) {
            this.ivMinAmount.setVisibility(vmVisbile);
            TextViewBindingAdapter.setText(this.etName, percentStr);
            NgInputEditText.setEditable(this.etName, hasPercentPermission);
            TextViewBindingAdapter.setText(this.etPrice, minAmountStr);
            NgInputEditText.setEditable(this.etPrice, hasMinAmountPermission);
            TextViewBindingAdapter.setText(this.tvName, showName);
            TextViewBindingAdapter.setText(this.tvSalePrice, priceStrResult);
        }

        if ((dirtyFlags & 2L) != 0) {
            // Runs only on an invalidate-all pass. After it, each listener fires on text changes
            // of its own input.
            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null, comboPercentListener);
            TextViewBindingAdapter.setTextWatcher(this.etPrice, null, null, null, comboMinAmountListener);
        }
    }

    /* flag mapping
        flag 0 (0x1L): dishComboSku
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): dishComboSku.hasPermission(ComboField.COMBO_MINAMOUNT_PERMISSION.getPermissionName()) is false
        flag 3 (0x8L): dishComboSku.hasPermission(ComboField.COMBO_MINAMOUNT_PERMISSION.getPermissionName()) is true
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable that is not a DishComboSkuTO makes the cast throw ClassCastException instead
        // of returning false.
        if (BR.dishComboSku == variableId) {
            setDishComboSku((DishComboSkuTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
