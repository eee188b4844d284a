package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views LinearLayoutBinding3 binds, held by their ids; LinearLayoutBinding3 sets them up.
 */
public abstract class LayoutBindingBase2 extends ViewDataBinding {

    protected LayoutBindingBase2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
