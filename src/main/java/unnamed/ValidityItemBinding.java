/*
 * Abstract data-binding class that exposes a checkbox, a container layout and a description text
 * view as final fields, which a subclass constructor fills from the inflated views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;

public abstract class ValidityItemBinding extends ViewDataBinding {
  @NonNull
  public final NGCheckBox advancedCheckBox;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView descriptionView;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding and stores the
   * three views as given.
   */
  protected ValidityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                NGCheckBox advancedCheckBox, LinearLayout container, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedCheckBox = advancedCheckBox;
    this.container = container;
    this.descriptionView = descriptionView;
  }
}
