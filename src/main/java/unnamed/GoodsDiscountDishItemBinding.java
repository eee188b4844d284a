/*
 * Holds the views of one discounted dish row and the single item shown in it, wired through data
 * binding. The static bind methods attach to an already inflated root and return the concrete
 * binding made for that layout, which implements setItem; getItem reads back the protected field.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class GoodsDiscountDishItemBinding extends ViewDataBinding {

    /**
     * Marked bindable so layout expressions can observe it; a field not yet set is null, which is
     * why getItem is nullable.
     */
    @Bindable
    protected GoodsDiscountDishItem item;

    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView tagText;

    /**
     * Each view reference is assigned once here and is final, so the views taken from the layout
     * cannot be swapped later; the first three arguments go to ViewDataBinding unchanged.
     */
    protected GoodsDiscountDishItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView image, LinearLayout container, TextView nameText,
                                           TextView priceText, TextView originalPriceText, TextView discountText,
                                           TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.nameText = nameText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.tagText = tagText;
    }

    public static GoodsDiscountDishItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoodsDiscountDishItemBinding bind(@NonNull View root, @Nullable Object component) {
        // The root must have been inflated from this layout id, because the result is cast
        // straight to this type.
        return (GoodsDiscountDishItemBinding) ViewDataBinding.bind(component, root, LayoutRes4.ng_goods_discount_dish_item);
    }

    @Nullable
    public GoodsDiscountDishItem getItem() {
        return item;
    }

    public abstract void setItem(@Nullable GoodsDiscountDishItem item);
}
