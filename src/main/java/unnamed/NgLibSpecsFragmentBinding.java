/*
 * Data-binding holder for the ng_lib_specs_fragment layout, exposing its button, select view and
 * container. It has static inflate methods that create it through the data-binding library.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class NgLibSpecsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final NGSelectView selectView;

  @NonNull
  public final LinearLayout container;

  /**
   * Subclasses pass each view in; the superclass receives the binding component, root and local
   * field count before the fields are set.
   */
  protected NgLibSpecsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, NGSelectView selectView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.selectView = selectView;
    this.container = container;
  }

  @NonNull
  public static NgLibSpecsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NgLibSpecsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its generated binding; attachToRoot decides
    // whether the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_lib_specs_fragment, root, attachToRoot, component);
  }
}
