package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ngboss.R;

/**
 * Binding of the divider row between store groups (ng_login_divide_item); it holds no views.
 */
public abstract class NgLoginDivideItemBinding extends ViewDataBinding {
  protected NgLoginDivideItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds a view inflated from ng_login_divide_item with the default binding component.
   */
  @NonNull
  public static NgLoginDivideItemBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgLoginDivideItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (NgLoginDivideItemBinding)bind(_bindingComponent, view, R.layout.ng_login_divide_item);
  }
}
