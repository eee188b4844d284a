/*
 * Binds a BanquetMenuItemTO to a row layout through Android data binding. Setting the item or
 * invalidating marks bits in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the item's sale status, org type, description and
 * banquet name, and writes two texts and two visibilities into the views. The static table maps
 * four view ids to binding slots, and the private constructor hands all nine slots to the parent
 * binding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuItemTO;
import android.databinding.DataBindingComponent;

public class BanquetMenuItemBinding3 extends BanquetMenuItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot index in the array that mapBindings fills; slots 5 to 8 are found
     * through these ids.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, read and written under this object's lock outside the constructor;
     * values 4 to 32 record which way the sale and org-type checks went in the last pass.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewsWithIds.put(ViewIds8.ng_dish_banquet_menu_title_container, 5);
        viewsWithIds.put(ViewIds8.ng_dish_banquet_menu_arrow, 6);
        viewsWithIds.put(ViewIds8.line, 7);
        viewsWithIds.put(ViewIds8.line_fat, 8);
    }

    public BanquetMenuItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 9 slots, then hands the filled array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any earlier bits collapse into the single bit that
            // executeBindings tests with mask 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setMenuItem(@Nullable BanquetMenuItemTO menuItem) {
        // The views are not touched here; they change when the scheduled executeBindings runs.
        this.menuItem = menuItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero local fields, so nothing is observed and a field change
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Takes and clears the pending bits together, so a change arriving during this pass sets
        // new bits and schedules another pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BanquetMenuItemTO banquetMenuItemTO = this.menuItem;
        Integer saleStatus = null;
        String description = null;
        int orgTypeVisibility = 0;
        // Bit 1: menu item changed, bit 2: all bindings invalidated
        long changed = dirty & 3L;
        String banquetName;
        int saleStatusVisibility;
        if (changed != 0L) {
            Integer orgType;
            if (banquetMenuItemTO != null) {
                saleStatus = banquetMenuItemTO.getSaleStatus();
                description = banquetMenuItemTO.getMenuDescription();
                orgType = banquetMenuItemTO.getOrgType();
                banquetName = banquetMenuItemTO.getBanquetName();
            } else {
                banquetName = null;
                description = null;
                orgType = null;
            }
            // safeUnbox turns null into 0, so a missing sale status counts as not on sale, and a
            // null org type never equals 2.
            boolean onSale = ViewDataBinding.safeUnbox(saleStatus) == 1;
            boolean orgTypeMatches = ViewDataBinding.safeUnbox(orgType) == 2;
            if (changed != 0L) {
                // Records the chosen branch: saleStatus 1 adds bit 8, any other value adds bit 4.
                dirty |= onSale ? 8L : 4L;
            }
            if ((dirty & 3L) != 0L) {
                dirty |= orgTypeMatches ? 32L : 16L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE: saleStatus 1 shows stockView and any other
            // value hides it; orgType 2 leaves priceView visible, other values hide it.
            saleStatusVisibility = onSale ? 0 : 8;
            if (!orgTypeMatches) {
                orgTypeVisibility = 8;
            }
        } else {
            banquetName = null;
            saleStatusVisibility = 0;
        }
        // Views are written only when the item changed or everything was invalidated; a null item
        // clears both texts and hides both views.
        if ((dirty & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, description);
            this.priceView.setVisibility(orgTypeVisibility);
            this.stockView.setVisibility(saleStatusVisibility);
            TextViewBindingAdapter.setText(this.statusView, banquetName);
        }
    }

    private BanquetMenuItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[7], (View) bindings[8], (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[5]);
        // All bits are set first, then invalidateAll() replaces them with bit 2 so the first pass binds
        // everything.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags on the root and the four bound views are cleared once their views have been mapped.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.stockView.setTag(null);
        this.statusView.setTag(null);
        // Links the root view to this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.menuItem == variableId) {
            setMenuItem((BanquetMenuItemTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
