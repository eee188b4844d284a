/*
 * Abstract data-binding base for a layout exposing one TextView; the constructor hands binding
 * setup to ViewDataBinding and keeps the view in a final field.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class BaseBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected BaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
