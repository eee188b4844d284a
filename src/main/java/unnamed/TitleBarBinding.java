/*
 * Data-binding base class for a layout with one title TextView. A subclass passes the bound view
 * to the constructor, which keeps it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
