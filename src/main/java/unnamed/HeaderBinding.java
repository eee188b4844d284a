/*
 * Abstract data-binding base that exposes a bindable HeaderVO header variable to its layout and
 * passes the component, root and field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode.HeaderVO;

public abstract class HeaderBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected HeaderVO mHeader;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
