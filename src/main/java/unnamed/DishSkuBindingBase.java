package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;

/**
 * Binding for ng_dish_add_spec_cell: the views and variables that DishSkuBinding fills.
 */
public abstract class DishSkuBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout llDishBox;

    @Bindable
    protected DishSkuTO dishSku;

    protected DishSkuBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDishBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDishBox = llDishBox;
    }

    /**
     * Sets the layout variable dishSku.
     */
    public abstract void setDishSku(@Nullable DishSkuTO dishSku);
}
