/*
 * Binds a dish SKU object to a row layout with a spec name, a price/member-price text, a box name
 * and a box price. setDishSku stores the object, sets dirty bit 1 and asks for a rebind.
 * invalidateAll sets bit 2. executeBindings reads and clears the flags under the lock, then writes
 * all four texts whenever either bit was set. Field changes are never observed, so a new text
 * appears only after setDishSku or invalidateAll.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;

public class DishSkuBinding extends DishSkuBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ll_dish_box id to slot 5 of the bound-view array, and the private constructor reads
     * that slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout dishSkuBox;
    @NonNull
    private final TextView dishSkuSpecName;
    @NonNull
    private final TextView dishSkuPriceAndMemberPrice;
    @NonNull
    private final TextView dishSkuBoxName;
    @NonNull
    private final TextView dishSkuBoxPrice;
    /**
     * Starts as -1 (all bits set), so the first executeBindings always writes the texts, even if
     * setDishSku was never called.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_dish_box, 5);
    }

    public DishSkuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: slots 0–4 are the tagged views kept here, and slot 5 comes from
        // the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, DishSkuBinding.sIncludes, DishSkuBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own still makes executeBindings' mask of 0x3 non-zero, so every text is
            // refreshed.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setDishSku(@Nullable DishSkuTO dishSku) {
        this.dishSku = dishSku;
        synchronized (this) {
            // Bit 1 is set under the lock, so it cannot be lost in a read-and-clear running at the
            // same time in executeBindings.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.dishSku);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset in one locked step; a change made after this point
            // sets a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DishSkuTO dishSku = this.dishSku;
        String boxName = null;
        String price = null;
        String spec = null;
        String boxPrice = null;
        // Keeps only bits 1 and 2. Example: flags 1 after setDishSku gives n = 1, flags 2 after
        // invalidateAll gives n = 2, and both lead to an update.
        final long n = dirtyFlags & 0x3L;
        // If dishSku is null, the four strings stay null and all four TextViews are set to null
        // text.
        if (n != 0L && dishSku != null) {
            boxName = dishSku.getBoxNameText();
            price = dishSku.getPriceAndMemberPriceText();
            spec = dishSku.getSpecName();
            boxPrice = dishSku.getDishBoxPriceText();
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.dishSkuSpecName, spec);
            TextViewBindingAdapter.setText(this.dishSkuPriceAndMemberPrice, price);
            TextViewBindingAdapter.setText(this.dishSkuBoxName, boxName);
            TextViewBindingAdapter.setText(this.dishSkuBoxPrice, boxPrice);
        }
    }

    private DishSkuBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot 5 (the ll_dish_box view) goes to the parent class, and the constructor keeps the
        // other five views itself.
        super(bindingComponent, root, 0, (LinearLayout)array[5]);
        this.dishSkuBox = (LinearLayout)array[0];
        this.dishSkuBox.setTag(null);
        this.dishSkuSpecName = (TextView)array[1];
        this.dishSkuSpecName.setTag(null);
        this.dishSkuPriceAndMemberPrice = (TextView)array[2];
        this.dishSkuPriceAndMemberPrice.setTag(null);
        this.dishSkuBoxName = (TextView)array[3];
        this.dishSkuBoxName.setTag(null);
        this.dishSkuBoxPrice = (TextView)array[4];
        this.dishSkuBoxPrice.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty, so the texts are written on the first binding pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dishSku == variableId) {
            setDishSku((DishSkuTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
