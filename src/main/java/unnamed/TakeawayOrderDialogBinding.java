/*
 * Binding for the ng_home_takeaway_order_dialog layout, holding final references to its checkbox,
 * icon, container, text views and a nested ItemWmMarketGoodsBinding. A concrete subclass passes
 * these views to the protected constructor. Callers use the static inflate methods, which inflate
 * the layout through ViewDataBinding.inflateInternal and return the resulting binding.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TakeawayOrderDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ItemWmMarketGoodsBinding contentBinding;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView actionText;

  protected TakeawayOrderDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, CheckBox checkBox, ItemWmMarketGoodsBinding contentBinding,
      LinearLayout container, TextView subtitle, TextView price, TextView quantity,
      TextView actionText) {
    // The superclass receives the binding component, the root view and the local field count
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.checkBox = checkBox;
    this.contentBinding = contentBinding;
    this.container = container;
    this.subtitle = subtitle;
    this.price = price;
    this.quantity = quantity;
    this.actionText = actionText;
  }

  @NonNull
  public static TakeawayOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component. With
    // attachToRoot true and a non-null root, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TakeawayOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal creates, and the result is returned as
    // this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_takeaway_order_dialog, root, attachToRoot, component);
  }
}
