/*
 * Data-binding class that fills a layout of a container, a browse-style line and a text view from
 * a discount rule item. A long bit mask records pending work: bit 1 means the item changed, and
 * bit 2 means a full refresh that also sets the fixed title. Setters and invalidateAll set bits
 * under the object lock and request a rebind. executeBindings later takes and clears the mask
 * under the same lock and then updates the views.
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

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

public class DishDiscountBinding extends DishDiscountBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final BrowseSingleLineView browseView;
    @NonNull
    private final TextView valueView;
    /**
     * Starts as -1 so every bit is set; the constructor's invalidateAll then replaces it with 2,
     * which still passes the mask-3 test.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending item bit is dropped, but 2 & 3 is nonzero, so
            // the item-driven updates still run.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observable fields, so no field change ever needs
        // handling.
        return false;
    }

    @Override
    public void setItem(@Nullable GoodsDiscountRuleItem item) {
        this.mItem = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // Copying and resetting in one locked step means a change made during binding sets
            // fresh bits for another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String discountRate = null;
        String discountValue = null;
        GoodsDiscountRuleItem item = this.mItem;
        // A null item leaves both strings null, and the views are still set below, which clears
        // them.
        if ((flags & 3L) != 0L && item != null) {
            discountRate = item.getRateLabel();
            discountValue = item.getDescription();
        }

        if ((flags & 3L) != 0L) {
            BrowseSingleLineView.setContent(this.browseView, discountRate);
            TextViewBindingAdapter.setText(this.valueView, discountValue);
        }

        if ((flags & 2L) != 0L) {
            // The title is constant, so it is set only on a full refresh and not on each item
            // change.
            BrowseSingleLineView.setTitle(this.browseView, "菜品折扣率");
        }

    }

    private DishDiscountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.browseView = (BrowseSingleLineView)bindings[1];
        this.browseView.setTag(null);
        this.valueView = (TextView)bindings[2];
        this.valueView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public DishDiscountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((GoodsDiscountRuleItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
