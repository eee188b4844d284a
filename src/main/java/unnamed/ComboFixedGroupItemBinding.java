/*
 * Base data-binding class for a fixed-group combo item row. It holds the row's views, which a
 * subclass's constructor passes in, and a bindable combo SKU that the subclass applies to those
 * views through setDishComboSku. Callers get an instance from inflate or bind on a view already
 * built from the fixed-group-with-price layout, then set the SKU to fill the row.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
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
 * 固定组的条目
 */
public abstract class ComboFixedGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ivMinAmount;

    @NonNull
    public final NgInputEditText etName;

    @NonNull
    public final NgInputEditText etPrice;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LabelsView labelsView;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSalePrice;

    /**
     * Null until setDishComboSku is called; getDishComboSku returns whatever was last stored here.
     */
    @Bindable
    protected DishComboSkuTO dishComboSku;

    protected ComboFixedGroupItemBinding(Object o, View view, int i, TextView tvLabel, RelativeLayout rootLayout, ImageView ivMinAmount, NgInputEditText etName, NgInputEditText etPrice, LinearLayout llRoot, LabelsView labelsView, TextView tvQuantity, TextView tvName, TextView tvSalePrice) {
        super(o, view, i);
        this.tvLabel = tvLabel;
        this.rootLayout = rootLayout;
        this.ivMinAmount = ivMinAmount;
        this.etName = etName;
        this.etPrice = etPrice;
        this.llRoot = llRoot;
        this.labelsView = labelsView;
        this.tvQuantity = tvQuantity;
        this.tvName = tvName;
        this.tvSalePrice = tvSalePrice;
    }

    /**
     * Does not inflate anything: it binds the given, already inflated view using the default
     * DataBindingComponent.
     */
    public static ComboFixedGroupItemBinding inflate(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComboFixedGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing this layout id selects the binding for that layout, and the result is cast to
        // this type.
        return (ComboFixedGroupItemBinding) ViewDataBinding.bind(component, view, LayoutRes4.ng_dish_combo_fixed_group_item_with_price);
    }

    @Nullable
    public DishComboSkuTO getDishComboSku() {
        return this.dishComboSku;
    }

    public abstract void setDishComboSku(@Nullable DishComboSkuTO dishComboSku);
}
