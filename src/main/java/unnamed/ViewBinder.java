package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for ng_category_discount_title: the views and variables that DataBindingImpl fills.
 */
public abstract class ViewBinder extends ViewDataBinding {

    protected ViewBinder(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
