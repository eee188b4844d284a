/*
 * Base data-binding class that extends ViewDataBinding and keeps four views of one layout as final
 * non-null fields: an included NgBaseDishMenuFragmentBinding, the root ConstraintLayout, an action
 * Button and an NGCheckBox. A subclass supplies them once through the protected constructor, which
 * passes the component, root view and field count up to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;

import com.sankuai.ngboss.ui.select.NGCheckBox;

public abstract class AbstractSelectBinding extends ViewDataBinding {
  @NonNull
  public final NgBaseDishMenuFragmentBinding includedBinding;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final NGCheckBox checkBox;

  protected AbstractSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NgBaseDishMenuFragmentBinding includedBinding, ConstraintLayout rootLayout, Button actionButton,
      NGCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
  }
}
