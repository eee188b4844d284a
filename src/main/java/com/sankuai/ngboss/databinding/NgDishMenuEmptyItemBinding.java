package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding of the empty-list row (ng_dish_menu_empty_item): the one text that says why the list is empty.
 */
public abstract class NgDishMenuEmptyItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  protected NgDishMenuEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }

  /**
   * Binds a view inflated from ng_dish_menu_empty_item with the default binding component.
   */
  @NonNull
  public static NgDishMenuEmptyItemBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgDishMenuEmptyItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (NgDishMenuEmptyItemBinding)bind(_bindingComponent, view, R.layout.ng_dish_menu_empty_item);
  }
}
