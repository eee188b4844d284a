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
import android.widget.TextView;

/**
 * Binding for the ng_goods_discount_dish_item row: the dish name, its price before and after the
 * discount, and its status labels.
 */
public class GoodsDiscountDishItemBindingImpl extends GoodsDiscountDishItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; slots 1 to 7 are the row's views by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.original_price_text, 5);
        sViewsWithIds.put(R.id.discount_text, 6);
        sViewsWithIds.put(R.id.tag_text, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full rebind; -1 sets every bit so the first pass binds.
     */
    private long mDirtyFlags = -1L;

    public GoodsDiscountDishItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GoodsDiscountDishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((GoodsDiscountDishItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable GoodsDiscountDishItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDiscountDishItem item = this.item;
        String itemDisplayName = null;
        String itemSubtitle = null;
        String itemPrice2 = null;
        String itemSaleStatusText = null;
        int itemSaleVisibility = 0;
        String itemStatusText = null;
        int itemStatusVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the texts are null and both labels stay VISIBLE (0).
            if (item != null) {
                itemDisplayName = item.getDisplayName();
                itemSubtitle = item.getSubtitle();
                itemPrice2 = item.getPrice2();
                itemSaleStatusText = item.getSaleStatusText();
                itemSaleVisibility = item.getSaleVisibility();
                itemStatusText = item.getStatusText();
                itemStatusVisibility = item.getStatusVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemDisplayName);
            // The price before the discount; the adapter strikes it through.
            TextViewBindingAdapter.setText(this.originalPriceText, itemSubtitle);
            TextViewBindingAdapter.setText(this.priceText, itemPrice2);
            TextViewBindingAdapter.setText(this.discountText, itemSaleStatusText);
            this.discountText.setVisibility(itemSaleVisibility);
            TextViewBindingAdapter.setText(this.tagText, itemStatusText);
            this.tagText.setVisibility(itemStatusVisibility);
        }
    }
}
