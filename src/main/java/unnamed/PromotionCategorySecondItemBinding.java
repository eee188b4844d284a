/*
 * Declares the abstract binding for the ng_promotion_category_second_item layout, exposing its
 * icon and three text views as final fields. Unlike inflating, bind attaches to a view that
 * already exists: the one-argument form uses DataBindingUtil's default component and delegates to
 * the deprecated form, which calls ViewDataBinding.bind with this layout's id.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PromotionCategorySecondItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    protected PromotionCategorySecondItemBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView iconView,
            TextView titleView,
            TextView subtitleView,
            TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public static PromotionCategorySecondItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionCategorySecondItemBinding bind(@NonNull View root,
            @Nullable Object component) {
        // The cast assumes root was inflated from this layout.
        return (PromotionCategorySecondItemBinding) bind(component, root, LayoutRes4.ng_promotion_category_second_item);
    }
}
