/*
 * Data-binding class for the layout ng_dish_combo_optional_group_set_item. It holds that layout's
 * two SingleRadioButton views, their RadioGroup and a bindable DishComboSkuTO that subclasses
 * apply through setDishComboSku. bind attaches to an already inflated view and casts the
 * ViewDataBinding result to this type. The one-argument bind supplies DataBindingUtil's default
 * component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.combo.view.SingleRadioButton;

public abstract class DishComboOptionalGroupSetItemBinding extends ViewDataBinding {
   @NonNull
   public final SingleRadioButton firstRadio;
   @NonNull
   public final SingleRadioButton secondRadio;
   @NonNull
   public final RadioGroup radioGroup;
   @Bindable
   protected DishComboSkuTO dishComboSku;

   /**
    * Receives the inflated root and its child views; the component and local field count go to
    * ViewDataBinding unchanged, and the three views are kept as final fields for callers.
    */
   protected DishComboOptionalGroupSetItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SingleRadioButton firstRadio, SingleRadioButton secondRadio, RadioGroup radioGroup) {
      super(_bindingComponent, _root, _localFieldCount);
      this.firstRadio = firstRadio;
      this.secondRadio = secondRadio;
      this.radioGroup = radioGroup;
   }

   public static DishComboOptionalGroupSetItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DishComboOptionalGroupSetItemBinding bind(@NonNull View view, @Nullable Object component) {
      return (DishComboOptionalGroupSetItemBinding)bind(component, view, LayoutRes4.ng_dish_combo_optional_group_set_item);
   }

   public abstract void setDishComboSku(@Nullable DishComboSkuTO dishComboSku);
}
