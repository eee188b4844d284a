package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.edit.NgInputEditText;

/**
 * Binding for ng_dish_combo_fixed_group_item: the views and variables that DishComboSkuBinding2 fills.
 */
public abstract class BaseDishComboBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final ImageView minAmountIcon;

    @NonNull
    public final NgInputEditText minAmountInput;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LabelsView statusLabels;

    @NonNull
    public final TextView dishNameText;

    @NonNull
    public final TextView salePriceText;

    @Bindable
    protected DishComboSkuTO item;

    protected BaseDishComboBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout titleLayout, ImageView minAmountIcon, NgInputEditText minAmountInput, LinearLayout rootLayout, LabelsView statusLabels, TextView dishNameText, TextView salePriceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.minAmountIcon = minAmountIcon;
        this.minAmountInput = minAmountInput;
        this.rootLayout = rootLayout;
        this.statusLabels = statusLabels;
        this.dishNameText = dishNameText;
        this.salePriceText = salePriceText;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable DishComboSkuTO item);
}
