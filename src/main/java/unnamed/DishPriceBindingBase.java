package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The binding of a dish price: the price it shows, which DishPriceBinding sets and binds.
 */
public abstract class DishPriceBindingBase extends ViewDataBinding {

    protected Integer price;

    protected DishPriceBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPrice(Integer price);

}
