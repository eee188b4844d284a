/*
 * Data-binding holder for a layout with a list, exposing its container, two buttons, the list view
 * and an empty-state text as final view references.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class DialogListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView emptyText;

  /**
   * Subclasses supply each view; the superclass receives the binding component, the root and the
   * local field count before the fields are assigned.
   */
  protected DialogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button firstButton, ListView listView, Button secondButton,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstButton = firstButton;
    this.listView = listView;
    this.secondButton = secondButton;
    this.emptyText = emptyText;
  }
}
