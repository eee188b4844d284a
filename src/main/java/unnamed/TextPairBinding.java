/*
 * Data-binding base exposing a label and a value text view; subclasses pass in the root view, both
 * text views and the local field count ViewDataBinding needs.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;

    protected TextPairBinding(Object bindingComponent, View root, int localFieldCount, TextView labelView, TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
    }
}
