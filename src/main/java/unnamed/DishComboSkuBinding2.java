/*
 * Binds one DishComboSkuTO to a combo SKU row: dish name, yen-formatted sale price, minimum-amount
 * input and its icon. The permission named by COMBO_MINAMOUNT_PERMISSION decides whether the input
 * is editable and whether the icon is visible. Edits in the input flow back into the item through
 * a text watcher. setItem and invalidateAll mark bits in dirtyFlags under a lock and request a
 * rebind. executeBindings then copies and clears those bits and updates only the views the set
 * bits cover.
 */
package unnamed;

import android.databinding.ViewDataBinding;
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
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class DishComboSkuBinding2 extends BaseDishComboBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 5 and 6, which are views the layout carries ids for but no
     * bound expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ng_dish_combo_fixed_group_dish_title, 5);
        sViewsWithIds.put(R.id.ng_lv_dish_combo_fixed_group_status, 6);
    }

    /**
     * Runs on each text change once registered in executeBindings. It copies the input's text into
     * the current item's minAmountStr, and does nothing while item is null.
     */
    private ChangeListener minAmountListener = new ChangeListener() {
        @Override
        public void onChange() {
            String minAmountStr = TextViewBindingAdapter.getTextString(minAmountInput);
            DishComboSkuTO tempDishComboSkuTO = item;

            if (tempDishComboSkuTO != null) {
                tempDishComboSkuTO.setMinAmountStr(minAmountStr);
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll. Bit 0x1 marks a new item and bit 0x2 marks a full rebind.
     */
    private long dirtyFlags = -1L;

    public DishComboSkuBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven binding slots, indices 0 to 6, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DishComboSkuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[4]
                , (NgInputEditText) bindings[3]
                , (LinearLayout) bindings[0]
                , (LabelsView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Resets the tags the binding lookup relied on, so these views carry no stale tag after
        // mapping.
        this.minAmountIcon.setTag(null);
        this.minAmountInput.setTag(null);
        this.rootLayout.setTag(null);
        this.dishNameText.setTag(null);
        this.salePriceText.setTag(null);

        setRootTag(root);
        // Sets bit 0x2 so the first pass both fills the views and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setItem(@Nullable DishComboSkuTO item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them under the lock. A setItem arriving
            // mid-pass then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int visibilityInt = 0;
        String permissionName = null;
        DishComboSkuTO tempDishComboSkuTO = item;
        String showName = null;
        String formatWithYen = null;
        String minAmountStr = null;
        String a = null;
        long salePrice = 0;
        boolean isHasPermission = false;

        // Entered for a new item (0x1) or a full rebind (0x2), since 0x3 covers both bits.
        if ((dirtyFlags & 0x3L) != 0) {
            permissionName = ComboField.COMBO_MINAMOUNT_PERMISSION.getPermissionName();

            // With a null item the defaults apply: null texts, price 0 formatted with the yen
            // symbol, and no permission. The icon is then INVISIBLE and the input is not editable.
            if (tempDishComboSkuTO != null) {
                minAmountStr = tempDishComboSkuTO.getMinAmountStr();
                showName = tempDishComboSkuTO.getShowName();
                salePrice = tempDishComboSkuTO.getSalePrice();
                isHasPermission = tempDishComboSkuTO.hasPermission(permissionName);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isHasPermission) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            formatWithYen = NgPriceUtils.formatWithYenSymbol(salePrice);
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            visibilityInt = isHasPermission ? View.VISIBLE : View.INVISIBLE;
            a = minAmountStr;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.minAmountIcon.setVisibility(visibilityInt);

            TextViewBindingAdapter.setText(this.minAmountInput, a);
            NgInputEditText.setEditable(this.minAmountInput, isHasPermission);
            TextViewBindingAdapter.setText(this.dishNameText, showName);
            TextViewBindingAdapter.setText(this.salePriceText, formatWithYen);
        }
        // The watcher is attached only on a full rebind, not on every setItem, so it is registered
        // once per invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.minAmountInput, null, null, null, minAmountListener);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            // A variable that is not a DishComboSkuTO fails this cast with ClassCastException.
            setItem((DishComboSkuTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
