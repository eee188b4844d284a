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
    public final LabelsView statusLabels;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceChangeText;

    @NonNull
    public final TextView minAmountText;

    @Bindable
    protected DishComboSkuTO skuTO;

    protected DishComboSkuBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LabelsView statusLabels, TextView nameText, TextView priceChangeText, TextView minAmountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLabels = statusLabels;
        this.nameText = nameText;
        this.priceChangeText = priceChangeText;
        this.minAmountText = minAmountText;
    }

    /**
     * Sets the layout variable skuTO.
     */
    public abstract void setSkuTO(@Nullable DishComboSkuTO skuTO);
}
