/*
 * Data binding for a combo sku row that fills three text views from a DishComboSkuTO. setSkuTO and
 * invalidateAll set dirty bits under a lock and request a rebind; executeBindings takes and clears
 * the bits, then copies the show name, price change and minimum amount strings into the views when
 * bit 0x1 or 0x4 is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

public class DishComboSkuBinding extends DishComboSkuBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the labels view id to slot 4 of the array that mapBindings fills; slot 0 is the root,
     * and slots 1 to 3 hold the text views passed to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout root;
    /**
     * Bit 0x1 means skuTO changed and 0x4 means everything is invalid; zero means nothing is
     * pending.
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_lv_dish_combo_optional_group_status, 4);
    }

    public DishComboSkuBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, DishComboSkuBinding.sIncludes, DishComboSkuBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than adding to them; 4 alone is enough because
            // executeBindings tests the 0x5 mask.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int indexInBinding, final Object o, final int indexInChange) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void setSkuTO(@Nullable final DishComboSkuTO skuTO) {
        this.skuTO = skuTO;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.skuTO);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits under one lock means a setSkuTO arriving mid-bind sets
        // fresh bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String minAmountStr = null;
        final DishComboSkuTO skuTO = this.skuTO;
        String showName = null;
        long n = dirtyFlags & 0x5L;
        String priceChangeStr = null;
        if (n != 0L) {
            if (skuTO != null) {
                showName = skuTO.getShowName();
                minAmountStr = skuTO.getMinAmountStr();
                priceChangeStr = skuTO.getPriceChangeStr();
            } else {
                minAmountStr = null;
                priceChangeStr = null;
            }
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.nameText, (CharSequence)showName);
            TextViewBindingAdapter.setText(this.priceChangeText, (CharSequence)priceChangeStr);
            TextViewBindingAdapter.setText(this.minAmountText, (CharSequence)minAmountStr);
        }
    }

    private DishComboSkuBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (LabelsView)array[4], (TextView)array[1], (TextView)array[3], (TextView)array[2]);
        // Starts with every bit set; invalidateAll below then narrows it to 4, which still
        // triggers the first full bind.
        this.dirtyFlags = -1L;
        (this.root = (RelativeLayout)array[0]).setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.priceChangeText.setTag((Object)null);
        this.minAmountText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.skuTO == variableId) {
            setSkuTO((DishComboSkuTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
