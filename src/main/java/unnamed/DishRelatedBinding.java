/*
 * Holds typed references to the views of the ng_dish_related_bg layout, plus the bindable
 * ItemActionHandler behind them. An instance comes either from inflate, which builds the layout,
 * or from bind, which wraps a view that is already inflated. Each overload without a component
 * argument passes DataBindingUtil's default component to the deprecated overload that takes one.
 * The handler is then supplied through setViewModel, which a concrete subclass implements.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

public abstract class DishRelatedBinding extends ViewDataBinding {
  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final DishSearchEditBox searchBox;

  @NonNull
  public final TextView titleText;

  /**
   * Bindable, so layout expressions that read viewModel are refreshed when a subclass notifies the
   * change from setViewModel.
   */
  @Bindable
  protected ItemActionHandler viewModel;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ButtonItemBinding toolbarBinding;

  /**
   * The root view and local field count go to ViewDataBinding. Each view reference is stored once
   * here and never reassigned, since every view field is final.
   */
  protected DishRelatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearButton, LinearLayout containerLayout, RelativeLayout emptyLayout,
      RecyclerView relatedList, DishSearchEditBox searchBox, TextView titleText,
      Button confirmButton, ButtonItemBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.containerLayout = containerLayout;
    this.emptyLayout = emptyLayout;
    this.relatedList = relatedList;
    this.searchBox = searchBox;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setViewModel(@Nullable ItemActionHandler viewModel);

  @NonNull
  public static DishRelatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishRelatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ng_dish_related_bg under root (attached only when attachToRoot is
    // true), and the result is cast to this type.
    return (DishRelatedBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_related_bg,
        root, attachToRoot, component);
  }

  public static DishRelatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DishRelatedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view whose layout must be ng_dish_related_bg, or the cast and the lookups
    // will not match.
    return (DishRelatedBinding) ViewDataBinding.bind(component, view, LayoutRes4.ng_dish_related_bg);
  }
}
