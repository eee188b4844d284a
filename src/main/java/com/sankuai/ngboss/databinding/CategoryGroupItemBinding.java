/*
 * Holds typed references to the six child views of a category row layout, so callers reach them
 * without looking each one up. A concrete subclass fills the fields through the protected
 * constructor. The static bind methods attach the binding to a view that has already been
 * inflated.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R2;

public abstract class CategoryGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryIndicator;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView groupOperation;

  @NonNull
  public final TextView sourceTag;

  /**
   * Arguments arrive with sourceTag before groupOperation, which differs from the field order, so
   * subclasses must pass views in this parameter order.
   */
  protected CategoryGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryIndicator, TextView categoryName, AppCompatCheckBox checkBox, View divider,
      TextView sourceTag, TextView groupOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIndicator = categoryIndicator;
    this.categoryName = categoryName;
    this.checkBox = checkBox;
    this.divider = divider;
    this.groupOperation = groupOperation;
    this.sourceTag = sourceTag;
  }

  @NonNull
  public static CategoryGroupItemBinding bind(@NonNull View view) {
    // Supplies the library's default binding component, so both overloads end in the
    // layout-specific bind below.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryGroupItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Passes the ng_dish_category_select_item layout id with the view and casts the binding that
    // comes back.
    return (CategoryGroupItemBinding)bind(_bindingComponent, view, com.sankuai.ngboss.R.layout.ng_dish_category_select_item);
  }
}
