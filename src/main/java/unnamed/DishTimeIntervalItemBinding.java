/*
 * Binds a layout row that shows a menu item. It maps seven views from the inflated layout, puts
 * the item's name into one text view and puts a fixed disabled-status string into another.
 * mDirtyFlags tracks pending work: bit 1 means the menu item changed, and bit 2 means everything
 * is invalid. executeBindings reads and clears the flags under the object lock, then updates only
 * the views whose bits are set.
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

import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class DishTimeIntervalItemBinding extends MenuItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ng_dish_time_title, 3);
        sViewsWithIds.put(R.id.ng_dish_time_interval_hq, 4);
        sViewsWithIds.put(R.id.ng_dish_time_item_arrow, 5);
        sViewsWithIds.put(R.id.ng_dish_time_interval_menu_item_description, 6);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks all bindings dirty; because executeBindings tests against mask 3 and
            // bit 2, both the name and the status text are rebound.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setMenuItem(@Nullable StoreMenuListTO.MenuListItemTO menuListItemTO) {
        this.menuItem = menuListItemTO;
        synchronized (this) {
            // Bit 1 only refreshes the name text; the status string is set only when bit 2 is on.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str = null;
        StoreMenuListTO.MenuListItemTO menuListItemTO = this.menuItem;
        // Mask 3 covers both bits, so flags 1 (item changed) and flags 2 (invalidateAll) both
        // rebind the name. A null item writes null text.
        if ((j & 3) != 0 && menuListItemTO != null) {
            str = menuListItemTO.getName();
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.unitView, str);
        }
        if ((j & 2) != 0) {
            TextViewBindingAdapter.setText(this.statusView, this.statusView.getResources().getString(R.string.ng_dish_time_interval_menu_item_disable));
        }
    }

    private DishTimeIntervalItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Array slots are handed to the superclass as its view fields in order, so these indexes
        // must agree with sViewsWithIds and the layout.
        super(dataBindingComponent, view, 0, (TextView) objArr[4], (RelativeLayout) objArr[0], (TextView) objArr[6], (TextView) objArr[1], (ImageView) objArr[5], (LinearLayout) objArr[3], (TextView) objArr[2]);
        // -1 sets every bit until invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        this.unitView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public DishTimeIntervalItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count of 7 matches the highest slot index used, 6, plus one.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.menuItem == variableId) {
            setMenuItem((StoreMenuListTO.MenuListItemTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
