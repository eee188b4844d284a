/*
 * Declares the view binding for the dish parameters fragment layout, exposing its confirm button
 * and recycler view and a bindable fragment variable. The static inflate methods create instances,
 * while a concrete subclass implements the setter that assigns the variable.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public abstract class DishParamsFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the inflated layout and never reassigned.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the fragment passed to setDishParams; the layout's binding expressions read it.
   */
  @Bindable
  protected BaseDishParamsFragment mDishParams;

  protected DishParamsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the concrete binding, which stores the value and schedules rebinding; null
   * clears the variable.
   */
  public abstract void setDishParams(@Nullable BaseDishParamsFragment dishParams);

  @NonNull
  public static DishParamsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DishParamsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout resource is fixed here.
    return (DishParamsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_base_dish_params_fragment, root, attachToRoot, component);
  }
}
