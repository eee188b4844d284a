/*
 * Abstract data binding for a list row, holding six non-null TextView references that the
 * constructor stores once. The static bind methods turn an already inflated view into this binding
 * by calling ViewDataBinding.bind with the layout id LayoutRes4.ng_promotion_manage_item.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class PromotionManageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView ruleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;

    /**
     * The first three arguments go unchanged to ViewDataBinding; the six views are kept in final
     * fields.
     */
    protected PromotionManageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView nameText, TextView ruleText, TextView priceText,
                                         TextView countText, TextView statusText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.ruleText = ruleText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    /**
     * Uses DataBindingUtil's default binding component, so callers don't have to supply one.
     */
    public static PromotionManageItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionManageItemBinding bindWithComponent(@NonNull View view,
                                                               @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding.bind returning an instance of this type for that
        // layout.
        return (PromotionManageItemBinding) ViewDataBinding.bind(bindingComponent, view,
                LayoutRes4.ng_promotion_manage_item);
    }
}
