/*
 * Abstract data-binding base that only forwards its binding component, root view and local field
 * count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DataBindingBase2 extends ViewDataBinding {
  protected DataBindingBase2(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
