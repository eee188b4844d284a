package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for ng_full_reduce_exclude_dish_item: the views and variables that FullReduceDishBinding fills.
 */
public abstract class FullReduceDishBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView deleteView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView reducePriceText;

    @NonNull
    public final TextView titleText;

    protected FullReduceDishBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteView, TextView subtitleText, TextView priceText, TextView reducePriceText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteView = deleteView;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.reducePriceText = reducePriceText;
        this.titleText = titleText;
    }
}
