/*
 * Binding for the dish-parameter item layout: it keeps final references to that layout's views and
 * two bindable variables, a DishViewModel2 and an ItemBinder2. A concrete subclass passes the
 * views in through the constructor and implements the two setters. bind() attaches a binding to a
 * view already inflated from LayoutRes4.ng_dish_param_content_binder_item.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public abstract class DishParamContentBinding extends ViewDataBinding {
  @NonNull
  public final View headerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NGSingleLineEditView nameEdit;

  @NonNull
  public final NGSingleLineEditView priceEdit;

  @NonNull
  public final TextView unitText;

  /**
   * Current value of the paramViewModel variable; it is protected so the implementing setter can
   * store into it.
   */
  @Bindable
  protected DishViewModel2 paramViewModel;

  @Bindable
  protected ItemBinder2 contentViewModel;

  /**
   * The view arguments are stored as given, and _localFieldCount goes to ViewDataBinding, which
   * uses it for the observable fields it tracks.
   */
  protected DishParamContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, View footerView, TextView titleView, LinearLayout contentLayout,
      TextView nameText, TextView priceText, RelativeLayout actionLayout, TextView hintText,
      NGSingleLineEditView nameEdit, NGSingleLineEditView priceEdit, TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.actionLayout = actionLayout;
    this.hintText = hintText;
    this.nameEdit = nameEdit;
    this.priceEdit = priceEdit;
    this.unitText = unitText;
  }

  public abstract void setParamViewModel(@Nullable DishViewModel2 paramViewModel);

  public abstract void setContentViewModel(@Nullable ItemBinder2 contentViewModel);

  /**
   * Uses the app's default binding component from DataBindingUtil.
   */
  public static DishParamContentBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DishParamContentBinding bind(@NonNull View root, @Nullable Object component) {
    return (DishParamContentBinding) ViewDataBinding.bind(component, root, LayoutRes4.ng_dish_param_content_binder_item);
  }
}
