/*
 * Holds the views of a confirm dialog for Android data binding, with a title, subtitle, message,
 * agree check box, divider, container and two buttons. The constructor hands binding state to
 * ViewDataBinding and stores each view in a final field. Subclasses must pass the views in the
 * constructor's parameter order, which differs from the order the fields are declared in.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmDialogBinding6 extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final View divider;

  /**
   * The parameters run check box, divider, container, cancel, confirm, message, subtitle, title; a
   * caller that follows field order instead would assign views to the wrong fields.
   */
  protected ConfirmDialogBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckBox, View divider, LinearLayout container, Button cancelButton,
      Button confirmButton, TextView messageText, TextView subtitleText, TextView titleText) {
    // The binding component, root view and local field count go unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.container = container;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.agreeCheckBox = agreeCheckBox;
    this.divider = divider;
  }
}
