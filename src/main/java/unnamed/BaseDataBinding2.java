/*
 * Abstract data-binding base that only passes its three constructor arguments on to
 * ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseDataBinding2 extends ViewDataBinding {

    protected BaseDataBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
