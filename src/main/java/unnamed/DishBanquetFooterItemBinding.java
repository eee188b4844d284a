/*
 * Data-binding class for the banquet menu footer item layout, exposing a bindable footer text that
 * concrete subclasses must set.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DishBanquetFooterItemBinding extends ViewDataBinding {
  @NonNull
  public static DishBanquetFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishBanquetFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the footer item layout and the result is cast to this type, so that
    // layout must produce this binding class or the cast fails.
    return (DishBanquetFooterItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_banquet_menu_publish_list_footer_item, root, attachToRoot, component);
  }

  protected DishBanquetFooterItemBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  @Bindable
  protected String footerText;

  public abstract void setFooterText(@Nullable String footerText);
}
