/*
 * Binds an existing view of the dish-menu side item layout and exposes its image and two text
 * views as final fields. inflate binds through the default component, and bind lets the caller
 * pass one. Both end in ViewDataBinding.bind with the layout
 * LayoutRes4.ng_dish_menu_batch_set_side_item_layout.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DishMenuBatchSetSideItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Subclasses pass in the three views. _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged.
   */
  protected DishMenuBatchSetSideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView menuImage, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuImage = menuImage;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Despite its name, this takes an already inflated View and binds it rather than inflating
   * anything.
   */
  public static DishMenuBatchSetSideItemBinding inflate(@NonNull View inflater) {
    return bind(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DishMenuBatchSetSideItemBinding bind(@NonNull View inflater,
      @Nullable Object component) {
    // The cast succeeds only if the view was laid out from this layout. Otherwise
    // ViewDataBinding.bind returns another binding type and a ClassCastException follows.
    return (DishMenuBatchSetSideItemBinding)ViewDataBinding.bind(component, inflater, LayoutRes4.ng_dish_menu_batch_set_side_item_layout);
  }
}
