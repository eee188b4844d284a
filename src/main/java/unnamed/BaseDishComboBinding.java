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
    public final RelativeLayout minAmountIcon;

    @NonNull
    public final ImageView minAmountInput;

    @NonNull
    public final NgInputEditText rootLayout;

    @NonNull
    public final LinearLayout dishNameText;

    @NonNull
    public final LabelsView salePriceText;

    @NonNull
    public final TextView view1;

    @NonNull
    public final TextView view2;

    @Bindable
    protected DishComboSkuTO item;

    protected BaseDishComboBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout minAmountIcon, ImageView minAmountInput, NgInputEditText rootLayout, LinearLayout dishNameText, LabelsView salePriceText, TextView view1, TextView view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minAmountIcon = minAmountIcon;
        this.minAmountInput = minAmountInput;
        this.rootLayout = rootLayout;
        this.dishNameText = dishNameText;
        this.salePriceText = salePriceText;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable DishComboSkuTO item);
}
