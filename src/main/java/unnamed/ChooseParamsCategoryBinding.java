/*
 * Declares the data-binding class for the choose-params-category layout. It exposes the confirm
 * button and select view as final fields, plus two bindable variables, both typed as
 * ChooseParamsCategoryFragment, whose setters the concrete subclass implements. Callers get an
 * instance through inflate, which inflates that layout and returns its binding.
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
import android.widget.Button;

import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class ChooseParamsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final NGSelectView selectView;

  @Bindable
  protected ChooseParamsCategoryFragment model;

  @Bindable
  protected ChooseParamsCategoryFragment fragment;

  protected ChooseParamsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, NGSelectView selectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.selectView = selectView;
  }

  public abstract void setModel(@Nullable ChooseParamsCategoryFragment model);

  public abstract void setFragment(@Nullable ChooseParamsCategoryFragment fragment);

  @NonNull
  public static ChooseParamsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so this is the overload to call unless a custom
    // component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseParamsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the layout's generated binding being a subclass of this class. The
    // inflated view is attached to root only when attachToRoot is true.
    return (ChooseParamsCategoryBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_choose_params_category_fragment, root, attachToRoot, bindingComponent);
  }
}
