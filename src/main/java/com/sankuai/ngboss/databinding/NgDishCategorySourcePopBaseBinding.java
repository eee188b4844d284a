/*
 * Gives typed access to the single ListView of the category source pop-up layout. bind attaches to
 * a view that is already inflated, and a subclass supplies the ListView through the constructor.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.sankuai.ngboss.R2;

public abstract class NgDishCategorySourcePopBaseBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  protected NgDishCategorySourcePopBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static NgDishCategorySourcePopBaseBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgDishCategorySourcePopBaseBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Passes the ng_dish_category_source_pop layout id so the library binds the view as that
    // layout, then casts the result.
    return (NgDishCategorySourcePopBaseBinding)bind(_bindingComponent, view, com.sankuai.ngboss.R.layout.ng_dish_category_source_pop);
  }
}
