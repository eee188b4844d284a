/*
 * Data-binding base for the select-dish show-view layout, with a SelectDishVO as its bindable view
 * model. Concrete subclasses implement setViewModel. The two inflate methods share one path: the
 * shorter one supplies the default binding component, and the longer one inflates
 * ng_select_dish_show_view and casts the result to this type.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentSelectDishShowViewBinding extends ViewDataBinding {
  @Bindable
  protected SelectDishVO viewModel;

  protected FragmentSelectDishShowViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SelectDishVO viewModel);

  @NonNull
  public static FragmentSelectDishShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDishShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; the cast fails if the
    // layout's binding is a different class.
    return (FragmentSelectDishShowViewBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_select_dish_show_view, root, attachToRoot, component);
  }
}
