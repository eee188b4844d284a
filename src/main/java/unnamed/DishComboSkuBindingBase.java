package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

/**
 * Binding for ng_dish_combo_optional_group_content_item: the views and variables that DishComboSkuBinding fills.
 */
public abstract class DishComboSkuBindingBase extends ViewDataBinding {

    @NonNull
    public final LabelsView nameText;

    @NonNull
    public final TextView priceChangeText;

    @NonNull
    public final TextView minAmountText;

    @NonNull
    public final TextView view2;

    @Bindable
    protected DishComboSkuTO skuTO;

    protected DishComboSkuBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LabelsView nameText, TextView priceChangeText, TextView minAmountText, TextView view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.priceChangeText = priceChangeText;
        this.minAmountText = minAmountText;
        this.view2 = view2;
    }

    /**
     * Sets the layout variable skuTO.
     */
    public abstract void setSkuTO(@Nullable DishComboSkuTO skuTO);
}
