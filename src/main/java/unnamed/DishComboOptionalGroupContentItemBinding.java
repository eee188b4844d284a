/*
 * Abstract data-binding holder for the layout LayoutIds.ng_dish_combo_optional_group_content_item.
 * It keeps four of the layout's views and a bindable sku, and a concrete subclass implements
 * setSku to apply the sku to those views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

public abstract class DishComboOptionalGroupContentItemBinding extends ViewDataBinding {
    @NonNull
    public final LabelsView labelsView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView quantityView;
    @Bindable
    protected DishComboSkuTO sku;

    /**
     * Binds a view that is already inflated, using the library's default binding component.
     */
    public static DishComboOptionalGroupContentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishComboOptionalGroupContentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding created for this layout id is a subclass of this type.
        return (DishComboOptionalGroupContentItemBinding) ViewDataBinding.bind(component, view, LayoutIds.ng_dish_combo_optional_group_content_item);
    }

    protected DishComboOptionalGroupContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelsView labelsView, TextView nameView, TextView priceView, TextView quantityView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelsView = labelsView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.quantityView = quantityView;
    }

    /**
     * Accepts a sku, which may be null, for the concrete binding to apply to the views.
     */
    public abstract void setSku(@Nullable DishComboSkuTO o);
}
