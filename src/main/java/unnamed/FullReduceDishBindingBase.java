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
    public final ImageView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView reducePriceText;

    @NonNull
    public final TextView view2;

    protected FullReduceDishBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView titleText, TextView subtitleText, TextView priceText, TextView reducePriceText, TextView view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.reducePriceText = reducePriceText;
        this.view2 = view2;
    }
}
