/*
 * Data-binding holder for a layout whose only named view is one TextView.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SimpleTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding unchanged.
   */
  protected SimpleTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
