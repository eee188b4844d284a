package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for ng_store_params_category: the views and variables that SingleTextBinding2 fills.
 */
public abstract class SingleTextBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected SingleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
