/*
 * Binds one combo SKU row to a DishComboSkuTO. executeBindings copies the model's minimum amount,
 * show name and price change text into the row's views. It makes the two input fields editable
 * only when the model grants the matching permission. Two change listeners write edits from those
 * inputs back into the same model, so text moves both ways. A bit mask in mDirtyFlags records what
 * must be rebound: setDishComboSku sets bit 0x1, invalidateAll sets 0x2, and executeBindings reads
 * and clears the mask under the object's lock before it touches any view.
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

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.edit.NgInputEditText;

public class ComboSkuItemBinding2 extends ComboSkuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Writes the current text of nameInput back into the model's minimum amount string. If no
     * model is bound yet, the edit is dropped and the model stays unchanged.
     */
    private ChangeListener minAmountListener = new ChangeListener() {
        @Override
        public void onChange() {
            String _presesntValue = TextViewBindingAdapter.getTextString(nameInput);
            DishComboSkuTO dishComboSkuTOD = dishComboSku;
            // dishComboSkuTOD != null
            boolean dishComboSkuTODJavaLangObjectNull = (dishComboSkuTOD) != (null);
            if (dishComboSkuTODJavaLangObjectNull) {
                dishComboSkuTOD.setMinAmountStr( _presesntValue);
            }
        }
    };
    /**
     * Same write-back path for skuInput, which stores its text as the model's price change string;
     * the edit is likewise dropped while no model is bound.
     */
    private ChangeListener priceChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String _presesntValue = TextViewBindingAdapter.getTextString(skuInput);
            DishComboSkuTO dishComboSkuTOD = dishComboSku;
            // dishComboSkuTOD != null
            boolean dishComboSkuTODJavaLangObjectNull = (dishComboSkuTOD) != (null);
            if (dishComboSkuTODJavaLangObjectNull) {
                dishComboSkuTOD.setPriceChangeNumStr( _presesntValue);
            }
        }
    };

    /**
     * Starts with every bit set, so the binding counts as pending before the first pass. The
     * constructor then replaces this value with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 5 to 8 of the bindings array are views found by resource id rather than by binding
        // tag. The private constructor casts them out of exactly these slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_dish_combo_optional_group_dish_title, 5);
        sViewsWithIds.put(R.id.ng_rmb, 6);
        sViewsWithIds.put(R.id.ng_lv_dish_combo_optional_group_status, 7);
        sViewsWithIds.put(R.id.ng_cost_price_tv, 8);
    }
    public ComboSkuItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots cover indexes 0 to 8, the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still due.
            if (!(((mDirtyFlags) == (0)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask instead of ORing into it. 0x2 alone still passes the 0x3 test in
            // executeBindings, so this refreshes every model-driven view and also reattaches the
            // text watchers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setDishComboSku(@Nullable final DishComboSkuTO dishComboSku) {
        // The field is assigned outside the lock; only the dirty mask is guarded.
        this.dishComboSku = dishComboSku;
        synchronized (this) {
            // Bit 0x1 triggers the model-driven view updates but not the watcher setup, which
            // needs bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dishComboSku);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears the mask in one locked step. A change that arrives
            // during binding then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        DishComboSkuTO comboSkuViewModel = dishComboSku;
        // 0 is View.VISIBLE, so the icon shows unless the SKU id permission check below fails.
        int iconViewVisibility = 0;
        long flag = 0x3L & dirtyFlags;
        String minAmountStr;
        String showName;
        boolean hasMinAmountPermission;
        boolean hasPriceChangePermission;
        String priceChangeNumStr;
        if (flag != 0) {
            // Each permission name comes from ComboField and is checked against the model
            // separately.
            String minAmountPermission = ComboField.COMBO_MINAMOUNT_PERMISSION.getPermissionName();
            String priceChangePermission = ComboField.COMBO_PRICECHANGE_PERMISSION.getPermissionName();
            String skuIdPermission = ComboField.COMBO_SKUID_PERMISSION.getPermissionName();
            boolean hasSkuIdPermission;
            if (comboSkuViewModel != null) {
                minAmountStr = comboSkuViewModel.getMinAmountStr();
                showName = comboSkuViewModel.getShowName();
                priceChangeNumStr = comboSkuViewModel.getPriceChangeNumStr();
                hasMinAmountPermission = comboSkuViewModel.hasPermission(minAmountPermission);
                hasPriceChangePermission = comboSkuViewModel.hasPermission(priceChangePermission);
                hasSkuIdPermission = comboSkuViewModel.hasPermission(skuIdPermission);
            } else {
                // With no model, every text becomes null and both inputs become read-only. The
                // icon is also hidden, because hasSkuIdPermission is false.
                minAmountStr = null;
                showName = null;
                priceChangeNumStr = null;
                hasSkuIdPermission = false;
                hasMinAmountPermission = false;
                hasPriceChangePermission = false;
            }
            if (flag != 0) {
                // Records which permission branch was taken in the local mask; only bits 0x1 and
                // 0x2 are tested afterwards.
                dirtyFlags |= hasSkuIdPermission ? 0x8L : 0x4L;
            }
            // the icon stays invisible without the sku id permission
            if (!hasSkuIdPermission) {
                iconViewVisibility = View.INVISIBLE;
            }
        } else {
            priceChangeNumStr = null;
            minAmountStr = null;
            showName = null;
            hasMinAmountPermission = false;
            hasPriceChangePermission = false;
        }

        // Example: after setDishComboSku alone the mask is 0x1, so this block runs and the 0x2
        // block below is skipped.
        if ((0x3L & dirtyFlags) != 0) {
            iconView.setVisibility(iconViewVisibility);

            TextViewBindingAdapter.setText(nameInput, minAmountStr);
            NgInputEditText.setEditable(nameInput, hasMinAmountPermission);

            TextViewBindingAdapter.setText(countView, showName);

            TextViewBindingAdapter.setText(skuInput, priceChangeNumStr);
            NgInputEditText.setEditable(skuInput, hasPriceChangePermission);
        }
        // Runs only after invalidateAll, which the constructor calls. Watchers are therefore
        // attached once per construction, not on every model change.
        if ((0x2L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, minAmountListener);
            TextViewBindingAdapter.setTextWatcher(skuInput, null, null, null, priceChangeListener);
        }
    }

    private ComboSkuItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[8], (ImageView) bindings[4], (RelativeLayout) bindings[5],
                (NgInputEditText) bindings[2], (LinearLayout) bindings[0], (LabelsView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[1], (NgInputEditText) bindings[3]);
        {
            // Clears the tags that mapBindings used to find these views and tags the root.
            // invalidateAll then makes the first pass bind everything.
            iconView.setTag(null);
            nameInput.setTag(null);
            contentLayout.setTag(null);
            countView.setTag(null);
            skuInput.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts without a type check, so any other object passed with this id throws
        // ClassCastException.
        if (BR.dishComboSku == variableId) {
            setDishComboSku((DishComboSkuTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
