/*
 * Binds a free-dish list item: an icon plus name, price, count and tag texts. It also holds a
 * bindable DishViewModel item that subclasses receive through setItem. The short inflate overload
 * supplies the default binding component. The long overload inflates the layout through the
 * data-binding runtime.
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
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PromotionFreeDishItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  /**
   * The item is protected and reaches this class only through the abstract setItem. The subclass
   * implementation decides how it is shown in the views.
   */
  @Bindable
  protected DishViewModel item;

  protected PromotionFreeDishItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView nameText, TextView priceText,
      TextView countText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
    this.tagText = tagText;
  }

  public abstract void setItem(@Nullable DishViewModel item);

  @NonNull
  public static PromotionFreeDishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromotionFreeDishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the buy-free dish item layout and casts the resulting binding to this type.
    return (PromotionFreeDishItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_buy_free_dish_item_view, root, attachToRoot, component);
  }
}
