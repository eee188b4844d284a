/*
 * Abstract data-binding base for a promotion list row, holding its button, two text views and
 * image plus the bound PromotionAddVo. A subclass implements setItem to store the item and refresh
 * the views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

abstract public class PromotionAddListItemBinding extends ViewDataBinding {
    @Bindable
    protected PromotionAddVo item;
    @NonNull
    public final Button addButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitleText;
    protected PromotionAddListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addButton, TextView titleText, ImageView image, TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.titleText = titleText;
        this.image = image;
        this.subtitleText = subtitleText;
    }
    public abstract void setItem(@Nullable PromotionAddVo item);
    @Nullable
    public PromotionAddVo getItem() {
        return item;
    }
    /**
     * Binds an already inflated root view with the default binding component rather than inflating
     * a layout; the cast assumes the binding created for ng_promotion_add_list_item is of this
     * type.
     */
    public static PromotionAddListItemBinding inflate(@NonNull View root) {
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PromotionAddListItemBinding inflate(@NonNull View root, @Nullable Object bindingComponent) {
        return (PromotionAddListItemBinding)ViewDataBinding.bind(bindingComponent, root, LayoutRes4.ng_promotion_add_list_item);
    }
}
