/*
 * Abstract data-binding class for the layout LayoutRes4.ng_dish_combo_group_title_item. It exposes
 * that layout's text, image, divider and container views as final fields and holds two bindable
 * variables: a Boolean selection flag and a DishComboGroupTO. A concrete subclass implements the
 * two setters that store those variables for the layout. bind(View) attaches to an already
 * inflated root of that layout using the default binding component.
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

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;

public abstract class DishComboGroupTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  /**
   * Boolean rather than boolean, so the flag can stay null until setSelected is called with a
   * value.
   */
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected DishComboGroupTO mDishComboGroup;

  protected DishComboGroupTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, View divider, ImageView icon, LinearLayout container,
      RelativeLayout topLayout, RelativeLayout bottomLayout, TextView nameText, TextView priceText,
      TextView tagText, TextView titleText) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it for the observable fields
    // it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.divider = divider;
    this.icon = icon;
    this.container = container;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setDishComboGroup(@Nullable DishComboGroupTO dishComboGroup);

  public static DishComboGroupTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DishComboGroupTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the ng_dish_combo_group_title_item layout; the returned binding
    // is cast to this type.
    return (DishComboGroupTitleItemBinding)bind(component, view, LayoutRes4.ng_dish_combo_group_title_item);
  }
}
