/*
 * Binding for the dish category layout, exposing its single checked text view. An instance is made
 * by binding a view that is already inflated, not by inflating.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;

public abstract class DishCategoryBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView categoryView;

  protected DishCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView categoryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryView = categoryView;
  }

  public static DishCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DishCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this layout id from the given view. The
    // one-argument overload above passes the default component.
    return (DishCategoryBinding)ViewDataBinding.bind(component, view, LayoutIds2.ng_dish_category_layout);
  }
}
