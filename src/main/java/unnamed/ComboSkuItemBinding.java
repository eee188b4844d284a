/*
 * Holds typed references to the views of one combo SKU item layout, plus the bound DishComboSkuTO.
 * It exposes static helpers that attach an existing view to this binding type.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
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
 * All nine view fields are final and set once in the constructor.
 */
public abstract class ComboSkuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final NgInputEditText nameInput;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NgInputEditText skuInput;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countView;

  /**
   * Marked bindable so layout expressions can read the SKU; only the abstract setter can change
   * it.
   */
  @Bindable
  protected DishComboSkuTO dishComboSku;

  /**
   * Parameters arrive in layout order, not field order, so each one is assigned by name.
   */
  protected ComboSkuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, RelativeLayout rootLayout, NgInputEditText nameInput,
      LinearLayout contentLayout, LabelsView labelsView, TextView priceView, TextView countView,
      NgInputEditText skuInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.contentLayout = contentLayout;
    this.labelsView = labelsView;
    this.priceView = priceView;
    this.countView = countView;
    this.skuInput = skuInput;
  }

  /**
   * Takes an already inflated view rather than a LayoutInflater and just forwards to bind with the
   * default binding component.
   */
  public static ComboSkuItemBinding inflate(@NonNull View view) {
     return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static ComboSkuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the ng_dish_combo_optional_group_item layout id and casts the result to this
    // type.
    return (ComboSkuItemBinding)ViewDataBinding.bind(component, view, LayoutRes4.ng_dish_combo_optional_group_item);
  }

  @Nullable
  public DishComboSkuTO getDishComboSku() {
    return dishComboSku;
  }

  public abstract void setDishComboSku(@Nullable DishComboSkuTO dishComboSku);
}
