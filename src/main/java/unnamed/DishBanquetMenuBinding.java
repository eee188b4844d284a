/*
 * Binds the banquet menu header layout. The constructor maps the inflated views into an array,
 * hands twelve of them to the parent and keeps the root and two remark text views itself.
 * setBanquetMenu and invalidateAll set dirty bits and request a rebind; executeBindings then takes
 * and clears those bits under the lock and writes the two remark strings into their views. Bit 0x1
 * means the menu changed and bit 0x2 means everything must refresh.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;

public class DishBanquetMenuBinding extends BanquetMenuDetailHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INT_ARRAY;
    static {
        // Maps view ids to binding array slots 3 to 14; slots 0 to 2 hold the root and the two
        // remark views, found through their binding tags.
        SPARSE_INT_ARRAY = new SparseIntArray();
        SPARSE_INT_ARRAY.put(ViewIds8.name, 3);
        SPARSE_INT_ARRAY.put(ViewIds8.price, 4);
        SPARSE_INT_ARRAY.put(ViewIds8.category, 5);
        SPARSE_INT_ARRAY.put(ViewIds8.code, 6);
        SPARSE_INT_ARRAY.put(ViewIds8.belongs, 7);
        SPARSE_INT_ARRAY.put(ViewIds8.sale_state, 8);
        SPARSE_INT_ARRAY.put(ViewIds8.price_change, 9);
        SPARSE_INT_ARRAY.put(ViewIds8.ng_dish_banquet_menu_des, 10);
        SPARSE_INT_ARRAY.put(ViewIds8.ng_dish_title, 11);
        SPARSE_INT_ARRAY.put(ViewIds8.ng_dish_header_container, 12);
        SPARSE_INT_ARRAY.put(ViewIds8.banquet_percent, 13);
        SPARSE_INT_ARRAY.put(ViewIds8.banquet_cost_price, 14);
    }
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    private final TextView remarkOneView;
    @NonNull
    private final TextView remarkTwoView;

    public DishBanquetMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot for each of indexes 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, SPARSE_INT_ARRAY));
    }
    private DishBanquetMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parent constructor's parameter order, and each
        // slot number must match SPARSE_INT_ARRAY or the wrong view is cast.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.rootView = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootView.setTag(null);
        this.remarkOneView = (TextView) bindings[1];
        this.remarkOneView.setTag(null);
        this.remarkTwoView = (TextView) bindings[2];
        this.remarkTwoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 alone already makes executeBindings refresh
            // every view.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setBanquetMenu(@Nullable BanquetMenuTO banquetMenu) {
        this.banquetMenu = banquetMenu;
        synchronized(this) {
            // Marks only the menu bit, under the lock because executeBindings reads and clears the
            // flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.banquetMenu);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String banquetMenuRemarkOne = null;
        java.lang.String banquetMenuRemarkTwo = null;
        BanquetMenuTO banquetMenu = this.banquetMenu;

        // Either bit triggers the read; a null menu leaves both strings null, so both views get
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (banquetMenu != null) {
                    // read banquetMenu.remarkOne
                    banquetMenuRemarkOne = banquetMenu.getRemarkOne();
                    // read banquetMenu.remarkTwo
                    banquetMenuRemarkTwo = banquetMenu.getRemarkTwo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.remarkOneView, banquetMenuRemarkOne);
            TextViewBindingAdapter.setText(this.remarkTwoView, banquetMenuRemarkTwo);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: the banquetMenu id stores the value (cast to BanquetMenuTO, so another type
        // throws ClassCastException) and returns true; any other id returns false and changes
        // nothing.
        if (BR.banquetMenu == variableId) {
            setBanquetMenu((BanquetMenuTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
