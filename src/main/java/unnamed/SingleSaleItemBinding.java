/*
 * Binding for the ng_single_sale_item layout, exposing its one NGSwitchLineView as switchLine
 * along with a bindable WatermarkState view model. inflate uses DataBindingUtil's default
 * component and forwards to inflateInternal, which inflates through ViewDataBinding and casts the
 * result to this type.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public abstract class SingleSaleItemBinding extends ViewDataBinding {
   @NonNull
   public final NGSwitchLineView switchLine;
   @Bindable
   protected WatermarkState viewModel;

   protected SingleSaleItemBinding(Object bindingComponent, View root, int localFieldCount, NGSwitchLineView switchLine) {
      super(bindingComponent, root, localFieldCount);
      this.switchLine = switchLine;
   }

   @NonNull
   public static SingleSaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static SingleSaleItemBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // The layout id comes from LayoutRes rather than R.
      return (SingleSaleItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.ng_single_sale_item, parent, attachToParent, component);
   }

   /**
    * The concrete binding implements this method, and a null view model is allowed.
    */
   public abstract void setViewModel(@Nullable WatermarkState viewModel);
}
