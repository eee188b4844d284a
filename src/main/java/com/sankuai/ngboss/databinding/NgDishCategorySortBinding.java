/*
 * Gives typed access to the single sort widget of the category sort layout. The static inflate
 * methods build the view tree and return the concrete binding, cast to this type.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.ui.sort.NGSortView;

public abstract class NgDishCategorySortBinding extends ViewDataBinding {
  @NonNull
  public final NGSortView sort;

  protected NgDishCategorySortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NGSortView sort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sort = sort;
  }

  @NonNull
  public static NgDishCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, because the caller passes none.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgDishCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates ng_dish_category_sort_fragment with the given component, and attachToRoot decides
    // whether the new tree is added to root.
    return (NgDishCategorySortBinding)ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_dish_category_sort_fragment, root, attachToRoot, _bindingComponent);
  }
}
