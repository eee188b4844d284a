/*
 * Data binding base for a layout exposing one LinearLayout. The constructor forwards component,
 * root and observed field count to ViewDataBinding and keeps the LinearLayout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearLayoutBinding2 extends ViewDataBinding {

  @NonNull public final LinearLayout linearLayout;

  protected LinearLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
  }
}
