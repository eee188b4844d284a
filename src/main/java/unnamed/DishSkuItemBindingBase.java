package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

/**
 * Binding for ng_dish_spec_browse_item: the views and variables that DishSkuItemBinding fills.
 */
public abstract class DishSkuItemBindingBase extends ViewDataBinding {

    @NonNull
    public final BrowseSingleLineView boxCountView;

    @NonNull
    public final BrowseSingleLineView boxSelectView;

    @Bindable
    protected DishSkuTO sku;

    @Bindable
    protected Integer count;

    protected DishSkuItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, BrowseSingleLineView boxCountView, BrowseSingleLineView boxSelectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxCountView = boxCountView;
        this.boxSelectView = boxSelectView;
    }

    /**
     * Sets the layout variable sku.
     */
    public abstract void setSku(@Nullable DishSkuTO sku);

    /**
     * Sets the layout variable count.
     */
    public abstract void setCount(@Nullable Integer count);
}
