/*
 * Data-binding holder for a promotion dish row. It keeps typed references to a container layout
 * and four text views, holds a bindable DishViewModel item, and offers factories that inflate the
 * row layout. The inflate overload without a component passes DataBindingUtil's default component
 * on to inflateWithComponent. setItem is abstract, so the binding class for this layout supplies
 * how the item reaches the views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PromotionDishShowItemBinding extends ViewDataBinding {
    /**
     * Marked Bindable so layout expressions can read it; callers change it through setItem.
     */
    @Bindable
    protected DishViewModel item;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView tagText;

    /**
     * Called by the concrete binding class with views already found in the inflated root; the
     * superclass gets the component, root and number of observable local fields.
     */
    protected PromotionDishShowItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView countText, TextView nameText, TextView priceText, TextView tagText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.countText = countText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.tagText = tagText;
    }

    // Inflates the layout with the given binding component.
    @NonNull
    @Deprecated
    public static PromotionDishShowItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout resource producing a binding of this type.
        return (PromotionDishShowItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_dish_show_item, root, attachToRoot, component);
    }

    @NonNull
    public static PromotionDishShowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts null, so a row can be cleared as well as filled.
     */
    public abstract void setItem(@Nullable DishViewModel item);
}
