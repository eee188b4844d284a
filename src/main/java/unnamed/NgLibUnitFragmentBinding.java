/*
 * Data-binding class for the ng_lib_unit_fragment layout, exposing its button, select view and
 * container as fields. Concrete binding code fills these fields through the protected constructor.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class NgLibUnitFragmentBinding extends ViewDataBinding {

  @NonNull
  public final Button button;

  @NonNull
  public final NGSelectView selectView;

  @NonNull
  public final LinearLayout container;

  protected NgLibUnitFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, NGSelectView selectView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // The views are stored as given; non-null is only declared by annotation, not checked.
    this.button = button;
    this.selectView = selectView;
    this.container = container;
  }

  @NonNull
  public static NgLibUnitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the three-argument inflate calls
   * it with the default one.
   */
  @NonNull
  @Deprecated
  public static NgLibUnitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding the component creates
    // for it, typed as this class.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_lib_unit_fragment, root, attachToRoot, component);
  }
}
