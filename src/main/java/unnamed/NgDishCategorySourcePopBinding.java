/*
 * Data binding class for a layout with a single ListView, exposed as listView. bind attaches to an
 * already inflated view using DataBindingUtil's default component. bindWithComponent passes the
 * view and the LayoutRes4 layout id to ViewDataBinding.bind and casts the result.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

public abstract class NgDishCategorySourcePopBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. listView is the only view this class
   * keeps.
   */
  protected NgDishCategorySourcePopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  public static NgDishCategorySourcePopBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NgDishCategorySourcePopBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the binding created for this layout id is of this type; otherwise
    // a ClassCastException is thrown.
    return (NgDishCategorySourcePopBinding)ViewDataBinding.bind(component, view, LayoutRes4.ng_dish_category_source_pop);
  }
}
