/*
 * Abstract data-binding base that only passes its binding component, root view and local field
 * count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseDataBinding3 extends ViewDataBinding {
    protected BaseDataBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
